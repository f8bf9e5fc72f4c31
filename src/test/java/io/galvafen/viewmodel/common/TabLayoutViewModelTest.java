/*
 * Checks that a TabLayoutViewModel built with three tabs and wired to a PagerViewModel's ViewPager
 * moves the pager, reports the tab to its listener and marks it selected when clicked. A tab the
 * listener refuses must leave the pager and the report list unchanged. The pager and the tab bar
 * are bound into separate children of one vertical layout in a Robolectric activity. The main
 * looper is drained after the bind and after each click, so posted work runs before the
 * assertions.
 */
package io.galvafen.viewmodel.common;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galvafen.tab.callback.TabChooseListener;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.ui.viewmodel.TextViewModel;
import io.yoyo.community.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TabLayoutViewModelTest {

    @Test
    public void choosingATabShowsItsPageUnlessTheListenerRefuses() {
        // Bindings are made through DataBinderMapper, which joins the build once every app binding compiles.
        Assume.assumeTrue(SwipeRecyclerViewModelTest.mapperBuilt());
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class);
        controller.get().setTheme(R.style.AppTheme);
        Activity activity = controller.setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout tabBar = new LinearLayout(activity);
        LinearLayout pages = new LinearLayout(activity);
        root.addView(tabBar);
        // The pages container gets a fixed height of 400 pixels and full width for the pager to
        // lay out in.
        root.addView(pages, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400));
        activity.setContentView(root);

        // Three page models match the three tabs added below, so every tab index has a page to
        // move to.
        List<BaseViewModel> pageModels = Arrays.asList(new TextViewModel(), new TextViewModel(), new TextViewModel());
        PagerViewModel pager = new PagerViewModel(pageModels);
        ViewModelHelper.bind(pages, pager);
        // Records, in order, every position the listener is told was selected.
        List<Integer> shown = new ArrayList<>();
        TabLayoutViewModel tabs = new TabLayoutViewModel.Builder(activity)
                .setShowIndicator(true)
                .setIndicatorColors(new int[]{0xffFB564A})
                .setScrollable(false)
                .setEqualWidth(true)
                .setViewPager(pager.getViewPager())
                .setTabChooseListener(new TabChooseListener() {
                    @Override
                    public void onTabSelected(int position) {
                        shown.add(position);
                    }

                    @Override
                    public boolean canSelectTab(int position) {
                        // Refuses only index 2, the third tab.
                        return position != 2;
                    }
                })
                .addTab(new TextViewModel())
                .addTab(new TextViewModel())
                .addTab(new TextViewModel())
                .build();
        ViewModelHelper.bind(tabBar, tabs);
        shadowOf(Looper.getMainLooper()).idle();
        // The tab views are the children of tabBar's first child, and a count of three confirms
        // one view per addTab.
        ViewGroup tabRow = (ViewGroup) tabBar.getChildAt(0);
        assertEquals(3, tabRow.getChildCount());

        // Clicking index 1 moves the pager to 1, reports 1 once and marks that tab selected.
        tabRow.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getViewPager().getCurrentItem());
        assertEquals(Arrays.asList(1), shown);
        assertEquals(true, tabRow.getChildAt(1).isSelected());

        // Clicking the refused index 2 leaves the pager on 1 and reports nothing more.
        tabRow.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getViewPager().getCurrentItem());
        assertEquals(Arrays.asList(1), shown);
    }
}
