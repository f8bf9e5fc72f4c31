// Stand-in for com.karlgao.materialroundbutton.MaterialButton (not served): a Button on a rounded
// GradientDrawable, with the members the app calls.
package com.karlgao.materialroundbutton;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.Button;

public class MaterialButton extends Button {
    private final GradientDrawable shape = new GradientDrawable();
    private int borderWidth;
    private int borderColor;

    public MaterialButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        shape.setCornerRadius(100 * getResources().getDisplayMetrics().density);
        shape.setColor(0);
        setBackground(shape);
        setAllCaps(false);
    }

    public void setButtonColor(int color) {
        shape.setColor(color);
    }

    public void setBorderWidth(float width) {
        borderWidth = (int) width;
        shape.setStroke(borderWidth, borderColor);
    }

    public void setBorderColor(int color) {
        borderColor = color;
        shape.setStroke(borderWidth, borderColor);
    }
}
