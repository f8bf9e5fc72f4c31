/*
 * Tests the home page's "hot" tab. That tab has a header of banners and business rows, followed by
 * a paged list of articles. openHome signs in and waits until the header's business rows have
 * loaded, so every test starts from a filled page. The first test checks the header contents, the
 * item layouts chosen per article and the opening of an article. The second opens banners, a
 * business row and "更多". The third triggers a refresh and checks that the list returns to the same
 * row count. Collect states are set on the server first, because the web page screen shows them.
 */
package io.yoyo.community.home;

import android.databinding.DataBindingUtil;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galvafen.banner.Banner;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.yoyo.community.AppTests;
import io.yoyo.community.api2.HomeApi;
import io.yoyo.community.databinding.ArticleTypeThreeBinding;
import io.yoyo.community.databinding.ArticleTypeTwoBinding;
import io.yoyo.community.view.activity.common.CommonWebViewActivity;
import io.yoyo.community.view.activity.home.BusinessSelectionActivity;
import io.yoyo.community.view.activity.home.HomeActivity;
import io.yoyo.community.view.activity.login.LauncherActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HotArticlesTest {
    /**
     * Decor view of the HomeActivity that openHome reached. Every test searches and clicks within
     * it.
     */
    private View home;

    @Before
    public void openHome() {
        AppTests.signIn("xiaoyou@yoyo.edu.cn");
        Robolectric.buildActivity(LauncherActivity.class).setup();
        home = AppTests.next(HomeActivity.class).getWindow().getDecorView();
        // Waits for a business row, so the header has arrived from the server before a test
        // scrolls or counts anything.
        AppTests.await("the hot businesses", () -> AppTests.findText(home, "悠悠小厨") != null);
    }

    @Test
    public void hotPageShowsBannersBusinessesAndPagedArticles() {
        for (String name : new String[]{"奶茶研究所", "校园打印店", "水果小站", "更多", "热门文章"}) {
            // scrollTo returns null if the name never appears, and the name is passed as the
            // failure message.
            assertNotNull(name, Screens.scrollTo(home, name));
        }
        // This business is absent from the hot page's header. BusinessSelectionTest finds it under
        // the "服务" tab instead.
        assertNull(Screens.find(home, "单车维修铺"));
        // binding() climbs to the list item's root, so these checks show which item layout the
        // adapter chose for each of these two articles.
        assertTrue(binding(Screens.scrollTo(home, "新学期图书馆开放时间调整")) instanceof ArticleTypeTwoBinding);
        assertTrue(binding(Screens.scrollTo(home, "期末复习资料分享")) instanceof ArticleTypeThreeBinding);
        // Clears article 12's collected state on the server, so the web page's collect button is
        // expected to be off.
        Screens.collect("hot", 12, false);
        Screens.clickRow(home, "校园摄影大赛作品展");
        CommonWebViewActivity web = AppTests.next(CommonWebViewActivity.class);
        assertEquals(AppTests.server().url() + "pages/articles/12", Screens.webUrl(web));
        assertFalse(Screens.collected(web));
        // find does not scroll, so this shows the title is not among the rows shown at this point.
        assertNull(Screens.find(home, "寒假留校申请指南"));
        // the first page of articles loads the header again: still each of the server's hot banners once
        assertNotNull(Screens.scrollTo(home, "悠悠小厨"));
        // Fetches the hot banners from the server again by blocking, so the expected count follows
        // the server's data rather than a fixed number.
        assertEquals(HomeApi.getInstance().getBanners("hot").toBlocking().first().size(),
                Screens.first(home, Banner.class).getViewPager().getAdapter().getCount());
    }

    @Test
    public void bannerBusinessAndMoreOpenTheirScreens() {
        // Article 1 is the first banner's target. Clearing its collected state makes the collect
        // button start off.
        Screens.collect("hot", 1, false);
        Banner banner = Screens.first(home, Banner.class);
        Screens.firstClickable(banner).performClick();
        CommonWebViewActivity article = AppTests.next(CommonWebViewActivity.class);
        assertEquals(AppTests.server().url() + "pages/articles/1", Screens.webUrl(article));
        assertFalse(Screens.collected(article));
        // Jumps to the second banner without animation. Screens looks only into the pager's
        // current page, so firstClickable now finds that banner's view.
        banner.getViewPager().setCurrentItem(1, false);
        Screens.firstClickable(banner).performClick();
        CommonWebViewActivity bannerBusiness = AppTests.next(CommonWebViewActivity.class);
        assertEquals(AppTests.server().url() + "pages/managements/2", Screens.webUrl(bannerBusiness));
        // Business pages hide the collect button, so collected() returns null for them.
        assertNull(Screens.collected(bannerBusiness));
        Screens.clickRow(home, "悠悠小厨");
        CommonWebViewActivity business = AppTests.next(CommonWebViewActivity.class);
        assertEquals(AppTests.server().url() + "pages/managements/1", Screens.webUrl(business));
        assertNull(Screens.collected(business));
        Screens.clickRow(home, "更多");
        AppTests.next(BusinessSelectionActivity.class);
    }

    @Test
    public void pullToRefreshReloadsFromTheFirstPageWithoutDoubles() throws Exception {
        // Scrolls through the list to its last article, then climbs from that text view to the
        // RecyclerView that holds it.
        View last = Screens.scrollTo(home, "校园摄影大赛作品展");
        while (!(last instanceof RecyclerView)) last = (View) last.getParent();
        RecyclerView list = (RecyclerView) last;
        // 14 rows once the list has been scrolled to its last article. The same count after the
        // refresh shows that no rows were appended twice.
        assertEquals(14, list.getAdapter().getItemCount());
        SwipeRefreshLayout swipe = Screens.first(home, SwipeRefreshLayout.class);
        // The refresh listener is private in SwipeRefreshLayout. It is read by reflection and
        // called after setRefreshing(true), in place of a pull gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // The test waits until the refresh indicator turns off, which marks the reload as
        // finished.
        AppTests.await("the refresh", () -> !swipe.isRefreshing());
        // Returns to the top, then scrolls through the list to its last article again, so any
        // later pages are reached once more before the rows are counted.
        list.scrollToPosition(0);
        Screens.scrollTo(home, "校园摄影大赛作品展");
        AppTests.await("the rows", () -> !swipe.isRefreshing() && list.getAdapter().getItemCount() == 14);
        // The header's business row is still present after the refresh.
        assertNotNull(Screens.scrollTo(home, "悠悠小厨"));
    }

    /**
     * Climbs from a text view to the RecyclerView's direct child, which is the item's root, and
     * returns the data binding attached to it. DataBindingUtil gives null when that view has none.
     */
    private static Object binding(View text) {
        View v = text;
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return DataBindingUtil.getBinding(v);
    }
}
