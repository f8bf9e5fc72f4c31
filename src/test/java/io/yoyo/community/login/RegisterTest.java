package io.yoyo.community.login;

import android.widget.TextView;

import com.avos.avoscloud.PushService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.yoyo.community.AppTests;
import io.yoyo.community.session.UserSession;
import io.yoyo.community.stub.StubServer;
import io.yoyo.community.view.activity.home.HomeActivity;
import io.yoyo.community.view.activity.login.LoginActivity;
import io.yoyo.community.view.activity.login.RegisterActivity;
import io.yoyo.community.view.activity.personal.MessageActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTests.server();
        UserSession.getInstance().clear();
    }

    @Test
    public void registerWithTheMailedCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                LoginActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        Forms.click(login, "注册");
        RegisterActivity register = AppTests.next(RegisterActivity.class);
        Forms.click(register, "获取验证码");
        AppTests.awaitToast("请输入邮箱");

        String name = "newbie" + System.nanoTime();
        Forms.suffix(register, "@yoyo.edu.cn");
        Forms.type(register, name);
        Forms.click(register, "获取验证码");
        AppTests.awaitToast("验证码已发送");
        TextView counting = (TextView) AppTests.findText(register.getWindow().getDecorView(), "60秒后重发");
        assertNotNull(counting);
        assertFalse(counting.isClickable());
        String code = server.lastCode(name + "@yoyo.edu.cn");

        Forms.click(register, "注册");
        AppTests.awaitToast("请输入密码");
        Forms.type(register, null, "pass1234");
        Forms.click(register, "注册");
        AppTests.awaitToast("请输入验证码");
        Forms.type(register, null, null, code, "新同学");
        Forms.click(register, "注册");
        AppTests.awaitToast("注册成功");
        AppTests.next(HomeActivity.class);
        assertEquals("新同学", UserSession.getInstance().getUserProperty().get().getNickname());
        assertEquals(MessageActivity.class, PushService.getSubscriptions().get("system"));
    }
}
