/*
 * Drives a screen that resets a forgotten password, or changes it when mode is not 0, using an
 * email address, an emailed verification code and a new password entered twice. onViewAttached
 * pre-fills the address from the saved session email and binds the input rows and confirm button
 * into the layout. The code button runs validateEmail and requestCode, and a successful send
 * starts a 60-second countdown that disables that button. The confirm button runs validateReset
 * and then resetPassword, which finishes the screen in mode 0 and otherwise opens a fresh login
 * task.
 */
package io.yoyo.community.viewmodel.activity2;

import android.content.Intent;
import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.view.View;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.galvafen.utils.common.LoadingHelper;
import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.Strings;
import io.galvafen.utils.util.Systems;
import io.yoyo.community.R;
import io.yoyo.community.databinding.ActivityForgetPsdBinding;
import io.yoyo.community.entity.param.EmailParam;
import io.yoyo.community.entity.param.ResetPsdParam;
import io.yoyo.community.api2.AccountApi;
import io.yoyo.community.session.UserSession;
import io.yoyo.community.view.activity.login.LoginActivity;
import io.yoyo.community.viewmodel.item.login.EmailInputViewModel;
import io.yoyo.community.viewmodel.item.login.ItemLoginInputVModel;
import io.yoyo.community.viewmodel.item.login.LoginButtonViewModel;
import io.yoyo.community.viewmodel.item.login.LoginCodeViewModel;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ForgetPsdViewModel extends BaseViewModel<ActivityInterface<ActivityForgetPsdBinding>> {

    private ObservableField<String> emailName = new ObservableField<>("");
    private ObservableField<String> emailSuffix = new ObservableField<>("");
    private ObservableField<String> password = new ObservableField<>("");
    private ObservableField<String> confirmPassword = new ObservableField<>("");
    private ObservableField<String> code = new ObservableField<>("");
    /**
     * Label of the code button. It holds the default verify text when idle and the remaining
     * seconds while the countdown runs. It has no initial value until onViewAttached sets it.
     */
    private ObservableField<String> codeText = new ObservableField<>();
    /**
     * 0 selects the forgot-password variant (white theme, finish on success). Any other value
     * selects the change-password variant (red gradient, back to login).
     */
    private int mode;
    /**
     * Created once and reused by later bindings, so its enabled state and click action survive
     * re-binding. onDestroy and the countdown both touch it.
     */
    private LoginCodeViewModel codeItem;
    /**
     * Handle to the running countdown. It is not bound to the view-model lifecycle like the
     * network calls, so onDestroy unsubscribes it explicitly.
     */
    private Subscription countdown;

    public ForgetPsdViewModel(int mode) {
        this.mode = mode;
    }


    private void splitEmail() {
        String[] strings = UserSession.getInstance().getSavedEmail().split("@");
        // Any other number of parts, such as an address with no "@" or two of them, leaves both
        // fields empty.
        if (strings.length == 2) {
            emailName.set(strings[0]);
            emailSuffix.set("@" + strings[1]);
        }
    }

    private void bindInputItems() {
        ViewModelHelper.bind(getView().getBinding().llyInput, new EmailInputViewModel(emailName, emailSuffix)
                .setHint(getStrings(R.string.school_email)));
        // Only the code row is cached. The other rows are rebuilt on each call, sharing the same
        // observable fields.
        if (codeItem == null) {
            codeItem = new LoginCodeViewModel(code)
                    .setHint(getStrings(R.string.please_input_code))
                    .setButtonText(codeText)
                    .setOnClick(sendCodeAction());
        }
        ViewModelHelper.bind(getView().getBinding().llyInput, codeItem);
        ViewModelHelper.bind(getView().getBinding().llyInput, new ItemLoginInputVModel(password)
                .setHint(getStrings(R.string.please_input_new_psd))
                .setInputType(ItemLoginInputVModel.LoginInputType.PASSWORD));
        ViewModelHelper.bind(getView().getBinding().llyInput, new ItemLoginInputVModel(confirmPassword)
                .setHint(getStrings(R.string.confirm_psd_again))
                .setInputType(ItemLoginInputVModel.LoginInputType.PASSWORD));
    }

    private void bindButtons() {
        ViewModelHelper.bind(getView().getBinding().llyButton, new LoginButtonViewModel()
                .setBackgroundColor(R.color.color_FC8465)
                .setBorderWidth(0)
                .setText(getStrings(R.string.confirm))
                .setTextColor(R.color.white)
                .setOnClick(resetAction()));
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which hides the keyboard and
     * shows one toast. The suffix is not checked, and the password and confirmation must match.
     */
    private boolean validateReset() {
        if (Strings.isEmpty(emailName.get())) {
            Systems.hideKeyboard(getContext());
            ToastHelper.showMessage(getContext(), getStrings(R.string.please_input_email));
            return false;
        }
        if (Strings.isEmpty(code.get())) {
            Systems.hideKeyboard(getContext());
            ToastHelper.showMessage(getContext(), getStrings(R.string.please_input_code));
            return false;
        }
        if (Strings.isEmpty(password.get())) {
            Systems.hideKeyboard(getContext());
            ToastHelper.showMessage(getContext(), getStrings(R.string.please_input_password));
            return false;
        }
        if (!Strings.isEquals(password.get(), confirmPassword.get())) {
            Systems.hideKeyboard(getContext());
            ToastHelper.showMessage(getContext(), getStrings(R.string.password_not_equal));
            return false;
        }
        return true;
    }


    private void resetPassword() {
        Systems.hideKeyboard(getContext());
        // The full address is the two parts concatenated, for example "amy" + "@uni.edu".
        ResetPsdParam param = new ResetPsdParam(emailName.get() + emailSuffix.get(), code.get(), password.get(),
                confirmPassword.get());
        // Runs the request on the io scheduler and handles results on the main thread. The loading
        // dialog shows on subscribe and hides on error or completion. The lifecycle binding ties
        // the request to this view model.
        AccountApi.getInstance().resetPassword(param)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> LoadingHelper.showMaterLoading(getContext(), getStrings(R.string.loading)))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(entity -> {
                    ToastHelper.showMessage(getContext(), getStrings(R.string.reset_password_success));

                    // The navigation on success depends on mode.
                    if (mode == 0) {
                        getView().getActivity().finish();
                    } else {
                        goLogin();
                    }

                })
                .doOnError(e -> LoadingHelper.hideMaterLoading())
                .doOnCompleted(LoadingHelper::hideMaterLoading)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "-onGetCode-"));
    }


    private void goLogin() {
        Intent intent = LoginActivity.newIntent(getContext());
        // NEW_TASK together with CLEAR_TASK drops the existing back stack, so the login screen
        // becomes the only activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent
                .FLAG_ACTIVITY_CLEAR_TASK);
        getContext().startActivity(intent);
        getView().getActivity().finish();
    }

    /**
     * Sending a code only requires a non-empty local part.
     */
    private boolean validateEmail() {
        if (Strings.isEmpty(emailName.get())) {
            Systems.hideKeyboard(getContext());
            ToastHelper.showMessage(getContext(), getStrings(R.string.please_input_email));
            return false;
        }
        return true;
    }

    private void requestCode() {
        Systems.hideKeyboard(getContext());
        EmailParam param = new EmailParam(emailName.get() + emailSuffix.get());
        AccountApi.getInstance().sendCaptcha(param)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> LoadingHelper.showMaterLoading(getContext(), getStrings(R.string.loading)))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(o -> {
                    ToastHelper.showMessage(getContext(), getStrings(R.string.send_code_success));

                    startCountdown();
                })
                .doOnError(e -> LoadingHelper.hideMaterLoading())
                .doOnCompleted(LoadingHelper::hideMaterLoading)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "-onGetCode-"));

    }

    private void startCountdown() {
        // The interval emits 0 immediately and then every second, and take(60) stops after 60
        // ticks (0..59). The button therefore shows 60 down to 1 over about 59 seconds before
        // completion re-enables it.
        countdown = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(60)
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long aLong) {
                        // Converts the tick index to seconds left: tick 0 gives 60 and tick 59
                        // gives 1.
                        return 60 - aLong;
                    }
                })
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Disabling the button here blocks a second send while counting. It runs
                        // on the thread that subscribes, which is the main thread because
                        // startCountdown is called from the main-thread onNext.
                        codeItem.setEnabled(false);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        // Restores the default label and makes the button clickable again once all
                        // 60 ticks have been shown.
                        codeText.set(getStrings(R.string.email_verify));
                        codeItem.setEnabled(true);
                    }
                })
                .doOnNext(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        codeText.set(getStringFormatArgs(R.string.code_counting, String.valueOf(aLong)));
                    }
                })
                .subscribe();
    }


    /**
     * 重置密码动作
     */
    private Action0 resetAction() {
        // The check runs at click time, so it reads the field values current when the button is
        // pressed.
        return () -> {
            if (validateReset()) {
                resetPassword();
            }
        };
    }


    /**
     * 获取验证码动作
     */
    private Action0 sendCodeAction() {
        return () -> {
            if (validateEmail()) {
                requestCode();
            }
        };
    }

    public String getTitle() {
        // mode 0 shows the forgot-password title, and any other mode shows the change-password
        // title.
        return mode == 0 ? getStrings(R.string.forget_psd_title) : getStrings(R.string.change_password);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.activity_forget_psd;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops an unfinished countdown so its callbacks no longer update the labels after
        // destruction.
        if (countdown != null && !countdown.isUnsubscribed()) {
            countdown.unsubscribe();
        }
        codeText.set(getStrings(R.string.email_verify));
        codeItem.setEnabled(true);
    }

    @Override
    public void onViewAttached(View view) {
        // The label is set before binding so the code row starts with the default text. splitEmail
        // runs first so the email row binds already filled.
        codeText.set(getStrings(R.string.email_verify));
        splitEmail();
        bindInputItems();
        bindButtons();
    }

    public void onBackClick(View view) {
        getView().getActivity().finish();
    }

    public Drawable getNavIcon() {
        return mode == 0 ? getDrawables(R.drawable.ic_back) : getDrawables(R.drawable.ic_back_white);
    }

    public Drawable getBackground() {
        return mode == 0 ? getDrawables(R.color.white) : getDrawables(R.drawable.shape_bg_gradient_red_45);
    }

    public int getTextColor() {
        return mode == 0 ? getColors(R.color.black) : getColors(R.color.white);
    }
}
