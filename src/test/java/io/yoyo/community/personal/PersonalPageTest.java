/*
 * Holds shared helpers for reaching and driving Home's personal page, plus two tests of that page.
 * personalPage starts from LauncherActivity so the app runs its normal startup into HomeActivity.
 * It then switches to the personal tab and returns the page view that sits directly inside the
 * ViewPager. clickUp, tap, rowOf and countAbove climb the view tree to the nearest clickable view
 * or data-binding root. tap sends real touch events so the list's own touch handling runs.
 * assertStarted takes the next started intent. The tests check header data against the server and
 * the screen each entry opens, and check that a rejected token renders a blank user.
 */
package io.yoyo.community.personal;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.yoyo.community.AppTests;
import io.yoyo.community.api2.UserApi;
import io.yoyo.community.databinding.ItemPersonalHeaderBinding;
import io.yoyo.community.entity.user.UserEntity;
import io.yoyo.community.view.activity.home.HomeActivity;
import io.yoyo.community.view.activity.login.LauncherActivity;
import io.yoyo.community.view.activity.personal.CollectArticlesActivity;
import io.yoyo.community.view.activity.personal.MessageActivity;
import io.yoyo.community.view.activity.personal.MyTradingActivity;
import io.yoyo.community.view.activity.personal.SettingActivity;
import io.yoyo.community.view.activity.personal.UserInfoActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class PersonalPageTest {

    /** Home's third page (its view), as a returning user reaches it. */
    static View personalPage(String email) {
        AppTests.signIn(email);
        return personalPage();
    }

    static View personalPage() {
        // Launching from LauncherActivity lets it route a signed-in user to HomeActivity, which
        // AppTests.next then picks up.
        Robolectric.buildActivity(LauncherActivity.class).setup();
        View root = AppTests.next(HomeActivity.class).getWindow().getDecorView();
        AppTests.await("the main tabs", () -> AppTests.findText(root, "我的") != null);
        clickUp(AppTests.findText(root, "我的"));
        AppTests.await("the personal page", () -> AppTests.findText(root, "我的收藏") != null);
        View page = AppTests.findText(root, "我的收藏");
        while (!(page.getParent() instanceof android.support.v4.view.ViewPager)) page = (View) page.getParent();
        return page;
    }

    /** Clicks the view or the nearest ancestor that takes clicks. */
    static void clickUp(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        // Idling the main looper runs any work the click posted before the caller checks the
        // result.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Taps the middle of this view, as a finger would, through the list row (or screen) that holds it. */
    static void tap(View v) {
        View row = v;
        while (DataBindingUtil.getBinding(row) == null) row = (View) row.getParent();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        // Converts the centre of v into the row's coordinates by adding each view's offset minus
        // its scroll, stopping below the row. Example: a 100-wide view at left 20 inside a parent
        // at left 10 gives x = 50 + 20 + 10 = 80.
        for (View p = v; p != row; p = (View) p.getParent()) {
            x += p.getLeft() - p.getScrollX();
            y += p.getTop() - p.getScrollY();
        }
        long t = android.os.SystemClock.uptimeMillis();
        // Sends a DOWN and, 50 ms later, an UP at the same point with no meta state, which the
        // framework treats as a tap.
        row.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        row.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Waits until the app asks for this screen, and returns the intent (without starting it). */
    static android.content.Intent assertStarted(Class<? extends Activity> type) {
        // A one-element array lets the lambda hand the intent back out, since a captured local
        // cannot be reassigned.
        android.content.Intent[] i = new android.content.Intent[1];
        AppTests.await("start of " + type.getSimpleName(), () -> {
            // Each poll consumes one started intent, so a different activity started first fails
            // the assertion at once instead of being skipped.
            i[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i[0] != null) assertEquals(type.getName(), i[0].getComponent().getClassName());
            return i[0] != null;
        });
        return i[0];
    }

    /** The binding of the list row that holds this view. */
    static <T extends android.databinding.ViewDataBinding> T rowOf(View v) {
        while (DataBindingUtil.getBinding(v) == null) v = (View) v.getParent();
        return DataBindingUtil.getBinding(v);
    }

    /**
     * The number is the first child of the nearest clickable container that holds the label.
     */
    static String countAbove(View root, String label) {
        View v = AppTests.findText(root, label);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        return ((TextView) ((ViewGroup) v).getChildAt(0)).getText().toString();
    }

    @Test
    public void headerCountsAndInfoRowsComeFromTheServerAndLeadToTheirScreens() {
        View root = personalPage("chenmo@yoyo.edu.cn");
        UserEntity me = UserApi.getInstance().getUser().toBlocking().first();
        AppTests.await("the nickname", () -> AppTests.findText(root, "陈默") != null);
        assertNotNull(AppTests.findText(root, "安静地解题"));
        assertNotNull(AppTests.findText(root, "悠悠大学"));
        assertNotNull(AppTests.findText(root, "数学"));
        assertNotNull(AppTests.findText(root, "微信 yoyo4"));
        // Both counts must equal the fields of the user fetched from the server.
        assertEquals(String.valueOf(me.getCollectArticleCount()), countAbove(root, "我的收藏"));
        assertEquals(String.valueOf(me.getMarketsCount()), countAbove(root, "我的交易"));

        ItemPersonalHeaderBinding header = rowOf(AppTests.findText(root, "陈默"));
        clickUp(AppTests.findText(root, "我的收藏"));
        assertStarted(CollectArticlesActivity.class);
        clickUp(AppTests.findText(root, "我的交易"));
        assertStarted(MyTradingActivity.class);
        header.ivAvatar.performClick();
        assertStarted(UserInfoActivity.class);
        header.btnFirst.performClick();
        assertStarted(MessageActivity.class);
        ((ViewGroup) header.btnFirst.getParent()).getChildAt(3).performClick();
        assertStarted(SettingActivity.class);
    }

    @Test
    public void aRejectedSessionRendersABlankUserWithZeroCounts() {
        AppTests.signIn("chenmo@yoyo.edu.cn");
        // The session's token is replaced so the server rejects it, and the page has to fall back
        // to empty data.
        UserEntity stale = io.yoyo.community.session.UserSession.getInstance().getUserProperty().get();
        stale.setApiToken("stale-token");
        io.yoyo.community.session.UserSession.getInstance().setUser(stale);
        View root = personalPage();
        // The placeholder row label appears while the nickname and details stay absent and both
        // counts read 0.
        AppTests.await("the blank rows", () -> AppTests.findText(root, "真实姓名") != null);
        assertEquals("0", countAbove(root, "我的收藏"));
        assertEquals("0", countAbove(root, "我的交易"));
        assertNull(AppTests.findText(root, "陈默"));
        assertNull(AppTests.findText(root, "数学"));
    }
}
