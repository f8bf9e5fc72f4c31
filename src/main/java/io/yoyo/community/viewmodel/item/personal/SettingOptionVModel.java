/*
 * Backs a settings row with a switch: toggling the switch sends the new state to the server
 * through UserApi, and setChecked moves the switch to a given state. The server call runs on the
 * io scheduler and returns to the main thread. Its result is ignored and errors are only printed.
 */
package io.yoyo.community.viewmodel.item.personal;

import android.view.View;
import android.widget.CompoundButton;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.yoyo.community.R;
import io.yoyo.community.api2.UserApi;
import io.yoyo.community.databinding.SettingOptionBinding;
import io.yoyo.community.entity.user.UserEntity;
import io.yoyo.community.session.UserSession;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * 设置
 */
public class SettingOptionVModel extends BaseViewModel<ViewInterface<SettingOptionBinding>> {
    @Override
    public int getItemLayoutId() {
        return R.layout.item_setting_option;
    }

    @Override
    public void onViewAttached(View rootView) {

    }

    /**
     * Ignored while isAttach() reports false, because the switch is reached through the view
     * binding.
     */
    public void setChecked(boolean checked) {
        if (isAttach()) {
            getView().getBinding().switchButton.setCheckedNoEvent(checked);
        }
    }


    public CompoundButton.OnCheckedChangeListener checkedListener = (buttonView, isChecked) -> updateSetting(isChecked);

    private void updateSetting(boolean isOn) {
        // Sends 1 for on and 0 for off, keyed by the current session user's id, so a user must be
        // held in the session when the switch changes.
        UserApi.getInstance().updateSystem(UserSession.getInstance().getUserProperty().get().getId(), isOn? 1: 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(entity -> {
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }
}
