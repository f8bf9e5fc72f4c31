/*
 * Backs a form row that shows a title and a chosen value and runs an action when tapped. The value
 * lives in an ObservableField that the owner can share through bindContent. onTextChanged writes
 * typed text back into it, so the owner sees the current value without reading the view.
 */
package io.yoyo.community.viewmodel.item.personal;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.yoyo.community.R;
import io.yoyo.community.databinding.ItemFormPickerBinding;

import rx.functions.Action0;

/**
 * 信息选择
 */
public class FormPickerVModel extends BaseViewModel<ViewInterface<ItemFormPickerBinding>> {
    private String title = "";
    private ObservableField<String> content = new ObservableField<>("");
    private ObservableBoolean editable = new ObservableBoolean();
    private boolean required = false;
    private Action0 onClick = null;
    /**
     * The lambda reads the content field on each call, so after bindContent typed text goes into
     * the caller's field rather than the initial one.
     */
    public TextViewBindingAdapter.OnTextChanged onTextChanged = (text, start, before, count) -> content.set(text.toString());

    // -- setters & getters ------------

    public FormPickerVModel setTitle(String title) {
        this.title = title;
        return this;
    }

    public FormPickerVModel bindContent(ObservableField<String> content) {
        this.content = content;
        return this;
    }

    public FormPickerVModel setOnClick(Action0 onClick) {
        this.onClick = onClick;
        return this;
    }

    public FormPickerVModel bindEditable(ObservableBoolean editable) {
        this.editable = editable;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public ObservableField<String> getContent() {
        return content;
    }

    public ObservableBoolean getEditable() {
        return editable;
    }

    public boolean isRequired() {
        return required;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_form_picker;
    }

    @Override
    public void onViewAttached(View rootView) {

    }

    /**
     * Does nothing until setOnClick has supplied an action.
     */
    public void onPickerClick(View view) {
        if (onClick != null) {
            onClick.call();
        }
    }
}
