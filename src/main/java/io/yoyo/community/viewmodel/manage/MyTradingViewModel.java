/*
 * Hosts a single trading list for the my-trading screen and owns the edit-mode flag and
 * delete-button label, passing both objects to the list so that its selection and deletion work
 * against them. Edit toggle, select-all, remove and back are handled here and forwarded to the
 * list. tradingList exists only after onViewAttached.
 */
package io.yoyo.community.viewmodel.manage;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.view.View;
import android.widget.CompoundButton;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.galvafen.utils.common.DialogHelper;
import io.yoyo.community.R;
import io.yoyo.community.databinding.ActivityMyTradingBinding;

/**
 * 我的交易页
 */

public class MyTradingViewModel extends BaseViewModel<ActivityInterface<ActivityMyTradingBinding>>{

    private TradingListViewModel tradingList;

    private ObservableBoolean editMode = new ObservableBoolean(false);
    private ObservableField<String> removeLabel = new ObservableField<>();


    /**
     * Passes editMode and removeLabel to the list by reference, so the list's item checkboxes and
     * remove count follow this screen's state.
     */
    private void bindList(){
        tradingList = new TradingListViewModel()
                .setEditMode(editMode)
                .setRemoveLabel(removeLabel);
        ViewModelHelper.bind(getView().getBinding().llyContent, tradingList);
    }

    private void confirmDelete(){
        DialogHelper.baseDialog(getContext())
                .content(getStrings(R.string.quit_delete))
                .positiveColor(getColors(R.color.colorAccent))
                .onPositive((dialog, which) -> editMode.set(false))
                .show();
    }

    public ObservableBoolean getEditMode() {
        return editMode;
    }

    public void onCancelClick(View view){
        onBack();
    }

    public ObservableField<String> getRemoveLabel() {
        return removeLabel;
    }

    public void onEditToggle(View view){
        editMode.set(!editMode.get());
        // Turning edit mode off unchecks every loaded item.
        if (!editMode.get()){
            //取消选择状态
            tradingList.unselectAll();
        }
    }

    /**
     * Checking the select-all box checks every loaded item, and unchecking it clears them all.
     */
    public CompoundButton.OnCheckedChangeListener selectAllListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            if (b){
                tradingList.selectAll();
            }else {
                tradingList.unselectAll();
            }
        }
    };

    public void onBack(){
        if (editMode.get()){
            confirmDelete();
        }else {
            getView().getActivity().finish();
        }
    }

    public void onRemoveClick(View view){
        tradingList.deleteSelected();
    }


    @Override
    public int getItemLayoutId() {
        return R.layout.activity_my_trading;
    }

    @Override
    public void onViewAttached(View view) {
        // The label must be set before bindList, so the list starts from the plain remove text.
        removeLabel.set(getStrings(R.string.remove));
        bindList();
    }

}
