/*
 * Drives the bind-email screen. onViewAttached sets the labels and builds the input rows.
 * requestCode asks the server to mail a code and then locks the code button for 60 seconds.
 * bindEmail sends the address, code, suffix id, user id and password in one request. The rows
 * share this class's ObservableFields, so each row's text is read straight from email,
 * emailSuffix, code and password when a button is pressed. Network work runs on io, results arrive
 * on the main thread, and both requests end with the view model's lifecycle.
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
import io.yoyo.community.R;
import io.yoyo.community.api2.AccountApi;
import io.yoyo.community.databinding.ActivityBindEmailBinding;
import io.yoyo.community.entity.param.BindEmailParam;
import io.yoyo.community.entity.param.EmailParam;
import io.yoyo.community.session.UserSession;
import io.yoyo.community.view.activity.home.HomeActivity;
import io.yoyo.community.viewmodel.item.login.EmailInputViewModel;
import io.yoyo.community.viewmodel.item.login.ItemLoginInputVModel;
import io.yoyo.community.viewmodel.item.login.LoginButtonViewModel;
import io.yoyo.community.viewmodel.item.login.LoginCodeViewModel;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * Binds a school e-mail (with an e-mailed code and a password) to the WeChat account userId, then
 * logs in and goes home.
 */
public class BindEmailViewModel extends BaseViewModel<ActivityInterface<ActivityBindEmailBinding>> {

    /**
     * Account id from the constructor, sent unchanged in the bind request.
     */
    private int userId;
    /**
     * The typed part of the address; the address sent is email followed directly by emailSuffix,
     * with nothing between them.
     */
    private ObservableField<String> email = new ObservableField<>("");
    private ObservableField<String> emailSuffix = new ObservableField<>("");
    private ObservableField<String> password = new ObservableField<>("");
    private ObservableField<String> code = new ObservableField<>("");
    /**
     * Label of the code button, which the countdown updates.
     */
    private ObservableField<String> codeText = new ObservableField<>();
    private EmailInputViewModel schoolEmailItem;
    private LoginCodeViewModel codeItem;
    /**
     * The countdown subscription, kept so onDestroy can stop it.
     */
    private Subscription countdown;

    public BindEmailViewModel(int userId) {
        this.userId = userId;
    }

    private void bindItems() {
        // The e-mail and code rows are built once and reused if the view attaches again; the
        // password row and the button are built anew each time.
        if (schoolEmailItem == null) {
            schoolEmailItem = new EmailInputViewModel(email, emailSuffix).setHint(getStrings(R.string.school_email));
            codeItem = new LoginCodeViewModel(code)
                    .setHint(getStrings(R.string.please_input_code))
                    .setButtonText(codeText)
                    .setOnClick(this::requestCode);
        }
        // Rows are added in this order: e-mail, code, password.
        ViewModelHelper.bind(getView().getBinding().llyInput, schoolEmailItem);
        ViewModelHelper.bind(getView().getBinding().llyInput, codeItem);
        ViewModelHelper.bind(getView().getBinding().llyInput, new ItemLoginInputVModel(password)
                .setHint(getStrings(R.string.password))
                .setInputType(ItemLoginInputVModel.LoginInputType.PASSWORD));
        ViewModelHelper.bind(getView().getBinding().llyButton, new LoginButtonViewModel()
                .setBackgroundColor(R.color.color_FC8465)
                .setBorderWidth(0)
                .setText(getStrings(R.string.confirm))
                .setTextColor(R.color.white)
                .setOnClick(this::bindEmail));
    }

    private boolean check(String value, int messageRes) {
        // Treats an empty value as missing and tells the user which field is missing.
        if (Strings.isEmpty(value)) {
            ToastHelper.showMessage(getContext(), getStrings(messageRes));
            return false;
        }
        return true;
    }

    private void requestCode() {
        Systems.hideKeyboard(getContext());
        // Only the typed part is checked, not emailSuffix.
        if (!check(email.get(), R.string.please_input_email)) {
            return;
        }
        // Loading is shown on subscribe and hidden on error or completion; a failure is only
        // logged, with no toast.
        AccountApi.getInstance().sendCaptcha(new EmailParam(email.get() + emailSuffix.get()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> LoadingHelper.showMaterLoading(getContext(), getStrings(R.string.loading)))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(o -> {
                    ToastHelper.showMessage(getContext(), getStrings(R.string.send_code_success));
                    // Runs only after the server confirms, so a failed send leaves the button
                    // enabled.
                    startCountdown();
                })
                .doOnError(e -> LoadingHelper.hideMaterLoading())
                .doOnCompleted(LoadingHelper::hideMaterLoading)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "-onGetCode-"));
    }

    private void startCountdown() {
        // Disabled for the whole countdown, so a second code cannot be requested.
        codeItem.setEnabled(false);
        // Ticks at 0, 1 and so on up to 59 seconds map to 60 down to 1, so the label shows 60 at
        // once. Completion right after the last tick restores the text and enables the button.
        countdown = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(60)
                .map(n -> 60 - n)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(() -> {
                    codeText.set(getStrings(R.string.email_verify));
                    codeItem.setEnabled(true);
                })
                .subscribe(n -> codeText.set(getStringFormatArgs(R.string.code_counting, String.valueOf(n))));
    }

    private void bindEmail() {
        Systems.hideKeyboard(getContext());
        // The checks are chained with ||, so only the first empty field gets a toast.
        if (!check(email.get(), R.string.please_input_email) || !check(code.get(), R.string.please_input_code)
                || !check(password.get(), R.string.please_input_password)) {
            return;
        }
        // Sends the full address, the code, the selected suffix's id, userId and password.
        BindEmailParam param = new BindEmailParam(email.get() + emailSuffix.get(), code.get(),
                schoolEmailItem.getSelectedSuffixId(), userId, password.get());
        AccountApi.getInstance().registerByEmail(param)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> LoadingHelper.showMaterLoading(getContext(), getStrings(R.string.loading)))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(entity -> {
                    ToastHelper.showMessage(getContext(), getStrings(R.string.bind_success));
                    // Stores the user and the e-mail before leaving the screen.
                    UserSession.getInstance().setUser(entity);
                    UserSession.getInstance().saveEmail(entity.getEmail());
                    Intent intent = HomeActivity.newIntent(getContext());
                    // Clears the back stack, so pressing back from home returns neither here nor
                    // to earlier screens.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    getContext().startActivity(intent);
                    getView().getActivity().finish();
                })
                .doOnError(e -> {
                    // Hides loading and shows the error's message.
                    LoadingHelper.hideMaterLoading();
                    ToastHelper.showMessage(getContext(), e.getMessage());
                })
                .doOnCompleted(LoadingHelper::hideMaterLoading)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "-onBindEmail-"));
    }

    public void onBackClick(View view) {
        getView().getActivity().finish();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.activity_bind_email;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no tick touches codeText or codeItem after the screen is gone.
        if (countdown != null && !countdown.isUnsubscribed()) {
            countdown.unsubscribe();
        }
    }

    @Override
    public void onViewAttached(View view) {
        // Set before bindItems, so the code button has its label from the start.
        codeText.set(getStrings(R.string.email_verify));
        getView().getBinding().headerText.setText(getStrings(R.string.bind_email));
        bindItems();
    }
}
