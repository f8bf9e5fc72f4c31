/*
 * Drives the app end to end from a signed-in launch: the splash opens home, and two tab clicks
 * reach the academic screen. Rows there open the web view with the page URL, the collected state
 * and the collect type the test set up. AppTests.next takes each started activity in the order the
 * app starts them.
 */
package io.yoyo.community.home;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.yoyo.community.AppTests;
import io.yoyo.community.entity.home.CollectBody;
import io.yoyo.community.view.activity.common.CommonWebViewActivity;
import io.yoyo.community.view.activity.home.AcademicActivity;
import io.yoyo.community.view.activity.home.HomeActivity;
import io.yoyo.community.view.activity.home.SearchActivity;
import io.yoyo.community.view.activity.login.LauncherActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AcademicTest {

    @Test
    public void scienceClassifiesMakeTheTabsAndARowOpensItCollectableAsSchool() {
        AppTests.signIn("xiaoyou@yoyo.edu.cn");
        // Signing in first makes the launcher's logged-in check pick home after its timer, which
        // AppTests.next waits for.
        Robolectric.buildActivity(LauncherActivity.class).setup();
        View home = AppTests.next(HomeActivity.class).getWindow().getDecorView();
        Screens.clickTab(home, "本校");
        Screens.clickTab(home, "学术");
        AcademicActivity screen = AppTests.next(AcademicActivity.class);
        View root = screen.getWindow().getDecorView();
        // Per the later checks, item 1 is set as collected and item 4 as not collected, both of
        // school type.
        Screens.collect("school", 1, true);
        Screens.collect("school", 4, false);
        Screens.clickRow(root, "人工智能前沿讲座");
        CommonWebViewActivity web = AppTests.next(CommonWebViewActivity.class);
        // The URL is the stub's base, then pages/sciences/ and the item id, so this row is item 1.
        assertEquals(AppTests.server().url() + "pages/sciences/1", Screens.webUrl(web));
        assertTrue(Screens.collected(web));
        assertEquals("school", web.getIntent().getBundleExtra("data").<CollectBody>getParcelable("extra_collect").getType());
        // After switching the screen's tab, the first tab's row is no longer shown, as checked
        // below.
        Screens.clickTab(root, "科研");
        Screens.clickRow(root, "量子计算实验进展");
        web = AppTests.next(CommonWebViewActivity.class);
        assertEquals(AppTests.server().url() + "pages/sciences/4", Screens.webUrl(web));
        assertFalse(Screens.collected(web));
        assertNull(Screens.find(root, "人工智能前沿讲座"));
        // The search action on this screen must start SearchActivity next.
        Screens.clickSearch(screen);
        AppTests.next(SearchActivity.class);
    }
}
