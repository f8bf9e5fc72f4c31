/*
 * With the stored session cleared, starting the launcher must lead to the login screen. The test
 * ends with AppTests.next, which waits for LoginActivity, as its only check.
 */
package io.yoyo.community.view;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.yoyo.community.AppTests;
import io.yoyo.community.session.UserSession;
import io.yoyo.community.view.activity.login.LauncherActivity;
import io.yoyo.community.view.activity.login.LoginActivity;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    @Test
    public void withoutSessionTheLauncherOpensLogin() {
        UserSession.getInstance().clear();
        Robolectric.buildActivity(LauncherActivity.class).setup();
        AppTests.next(LoginActivity.class);
    }
}
