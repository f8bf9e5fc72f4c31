package io.yoyo.community.market;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;

import io.yoyo.community.AppTests;
import io.yoyo.community.R;
import io.yoyo.community.view.activity.home.HomeActivity;
import io.yoyo.community.view.activity.login.LauncherActivity;

/** The way into the market jobs: a saved session, the app's start, then Home's second page. */
final class MarketTests {
    private MarketTests() {
    }

    static HomeActivity openMarket(String email) {
        AppTests.signIn(email);
        Robolectric.buildActivity(LauncherActivity.class).setup();
        HomeActivity home = AppTests.next(HomeActivity.class);
        View root = home.getWindow().getDecorView();
        AppTests.await("market tab", () -> AppTests.findText(root, home.getString(R.string.trading_market)) != null);
        click(AppTests.findText(root, home.getString(R.string.trading_market)));
        return home;
    }

    /** Clicks the view or the nearest clickable parent, as a tap would. */
    static void click(View view) {
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
    }
}
