/*
 * Opens the full activity list from the school tab's "校园活动" title. It checks that the list shows
 * every activity, including one the tab leaves out, and that a row opens the web view on that
 * activity's server page.
 */
package io.yoyo.community.school;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.yoyo.community.AppTests;
import io.yoyo.community.entity.home.ShareBody;
import io.yoyo.community.view.activity.common.CommonWebViewActivity;
import io.yoyo.community.view.activity.home.SchoolActivityActivity;

import static io.yoyo.community.school.SchoolTests.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SchoolActivitiesTest {

    @Test
    public void everyActivityIsListedAndARowOpensItsPage() {
        View tab = SchoolTests.schoolTab();
        AppTests.await("the activity title", () -> AppTests.findText(tab, "校园活动") != null);
        tap(AppTests.findText(tab, "校园活动"));
        View list = AppTests.next(SchoolActivityActivity.class).getWindow().getDecorView();
        // "冬季长跑打卡" is not shown on the school tab, so its appearance here proves the full list
        // loaded.
        AppTests.await("the activities", () -> AppTests.findText(list, "冬季长跑打卡") != null);
        assertNotNull(AppTests.findText(list, "校园活动"));
        assertNotNull(AppTests.findText(list, "新年游园会"));
        assertNotNull(AppTests.findText(list, "2026-12-11"));
        tap(AppTests.findText(list, "冬季长跑打卡"));
        ShareBody share = AppTests.next(CommonWebViewActivity.class).getIntent().getBundleExtra("data").getParcelable("extra_share");
        assertEquals("冬季长跑打卡", share.getTitle());
        // The page URL is the server's base URL followed by pages/activities/ and the activity's
        // id, which is 1 for this row.
        assertEquals(AppTests.server().url() + "pages/activities/1", share.getUrl());
    }
}
