/*
 * Fills in the login, register and password screens as a user would. type and suffix find fields
 * and spinners by a depth-first walk of the decor view. click finds a text and clicks the nearest
 * clickable view around it. newAccount registers a fresh student straight through AccountApi,
 * using the code the StubServer recorded. Callers must start the server before any of these run.
 */
package io.yoyo.community.login;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import io.yoyo.community.AppTests;
import io.yoyo.community.api2.AccountApi;
import io.yoyo.community.entity.param.EmailParam;
import io.yoyo.community.entity.param.RegisterParam;
import io.yoyo.community.stub.StubServer;

import static org.junit.Assert.assertNotNull;

/** Filling in the account screens' forms as a user does. */
final class Forms {
    private Forms() {
    }

    /** Types the texts into the screen's text fields, in their order (null leaves one as it is). */
    static void type(Activity activity, String... texts) {
        // Fields are gathered in depth-first order, and texts[i] goes to the i-th EditText. For
        // example, type(login, null, "123456") keeps the first field and sets the second. Passing
        // more texts than there are fields throws IndexOutOfBoundsException.
        List<View> edits = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), edits, EditText.class);
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] != null) ((EditText) edits.get(i)).setText(texts[i]);
        }
    }

    /** Chooses the e-mail suffix, once the server's list has arrived. */
    static void suffix(Activity activity, String suffix) {
        List<View> spinners = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), spinners, Spinner.class);
        // Only the first spinner on the screen is used.
        Spinner spinner = (Spinner) spinners.get(0);
        AppTests.await("e-mail suffixes", () -> spinner.getCount() > 0);
        for (int i = 0; i < spinner.getCount(); i++) {
            // Every matching position is selected in turn. With duplicates, the last one wins.
            if (suffix.equals(spinner.getItemAtPosition(i))) spinner.setSelection(i);
        }
        // setSelection may be applied later, so the test waits until the spinner reports the
        // chosen item.
        AppTests.await("suffix " + suffix, () -> suffix.equals(spinner.getSelectedItem()));
    }

    /** Clicks the shown view with this text, or else the nearest view around it that takes clicks. */
    static void click(Activity activity, String text) {
        View view = AppTests.findText(activity.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, view);
        // Climbs outward from the text's view. At each level, the whole subtree is searched in
        // depth-first order for a view with a listener. So the view itself wins if it is
        // clickable, then its descendants, then anything in a parent's subtree, which can be a
        // sibling. If nothing at any level is clickable, the method returns without clicking.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            List<View> all = new ArrayList<>();
            collect(v, all, View.class);
            for (View c : all) {
                if (c.hasOnClickListeners()) {
                    c.performClick();
                    return;
                }
            }
        }
    }

    /** Registers a new student at the server with the code it mails, as the register screen does. */
    static String newAccount(StubServer server, String password) {
        // nanoTime makes each address unique, so accounts from earlier tests on the same server
        // never collide.
        String email = "s" + System.nanoTime() + "@yoyo.edu.cn";
        AccountApi.getInstance().sendCaptcha(new EmailParam(email)).toBlocking().first();
        // sendCaptcha must come first, because server.lastCode reads the code the stub recorded
        // for this address when it was sent.
        AccountApi.getInstance().register(new RegisterParam(email, server.lastCode(email), password, 1, "新同学"))
                .toBlocking().first();
        return email;
    }

    private static void collect(View v, List<View> out, Class<?> type) {
        // Pre-order walk: a group is added before its children, so the order matches the order in
        // which the fields are laid out in the tree.
        if (type.isInstance(v)) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out, type);
        }
    }
}
