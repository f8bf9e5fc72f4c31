/*
 * Shared steps for the market tests, all run on the main looper of the Robolectric application.
 * openMarket signs in, starts the launcher and follows it to Home's market tab. The other helpers
 * find views by text or by layout position, open the filter popup through the window manager's
 * view list, tap views as a user would and take the next started intent. marketPage and openPopup
 * need Home's market page, so openMarket comes first.
 */
package io.yoyo.community.market;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import io.yoyo.community.AppTests;
import io.yoyo.community.R;
import io.yoyo.community.view.activity.home.HomeActivity;
import io.yoyo.community.view.activity.login.LauncherActivity;

import static org.robolectric.Shadows.shadowOf;

/** The way into the market jobs: a saved session, the app's start, then Home's second page. */
final class MarketTests {
    private MarketTests() {
    }

    static HomeActivity openMarket(String email) {
        AppTests.signIn(email);
        // Starting from LauncherActivity exercises the start path with the saved session, and next
        // takes the Home that the launcher starts.
        Robolectric.buildActivity(LauncherActivity.class).setup();
        HomeActivity home = AppTests.next(HomeActivity.class);
        click(awaitText(home, home.getString(R.string.trading_market)));
        return home;
    }

    static View awaitText(android.app.Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        // Polls until the text appears, then looks it up again, because the lambda only reports
        // whether the view was found.
        AppTests.await(text, () -> AppTests.findText(root, text) != null);
        return AppTests.findText(root, text);
    }

    /** The market page's root (its search button is the only one with this id). */
    static ViewGroup marketPage(HomeActivity home) {
        return (ViewGroup) home.findViewById(R.id.help_button).getParent();
    }

    /** Taps the market's filter button and returns the popup's view once its rows are there. */
    static View openPopup(HomeActivity home) {
        ViewGroup page = marketPage(home);
        // The filter button is the view right after R.id.lly_tab on the page.
        click(page.getChildAt(page.indexOfChild(page.findViewById(R.id.lly_tab)) + 1));
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(home.getSystemService(Context.WINDOW_SERVICE))).getViews();
        // The popup is taken as the newest window added, so any later window would be taken
        // instead.
        View popup = windows.get(windows.size() - 1);
        // The house_wanted row is the last entry in AnnouncePopupTest's list, and the helper waits
        // for it before returning.
        AppTests.await("popup rows", () -> AppTests.findText(popup, home.getString(R.string.house_wanted)) != null);
        return popup;
    }

    /** Clicks the view or the nearest clickable parent, as a tap would. */
    static void click(View view) {
        // Idling before and after drains pending main-thread work, so layout is done before the
        // tap and the tap's effects have run when click returns.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The list row (the recycler's child) that holds this view. */
    static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** The next intent the app started, without starting it. */
    static Intent nextIntent(Class<?> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails if nothing was started or a different screen was, comparing the full class name of
        // the component.
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", got " + intent);
        }
        return intent;
    }
}
