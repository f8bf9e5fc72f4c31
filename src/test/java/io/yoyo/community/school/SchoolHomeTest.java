/*
 * Checks what the school tab shows from the seeded data: school name, address line, topics,
 * favourites, the newest three activities and the fan and favourite counts. It then taps each
 * entry point and checks what starts. Banner pages open the web view, the counts and "校园红人" open
 * SchoolFansActivity with a boolean mode, a favourite opens FansDetailActivity, and an activity
 * row opens its web page.
 */
package io.yoyo.community.school;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.yoyo.community.AppTests;
import io.yoyo.community.entity.home.ShareBody;
import io.yoyo.community.view.activity.common.CommonWebViewActivity;

import static io.yoyo.community.school.SchoolTests.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SchoolHomeTest {

    @Test
    public void localSchoolTabShowsTheSchoolAndLeadsToItsLists() {
        View root = SchoolTests.schoolTab();
        AppTests.await("the school's rows", () -> AppTests.findText(root, "新年游园会") != null);
        assertNotNull(AppTests.findText(root, "悠悠大学"));
        assertNotNull(AppTests.findText(root, "幸福市学府路1号 · 综合类 · 本科"));
        assertNotNull(AppTests.findText(root, "热门话题"));
        assertNotNull(AppTests.findText(root, "阿乐"));
        // 陈默 is a fan but not a favourite, so the tab's favourites row must leave him out.
        assertNull("not a favourite", AppTests.findText(root, "陈默"));
        assertNull("only the newest three", AppTests.findText(root, "冬季长跑打卡"));
        // count reads the number shown with each label.
        assertEquals("5", count(AppTests.findText(root, "粉丝")));
        assertEquals("4", count(AppTests.findText(root, "红人")));

        // A tap on the pager hits its current page: page 0 is a banner article and page 1 a
        // business.
        tap(SchoolTests.find(root, ViewPager.class));
        assertEquals("校园马拉松报名开启", title(AppTests.next(CommonWebViewActivity.class)));
        // Jumps to page 1 without animation, so the next tap lands on it.
        SchoolTests.find(root, ViewPager.class).setCurrentItem(1, false);
        tap(SchoolTests.find(root, ViewPager.class));
        CommonWebViewActivity business = AppTests.next(CommonWebViewActivity.class);
        assertEquals("悠悠小厨", title(business));
        assertNull("a business has no collect", business.getIntent().getBundleExtra("data").getParcelable("extra_collect"));

        tap(AppTests.findText(root, "粉丝"));
        // The "flag" boolean picks the list: false for fans, true for favourites. Each default is
        // the opposite value, so a missing extra fails.
        assertEquals(false, SchoolTests.started("SchoolFansActivity").getBooleanExtra("flag", true));
        tap(AppTests.findText(root, "红人"));
        assertEquals(true, SchoolTests.started("SchoolFansActivity").getBooleanExtra("flag", false));
        tap(AppTests.findText(root, "学术"));
        // For "学术" and "校园活动", started's class-name check is the whole assertion.
        SchoolTests.started("AcademicActivity");
        tap(AppTests.findText(root, "校园红人"));
        assertEquals(true, SchoolTests.started("SchoolFansActivity").getBooleanExtra("flag", false));
        tap(AppTests.findText(root, "阿乐"));
        assertEquals(2, SchoolTests.started("FansDetailActivity").getIntExtra("flag", 0));
        tap(AppTests.findText(root, "校园活动"));
        SchoolTests.started("SchoolActivityActivity");
        tap(AppTests.findText(root, "编程马拉松"));
        assertEquals("编程马拉松", title(AppTests.next(CommonWebViewActivity.class)));
    }

    /**
     * The number is the first child of the group that holds the label.
     */
    private static CharSequence count(View label) {
        return ((TextView) ((ViewGroup) label.getParent()).getChildAt(0)).getText();
    }

    /**
     * Web pages get their title from the ShareBody stored under "extra_share" in the intent's
     * "data" bundle.
     */
    private static String title(CommonWebViewActivity page) {
        return page.getIntent().getBundleExtra("data").<ShareBody>getParcelable("extra_share").getTitle();
    }
}
