/*
 * Tests the search screen, opened from the home page's home_button. The first test covers the hot
 * tags, the refusal of an empty keyword and a search started from a tag. The second types two
 * keywords and walks the result tabs, checking that each kind of row opens its own screen with the
 * expected URL or extra, and that a tab with no match shows the empty message. type() fills the
 * first shown EditText and presses search_text.
 */
package io.yoyo.community.home;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.yoyo.community.AppTests;
import io.yoyo.community.R;
import io.yoyo.community.view.activity.common.CommonWebViewActivity;
import io.yoyo.community.view.activity.home.FansDetailActivity;
import io.yoyo.community.view.activity.home.HomeActivity;
import io.yoyo.community.view.activity.home.SearchActivity;
import io.yoyo.community.view.activity.login.LauncherActivity;
import io.yoyo.community.view.activity.market.CommentActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * Decor view of the SearchActivity reached in openSearchFromHome. All lookups and clicks run
     * against it.
     */
    private View search;

    @Before
    public void openSearchFromHome() {
        AppTests.signIn("xiaoyou@yoyo.edu.cn");
        Robolectric.buildActivity(LauncherActivity.class).setup();
        HomeActivity home = AppTests.next(HomeActivity.class);
        // The search screen is reached through the home header's home_button.
        home.findViewById(R.id.home_button).performClick();
        search = AppTests.next(SearchActivity.class).getWindow().getDecorView();
    }

    @Test
    public void hotTagsSearchAndAnEmptyKeywordIsRefused() {
        AppTests.await("the hot tags", () -> Screens.find(search, "社团招新") != null);
        // Pressing search with an empty field only shows a toast. The hot tags checked next are
        // still on screen.
        search.findViewById(R.id.search_text).performClick();
        AppTests.awaitToast("请输入搜索关键字");
        assertNotNull(Screens.find(search, "考研资料"));
        // Choosing a hot tag searches with it, and the results replace the tags, so a tag's text
        // is then no longer found.
        Screens.clickTab(search, "食堂");
        Screens.scrollTo(search, "食堂推出冬季新菜品");
        assertNull(Screens.find(search, "社团招新"));
    }

    @Test
    public void aKeywordFillsFiveResultTabsAndEachRowOpensItsScreen() {
        // The first tab shown after a search holds article results, so the article row is clicked
        // without choosing a tab.
        type("马拉松");
        Screens.clickRow(search, "校园马拉松报名开启");
        assertEquals(AppTests.server().url() + "pages/articles/2", Screens.webUrl(AppTests.next(CommonWebViewActivity.class)));
        Screens.clickTab(search, "活动");
        Screens.clickRow(search, "编程马拉松");
        assertEquals(AppTests.server().url() + "pages/activities/3", Screens.webUrl(AppTests.next(CommonWebViewActivity.class)));
        Screens.clickTab(search, "动态");
        // A tab with no match shows "没有找到相关结果".
        Screens.scrollTo(search, "没有找到相关结果");

        // A new keyword refills every tab. The first tab shown holds trading posts, whose row
        // opens CommentActivity.
        type("小");
        Screens.clickRow(search, "求购宿舍小书架");
        // The clicked post travels as a Parcelable TradingEntity under "data". Its id, 15,
        // identifies which row was opened.
        assertEquals(15, ((Activity) AppTests.next(CommentActivity.class)).getIntent()
                .<io.yoyo.community.entity.market.TradingEntity>getParcelableExtra("data").getId());
        Screens.clickTab(search, "商家");
        Screens.clickRow(search, "悠悠小厨");
        assertEquals(AppTests.server().url() + "pages/managements/1", Screens.webUrl(AppTests.next(CommonWebViewActivity.class)));
        Screens.clickTab(search, "用户");
        Screens.clickRow(search, "小悠");
        // getIntExtra defaults to 0, so 1 shows that the user row set the "flag" extra.
        assertEquals(1, AppTests.next(FansDetailActivity.class).getIntent().getIntExtra("flag", 0));
        Screens.clickTab(search, "文章");
        Screens.scrollTo(search, "没有找到相关结果");
    }

    /**
     * Writes into the first shown EditText and presses search_text. This is the same control that
     * refuses an empty keyword in the first test.
     */
    private void type(String keyword) {
        ((EditText) Screens.first(search, EditText.class)).setText(keyword);
        search.findViewById(R.id.search_text).performClick();
    }
}
