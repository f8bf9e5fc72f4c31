/*
 * Covers registration from the login screen. The test checks that the empty-email,
 * missing-password and missing-code checks are refused, and follows the 60-second resend countdown
 * on a TestScheduler. It then registers with the mailed code and checks the nickname and the
 * "system" push subscription. The second test leaves the register and forget screens while they
 * are running, and passes if tearing them down throws nothing. The computation scheduler hook is
 * installed inside a test and reset in tearDown.
 */
package io.yoyo.community.login;

import android.os.Looper;
import android.widget.TextView;

import com.avos.avoscloud.PushService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;

import io.yoyo.community.AppTests;
import io.yoyo.community.session.UserSession;
import io.yoyo.community.stub.StubServer;
import io.yoyo.community.view.activity.home.HomeActivity;
import io.yoyo.community.view.activity.login.ForgetPsdActivity;
import io.yoyo.community.view.activity.login.LoginActivity;
import io.yoyo.community.view.activity.login.RegisterActivity;
import io.yoyo.community.view.activity.personal.MessageActivity;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTests.server();
        UserSession.getInstance().clear();
    }

    @After
    public void tearDown() {
        // Removes the TestScheduler hook, so later tests run their timers on the real computation
        // scheduler.
        RxJavaHooks.reset();
    }

    @Test
    public void registerWithTheMailedCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                LoginActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        Forms.click(login, "注册");
        RegisterActivity register = AppTests.next(RegisterActivity.class);
        Forms.click(register, "获取验证码");
        // With no name typed, requesting a code only shows a toast.
        AppTests.awaitToast("请输入邮箱");

        // nanoTime keeps the address new for each run against the shared server.
        String name = "newbie" + System.nanoTime();
        Forms.suffix(register, "@yoyo.edu.cn");
        Forms.type(register, name);
        TestScheduler clock = new TestScheduler();
        // The hook must be in place before the click, so that the countdown's timer is scheduled
        // on the test clock.
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
        Forms.click(register, "获取验证码");
        AppTests.awaitToast("验证码已发送");
        // triggerActions runs what is due at time zero without moving the clock. This gives the
        // first tick, which shows 60.
        clock.triggerActions();
        AppTests.await("60 s on the button", () -> AppTests.findText(register.getWindow().getDecorView(), "60秒后重发") != null);
        TextView counting = (TextView) AppTests.findText(register.getWindow().getDecorView(), "60秒后重发");
        // The button takes no clicks while it counts down.
        assertFalse(counting.isClickable());
        // 58 one-second steps take the label from 60 to 2. The main looper is idled at each step,
        // so label updates posted to the main thread run in order.
        for (int s = 0; s < 58; s++) {
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
        AppTests.await("2 s left", () -> "2秒后重发".contentEquals(counting.getText()));
        // One more second after 2 ends the countdown. The label returns and the button takes
        // clicks again.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        AppTests.await("the countdown's end", () -> "获取验证码".contentEquals(counting.getText()) && counting.isClickable());
        // The code was recorded when it was sent. It is read here, for use after the empty-field
        // checks.
        String code = server.lastCode(name + "@yoyo.edu.cn");

        // With only the name filled, the password is checked first.
        Forms.click(register, "注册");
        AppTests.awaitToast("请输入密码");
        Forms.type(register, null, "pass1234");
        Forms.click(register, "注册");
        // Once a password is filled, the missing code is refused next.
        AppTests.awaitToast("请输入验证码");
        // The third field takes the code and the fourth the nickname.
        Forms.type(register, null, null, code, "新同学");
        Forms.click(register, "注册");
        AppTests.awaitToast("注册成功");
        AppTests.next(HomeActivity.class);
        assertEquals("新同学", UserSession.getInstance().getUserProperty().get().getNickname());
        // After registering, the "system" channel is subscribed with MessageActivity as its
        // target.
        assertEquals(MessageActivity.class, PushService.getSubscriptions().get("system"));
    }

    @Test
    public void leavingTheCodeScreensDuringTheCountdown() {
        ActivityController<RegisterActivity> register = Robolectric.buildActivity(RegisterActivity.class).setup();
        Forms.suffix(register.get(), "@yoyo.edu.cn");
        Forms.type(register.get(), "leaver" + System.nanoTime());
        Forms.click(register.get(), "获取验证码");
        AppTests.awaitToast("验证码已发送");
        // Tears the register screen down while its countdown is still running.
        register.pause().stop().destroy();
        // The forget screen is created and destroyed at once, with no code requested.
        Robolectric.buildActivity(ForgetPsdActivity.class).setup().pause().stop().destroy();
    }
}
