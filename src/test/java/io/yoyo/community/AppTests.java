/*
 * Helpers the end-to-end tests share. server() points the app's base_url config at the stub
 * server, signIn logs a user in through AccountApi and stores the result in UserSession, and await
 * polls a condition while draining Robolectric's main looper so work posted from request threads
 * can land. next, awaitToast and findText build on await and on a plain walk of the view tree to
 * follow screen changes.
 */
package io.yoyo.community;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayDeque;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import io.galvafen.library.Config;
import io.yoyo.community.api2.AccountApi;
import io.yoyo.community.entity.param.LoginParam;
import io.yoyo.community.session.UserSession;
import io.yoyo.community.stub.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the job tests share: the replacement server, a signed-in user, and running the main looper. */
public final class AppTests {
    private AppTests() {
    }

    /** Starts (once) the replacement server and points the app at it. */
    public static StubServer server() {
        StubServer server = StubServer.get();
        // base_url is set on every call, so any test that calls server() first sends the app's
        // requests to the stub.
        Config.putString("base_url", server.url());
        return server;
    }

    /** Logs a seeded user in through the app's API and saves the session, as the login screen does. */
    public static void signIn(String email) {
        server();
        // toBlocking().first() waits on the calling thread, so the session holds the user before
        // signIn returns.
        UserSession.getInstance().setUser(AccountApi.getInstance().login(new LoginParam(email, "123456"))
                .toBlocking().first());
    }

    /** Runs the main looper until the condition holds (requests run on other threads), or fails. */
    public static void await(String what, Callable<Boolean> condition) {
        try {
            // Polls for up to 20 seconds with a 30 ms sleep, draining the main looper before each
            // check. An exception from the condition, or an interrupt, is rethrown as an
            // AssertionError carrying what.
            for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(30)) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) return;
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
        // Reached only when the 20 second deadline passes without the condition holding.
        fail("timed out waiting for " + what);
    }

    /** Waits for the next activity the app starts and starts it as Android would. */
    public static <T extends Activity> T next(Class<T> type) {
        // A one-element array lets the lambda hand back the intent it polled. The first started
        // intent taken must be of the expected type or the test fails.
        Intent[] intent = new Intent[1];
        await("start of " + type.getSimpleName(), () ->
                (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        if (!type.getName().equals(intent[0].getComponent().getClassName())) {
            fail("started " + intent[0].getComponent().getClassName() + ", not " + type.getName());
        }
        // The captured intent is used to build and set up a new activity of that type, so the test
        // can go on from the screen the app asked for.
        return Robolectric.buildActivity(type, intent[0]).setup().get();
    }

    /** Waits until a toast with this text is shown. */
    public static void awaitToast(String text) {
        // Only the latest toast's text is compared on each poll.
        await("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The first shown view under root whose text is this, or null. */
    public static View findText(View root, String text) {
        // Breadth-first, so a match nearer the root wins over a deeper one; contentEquals compares
        // the CharSequence text, and isShown excludes views hidden directly or through an
        // ancestor.
        ArrayDeque<View> queue = new ArrayDeque<>();
        queue.add(root);
        while (!queue.isEmpty()) {
            View v = queue.poll();
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) queue.add(((ViewGroup) v).getChildAt(i));
            }
        }
        return null;
    }
}
