package io.yoyo.community.personal;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.yoyo.community.AppTests;
import io.yoyo.community.view.activity.home.HomeActivity;
import io.yoyo.community.view.activity.login.LauncherActivity;
import io.yoyo.community.view.activity.personal.CollectArticlesActivity;

import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class PersonalPageTest {

    /** Home's third page, as a returning user reaches it. */
    static View personalPage(String email) {
        AppTests.signIn(email);
        Robolectric.buildActivity(LauncherActivity.class).setup();
        View root = AppTests.next(HomeActivity.class).getWindow().getDecorView();
        AppTests.await("the main tabs", () -> AppTests.findText(root, "我的") != null);
        clickUp(AppTests.findText(root, "我的"));
        return root;
    }

    /** Clicks the view or the nearest ancestor that takes clicks. */
    static void clickUp(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    static void dump(View v, String in) {
        int[] l = new int[2]; v.getLocationOnScreen(l);
        System.out.println(in + v.getClass().getSimpleName() + " " + v.getWidth() + "x" + v.getHeight() + "@" + l[0] + "," + l[1] + (v.isShown() ? "" : " HIDDEN") + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), in + "  ");
    }

    @Test
    public void headerAndCountsComeFromTheServer() {
        View root = personalPage("xiaoyou@yoyo.edu.cn");
        AppTests.await("the nickname", () -> AppTests.findText(root, "小悠") != null);
        dump(root, "");
        assertNotNull(AppTests.findText(root, "计算机科学"));
        assertNotNull(AppTests.findText(root, "悠悠大学"));
        clickUp(AppTests.findText(root, "我的收藏"));
        AppTests.next(CollectArticlesActivity.class);
    }
}
