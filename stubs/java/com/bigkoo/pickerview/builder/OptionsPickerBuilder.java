// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served): builds an options picker.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private String cancelText;
    private String submitText;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public OptionsPickerBuilder setSubmitText(String submitText) {
        this.submitText = submitText;
        return this;
    }

    /** The dialog list keeps its own text size. */
    public OptionsPickerBuilder setContentTextSize(int size) {
        return this;
    }

    /**
     * Cancel and submit texts left unset stay null, so the dialog drops that button; the library
     * shows default labels instead.
     */
    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(context, listener, cancelText, submitText);
    }
}
