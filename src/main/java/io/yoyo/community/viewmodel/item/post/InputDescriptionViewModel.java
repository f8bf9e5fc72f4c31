/*
 * Description input item that writes each text change into an ObservableField shared with its
 * creator, and exposes a hint.
 */
package io.yoyo.community.viewmodel.item.post;

import android.databinding.ObservableField;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.yoyo.community.R;
import io.yoyo.community.databinding.ItemInputDescriptionBinding;

public class InputDescriptionViewModel extends BaseViewModel<ViewInterface<ItemInputDescriptionBinding>> {
    private ObservableField<String> text = new ObservableField<>("");
    private String hint = "";
    private Integer maxLength = null;

    public InputDescriptionViewModel(ObservableField<String> text) {
        // Replaces the default field with the caller's, so typed text lands in the field the
        // caller holds.
        this.text = text;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_input_description;
    }

    @Override
    public void onViewAttached(View view) {

    }

    public ObservableField<String> getText() {
        return text;
    }

    public InputDescriptionViewModel setHint(String hint) {
        this.hint = hint;
        return this;
    }

    public String getHint() {
        return hint;
    }

    public TextViewBindingAdapter.OnTextChanged onTextChanged = (charSequence, i, i1, i2) -> {
        // Copies the whole current text on every change; the three int arguments are ignored.
        text.set(charSequence.toString());
    };
}
