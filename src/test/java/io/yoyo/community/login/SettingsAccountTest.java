/*
 * Robolectric tests of the account actions on the settings screen, each starting from a cleared
 * session and the shared stub server. The bind test signs in a fresh account and installs the fake
 * WeChat package. It waits for the unbound label, taps the bind entry and answers the auth request
 * with a code registered on the server, then checks that the server reports WeChat as bound. The
 * logout test signs in a seeded user and lets Home subscribe the push channels. It then confirms
 * the logout dialog and checks that the session is cleared, the channels are dropped and login
 * starts on a fresh task.
 */
package io.yoyo.community.login;

import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.avos.avoscloud.PushService;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import io.yoyo.community.AppTests;
import io.yoyo.community.api2.UserApi;
import io.yoyo.community.session.UserSession;
import io.yoyo.community.stub.StubServer;
import io.yoyo.community.view.activity.home.HomeActivity;
import io.yoyo.community.view.activity.login.LoginActivity;
import io.yoyo.community.view.activity.personal.SettingActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsAccountTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTests.server();
        // The session is a singleton, so clearing it keeps a sign-in from an earlier test from
        // carrying into this one.
        UserSession.getInstance().clear();
    }

    private SettingActivity openSettings() {
        return Robolectric.buildActivity(SettingActivity.class,
                SettingActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
    }

    @Test
    public void bindWeChatFromSettings() throws Exception {
        AppTests.signIn(Forms.newAccount(server, "123456"));
        WeChatApp.install();
        SettingActivity settings = openSettings();
        // The WeChat status loads asynchronously, so the test waits for "未绑定" before tapping;
        // tapping earlier could act on a screen that has not finished loading.
        AppTests.await("WeChat status", () -> AppTests.findText(settings.getWindow().getDecorView(), "未绑定") != null);
        Forms.click(settings, "绑定第三方账号");
        // nanoTime keeps the code unique, so a code registered on the same server by an earlier
        // test can never match this answer.
        String code = "wx-bind-" + System.nanoTime();
        server.addWechatCode(code, 0);
        WeChatApp.answer(BaseResp.ErrCode.ERR_OK, code);
        AppTests.awaitToast("绑定成功");
        assertTrue(settings.isFinishing());
        assertTrue(UserApi.getInstance().getUser().toBlocking().first().getIsWechat());
    }

    @Test
    public void logOutClearsSessionAndPushChannels() {
        AppTests.signIn("chenmo@yoyo.edu.cn");
        // Home is built only so that it subscribes the push channels, and the next assertion
        // proves all three exist before logout.
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertTrue(PushService.getSubscriptions().keySet().containsAll(Arrays.asList("system", "school_id1", "user_id4")));
        SettingActivity settings = openSettings();
        Forms.click(settings, "退出登录");
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // peek, unlike getNextStartedActivity, leaves the intent queued, so it can still be taken
        // as LoginActivity below.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        // NEW_TASK together with CLEAR_TASK makes the login screen replace the whole back stack,
        // so back cannot return to a signed-in screen.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        AppTests.next(LoginActivity.class);
        assertFalse(UserSession.getInstance().getLoggedInProperty().get());
        for (String channel : new String[]{"system", "school_id1", "user_id4"}) {
            assertFalse(channel, PushService.getSubscriptions().containsKey(channel));
        }
    }
}
