/*
 * Checks the settings screen reached from the personal page header. The first test flips the
 * privacy switch twice and waits for the server's is_show to follow each click. It then opens the
 * contact page, whose text comes from the server, followed by the password and edit-profile
 * entries. The second test uses an account whose server value is already 1. It checks that the
 * switch shows that state while the server value stays 1, so loading the state sends no change.
 * isShow reads the field from the profile.
 */
package io.yoyo.community.personal;

import android.view.View;
import android.view.ViewGroup;

import com.kyleduo.switchbutton.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.yoyo.community.AppTests;
import io.yoyo.community.api2.UserApi;
import io.yoyo.community.databinding.ItemPersonalHeaderBinding;
import io.yoyo.community.view.activity.login.ForgetPsdActivity;
import io.yoyo.community.view.activity.personal.CommonTextHtmlActivity;
import io.yoyo.community.view.activity.personal.SettingActivity;
import io.yoyo.community.view.activity.personal.UserInfoActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class SettingsTest {

    static int isShow() {
        // Reads is_show from the server's profile, so each poll sees the value as stored there
        // rather than as the screen shows it.
        return UserApi.getInstance().getUserProfile().toBlocking().first().getIsShow();
    }

    @Test
    public void privacySwitchGoesToTheServerAndTheRowsOpenTheirScreens() {
        View page = PersonalPageTest.personalPage("ale@yoyo.edu.cn");
        AppTests.await("the nickname", () -> AppTests.findText(page, "阿乐") != null);
        ItemPersonalHeaderBinding header = PersonalPageTest.rowOf(AppTests.findText(page, "阿乐"));
        ((ViewGroup) header.btnFirst.getParent()).getChildAt(3).performClick();
        View root = AppTests.next(SettingActivity.class).getWindow().getDecorView();

        // The switch is child 1 of the same parent as its label.
        SwitchButton privacy = (SwitchButton) ((ViewGroup) AppTests.findText(root, "不公开我的动态").getParent()).getChildAt(1);
        // The binding status text is awaited, because the switch state is only meaningful once the
        // settings have loaded.
        AppTests.await("the settings loaded", () -> AppTests.findText(root, "未绑定") != null);
        assertFalse(privacy.isChecked());
        privacy.performClick();
        // An on switch maps to is_show 1 and off maps back to 0, and each click must reach the
        // server.
        AppTests.await("is_show 1 on the server", () -> isShow() == 1);
        privacy.performClick();
        AppTests.await("is_show 0 on the server", () -> isShow() == 0);

        PersonalPageTest.tap(AppTests.findText(root, "联系我们"));
        View contact = AppTests.next(CommonTextHtmlActivity.class).getWindow().getDecorView();
        assertNotNull(AppTests.findText(contact, "联系我们"));
        // The contact text comes from the server, so its content is awaited rather than read at
        // once.
        io.yoyo.community.databinding.ActivityCommonTextHtmlBinding html = PersonalPageTest.rowOf(AppTests.findText(contact, "联系我们"));
        AppTests.await("the server's contact text", () -> html.contentText.getText().toString().contains("邮箱：support@yoyo.edu.cn"));

        // The settings root is still tapped after other screens have started, because its views
        // stay attached in this test run.
        PersonalPageTest.tap(AppTests.findText(root, "登录密码"));
        assertNotNull(AppTests.findText(AppTests.next(ForgetPsdActivity.class).getWindow().getDecorView(), "修改密码"));
        PersonalPageTest.tap(AppTests.findText(root, "编辑资料"));
        PersonalPageTest.assertStarted(UserInfoActivity.class);
    }

    @Test
    public void theSwitchShowsAnOnStateFromTheServerWithoutSendingIt() {
        View page = PersonalPageTest.personalPage("linxiao@stu.yoyo.edu.cn");
        AppTests.await("the nickname", () -> AppTests.findText(page, "林晓") != null);
        ItemPersonalHeaderBinding header = PersonalPageTest.rowOf(AppTests.findText(page, "林晓"));
        ((ViewGroup) header.btnFirst.getParent()).getChildAt(3).performClick();
        View root = AppTests.next(SettingActivity.class).getWindow().getDecorView();
        SwitchButton privacy = (SwitchButton) ((ViewGroup) AppTests.findText(root, "不公开我的动态").getParent()).getChildAt(1);
        AppTests.await("the switch on", privacy::isChecked);
        // The server value is still 1, so showing the loaded state did not send a toggle back.
        assertEquals(1, isShow());
    }
}
