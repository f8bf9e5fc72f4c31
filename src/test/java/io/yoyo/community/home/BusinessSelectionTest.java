/*
 * Signs in, launches the app and opens the business selection screen from the home page's "更多"
 * row. It then checks that each tab of the screen lists only its own businesses, that a business
 * row opens its management web page, and that the header's search button leads to SearchActivity.
 * Screens does the scrolling, finding and clicking on the live Robolectric view tree.
 */
package io.yoyo.community.home;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.yoyo.community.AppTests;
import io.yoyo.community.view.activity.common.CommonWebViewActivity;
import io.yoyo.community.view.activity.home.BusinessSelectionActivity;
import io.yoyo.community.view.activity.home.HomeActivity;
import io.yoyo.community.view.activity.home.SearchActivity;
import io.yoyo.community.view.activity.login.LauncherActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class BusinessSelectionTest {

    @Test
    public void managementClassifiesMakeOneListPerTabAndARowOpensTheWebPage() {
        AppTests.signIn("xiaoyou@yoyo.edu.cn");
        Robolectric.buildActivity(LauncherActivity.class).setup();
        View home = AppTests.next(HomeActivity.class).getWindow().getDecorView();
        Screens.clickRow(home, "更多");
        BusinessSelectionActivity screen = AppTests.next(BusinessSelectionActivity.class);
        View root = screen.getWindow().getDecorView();
        Screens.scrollTo(root, "水果小站");
        // Screens.find looks only into the pager's current page, so a row that belongs to the "服务"
        // tab is null until that tab is chosen.
        assertNull(Screens.find(root, "单车维修铺"));
        Screens.clickTab(root, "服务");
        Screens.clickRow(root, "单车维修铺");
        assertEquals(AppTests.server().url() + "pages/managements/4", Screens.webUrl(AppTests.next(CommonWebViewActivity.class)));
        // After the switch to "服务", the first tab's row sits on a page that is no longer current,
        // so it is not found.
        assertNull(Screens.find(root, "水果小站"));
        Screens.clickSearch(screen);
        AppTests.next(SearchActivity.class);
    }
}
