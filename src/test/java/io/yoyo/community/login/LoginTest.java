/*
 * Logs in from the app's start screen. With the session cleared, the launcher goes to
 * LoginActivity. A wrong password gives an error toast. The right password, with the name kept,
 * reaches HomeActivity, and the session then holds the full address built from the name and the
 * chosen suffix.
 */
package io.yoyo.community.login;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.yoyo.community.AppTests;
import io.yoyo.community.session.UserSession;
import io.yoyo.community.view.activity.home.HomeActivity;
import io.yoyo.community.view.activity.login.LauncherActivity;
import io.yoyo.community.view.activity.login.LoginActivity;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Before
    public void setUp() {
        AppTests.server();
        // With no saved session, the launcher opens LoginActivity, which the test expects next.
        UserSession.getInstance().clear();
    }

    @Test
    public void logInFromTheStart() {
        Robolectric.buildActivity(LauncherActivity.class).setup();
        LoginActivity login = AppTests.next(LoginActivity.class);
        Forms.suffix(login, "@stu.yoyo.edu.cn");
        // The first field is the name without the suffix, and the second is the password. This one
        // is wrong.
        Forms.type(login, "linxiao", "654321");
        Forms.click(login, "登录");
        AppTests.awaitToast("密码错误");

        // null leaves the name typed above, so only the password changes.
        Forms.type(login, null, "123456");
        Forms.click(login, "登录");
        AppTests.next(HomeActivity.class);
        // The stored email is the typed name joined with the chosen suffix.
        assertEquals("linxiao@stu.yoyo.edu.cn", UserSession.getInstance().getUserProperty().get().getEmail());
    }
}
