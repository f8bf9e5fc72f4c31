/*
 * Address input item that writes each text change into an ObservableField: its own by default, or
 * one supplied through setAddress.
 */
package io.yoyo.community.viewmodel.item.post;

import android.databinding.ObservableField;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.yoyo.community.R;
import io.yoyo.community.databinding.ItemInputHouseAddrBinding;

public class InputHouseAddrViewModel extends BaseViewModel<ViewInterface<ItemInputHouseAddrBinding>> {
    private ObservableField<String> address = new ObservableField<>("");

    @Override
    public int getItemLayoutId() {
        return R.layout.item_input_house_addr;
    }

    @Override
    public void onViewAttached(View view) {

    }

    public ObservableField<String> getAddress() {
        return address;
    }

    public InputHouseAddrViewModel setAddress(ObservableField<String> address) {
        // onTextChanged reads address on every change, so text typed after this call goes into the
        // new field.
        this.address = address;
        return this;
    }

    public TextViewBindingAdapter.OnTextChanged onTextChanged = (charSequence, i, i1, i2) -> {
        // Stores the full current text; the int arguments are unused.
        address.set(charSequence.toString());
    };
}
