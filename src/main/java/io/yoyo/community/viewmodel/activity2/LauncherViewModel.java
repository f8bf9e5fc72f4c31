/*
 * Drives the splash screen: once the view attaches, it fills the bound version text from the
 * package's versionName. It then waits 1.5 seconds on a timer tied to this view model's lifecycle
 * and opens home or login depending on the session's logged-in flag. Finally it finishes itself,
 * so Back does not return to the splash.
 */
package io.yoyo.community.viewmodel.activity2;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.ObservableField;
import android.view.View;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.galvafen.utils.util.Strings;
import io.yoyo.community.R;
import io.yoyo.community.databinding.ActivityLauncherBinding;
import io.yoyo.community.session.UserSession;
import io.yoyo.community.view.activity.home.HomeActivity;
import io.yoyo.community.view.activity.login.LoginActivity;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Splash screen: shows the app version, then opens home when a user is logged in, else login.
 */
public class LauncherViewModel extends BaseViewModel<ActivityInterface<ActivityLauncherBinding>> {

    /**
     * Bound text for the version label; it starts as an empty string rather than null and is set
     * back to empty when the package lookup fails.
     */
    private ObservableField<String> version = new ObservableField<>("");

    public ObservableField<String> getVersion() {
        return version;
    }

    private void openNext() {
        // Boolean.TRUE.equals treats a null logged-in value as logged out, so an unset session
        // goes to login instead of failing on unboxing.
        Intent intent = Boolean.TRUE.equals(UserSession.getInstance().getLoggedInProperty().get())
                ? HomeActivity.newIntent(getContext()) : LoginActivity.newIntent(getContext());
        getContext().startActivity(intent);
        // The next screen is started from the same context before the splash finishes, which drops
        // the splash from the back stack.
        getView().getActivity().finish();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    public void onViewAttached(View view) {
        try {
            // Prefixes a V, so versionName 1.2 shows as V1.2; nullToEmpty turns a missing
            // versionName into a bare V.
            version.set("V" + Strings.nullToEmpty(getContext().getPackageManager()
                    .getPackageInfo(getContext().getPackageName(), 0).versionName));
        } catch (PackageManager.NameNotFoundException e) {
            version.set("");
        }
        // The timer emits once off the main thread, and observeOn moves openNext onto the main
        // thread, where starting activities and finishing must happen.
        Observable.timer(1500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(l -> openNext(), RxActions.printThrowable());
    }
}
