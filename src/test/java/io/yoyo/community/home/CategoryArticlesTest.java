/*
 * Signs in, reaches the home page and chooses the "生活" category tab. It checks that the tab's list
 * holds its own articles and not another tab's. It then opens an article that was marked collected
 * on the server beforehand, and expects the web page to show that article's URL with the collect
 * button in its collected state.
 */
package io.yoyo.community.home;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.yoyo.community.AppTests;
import io.yoyo.community.view.activity.common.CommonWebViewActivity;
import io.yoyo.community.view.activity.home.HomeActivity;
import io.yoyo.community.view.activity.login.LauncherActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CategoryArticlesTest {

    @Test
    public void aCategoryTabListsItsArticlesAndARowOpensTheWebPage() {
        AppTests.signIn("xiaoyou@yoyo.edu.cn");
        Robolectric.buildActivity(LauncherActivity.class).setup();
        View home = AppTests.next(HomeActivity.class).getWindow().getDecorView();
        Screens.clickTab(home, "生活");
        Screens.scrollTo(home, "宿舍网络升级通知");
        // find does not scroll, so this only shows that the title is absent from the rows shown
        // now, under the chosen tab.
        assertNull(Screens.find(home, "新学期图书馆开放时间调整"));
        // Sets article 2 collected on the server before the row is opened, so that the web page's
        // collect button is expected to start in the "collected" state.
        Screens.collect("hot", 2, true);
        Screens.clickRow(home, "校园马拉松报名开启");
        CommonWebViewActivity web = AppTests.next(CommonWebViewActivity.class);
        assertEquals(AppTests.server().url() + "pages/articles/2", Screens.webUrl(web));
        assertTrue(Screens.collected(web));
    }
}
