/*
 * Builds the login screen when the view attaches: an e-mail item, a password item and three
 * buttons (login, register, WeChat) are bound into the binding's input and button containers, all
 * sharing this class's observable fields. The password button and the WeChat callback both feed an
 * Observable into login(), which runs it on the io scheduler under a loading dialog. On a user,
 * login() either sends an account without e-mail to the bind-email screen or stores the session
 * and clears the task into home. The saved e-mail is split back into name and suffix first, so the
 * inputs open prefilled.
 */
package io.yoyo.community.viewmodel.activity2;

import android.content.Intent;
import android.databinding.ObservableField;
import android.view.View;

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
import io.yoyo.community.api2.AccountApi;
import io.yoyo.community.databinding.ActivityLoginBinding;
import io.yoyo.community.entity.param.LoginParam;
import io.yoyo.community.entity.param.WechatLoginParam;
import io.yoyo.community.entity.user.UserEntity;
import io.yoyo.community.jsbridge.NoOpCallback;
import io.yoyo.community.session.UserSession;
import io.yoyo.community.view.activity.home.HomeActivity;
import io.yoyo.community.view.activity.login.BindEmailActivity;
import io.yoyo.community.view.activity.login.ForgetPsdActivity;
import io.yoyo.community.view.activity.login.RegisterActivity;
import io.yoyo.community.viewmodel.item.login.EmailInputViewModel;
import io.yoyo.community.viewmodel.item.login.ItemLoginInputVModel;
import io.yoyo.community.viewmodel.item.login.LoginButtonViewModel;
import io.yoyo.community.viewmodel.item.login.WechatLoginViewModel;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * Login screen: school e-mail (name + suffix) and password, or WeChat; links to register and
 * to forgot-password.
 */
public class LoginViewModel extends BaseViewModel<ActivityInterface<ActivityLoginBinding>> {

    private ObservableField<String> email = new ObservableField<>("");
    private ObservableField<String> emailSuffix = new ObservableField<>("");
    private ObservableField<String> password = new ObservableField<>("");
    /**
     * Created once and reused on later binds over the same fields, while the password item is
     * built anew each time.
     */
    private EmailInputViewModel emailItem;

    /**
     * Receives the WeChat authorization result: a success code is exchanged for a user through
     * loginWithWechat and sent through the same login pipeline, while an error or a cancel only
     * shows a toast.
     */
    private NoOpCallback wechatListener = new NoOpCallback() {
        @Override
        public void onSuccess(String code) {
            login(AccountApi.getInstance().loginWithWechat(new WechatLoginParam(code, "wechat_app")));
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

    private void bindInputItems() {
        if (emailItem == null) {
            emailItem = new EmailInputViewModel(email, emailSuffix).setHint(getStrings(R.string.school_email));
        }
        // The e-mail item and then the password item are bound into the same llyInput container.
        ViewModelHelper.bind(getView().getBinding().llyInput, emailItem);
        ViewModelHelper.bind(getView().getBinding().llyInput, new ItemLoginInputVModel(password)
                .setHint(getStrings(R.string.password))
                .setInputType(ItemLoginInputVModel.LoginInputType.PASSWORD));
    }

    private void bindButtons() {
        // The login button validates first, so no request starts while the name part or the
        // password is empty.
        ViewModelHelper.bind(getView().getBinding().llyButton, new LoginButtonViewModel()
                .setBackgroundColor(R.color.color_FC8465)
                .setBorderWidth(0)
                .setText(getStrings(R.string.login))
                .setTextColor(R.color.white)
                .setOnClick(() -> {
                    if (validateLogin()) {
                        // Only the joined address and the password go to the server; the suffix is
                        // appended here and never sent separately.
                        login(AccountApi.getInstance().login(new LoginParam(email.get() + emailSuffix.get(), password.get())));
                    }
                }));
        ViewModelHelper.bind(getView().getBinding().llyButton, new LoginButtonViewModel()
                .setBackgroundColor(R.color.white)
                .setBorderWidth(0)
                .setText(getStrings(R.string.register))
                .setTextColor(R.color.color_FC8465)
                .setOnClick(() -> getContext().startActivity(RegisterActivity.newIntent(getContext()))));
        // WeChatAuth.login is given the activity rather than the context and reports back through
        // wechatListener.
        ViewModelHelper.bind(getView().getBinding().llyButton, new WechatLoginViewModel()
                .setOnClick(() -> WeChatAuth.login(getView().getActivity(), wechatListener)));
    }

    private boolean validateLogin() {
        // The keyboard is hidden on every attempt, whether or not validation passes.
        Systems.hideKeyboard(getContext());
        // Only the name part is checked; an empty suffix still passes, so the request carries just
        // the name.
        if (Strings.isEmpty(email.get())) {
            ToastHelper.showMessage(getContext(), getStrings(R.string.please_input_email));
            return false;
        }
        if (Strings.isEmpty(password.get())) {
            ToastHelper.showMessage(getContext(), getStrings(R.string.please_input_password));
            return false;
        }
        return true;
    }

    /**
     * A WeChat account with no e-mail binds one first; any other user is stored and goes home.
     */
    private void login(Observable<UserEntity> request) {
        // subscribeOn(io) keeps the network call off the main thread. doOnSubscribe shows the
        // loading dialog on the thread that subscribes, and everything after observeOn, including
        // toasts and navigation, runs on the main thread.
        request.subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> LoadingHelper.showMaterLoading(getContext(), getStrings(R.string.loading)))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(entity -> {
                    ToastHelper.showMessage(getContext(), getStrings(R.string.login_success));
                    // An empty e-mail means the account still needs one bound. Only the user id
                    // goes to the bind screen, the session is not stored, and this screen stays
                    // open.
                    if (Strings.isEmpty(entity.getEmail())) {
                        getContext().startActivity(BindEmailActivity.newIntent(getContext(), entity.getId()));
                    } else {
                        UserSession.getInstance().setUser(entity);
                        UserSession.getInstance().saveEmail(entity.getEmail());
                        Intent intent = HomeActivity.newIntent(getContext());
                        // NEW_TASK with CLEAR_TASK empties the back stack, so Back from home
                        // cannot return to login.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        getContext().startActivity(intent);
                        getView().getActivity().finish();
                    }
                })
                .doOnError(e -> {
                    LoadingHelper.hideMaterLoading();
                    ToastHelper.showMessage(getContext(), e.getMessage());
                })
                .doOnCompleted(LoadingHelper::hideMaterLoading)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "-onLogin-"));
    }

    public void onForgetClick(View view) {
        getContext().startActivity(ForgetPsdActivity.newIntent(getContext(), 0));
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void onViewAttached(View view) {
        // An address with exactly one @ splits into two parts, so name@school fills the name with
        // name and the suffix with @school; no @ or more than one leaves both fields as they were.
        String[] saved = UserSession.getInstance().getSavedEmail().split("@");
        if (saved.length == 2) {
            email.set(saved[0]);
            emailSuffix.set("@" + saved[1]);
        }
        bindInputItems();
        bindButtons();
    }
}
