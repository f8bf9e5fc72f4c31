/*
 * Robolectric tests of WeChat login from the login and register screens, and of binding an email
 * afterwards, each with a cleared session on the shared stub server. A new code leads to
 * BindEmailActivity, where the email's local part, the verification code the server recorded and a
 * password complete the account. A code tied to an existing account goes straight home. Cancel and
 * denial only show toasts, and an email that is already registered keeps the bind screen open.
 * WeChatApp plays the WeChat side throughout.
 */
package io.yoyo.community.login;

import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.yoyo.community.AppTests;
import io.yoyo.community.api2.AccountApi;
import io.yoyo.community.entity.param.LoginParam;
import io.yoyo.community.entity.param.WechatLoginParam;
import io.yoyo.community.session.UserSession;
import io.yoyo.community.stub.StubServer;
import io.yoyo.community.view.activity.home.HomeActivity;
import io.yoyo.community.view.activity.login.BindEmailActivity;
import io.yoyo.community.view.activity.login.LoginActivity;
import io.yoyo.community.view.activity.login.RegisterActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTests.server();
        UserSession.getInstance().clear();
    }

    @Test
    public void newWeChatAccountBindsAnEmailAndGoesHome() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Before install no WeChat package exists, so this tap must end in the install-prompt
        // toast.
        Forms.click(login, "微信登录");
        AppTests.awaitToast("请先安装最新版本的微信");

        WeChatApp.install();
        Forms.click(login, "微信登录");
        String code = "wx-new-" + System.nanoTime();
        // The code is registered before the answer so that the app's exchange finds it. Paired
        // with 0, the login continues to email binding, while the register test pairs its code
        // with an existing id and goes home.
        server.addWechatCode(code, 0);
        WeChatApp.answer(BaseResp.ErrCode.ERR_OK, code);
        AppTests.awaitToast("登录成功");
        BindEmailActivity bind = AppTests.next(BindEmailActivity.class);

        String email = "wx" + System.nanoTime() + "@yoyo.edu.cn";
        // The domain suffix is chosen first, so only the part before '@' is typed.
        Forms.suffix(bind, "@yoyo.edu.cn");
        Forms.type(bind, email.split("@")[0]);
        Forms.click(bind, "获取验证码");
        AppTests.awaitToast("验证码已发送");
        // lastCode reads the verification code the stub recorded for this email, so no mailbox is
        // needed.
        Forms.type(bind, null, server.lastCode(email), "wxpass1");
        Forms.click(bind, "确定");
        AppTests.awaitToast("绑定成功");
        AppTests.next(HomeActivity.class);
        assertEquals(email, UserSession.getInstance().getUserProperty().get().getEmail());
    }

    @Test
    public void accountWithEmailGoesHomeFromRegister() throws Exception {
        String email = Forms.newAccount(server, "123456");
        // A password login gives the account's id, which is then tied to the WeChat code so the
        // server sees an existing account.
        int id = AccountApi.getInstance().login(new LoginParam(email, "123456")).toBlocking().first().getId();
        WeChatApp.install();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        Forms.click(register, "微信登录");
        // The code is registered after the tap but before the answer; like the login screen, the
        // register screen has a WeChat button.
        server.addWechatCode("wx-old-" + id, id);
        WeChatApp.answer(BaseResp.ErrCode.ERR_OK, "wx-old-" + id);
        AppTests.awaitToast("登录成功");
        AppTests.next(HomeActivity.class);
        assertEquals(email, UserSession.getInstance().getUserProperty().get().getEmail());
    }

    @Test
    public void cancelAndDenialReachTheScreen() throws Exception {
        WeChatApp.install();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Forms.click(login, "微信登录");
        // Cancel and denial need no code, because no exchange with the server is expected.
        WeChatApp.answer(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        AppTests.awaitToast("微信登录已取消");
        // The button works again after a cancel, and each answer takes the newest request.
        Forms.click(login, "微信登录");
        WeChatApp.answer(BaseResp.ErrCode.ERR_AUTH_DENIED, null);
        AppTests.awaitToast("用户拒绝授权");
        assertFalse(UserSession.getInstance().getLoggedInProperty().get());
    }

    @Test
    public void bindingATakenEmailShowsTheServersMessage() {
        // A fresh code gives a WeChat account id directly through the API, so the bind screen can
        // be opened without the login UI.
        int id = AccountApi.getInstance().loginWithWechat(new WechatLoginParam("wx-t-" + System.nanoTime(), "wechat_app"))
                .toBlocking().first().getId();
        BindEmailActivity bind = Robolectric.buildActivity(BindEmailActivity.class,
                BindEmailActivity.newIntent(RuntimeEnvironment.getApplication(), id)).setup().get();
        Forms.suffix(bind, "@yoyo.edu.cn");
        Forms.type(bind, "ale");
        Forms.click(bind, "获取验证码");
        AppTests.awaitToast("验证码已发送");
        Forms.type(bind, null, server.lastCode("ale@yoyo.edu.cn"), "wxpass1");
        Forms.click(bind, "确定");
        AppTests.awaitToast("该邮箱已注册");
        assertFalse(bind.isFinishing());
        assertFalse(UserSession.getInstance().getLoggedInProperty().get());
    }
}
