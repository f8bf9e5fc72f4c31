/*
 * The school tests start through schoolTab: it signs in, runs the launcher into Home, selects "本校"
 * and returns the list holding the school. find walks the view tree, and tap sends real touch
 * events and then advances the clock. Tests follow tap with started when only the requested intent
 * matters, and with AppTests.next when they need the started activity itself.
 */
package io.yoyo.community.school;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import io.yoyo.community.AppTests;
import io.yoyo.community.view.activity.home.HomeActivity;
import io.yoyo.community.view.activity.login.LauncherActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the school tests share: the school tab from the start, a finger tap, the next started activity. */
final class SchoolTests {
    /**
     * Only static helpers; never instantiated.
     */
    private SchoolTests() {
    }

    /** From the start with a saved session: Home, its "本校" tab; returns the tab's list once the school is in. */
    static View schoolTab() {
        AppTests.signIn("xiaoyou@yoyo.edu.cn");
        // No handle is kept: the launcher must move on to HomeActivity, which AppTests.next then
        // picks up.
        Robolectric.buildActivity(LauncherActivity.class).setup();
        View home = AppTests.next(HomeActivity.class).getWindow().getDecorView();
        AppTests.await("the tabs", () -> AppTests.findText(home, "本校") != null);
        ((View) AppTests.findText(home, "本校").getParent().getParent()).performClick();
        // The click above goes to the grandparent of the "本校" text, the tab item itself rather
        // than the label.
        AppTests.await("the school", () -> AppTests.findText(home, "悠悠大学") != null);
        // The loop below climbs from the school name to its RecyclerView. If the name were not
        // inside one, the climb would reach a parent that is not a View and the cast would throw.
        View list = AppTests.findText(home, "悠悠大学");
        while (!(list instanceof RecyclerView)) list = (View) list.getParent();
        return list;
    }

    /** The first view of this type under root (depth first), or null. */
    static <T extends View> T find(View root, Class<T> type) {
        // The root is checked first, so a root of the wanted type is returned itself.
        if (type.isInstance(root)) return type.cast(root);
        // The instanceof test in the loop condition ends the loop at once for leaf views.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the middle of the view as a finger would, so the view on top at that point gets it; then draws 0.6 s of frames. */
    static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre in window coordinates. Dispatching from the root means the view on top at
        // that point gets the touch, not necessarily this one.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        // Both events share one down time and the up comes 50 ms later, so it counts as a short
        // tap.
        long t = SystemClock.uptimeMillis();
        View root = view.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The root must already be laid out, because a zero width or height makes createBitmap
        // throw.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 40; frame++) { // draws frames, so that a pager's page scrolls in
            // Forty steps of 16 ms each make the 0.6 s; each step advances the main looper's clock
            // and runs whatever falls due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas);
        }
    }

    /** Waits for the next activity the app starts (without starting it) and checks its class's simple name. */
    static Intent started(String activity) {
        // A one-element array lets the lambda keep the intent it found.
        Intent[] intent = new Intent[1];
        AppTests.await(activity, () -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // The regex drops everything up to the last dot, leaving the simple class name.
        assertEquals(activity, intent[0].getComponent().getClassName().replaceAll(".*\\.", ""));
        return intent[0];
    }
}
