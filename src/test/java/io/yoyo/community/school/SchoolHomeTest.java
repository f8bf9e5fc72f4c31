package io.yoyo.community.school;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.yoyo.community.AppTests;
import io.yoyo.community.view.activity.home.HomeActivity;
import io.yoyo.community.view.activity.login.LauncherActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SchoolHomeTest {

    @Test
    public void localSchoolTabShowsTheSchoolAndLeadsToItsLists() {
        AppTests.signIn("xiaoyou@yoyo.edu.cn");
        Robolectric.buildActivity(LauncherActivity.class).setup();
        View root = AppTests.next(HomeActivity.class).getWindow().getDecorView();
        AppTests.await("the tabs", () -> AppTests.findText(root, "本校") != null);
        ((View) AppTests.findText(root, "本校").getParent().getParent()).performClick();
        AppTests.await("the school's rows", () -> AppTests.findText(root, "新年游园会") != null);
        assertNotNull(AppTests.findText(root, "悠悠大学"));
        assertNotNull(AppTests.findText(root, "幸福市学府路1号 · 综合类 · 本科"));
        assertNotNull(AppTests.findText(root, "热门话题"));
        assertNotNull(AppTests.findText(root, "阿乐"));
        assertNull("not a favourite", AppTests.findText(root, "陈默"));
        assertNull("only the newest three", AppTests.findText(root, "冬季长跑打卡"));

        click(AppTests.findText(root, "粉丝"));
        assertEquals(false, started("SchoolFansActivity").getBooleanExtra("flag", true));
        click(AppTests.findText(root, "红人"));
        assertEquals(true, started("SchoolFansActivity").getBooleanExtra("flag", false));
        click(AppTests.findText(root, "学术"));
        started("AcademicActivity");
        AppTests.findText(root, "校园红人").performClick();
        assertEquals(true, started("SchoolFansActivity").getBooleanExtra("flag", false));
        click(AppTests.findText(root, "阿乐"));
        assertEquals(2, started("FansDetailActivity").getIntExtra("flag", 0));
        AppTests.findText(root, "校园活动").performClick();
        started("SchoolActivityActivity");
        click(AppTests.findText(root, "编程马拉松"));
        assertEquals("编程马拉松", AppTests.next(io.yoyo.community.view.activity.common.CommonWebViewActivity.class)
                .getIntent().getBundleExtra("data").<io.yoyo.community.entity.home.ShareBody>getParcelable("extra_share").getTitle());
    }

    /** Clicks the clickable view that holds this label. */
    private static void click(View label) {
        View v = label;
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    private static Intent started(String activity) {
        Intent[] intent = new Intent[1];
        AppTests.await(activity, () -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(activity, intent[0].getComponent().getShortClassName().replaceAll(".*\\.", ""));
        return intent[0];
    }
}
