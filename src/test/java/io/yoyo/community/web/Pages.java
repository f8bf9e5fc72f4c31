/*
 * Helpers for the web page tests. openArticle goes from the launcher to Home, finds the row
 * carrying a title by scrolling every visible list, clicks it and returns the started web view
 * activity. binding and webView reach into that activity's layout. fetch and images read the HTML
 * the server serves, so tests can compare it with what the page shows.
 */
package io.yoyo.community.web;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.robolectric.Robolectric;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.yoyo.community.AppTests;
import io.yoyo.community.databinding.ActivityCommonWebViewBinding;
import io.yoyo.community.view.activity.common.CommonWebViewActivity;
import io.yoyo.community.view.activity.home.HomeActivity;
import io.yoyo.community.view.activity.login.LauncherActivity;

/** What the web page tests share: the start, opening an article row, and the page screen's parts. */
final class Pages {
    private Pages() {
    }

    /** Starts the app with xiaoyou's saved session and opens the hot article with this title. */
    static CommonWebViewActivity openArticle(String title) {
        // Uses the same saved session and launcher path as the school tests.
        AppTests.signIn("xiaoyou@yoyo.edu.cn");
        Robolectric.buildActivity(LauncherActivity.class).setup();
        View home = AppTests.next(HomeActivity.class).getWindow().getDecorView();
        // Each poll first looks for the title. If it is absent, the poll scrolls each list one
        // position at a time and stops as soon as the title shows.
        AppTests.await("the row " + title, () -> {
            if (AppTests.findText(home, title) != null) return true;
            for (RecyclerView list : lists(home, new ArrayList<>())) {
                for (int i = 0; i < list.getAdapter().getItemCount() && AppTests.findText(home, title) == null; i++) {
                    list.scrollToPosition(i);
                    // Measuring and laying out the list at its current exact size forces it to
                    // bind the rows for the scrolled position without waiting for a frame.
                    list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
                    list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
                }
            }
            return AppTests.findText(home, title) != null;
        });
        // The climb below stops at the row's top view, a direct child of its RecyclerView.
        // clickable then searches that row depth first for a view with a click listener.
        View row = AppTests.findText(home, title);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        clickable(row).performClick();
        return AppTests.next(CommonWebViewActivity.class);
    }

    static ActivityCommonWebViewBinding binding(Activity web) {
        // The activity's layout root is the first child of android.R.id.content, and
        // DataBindingUtil returns the binding attached to it.
        return DataBindingUtil.getBinding(((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** The page's web view, once the page URL is loaded. */
    static WebView webView(Activity web) {
        WebView page = binding(web).webViewModel.webView;
        // getLastLoadedUrl stays null until a URL has been loaded into the view.
        AppTests.await("the page load", () -> org.robolectric.Shadows.shadowOf(page).getLastLoadedUrl() != null);
        return page;
    }

    /** The page as the server serves it. */
    static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
            // With "\\A" as the delimiter the only token is the whole stream, so the full body
            // comes back as one string. An empty body makes next() throw NoSuchElementException.
            return s.useDelimiter("\\A").next();
        }
    }

    /** The page's image sources, in page order, as the injected image script collects them. */
    static String[] images(String html) {
        List<String> out = new ArrayList<>();
        // Only img tags with src as their first attribute, in double quotes, are matched. For
        // example, <img src="a.png" alt=""> yields a.png, while <img alt="" src="a.png"> yields
        // nothing.
        for (Matcher m = Pattern.compile("<img src=\"([^\"]+)\"").matcher(html); m.find(); ) out.add(m.group(1));
        return out.toArray(new String[0]);
    }

    private static List<RecyclerView> lists(View v, List<RecyclerView> out) {
        // Only shown lists with an adapter are collected, because openArticle reads each adapter's
        // item count.
        if (v instanceof RecyclerView && v.isShown() && ((RecyclerView) v).getAdapter() != null) out.add((RecyclerView) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) lists(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    private static View clickable(View v) {
        // Checks the view itself before its children. It returns null if nothing in the subtree
        // has a listener, and openArticle's performClick would then throw.
        if (v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View c = clickable(((ViewGroup) v).getChildAt(i));
                if (c != null) return c;
            }
        }
        return null;
    }
}
