/*
 * Opens the register screen, clicks the agreement link and checks that CommonTextHtmlActivity
 * shows its title. It then waits until the body text, which comes from the server, appears in the
 * view inside R.id.scrollview.
 */
package io.yoyo.community.login;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.view.ViewGroup;
import android.widget.TextView;

import io.yoyo.community.AppTests;
import io.yoyo.community.R;
import io.yoyo.community.view.activity.login.RegisterActivity;
import io.yoyo.community.view.activity.personal.CommonTextHtmlActivity;

import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class AgreementTest {
    @Test
    public void agreementRowShowsTheServersText() {
        // Called before the screen is built. Its result is not kept.
        AppTests.server();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        Forms.click(register, "《用户协议》");
        CommonTextHtmlActivity agreement = AppTests.next(CommonTextHtmlActivity.class);
        assertNotNull(AppTests.findText(agreement.getWindow().getDecorView(), "用户协议"));
        // The agreement body is the first child of the R.id.scrollview layout.
        TextView content = (TextView) ((ViewGroup) agreement.findViewById(R.id.scrollview)).getChildAt(0);
        // The text is polled rather than read at once, since it is filled in after the screen
        // starts.
        AppTests.await("agreement text", () -> content.getText().toString().contains("欢迎使用悠悠校园。"));
    }
}
