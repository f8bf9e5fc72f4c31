/*
 * Exercises the collections screen with a fresh user whose collections are seeded through UserApi
 * before any UI opens, so the screen must mirror the server's state. The first test opens one
 * article, then uses edit mode to delete one hot article and afterwards all school academics
 * through the select-all checkbox. After each step it checks the toast, the server total, the rows
 * and the count on the personal page, and it ends by leaving edit mode through the back-press
 * dialog. The second test checks that a row tapped twice is deselected and survives the delete.
 * collected reads one type's total from the server.
 */
package io.yoyo.community.personal;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import io.yoyo.community.AppTests;
import io.yoyo.community.api2.UserApi;
import io.yoyo.community.databinding.ActivityCollectArticlesBinding;
import io.yoyo.community.entity.home.CollectBody;
import io.yoyo.community.view.activity.common.CommonWebViewActivity;
import io.yoyo.community.view.activity.personal.CollectArticlesActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class CollectionsTest {

    /**
     * Only the total of page 1 (size 10) is read, and that total covers every collection of the
     * type, not just the first ten.
     */
    static int collected(String type) {
        return UserApi.getInstance().getCollectArticles(type, 10, 1).toBlocking().first().getTotal();
    }

    @Test
    public void deleteCollectedArticlesAndAcademicsInEditMode() {
        String email = UserInfoTest.newUser("收藏者");
        AppTests.signIn(email);
        // Seeds two hot articles (ids 1 and 3) and two school items (ids 1 and 2), so the personal
        // count starts at 4.
        UserApi.getInstance().collectArticle("hot", 1).toBlocking().first();
        UserApi.getInstance().collectArticle("hot", 3).toBlocking().first();
        UserApi.getInstance().collectArticle("school", 1).toBlocking().first();
        UserApi.getInstance().collectArticle("school", 2).toBlocking().first();
        View page = PersonalPageTest.personalPage(email);
        // Waits for the label and for the count, because the count arrives from the server after
        // the label is drawn.
        AppTests.await("the count", () -> AppTests.findText(page, "我的收藏") != null && "4".equals(PersonalPageTest.countAbove(page, "我的收藏")));
        PersonalPageTest.clickUp(AppTests.findText(page, "我的收藏"));
        CollectArticlesActivity activity = AppTests.next(CollectArticlesActivity.class);
        View root = activity.getWindow().getDecorView();
        ActivityCollectArticlesBinding binding = PersonalPageTest.rowOf(AppTests.findText(root, "我的收藏"));
        // The pager is kept so the test can check which tab is current.
        ViewPager pager = binding.includeResuseViewPager.pager;
        AppTests.await("the hot collections", () -> AppTests.findText(root, "新学期图书馆开放时间调整") != null
                && AppTests.findText(root, "期末复习资料分享") != null);
        PersonalPageTest.tap(AppTests.findText(root, "期末复习资料分享"));
        // The opened item travels as "extra_collect" inside the "data" bundle. Its id 3 is the
        // second hot article seeded above, and a positive collect id shows that the collection
        // record's own id is passed along.
        CollectBody opened = PersonalPageTest.assertStarted(CommonWebViewActivity.class).getBundleExtra("data").getParcelable("extra_collect");
        assertEquals(3, opened.getId());
        assertTrue(opened.getCollectId() > 0);

        PersonalPageTest.tap(AppTests.findText(root, "管理"));
        // While edit mode is on, tapping the other tab must not switch pages, so the pager stays
        // on item 0.
        PersonalPageTest.tap(AppTests.findText(root, "本校"));
        assertEquals(0, pager.getCurrentItem());
        // Pressing delete with nothing selected only shows the article-specific prompt.
        PersonalPageTest.tap(AppTests.findText(root, "删除"));
        AppTests.awaitToast("请选择要删除的文章");
        PersonalPageTest.tap(AppTests.findText(root, "新学期图书馆开放时间调整"));
        // The delete button's label carries the selection count, which is 1 after one row is
        // selected.
        PersonalPageTest.tap(AppTests.findText(root, "删除(1)"));
        AppTests.awaitToast("删除成功");
        // 2 hot collections minus 1 deleted leaves 1.
        assertEquals(1, collected("hot"));
        AppTests.await("the row gone", () -> AppTests.findText(root, "新学期图书馆开放时间调整") == null);
        // The manage label is back, so edit mode ends by itself after a successful delete.
        assertTrue(AppTests.findText(root, "管理") != null);

        PersonalPageTest.tap(AppTests.findText(root, "本校"));
        // Outside edit mode the tab switch works, and the pager moves to item 1.
        AppTests.await("the academics", () -> pager.getCurrentItem() == 1 && AppTests.findText(root, "人工智能前沿讲座") != null);
        PersonalPageTest.tap(AppTests.findText(root, "管理"));
        PersonalPageTest.tap(AppTests.findText(root, "删除"));
        AppTests.awaitToast("请选择要删除的讲座");
        // The select-all checkbox marks both academics, so the button reads (2).
        PersonalPageTest.tap(binding.checkBox);
        PersonalPageTest.tap(AppTests.findText(root, "删除(2)"));
        AppTests.awaitToast("删除成功");
        assertEquals(0, UserApi.getInstance().getCollectAcademics("school", 10, 1).toBlocking().first().getTotal());
        AppTests.await("the academic rows gone", () -> AppTests.findText(root, "人工智能前沿讲座") == null);
        // The personal page count follows: 4 − 1 − 2 = 1.
        AppTests.await("the personal count", () -> "1".equals(PersonalPageTest.countAbove(page, "我的收藏")));

        PersonalPageTest.tap(AppTests.findText(root, "管理"));
        // In edit mode, back asks for confirmation, and the positive action only leaves edit mode.
        // A second back then finishes the activity.
        activity.onBackPressed();
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定退出删除吗？", ask.getContentView().getText().toString());
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        AppTests.await("edit mode left", () -> AppTests.findText(root, "管理") != null);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRowUncheckedAgainIsNotDeleted() {
        String email = UserInfoTest.newUser("反悔者");
        AppTests.signIn(email);
        UserApi.getInstance().collectArticle("hot", 1).toBlocking().first();
        UserApi.getInstance().collectArticle("hot", 2).toBlocking().first();
        View page = PersonalPageTest.personalPage(email);
        // Only the label is awaited here, because the count is not checked in this test.
        AppTests.await("the counts", () -> AppTests.findText(page, "我的收藏") != null);
        PersonalPageTest.clickUp(AppTests.findText(page, "我的收藏"));
        View root = AppTests.next(CollectArticlesActivity.class).getWindow().getDecorView();
        AppTests.await("the hot collections", () -> AppTests.findText(root, "校园马拉松报名开启") != null);
        PersonalPageTest.tap(AppTests.findText(root, "管理"));
        PersonalPageTest.tap(AppTests.findText(root, "新学期图书馆开放时间调整"));
        PersonalPageTest.tap(AppTests.findText(root, "校园马拉松报名开启"));
        // The third tap deselects the first article, leaving only the marathon article (id 2)
        // selected, as the (1) on the button shows.
        PersonalPageTest.tap(AppTests.findText(root, "新学期图书馆开放时间调整"));
        PersonalPageTest.tap(AppTests.findText(root, "删除(1)"));
        AppTests.awaitToast("删除成功");
        java.util.List<io.yoyo.community.entity.home.ArticleEntity> left = UserApi.getInstance().getCollectArticles("hot", 10, 1).toBlocking().first().getData();
        assertEquals(1, left.size());
        // Only id 1, the article that was deselected, remains on the server.
        assertEquals(1, left.get(0).getId());
    }
}
