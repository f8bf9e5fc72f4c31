/*
 * Covers FansDetailActivity as reached from the school tab, from the fans list and from a direct
 * intent. Its "动态" tab loads the student's posts and its "文章" tab loads articles. A hot student
 * has both tabs, a plain fan has only posts, a student who hides posts gets a rejection page, and
 * an unknown id still gets the posts and profile tabs. The tall screen set by the class qualifiers
 * keeps the rows inside the window, where tap sends its touches.
 */
package io.yoyo.community.school;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.yoyo.community.AppTests;
import io.yoyo.community.entity.market.TradingEntity;
import io.yoyo.community.view.activity.common.CommonWebViewActivity;
import io.yoyo.community.view.activity.home.FansDetailActivity;
import io.yoyo.community.view.activity.home.SchoolFansActivity;

import static io.yoyo.community.school.SchoolTests.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class FansDetailTest {

    @Test
    public void hotStudentShowsProfileInfoPostsAndArticles() {
        View tab = SchoolTests.schoolTab();
        AppTests.await("the favourites", () -> AppTests.findText(tab, "小悠") != null);
        tap(AppTests.findText(tab, "小悠"));
        View page = AppTests.next(FansDetailActivity.class).getWindow().getDecorView();
        AppTests.await("the profile", () -> AppTests.findText(page, "写代码也爱逛二手市场") != null);
        assertNotNull(AppTests.findText(page, "悠悠大学"));
        // Index 2 of getCompoundDrawables is the right-hand drawable, which the name text must
        // carry as the gender icon.
        assertNotNull("the gender icon", ((TextView) AppTests.findText(page, "小悠")).getCompoundDrawables()[2]);
        AppTests.await("the personal info", () -> AppTests.findText(page, "信息学院") != null);
        assertNotNull(AppTests.findText(page, "计算机科学"));
        assertNotNull(AppTests.findText(page, "微信 yoyo1"));

        tap(AppTests.findText(page, "动态"));
        AppTests.await("her posts", () -> AppTests.findText(page, "九成新山地自行车，骑行一年") != null);
        tap(AppTests.findText(page, "九成新山地自行车，骑行一年"));
        // A post row starts CommentActivity with the post as the "data" parcelable; id 1
        // identifies this bicycle post.
        assertEquals(1, SchoolTests.started("CommentActivity").<TradingEntity>getParcelableExtra("data").getId());

        tap(AppTests.findText(page, "文章"));
        AppTests.await("her articles", () -> AppTests.findText(page, "社团招新季精彩瞬间") != null);
        tap(AppTests.findText(page, "社团招新季精彩瞬间"));
        // An article opens the common web view. Its "data" bundle carries a ShareBody under
        // "extra_share" whose title is the article's.
        assertEquals("社团招新季精彩瞬间", AppTests.next(CommonWebViewActivity.class).getIntent().getBundleExtra("data")
                .<io.yoyo.community.entity.home.ShareBody>getParcelable("extra_share").getTitle());
    }

    @Test
    public void hiddenPostsShowTheRejectPageAndOnlyHotStudentsHaveArticles() {
        View tab = SchoolTests.schoolTab();
        tap(AppTests.findText(tab, "粉丝"));
        View fans = AppTests.next(SchoolFansActivity.class).getWindow().getDecorView();
        AppTests.await("the fans", () -> AppTests.findText(fans, "林晓") != null);
        tap(AppTests.findText(fans, "林晓"));
        View hidden = AppTests.next(FansDetailActivity.class).getWindow().getDecorView();
        // This student shows the articles tab, so its appearance means the tabs are in.
        AppTests.await("her tabs", () -> AppTests.findText(hidden, "文章") != null);
        tap(AppTests.findText(hidden, "动态"));
        AppTests.await("the reject page", () -> AppTests.findText(hidden, "该用户没有公开动态") != null);
        // Her posts must not show beneath the rejection page.
        assertNull(AppTests.findText(hidden, "出几本文学小说"));

        // "fans" is still the fans screen's decor view; tap dispatches through that view's own
        // root, so it works even with a detail screen started over it.
        tap(AppTests.findText(fans, "陈默"));
        View plain = AppTests.next(FansDetailActivity.class).getWindow().getDecorView();
        AppTests.await("his tabs", () -> AppTests.findText(plain, "动态") != null);
        // A plain fan gets no articles tab.
        assertNull(AppTests.findText(plain, "文章"));
        tap(AppTests.findText(plain, "动态"));
        AppTests.await("his posts", () -> AppTests.findText(plain, "计算器转让，考试可用") != null);
    }

    @Test
    public void anUnknownStudentStillGetsTheTwoTabs() {
        AppTests.signIn("xiaoyou@yoyo.edu.cn");
        // 999 is an id with no student behind it, passed through the activity's own newIntent.
        View page = Robolectric.buildActivity(FansDetailActivity.class,
                FansDetailActivity.newIntent(RuntimeEnvironment.getApplication(), 999)).setup().get().getWindow().getDecorView();
        AppTests.await("the tabs", () -> AppTests.findText(page, "动态") != null);
        assertNotNull(AppTests.findText(page, "个人资料"));
        // Without a known hot student there is no articles tab.
        assertNull(AppTests.findText(page, "文章"));
    }
}
