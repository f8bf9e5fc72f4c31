/*
 * Holds the settings of a text field with an optional clickable icon on each side, read by the
 * layout through getters. Only the text is observable, in textField; the rest are plain values
 * whose defaults give a visible, enabled text input with a floating hint, counting off and a Done
 * key. Nothing happens on attach.
 */
package io.galvafen.ui.viewmodel;

import android.databinding.ObservableField;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import io.galvafen.databinding.IncludeEdittextViewModelBinding;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.yoyo.community.R;

/**
 * A text input with optional icons left and right (include_edittext_view_model).
 */
public class EditTextViewModel extends BaseViewModel<ViewInterface<IncludeEdittextViewModelBinding>> {
    /**
     * Starts as an empty string rather than null, so bound text reads empty before any input.
     */
    private ObservableField<String> textField = new ObservableField<>("");
    private String hint;
    private String errorMessage;
    private boolean visible = true;
    private boolean editTextEnable = true;
    private boolean floatingHint = true;
    private boolean countCheckEnable;
    private int maxNum;
    /**
     * TYPE_CLASS_TEXT alone is plain text with no variation such as password or multi-line.
     */
    private int inputType = InputType.TYPE_CLASS_TEXT;
    /**
     * IME_ACTION_DONE asks the keyboard to show a Done action key.
     */
    private int imeOptions = EditorInfo.IME_ACTION_DONE;
    /**
     * Each side has its own show flag, inside flag, drawable resource id and click listener; icons
     * are off and resource ids are 0 until set.
     */
    private boolean showLeftIcon;
    private boolean leftIconInside;
    private int leftIconRes;
    private View.OnClickListener leftIconClickListener;
    private boolean showRightIcon;
    private boolean rightIconInside;
    private int rightIconRes;
    private View.OnClickListener rightIconClickListener;
    /**
     * Standard editor-action listener type; returning true from it marks the action as handled.
     */
    private TextView.OnEditorActionListener actionListener;
    /**
     * Data binding callback type that receives the Editable after each text change.
     */
    private TextViewBindingAdapter.AfterTextChanged afterTextChanged;

    public ObservableField<String> getTextField() {
        return textField;
    }

    public String getHint() {
        return hint;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isEditTextEnable() {
        return editTextEnable;
    }

    public boolean isFloatingHint() {
        return floatingHint;
    }

    public boolean isCountCheckEnable() {
        return countCheckEnable;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public int getInputType() {
        return inputType;
    }

    public int getImeOptions() {
        return imeOptions;
    }

    public boolean isShowLeftIcon() {
        return showLeftIcon;
    }

    public boolean isLeftIconInside() {
        return leftIconInside;
    }

    public int getLeftIconRes() {
        return leftIconRes;
    }

    public View.OnClickListener getLeftIconClickListener() {
        return leftIconClickListener;
    }

    public boolean isShowRightIcon() {
        return showRightIcon;
    }

    public boolean isRightIconInside() {
        return rightIconInside;
    }

    public int getRightIconRes() {
        return rightIconRes;
    }

    public View.OnClickListener getRightIconClickListener() {
        return rightIconClickListener;
    }

    public TextView.OnEditorActionListener getActionListener() {
        return actionListener;
    }

    public TextViewBindingAdapter.AfterTextChanged getAfterTextChanged() {
        return afterTextChanged;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.include_edittext_view_model;
    }

    @Override
    public void onViewAttached(View view) {
    }
}
