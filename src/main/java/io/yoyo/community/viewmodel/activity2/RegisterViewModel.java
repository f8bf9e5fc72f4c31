/*
 * Drives the sign-up screen, which has email, password, verification code and nickname fields,
 * plus register, agreement and WeChat login rows. Registration validates the fields and posts them
 * with the chosen school-email suffix id. On success it stores the user, saves the email,
 * subscribes to the "system" push channel and replaces the task with the home screen. WeChat login
 * passes the returned auth code to the server. A user with no email is sent to bind one, and a
 * user with an email is stored and taken home. The code button and its 60-second countdown follow
 * the same flow as the password-reset screen.
 */
package io.yoyo.community.viewmodel.activity2;

import android.content.Intent;
import android.databinding.ObservableField;
import android.view.View;

import com.avos.avoscloud.PushService;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.galvafen.utils.common.LoadingHelper;
import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.Strings;
import io.galvafen.utils.util.Systems;
import io.galvafen.wechat.WeChatAuth;
import io.yoyo.community.R;
import io.yoyo.community.databinding.ActivityRegisterBinding;
import io.yoyo.community.entity.param.EmailParam;
import io.yoyo.community.entity.param.RegisterParam;
import io.yoyo.community.entity.param.WechatLoginParam;
import io.yoyo.community.api2.AccountApi;
import io.yoyo.community.jsbridge.NoOpCallback;
import io.yoyo.community.session.UserSession;
import io.yoyo.community.view.activity.home.HomeActivity;
import io.yoyo.community.view.activity.login.BindEmailActivity;
import io.yoyo.community.view.activity.personal.MessageActivity;
import io.yoyo.community.viewmodel.item.login.AgreementViewModel;
import io.yoyo.community.viewmodel.item.login.EmailInputViewModel;
import io.yoyo.community.viewmodel.item.login.ItemLoginInputVModel;
import io.yoyo.community.viewmodel.item.login.LoginButtonViewModel;
import io.yoyo.community.viewmodel.item.login.LoginCodeViewModel;
import io.yoyo.community.viewmodel.item.login.WechatLoginViewModel;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RegisterViewModel extends BaseViewModel<ActivityInterface<ActivityRegisterBinding>> {

    /**
     * Local part of the email. Requests append emailSuffix to form the full address.
     */
    private ObservableField<String> email = new ObservableField<>("");
    private ObservableField<String> emailSuffix = new ObservableField<>("");
    private ObservableField<String> password = new ObservableField<>("");
    private ObservableField<String> code = new ObservableField<>("");
    private ObservableField<String> nickname = new ObservableField<>("");
    /**
     * Label of the code button. It is null until onViewAttached sets the default verify text, and
     * the countdown then replaces it with the remaining seconds.
     */
    private ObservableField<String> codeText = new ObservableField<>();
    /**
     * Kept as a field and created only once, because submitRegister reads the selected suffix id
     * from this same bound instance.
     */
    private EmailInputViewModel schoolEmailItem;
    private LoginCodeViewModel codeItem;
    /**
     * Countdown subscription, not lifecycle-bound, so onDestroy unsubscribes it.
     */
    private Subscription countdown;

    /**
     * Passes the user id so the bind screen knows which account gets the email. This screen stays
     * open.
     */
    private void openBindEmail(int userId) {
        getContext().startActivity(BindEmailActivity.newIntent(getContext(), userId));
    }

    /**
     * Receives the result of WeChat authorisation. A success code goes on to the server login,
     * while an error or cancellation only shows a toast.
     */
    private NoOpCallback wechatListener = new NoOpCallback() {
        @Override
        public void onSuccess(String code) {
            loginWithWechat(code);
        }

        @Override
        public void onError(String message) {
            ToastHelper.showMessage(getContext(), message);
        }

        @Override
        public void onCancel() {
            ToastHelper.showMessage(getContext(), getStrings(R.string.wechat_login_cancel));
        }
    };

    private void loginWithWechat(String code) {
        Systems.hideKeyboard(getContext());
        // The auth code is sent with the fixed type "wechat_app".
        WechatLoginParam param = new WechatLoginParam(code, "wechat_app");
        // Same loading and threading pattern as registration. filterNotNull drops a null user, so
        // onNext runs only with a real entity.
        AccountApi.getInstance().loginWithWechat(param)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> LoadingHelper.showMaterLoading(getContext(), getStrings(R.string.loading)))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(entity -> {
                    ToastHelper.showMessage(getContext(), getStrings(R.string.login_success));

                    // An account without an email is not stored in the session. The user must bind
                    // an email first.
                    if (Strings.isEmpty(entity.getEmail())) {
                        openBindEmail(entity.getId());
                    } else {
                        UserSession.getInstance().setUser(entity);

                        navigateHome();

                    }
                })
                .doOnError(e -> LoadingHelper.hideMaterLoading())
                .doOnCompleted(LoadingHelper::hideMaterLoading)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "-onWechatLogin-"));
    }


    private void bindInputItems() {
        // Built lazily and reused so the suffix selection persists across re-binding and stays
        // readable at submit time.
        if (schoolEmailItem == null) {
            schoolEmailItem = new EmailInputViewModel(email, emailSuffix).setHint(getStrings(R.string.school_email));
        }
        ViewModelHelper.bind(getView().getBinding().llyInput, schoolEmailItem);
        ViewModelHelper.bind(getView().getBinding().llyInput, new ItemLoginInputVModel(password)
                .setHint(getStrings(R.string.password))
                .setInputType(ItemLoginInputVModel.LoginInputType.PASSWORD));
        // Like schoolEmailItem, this row is cached so its enabled state and countdown label carry
        // over.
        if (codeItem == null) {
            codeItem = new LoginCodeViewModel(code)
                    .setHint(getStrings(R.string.please_input_code))
                    .setButtonText(codeText)
                    .setOnClick(sendCodeAction());
        }
        ViewModelHelper.bind(getView().getBinding().llyInput, codeItem);
        // The nickname is sent as entered and is not validated, so it may be empty.
        ViewModelHelper.bind(getView().getBinding().llyInput, new ItemLoginInputVModel(nickname)
                .setHint(getStrings(R.string.please_input_nickname))
                .setInputType(ItemLoginInputVModel.LoginInputType.TEXT));

    }

    private void bindButtons() {
        ViewModelHelper.bind(getView().getBinding().llyButton, new LoginButtonViewModel()
                .setBackgroundColor(R.color.color_FC8465)
                .setBorderWidth(0)
                .setText(getStrings(R.string.register))
                .setTextColor(R.color.white)
                .setOnClick(registerAction()));
        // Below the register button come the agreement text and the WeChat login row, bound in
        // that order.
        ViewModelHelper.bind(getView().getBinding().llyButton, new AgreementViewModel(getStrings(R.string.login_and_agree)));
        ViewModelHelper.bind(getView().getBinding().llyButton, new WechatLoginViewModel().setOnClick(wechatLoginAction()));
    }

    /**
     * Checks the email, then the password, then the code, and stops at the first empty one with a
     * single toast.
     */
    private boolean validateRegister() {
        if (Strings.isEmpty(email.get())) {
            Systems.hideKeyboard(getContext());
            ToastHelper.showMessage(getContext(), getStrings(R.string.please_input_email));
            return false;
        }
        if (Strings.isEmpty(password.get())) {
            Systems.hideKeyboard(getContext());
            ToastHelper.showMessage(getContext(), getStrings(R.string.please_input_password));
            return false;
        }
        if (Strings.isEmpty(code.get())) {
            Systems.hideKeyboard(getContext());
            ToastHelper.showMessage(getContext(), getStrings(R.string.please_input_code));
            return false;
        }
        return true;
    }


    private void submitRegister() {
        Systems.hideKeyboard(getContext());
        // The address joins the local part and suffix, for example "bob" + "@uni.edu". The suffix
        // id comes from the cached email row.
        RegisterParam param = new RegisterParam(email.get() + emailSuffix.get(), code.get(), password.get(),
                schoolEmailItem.getSelectedSuffixId(), nickname.get());
        AccountApi.getInstance().register(param)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> LoadingHelper.showMaterLoading(getContext(), getStrings(R.string.loading)))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(entity -> {
                    ToastHelper.showMessage(getContext(), getStrings(R.string.register_success));

                    // The user and the email are stored before navigation so the home screen
                    // starts with a session.
                    UserSession.getInstance().setUser(entity);
                    UserSession.getInstance().saveEmail(entity.getEmail());

                    // Subscribes to the "system" push channel, with MessageActivity as the
                    // activity to open.
                    PushService.subscribe(getContext(), "system", MessageActivity.class);
                    navigateHome();
                })
                .doOnError(e -> LoadingHelper.hideMaterLoading())
                .doOnCompleted(LoadingHelper::hideMaterLoading)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "-onRegister-"));
    }


    private void navigateHome() {
        Intent intent = HomeActivity.newIntent(getContext());
        // Clearing the task makes home the only activity, so back cannot return to registration.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent
                .FLAG_ACTIVITY_CLEAR_TASK);
        getContext().startActivity(intent);
        getView().getActivity().finish();
    }

    /**
     * Requesting a code needs only the local part. The suffix is taken as selected.
     */
    private boolean validateEmail() {
        if (Strings.isEmpty(email.get())) {
            Systems.hideKeyboard(getContext());
            ToastHelper.showMessage(getContext(), getStrings(R.string.please_input_email));
            return false;
        }
        return true;
    }

    private void requestCode() {
        Systems.hideKeyboard(getContext());
        EmailParam param = new EmailParam(email.get() + emailSuffix.get());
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
        // The interval emits ticks 0..59 a second apart and take(60) stops after 60 of them. The
        // label counts 60 down to 1, then completion restores it and re-enables the button.
        countdown = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(60)
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long aLong) {
                        // Tick 0 maps to 60 seconds left, and tick 59 maps to 1.
                        return 60 - aLong;
                    }
                })
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs on subscription on the main thread, because startCountdown is
                        // called from the main-thread onNext. It blocks repeated sends while
                        // counting.
                        codeItem.setEnabled(false);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        codeText.set(getStrings(R.string.email_verify));
                        codeItem.setEnabled(true);
                    }
                })
                .doOnNext(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // Formats the remaining seconds into the counting label.
                        codeText.set(getStringFormatArgs(R.string.code_counting, String.valueOf(aLong)));
                    }
                })
                .subscribe();
    }


    /**
     * 注册动作
     */
    private Action0 registerAction() {
        return () -> {
            if (validateRegister()) {
                submitRegister();
            }
        };
    }

    /**
     * 微信登录动作
     *
     * @return Action0
     */
    private Action0 wechatLoginAction() {
        // Starts WeChat authorisation from the hosting activity. The result arrives through
        // wechatListener.
        return () -> WeChatAuth.login(getView().getActivity(), wechatListener);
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

    @Override
    public int getItemLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any running countdown so its callbacks do not fire after destruction.
        if (countdown != null && !countdown.isUnsubscribed()) {
            countdown.unsubscribe();
        }
        codeText.set(getStrings(R.string.email_verify));
        codeItem.setEnabled(true);
    }

    @Override
    public void onViewAttached(View view) {
        // Sets the default button label before binding so the code row starts with it.
        codeText.set(getStrings(R.string.email_verify));
        bindInputItems();
        bindButtons();
    }

    public void onBackClick(View view) {
        getView().getActivity().finish();
    }
}
