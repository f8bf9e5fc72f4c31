/*
 * Covers both ways into ForgetPsdActivity, each for an account freshly registered with newAccount.
 * From the login screen, the user resets the password with a mailed code, sees a mismatch refused,
 * and then logs in with the new password. From settings, a change sends the user to LoginActivity
 * with the task cleared, and the server accepts the new password. Codes are read from the
 * StubServer, so the mailed code never has to be seen.
 */
package io.yoyo.community.login;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.yoyo.community.AppTests;
import io.yoyo.community.api2.AccountApi;
import io.yoyo.community.entity.param.LoginParam;
import io.yoyo.community.session.UserSession;
import io.yoyo.community.stub.StubServer;
import io.yoyo.community.view.activity.home.HomeActivity;
import io.yoyo.community.view.activity.login.ForgetPsdActivity;
import io.yoyo.community.view.activity.login.LoginActivity;
import io.yoyo.community.view.activity.personal.SettingActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    /**
     * The StubServer, kept so tests can read the codes it records for each address.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTests.server();
        UserSession.getInstance().clear();
    }

    @Test
    public void forgotPasswordFromLoginThenLogInWithTheNewOne() {
        String email = Forms.newAccount(server, "123456");
        // Saving the email lets the forget screen show the address's name part, which is checked
        // below.
        UserSession.getInstance().saveEmail(email);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Forms.click(login, "忘记密码？");
        ForgetPsdActivity forget = AppTests.next(ForgetPsdActivity.class);
        assertNotNull(AppTests.findText(forget.getWindow().getDecorView(), "忘记密码"));
        assertNotNull(AppTests.findText(forget.getWindow().getDecorView(), email.split("@")[0]));

        Forms.click(forget, "获取验证码");
        AppTests.awaitToast("验证码已发送");
        // Fields in order: the first is left as it is, then the code, the new password and a
        // confirmation that differs on purpose.
        Forms.type(forget, null, server.lastCode(email), "newpass1", "newpass2");
        Forms.click(forget, "确定");
        AppTests.awaitToast("两次输入的密码不一致");
        // Only the fourth field, the confirmation, is retyped to match.
        Forms.type(forget, null, null, null, "newpass1");
        Forms.click(forget, "确定");
        AppTests.awaitToast("密码重置成功");
        // The forget screen finishes on success, which returns to the login screen built above.
        assertTrue(forget.isFinishing());

        // The login screen is still alive, so its password field is filled directly.
        Forms.type(login, null, "newpass1");
        Forms.click(login, "登录");
        AppTests.next(HomeActivity.class);
        assertEquals(email, UserSession.getInstance().getUserProperty().get().getEmail());
    }

    @Test
    public void changePasswordFromSettingsGoesToLogin() {
        String email = Forms.newAccount(server, "123456");
        AppTests.signIn(email);
        // saveEmail comes after signIn, so the address is stored after signIn has run.
        UserSession.getInstance().saveEmail(email);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                SettingActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        Forms.click(settings, "登录密码");
        ForgetPsdActivity change = AppTests.next(ForgetPsdActivity.class);
        assertNotNull(AppTests.findText(change.getWindow().getDecorView(), "修改密码"));

        Forms.click(change, "获取验证码");
        AppTests.awaitToast("验证码已发送");
        Forms.type(change, null, server.lastCode(email), "changed1", "changed1");
        Forms.click(change, "确定");
        AppTests.awaitToast("密码重置成功");
        // peekNextStartedActivity does not take the intent off the queue, so AppTests.next can
        // still reach LoginActivity afterwards.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        // NEW_TASK together with CLEAR_TASK makes the login screen replace the whole back stack
        // rather than sit on top of settings.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        AppTests.next(LoginActivity.class);
        // Logs in through AccountApi, apart from the screens, to show that the server holds the
        // changed password.
        assertEquals(email, AccountApi.getInstance().login(new LoginParam(email, "changed1")).toBlocking().first().getEmail());
    }
}
