package io.yoyo.community.market;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import io.yoyo.community.R;
import io.yoyo.community.view.activity.home.HomeActivity;

@RunWith(RobolectricTestRunner.class)
public class DebugTmpTest {
    static void dump(View v, String ind) {
        System.out.println(ind + v.getClass().getSimpleName() + " vis=" + v.getVisibility() + " shown=" + v.isShown() + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }
    @Test
    public void t() throws Exception {
        HomeActivity home = MarketTests.openMarket("xiaoyou@yoyo.edu.cn");
        View tabs = MarketTests.marketPage(home).findViewById(R.id.lly_tab);
        ViewGroup page = (ViewGroup) tabs.getParent();
        for (int i = 0; i < page.getChildCount(); i++) System.out.println("CHILD " + i + " " + page.getChildAt(i) + " clickable=" + page.getChildAt(i).isClickable());
        System.out.println("CLICK " + page.getChildAt(page.indexOfChild(tabs) + 1).performClick());
        for (int i = 0; i < 50; i++) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(50); }
        for (View w : ((ShadowWindowManagerImpl) Shadow.extract(home.getSystemService(Context.WINDOW_SERVICE))).getViews()) { System.out.println("WINDOW"); dump(w, ""); }
    }
}
