package io.yoyo.community.school;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import io.yoyo.community.AppTests;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the school tests share: a finger tap on a shown view, and the intent of the next started activity. */
final class SchoolTests {
    private SchoolTests() {
    }

    /** Taps the middle of the view as a finger would, so the view on top at that point gets it. */
    static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        View root = view.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Waits for the next activity the app starts (without starting it) and checks its class's simple name. */
    static Intent started(String activity) {
        Intent[] intent = new Intent[1];
        AppTests.await(activity, () -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(activity, intent[0].getComponent().getClassName().replaceAll(".*\\.", ""));
        return intent[0];
    }
}
