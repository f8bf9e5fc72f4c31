package io.yoyo.community.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import io.yoyo.community.AppTests;
import io.yoyo.community.view.activity.home.HomeActivity;
import io.yoyo.community.view.activity.login.LauncherActivity;

@RunWith(RobolectricTestRunner.class)
public class DebugTest {
    final View[] search = new View[1]; View home;
    @Test public void dump() {
      try {
        AppTests.signIn("xiaoyou@yoyo.edu.cn");
        Robolectric.buildActivity(LauncherActivity.class).setup();
        home = AppTests.next(HomeActivity.class).getWindow().getDecorView();
        home.findViewById(io.yoyo.community.R.id.home_button).performClick();
        search[0] = AppTests.next(io.yoyo.community.view.activity.home.SearchActivity.class).getWindow().getDecorView();
        ((android.widget.EditText) Screens.first(search[0], android.widget.EditText.class)).setText("马拉松");
        search[0].findViewById(io.yoyo.community.R.id.search_text).performClick();
        Screens.scrollTo(search[0], "校园马拉松报名开启");
        Screens.clickTab(search[0], "活动");
        AppTests.await("x", () -> false);
      } catch (Throwable t) { dump(search[0], ""); }
    }
    static void dump(View v, String ind) {
        String extra = v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : "";
        if (v instanceof RecyclerView) extra += " items=" + (((RecyclerView) v).getAdapter() == null ? -1 : ((RecyclerView) v).getAdapter().getItemCount());
        System.out.println(ind + v.getClass().getSimpleName() + " " + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight() + (v.isShown() ? "" : " HIDDEN") + extra);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }
}
