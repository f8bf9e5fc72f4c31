package io.yoyo.community.viewmodel.item.personal;

import android.databinding.ObservableBoolean;
import android.view.View;
import android.widget.CompoundButton;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.yoyo.community.R;
import io.yoyo.community.databinding.ItemMyTradingBinding;

import rx.functions.Action0;
import rx.functions.Action2;

/**
 * 个人交易
 */
public class MyTradingVModel extends BaseViewModel<ViewInterface<ItemMyTradingBinding>> {
    /**
     * setChecked and onToggleClick change the check box directly and never write this field.
     */
    private ObservableBoolean checked = new ObservableBoolean(false);
    /**
     * -1 means no id. The check box then stays untagged, so checkedListener never reports.
     */
    private int id = -1;
    private String typeName = "";
    private String date = "";
    private String description = "";
    private Action0 onClick = null;
    private Action2<Integer, Boolean> onCheckedChange = null;

    public MyTradingVModel setId(int id) {
        this.id = id;
        return this;
    }

    public MyTradingVModel bindChecked(ObservableBoolean checked) {
        this.checked = checked;
        return this;
    }

    public MyTradingVModel setTypeName(String typeName) {
        this.typeName = typeName;
        return this;
    }

    public MyTradingVModel setDate(String date) {
        this.date = date;
        return this;
    }

    public MyTradingVModel setDescription(String description) {
        this.description = description;
        return this;
    }

    public MyTradingVModel setOnClick(Action0 onClick) {
        this.onClick = onClick;
        return this;
    }

    public MyTradingVModel setOnCheckedChange(Action2<Integer, Boolean> onCheckedChange) {
        this.onCheckedChange = onCheckedChange;
        return this;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public ObservableBoolean getChecked() {
        return checked;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_my_trading;
    }

    // Only report changes coming from the check box tagged with this item's id
    public CompoundButton.OnCheckedChangeListener checkedListener = (buttonView, isChecked) -> {
        // A null tag, a tag for another id, or a missing onCheckedChange all skip the callback.
        if (buttonView.getTag() != null && ((Integer) buttonView.getTag()).intValue() == id
                && onCheckedChange != null) {
            onCheckedChange.call(id, isChecked);
        }
    };

    @Override
    public void onViewAttached(View rootView) {
        // The tag is what checkedListener compares against id, so it must be set before any
        // change can be reported.
        if (id != -1) {
            getView().getBinding().checkBox.setTag(id);
        }
    }

    public void onItemClick(View view) {
        if (onClick != null) {
            onClick.call();
        }
    }

    /**
     * 绑定view的checked状态是否变化
     */
    public void setChecked(boolean isChecked) {
        // Needs an attached view, since getView() is used without a check. The state is written
        // only when it differs, and the box's listener then reports the new state.
        if (isChecked != getView().getBinding().checkBox.isChecked()) {
            getView().getBinding().checkBox.setChecked(isChecked);
        }
    }

    /**
     * Flips the current state of the box, which is then reported through checkedListener.
     */
    public void onToggleClick(View view) {
        setChecked(!getView().getBinding().checkBox.isChecked());
    }
}
