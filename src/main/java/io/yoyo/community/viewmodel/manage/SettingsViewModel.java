/*
 * Runs the settings screen: it binds five setting rows into the llyInfo container, loads the
 * profile to show the WeChat binding state and the option row's checked state, and handles back
 * and logout clicks. Tapping the WeChat row while unbound starts WeChatAuth.login with
 * wechatCallback. A returned code goes to loginWithWechat, which logs in with it, replaces the
 * UserSession user and closes the screen. Logout asks for confirmation, unsubscribes push, clears
 * the session and restarts at the login screen.
 */
package io.yoyo.community.viewmodel.manage;

import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.view.View;
import android.widget.LinearLayout;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.galvafen.utils.common.LoadingHelper;
import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.Systems;
import io.galvafen.wechat.WeChatAuth;
import io.yoyo.community.R;
import io.yoyo.community.api2.AccountApi;
import io.yoyo.community.api2.UserApi;
import io.yoyo.community.databinding.ActivitySettingsBinding;
import io.yoyo.community.entity.param.WechatLoginParam;
import io.yoyo.community.utils.PushSubscriber;
import io.yoyo.community.helper.AppDialogs;
import io.yoyo.community.jsbridge.NoOpCallback;
import io.yoyo.community.session.UserSession;
import io.yoyo.community.view.activity.login.ForgetPsdActivity;
import io.yoyo.community.view.activity.login.LoginActivity;
import io.yoyo.community.view.activity.personal.CommonTextHtmlActivity;
import io.yoyo.community.view.activity.personal.UserInfoActivity;
import io.yoyo.community.viewmodel.item.personal.SettingOptionVModel;
import io.yoyo.community.viewmodel.item.personal.SettingTextVModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class SettingsViewModel extends BaseViewModel<ActivityInterface<ActivitySettingsBinding>> {

    /**
     * Text of the WeChat row, bound into it so that loadWechatStatus updates it in place.
     */
    private ObservableField<String> wechatStatus = new ObservableField<>("");
    /**
     * Decides whether the WeChat row can be clicked.
     */
    private ObservableBoolean isWechatUnbound = new ObservableBoolean(false);
    /**
     * Created by initItems and written by loadWechatStatus, so initItems must run first.
     */
    private SettingOptionVModel userItem;


    /**
     * A success passes the returned code on to loginWithWechat; cancel and error only show a
     * toast.
     */
    private NoOpCallback wechatCallback = new NoOpCallback() {
        @Override
        public void onSuccess(String code) {
            loginWithWechat(code);
        }

        @Override
        public void onCancel() {
            ToastHelper.showMessage(getContext(), getStrings(R.string.wechat_login_cancel));
        }

        @Override
        public void onError(String message) {
            ToastHelper.showMessage(getContext(), message);
        }
    };


    private void loginWithWechat(String code) {
        Systems.hideKeyboard(getContext());

        // The login request carries the returned code and the fixed type "wechat_app".
        WechatLoginParam loginParam = new WechatLoginParam(code, "wechat_app");
        AccountApi.getInstance()
                .loginWithWechat(loginParam)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> LoadingHelper.showMaterLoading(getContext(), getStrings(R.string.loading)))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(userEntity -> {
                    // On success the returned user replaces the session user and the settings
                    // activity closes. The loading dialog is hidden by doOnCompleted.
                    ToastHelper.showMessage(getContext(), getStrings(R.string.bind_success));
                    UserSession.getInstance().setUser(userEntity);
                    getView().getActivity().finish();
                })
                .doOnError(throwable -> {
                    // On failure the dialog is hidden and no message is shown; the error reaches
                    // only printThrowable.
                    LoadingHelper.hideMaterLoading();
                })
                .doOnCompleted(LoadingHelper::hideMaterLoading)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "-onWechatLogin-"));
    }

    private void initItems() {
        //编辑资料，微信登陆，密码相关，
        LinearLayout container = getView().getBinding().llyInfo;
        // The rows appear in the order they are bound: edit info, WeChat, password, option,
        // contact us.
        ViewModelHelper.bind(container, new SettingTextVModel()
                .setTitle(getStrings(R.string.edit_info))
                .setImageVisible(true)
                .setOnClick(createEditInfoAction())
                .setClickable(true));
        // Text and clickability are bound to the two observables rather than fixed, so the profile
        // response updates this row once it arrives.
        ViewModelHelper.bind(container, new SettingTextVModel()
                .setTitle(getStrings(R.string.bind_third_party_account))
                .bindContent(wechatStatus)
                .bindClickable(isWechatUnbound)
                .setOnClick(createWechatAction()));
        ViewModelHelper.bind(container, new SettingTextVModel()
                .setTitle(getStrings(R.string.login_psd))
                .setContent(getStrings(R.string.email_verify_and_modify))
                .setClickable(true)
                .setOnClick(createPasswordAction()));
        ViewModelHelper.bind(container, userItem = new SettingOptionVModel());
        ViewModelHelper.bind(container, new SettingTextVModel()
                .setTitle(getStrings(R.string.contact_us))
                .setImageVisible(true)
                .setOnClick(createContactAction())
                .setClickable(true));
    }

    private void loadWechatStatus() {
        UserApi.getInstance()
                .getUserProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(userEntity -> {
                    // A null flag shows the unbound text but leaves the row unclickable. true
                    // shows the wechat text, unclickable. false shows the unbound text and makes
                    // the row clickable.
                    wechatStatus.set(userEntity.getIsWechat() != null && userEntity.getIsWechat() ? getStrings(R.string.wechat) : getStrings(R.string.un_bind));
                    isWechatUnbound.set(userEntity.getIsWechat() != null && !userEntity.getIsWechat());
                    // The option row is checked only when isShow is 1.
                    userItem.setChecked(userEntity.getIsShow() == 1);
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }

    private Action0 createEditInfoAction() {
        return () -> getContext().startActivity(UserInfoActivity.newIntent(getContext()));
    }

    private Action0 createWechatAction() {
        return () -> {
            //微信登陆，绑定
            WeChatAuth.login(getView().getActivity(), wechatCallback);
        };
    }

    private Action0 createPasswordAction() {
        return () -> getContext().startActivity(ForgetPsdActivity.newIntent(getContext(), 1));
    }

    private Action0 createContactAction() {
        return () -> getContext().startActivity(CommonTextHtmlActivity.newIntent(getContext(), 1));
    }

    private void gotoLogin() {
        Intent intent = LoginActivity.newIntent(getContext());
        // NEW_TASK together with CLEAR_TASK removes the existing activities, so the login screen
        // becomes the only one in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        getContext().startActivity(intent);
    }

    public void onBackClick(View view) {
        getView().getActivity().finish();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.activity_settings;
    }

    public void onLogoutClick(View v) {
        // Nothing happens until the dialog is confirmed. Then push is unsubscribed, the session is
        // cleared and the login screen is started.
        AppDialogs.showContentDialog(getContext(), getStrings(R.string.hint_logout),
                () -> {
                    //删除订阅推送
                    PushSubscriber.unsubscribeAll(getContext());
                    UserSession.getInstance().clear();
                    gotoLogin();
                })
                .show();
    }

    @Override
    public void onViewAttached(View view) {
        // initItems creates userItem, which the profile callback in loadWechatStatus writes to.
        initItems();
        loadWechatStatus();
    }
}
