/*
 * Hosts the profile screen and owns the edit-mode flag shared with the embedded UserInfoEditVModel
 * form. The first press of the edit button turns edit mode on, and the next press calls the form's
 * save, which turns the mode off after a successful update. Leaving while in edit mode asks for
 * confirmation first.
 */
package io.yoyo.community.viewmodel.manage;

import android.databinding.ObservableBoolean;
import android.view.View;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.yoyo.community.R;
import io.yoyo.community.databinding.ActivityUserInfoBinding;
import io.yoyo.community.helper.AppDialogs;

public class UserInfoVModel extends BaseViewModel<ActivityInterface<ActivityUserInfoBinding>> {

    private UserInfoEditVModel infoVModel;

    /**
     * Passed to the form by reference, so both view models read and change the same value.
     */
    private ObservableBoolean editMode = new ObservableBoolean(false);

    private void bindForm() {
        if (infoVModel == null) {
            // setEditMode runs before binding, so the form's rows bind to this flag.
            infoVModel = new UserInfoEditVModel().setEditMode(editMode);
        }
        ViewModelHelper.bind(getView().getBinding().infoLayout, infoVModel);
    }

    /**
     * 退出页面
     */
    public void exitPage() {
        if (editMode.get()) {
            // The activity finishes only if the user confirms the dialog.
            AppDialogs.showContentDialog(getContext(), getStrings(R.string.hint_exit_edit), () -> getView().getActivity().finish()).show();
        } else {
            getView().getActivity().finish();
        }
    }

    /**
     * 编辑按钮点击事件
     */
    public void onEditClick(View view) {
        if (editMode.get()) {
            infoVModel.save();
        } else {
            editMode.set(true);
        }
    }

    public ObservableBoolean getEditMode() {
        return editMode;
    }

    /**
     * 返回按钮点击事件
     */
    public void onBackClick(View view) {
        exitPage();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void onViewAttached(View view) {
        bindForm();
    }
}
