package io.yoyo.community.school;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.yoyo.community.AppTests;
import io.yoyo.community.entity.home.ShareBody;
import io.yoyo.community.view.activity.common.CommonWebViewActivity;
import io.yoyo.community.view.activity.home.HomeActivity;
import io.yoyo.community.view.activity.login.LauncherActivity;

import static io.yoyo.community.school.SchoolTests.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SchoolHomeTest {

    @Test
    public void localSchoolTabShowsTheSchoolAndLeadsToItsLists() {
        AppTests.signIn("xiaoyou@yoyo.edu.cn");
        Robolectric.buildActivity(LauncherActivity.class).setup();
        View home = AppTests.next(HomeActivity.class).getWindow().getDecorView();
        AppTests.await("the tabs", () -> AppTests.findText(home, "本校") != null);
        ((View) AppTests.findText(home, "本校").getParent().getParent()).performClick();
        AppTests.await("the school's rows", () -> AppTests.findText(home, "新年游园会") != null);
        View root = AppTests.findText(home, "悠悠大学");
        while (!(root instanceof android.support.v7.widget.RecyclerView)) root = (View) root.getParent();
        assertNotNull(AppTests.findText(root, "悠悠大学"));
        assertNotNull(AppTests.findText(root, "幸福市学府路1号 · 综合类 · 本科"));
        assertNotNull(AppTests.findText(root, "热门话题"));
        assertNotNull(AppTests.findText(root, "阿乐"));
        assertNull("not a favourite", AppTests.findText(root, "陈默"));
        assertNull("only the newest three", AppTests.findText(root, "冬季长跑打卡"));
        assertEquals("5", count(AppTests.findText(root, "粉丝")));
        assertEquals("4", count(AppTests.findText(root, "红人")));

        dump(banner(root), "");
        tap(banner(root));
        assertEquals("校园马拉松报名开启", title(AppTests.next(CommonWebViewActivity.class)));

        tap(AppTests.findText(root, "粉丝"));
        assertEquals(false, SchoolTests.started("SchoolFansActivity").getBooleanExtra("flag", true));
        tap(AppTests.findText(root, "红人"));
        assertEquals(true, SchoolTests.started("SchoolFansActivity").getBooleanExtra("flag", false));
        tap(AppTests.findText(root, "学术"));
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

    private static void dump(View v, String ind) {
        int[] at = new int[2]; v.getLocationInWindow(at);
        System.out.println("DUMP" + ind + v.getClass().getSimpleName() + " " + at[0] + "," + at[1] + " " + v.getWidth() + "x" + v.getHeight() + " click=" + v.hasOnClickListeners() + " vis=" + v.isShown());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }

    private static CharSequence count(View label) {
        return ((TextView) ((ViewGroup) label.getParent()).getChildAt(0)).getText();
    }

    private static View banner(View v) {
        if (v instanceof ViewPager) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = banner(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static String title(CommonWebViewActivity page) {
        return page.getIntent().getBundleExtra("data").<ShareBody>getParcelable("extra_share").getTitle();
    }
}
