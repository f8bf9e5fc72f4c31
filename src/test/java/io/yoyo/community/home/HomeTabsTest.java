/*
 * Checks that the home page builds its category tabs from the server's classifies and restyles
 * them on selection. The chosen tab is 20 sp and bold. Any other tab is 18 sp and plain. The test
 * reads each tab's size in sp and its typeface style before and after another tab is clicked.
 */
package io.yoyo.community.home;

import android.graphics.Typeface;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.yoyo.community.AppTests;
import io.yoyo.community.view.activity.home.HomeActivity;
import io.yoyo.community.view.activity.login.LauncherActivity;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    @Test
    public void articleClassifiesMakeTheTabsAndTheChosenOneGrows() {
        AppTests.signIn("xiaoyou@yoyo.edu.cn");
        Robolectric.buildActivity(LauncherActivity.class).setup();
        HomeActivity home = AppTests.next(HomeActivity.class);
        android.view.View root = home.getWindow().getDecorView();
        // The tabs arrive after the home page opens, so the test waits for one of them before
        // taking the TextViews.
        AppTests.await("the category tabs", () -> AppTests.findText(root, "生活") != null);
        TextView hot = (TextView) AppTests.findText(root, "热门");
        TextView study = (TextView) AppTests.findText(root, "学习");
        AppTests.findText(root, "本校");
        // Pixel text size divided by scaledDensity gives sp. For example, 40 px at a scaled
        // density of 2.0 reads as 20 sp, and the 0.1 tolerance absorbs float rounding.
        assertEquals(20f, hot.getTextSize() / hot.getResources().getDisplayMetrics().scaledDensity, 0.1f);
        Screens.clickTab(root, "学习");
        // The new size is polled rather than asserted at once, so the check holds whether the
        // restyle happens on the click or on a later pass. 19.9 lets 20 sp pass despite rounding.
        AppTests.await("the chosen tab grows", () -> study.getTextSize() / study.getResources().getDisplayMetrics().scaledDensity > 19.9f);
        assertEquals(Typeface.BOLD, study.getTypeface().getStyle());
        assertEquals(18f, hot.getTextSize() / hot.getResources().getDisplayMetrics().scaledDensity, 0.1f);
        // A TextView may report a null typeface. Here null counts as style 0, which equals
        // Typeface.NORMAL.
        assertEquals(Typeface.NORMAL, hot.getTypeface() == null ? 0 : hot.getTypeface().getStyle());
    }
}
