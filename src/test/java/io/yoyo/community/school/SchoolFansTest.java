/*
 * The school tab's two counts open SchoolFansActivity in two modes: fans lists every student and
 * favourites lists only hot ones. Each row starts FansDetailActivity with that student's number in
 * the int extra "flag". started only reads the requested intent without launching it, so the list
 * screens stay in front for the next tap.
 */
package io.yoyo.community.school;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.yoyo.community.AppTests;
import io.yoyo.community.view.activity.home.SchoolFansActivity;

import static io.yoyo.community.school.SchoolTests.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class SchoolFansTest {

    @Test
    public void fansListAllStudentsAndFavouritesOnlyHotOnesEachRowOpensItsDetail() {
        View tab = SchoolTests.schoolTab();
        tap(AppTests.findText(tab, "粉丝"));
        View fans = AppTests.next(SchoolFansActivity.class).getWindow().getDecorView();
        AppTests.await("the fans", () -> AppTests.findText(fans, "陈默") != null);
        assertNotNull(AppTests.findText(fans, "本校粉丝"));
        assertNotNull(AppTests.findText(fans, "小悠"));
        tap(AppTests.findText(fans, "陈默"));
        // A default of 0 makes a missing extra fail, since every student checked here has a
        // non-zero number.
        assertEquals(4, SchoolTests.started("FansDetailActivity").getIntExtra("flag", 0));

        // Back on the school tab, "红人" opens the favourites list, where 陈默 is absent because he is
        // not a hot student.
        tap(AppTests.findText(tab, "红人"));
        View favourites = AppTests.next(SchoolFansActivity.class).getWindow().getDecorView();
        AppTests.await("the favourites", () -> AppTests.findText(favourites, "周舟") != null);
        assertNotNull(AppTests.findText(favourites, "本校红人"));
        assertNull(AppTests.findText(favourites, "陈默"));
        tap(AppTests.findText(favourites, "周舟"));
        assertEquals(5, SchoolTests.started("FansDetailActivity").getIntExtra("flag", 0));
    }
}
