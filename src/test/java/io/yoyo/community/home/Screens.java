/*
 * Searches the live view tree of the home-area screens and acts on it as a user would. Every
 * lookup goes through shown(), a breadth-first walk that skips hidden views and, in a ViewPager,
 * descends only into the current page. scrollTo wraps find in AppTests.await and scrolls each
 * visible RecyclerView row by row until the text appears. clickRow and clickTab build on scrollTo
 * and find. webUrl and collected read CommonWebViewActivity through Robolectric shadows and its
 * data binding. collect changes server state by blocking on UserApi.
 */
package io.yoyo.community.home;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayDeque;

import io.yoyo.community.AppTests;
import io.yoyo.community.R;
import io.yoyo.community.api2.UserApi;
import io.yoyo.community.databinding.ActivityCommonWebViewBinding;

import static org.robolectric.Shadows.shadowOf;

/** What the home-area job tests share: finding rows in lists and reading the web page screen. */
final class Screens {
    private Screens() {
    }

    /** Scrolls the shown lists under root until a row with this text is shown, and returns that text view. */
    static View scrollTo(View root, String text) {
        // The lambda is the condition handed to AppTests.await. It returns true as soon as the
        // text is shown, before any scrolling if possible.
        AppTests.await("a row " + text, () -> {
            if (find(root, text) != null) return true;
            for (View v : shown(root)) {
                if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
                    RecyclerView list = (RecyclerView) v;
                    // Each position is scrolled to, and the list is then measured and laid out at
                    // its current size. This binds the row's view right away, so the next find can
                    // see it. Without the layout pass, scrollToPosition would only take effect on
                    // a later pass.
                    for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                        list.scrollToPosition(i);
                        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
                        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
                        if (find(root, text) != null) return true;
                    }
                }
            }
            return false;
        });
        // Looks the text up once more, so the result is null if it never became shown.
        return find(root, text);
    }

    /** The first shown text view under root with this text, looking only into the current page of a pager. */
    static View find(View root, String text) {
        // contentEquals compares against the CharSequence itself, so text with spans matches as
        // well.
        for (View v : shown(root)) if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        return null;
    }

    /** Clicks the row (the list item) that shows this text, through the view its layout gives the click. */
    static void clickRow(View root, String text) {
        View v = scrollTo(root, text);
        while (!(v.getParent() instanceof RecyclerView) && v.getParent() instanceof View) v = (View) v.getParent();
        // The search is breadth-first from the row's root, so the outermost view with a listener
        // wins. For example, the row itself wins over a button inside it.
        firstClickable(v).performClick();
    }

    /** Clicks the tab (or button) that shows this text. */
    static void clickTab(View root, String text) {
        // Tabs may arrive after the screen opens, so the text is awaited first. The climb then
        // stops at the nearest ancestor, or the view itself, that has a click listener.
        AppTests.await("a tab " + text, () -> find(root, text) != null);
        View v = find(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /** Clicks the header's search button (the image button the layout gives no id). */
    static void clickSearch(Activity a) {
        // The first child of the content view is the layout's root. Only its direct children are
        // checked.
        ViewGroup top = (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < top.getChildCount(); i++) {
            // Every id-less ImageButton at that level is clicked, not only the first.
            if (top.getChildAt(i) instanceof ImageButton && top.getChildAt(i).getId() == View.NO_ID) top.getChildAt(i).performClick();
        }
    }

    /** The first shown view under root that has a click listener. */
    static View firstClickable(View root) {
        for (View c : shown(root)) if (c.hasOnClickListeners()) return c;
        // Throwing AssertionError fails the test and names the view that had no clickable
        // descendant.
        throw new AssertionError("nothing to click in " + root);
    }

    /** Sets the signed-in user's collect state of an item on the server ("hot" article, "school" academic). */
    static void collect(String type, int id, boolean on) {
        // toBlocking().first() waits for the server's reply, so the state is set before the screen
        // reads it. removeCollectArticle takes the id as a string before the type, the reverse of
        // collectArticle.
        if (on) UserApi.getInstance().collectArticle(type, id).toBlocking().first();
        else UserApi.getInstance().removeCollectArticle(String.valueOf(id), type).toBlocking().first();
    }

    /** The URL the web page screen loads. */
    static String webUrl(Activity web) {
        // Waits until the WebView is shown and has loaded a URL. getLastLoadedUrl is Robolectric's
        // record of the last loadUrl call.
        AppTests.await("the web page", () -> first(web, WebView.class) != null
                && shadowOf(first(web, WebView.class)).getLastLoadedUrl() != null);
        return shadowOf(first(web, WebView.class)).getLastLoadedUrl();
    }

    /** The web page screen's collect button: null when hidden, else whether it shows "collected". */
    static Boolean collected(Activity web) {
        // The collect button comes from the data binding on the content view's first child.
        ImageButton b = ((ActivityCommonWebViewBinding) DataBindingUtil.getBinding(
                ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0))).collectButton;
        if (b.getVisibility() != View.VISIBLE) return null;
        // Compares the resource the button's drawable was created from against ic_collect_yes. Any
        // other drawable reads as not collected.
        return shadowOf(b.getDrawable()).getCreatedFromResId() == R.drawable.ic_collect_yes;
    }

    /**
     * Same as the View overload, starting from the activity's decor view.
     */
    static <T extends View> T first(Activity a, Class<T> type) {
        return first(a.getWindow().getDecorView(), type);
    }

    static <T extends View> T first(View root, Class<T> type) {
        // Breadth-first order, so the shallowest match wins. Returns null when no shown view has
        // the type.
        for (View v : shown(root)) if (type.isInstance(v)) return type.cast(v);
        return null;
    }

    private static Iterable<View> shown(View root) {
        // queue holds the views still to visit and out the shown views in visiting order. The
        // whole list is built before any caller looks at it.
        ArrayDeque<View> queue = new ArrayDeque<>(), out = new ArrayDeque<>();
        queue.add(root);
        while (!queue.isEmpty()) {
            View v = queue.poll();
            // isShown is false when the view or any ancestor is not visible. Skipping the view
            // also skips its subtree.
            if (!v.isShown()) continue;
            out.add(v);
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    View c = ((ViewGroup) v).getChildAt(i);
                    // Only the child lying at the current page's offset is walked. For example,
                    // with a width of 1080 and current item 1, only the child whose left edge is
                    // 1080. Before layout the width is 0, and then every child is walked.
                    if (!(v instanceof ViewPager) || v.getWidth() == 0 || c.getLeft() == ((ViewPager) v).getCurrentItem() * v.getWidth()) {
                        queue.add(c);
                    }
                }
            }
        }
        return out;
    }
}
