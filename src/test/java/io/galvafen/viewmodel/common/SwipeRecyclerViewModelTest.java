/*
 * Checks SwipeRecyclerViewModel paging against a subclass that fills its adapter synchronously: 25
 * rows served 10 per page. Page 1 clears the list, each load reports whether it was the last, and
 * the base class's onLoadMore and onRefresh drive the next load. The test binds it into a
 * Robolectric activity and keeps scrolling to the end while draining the main looper. It expects
 * three loads and 25 rows, then after a refresh and another scroll the same again with the refresh
 * indicator off. It is skipped when the data-binding mapper class is absent.
 */
package io.galvafen.viewmodel.common;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import io.galvafen.databinding.IncludeHfSwipeRecyclerBinding;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.ui.viewmodel.TextViewModel;
import io.yoyo.community.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SwipeRecyclerViewModelTest {

    /** A list of 25 rows served 10 a page, paged the way the app's lists do it. */
    static class RowsViewModel extends SwipeRecyclerViewModel<ViewInterface<IncludeHfSwipeRecyclerBinding>> {
        static final int TOTAL = 25;
        static final int PAGE_SIZE = 10;
        /**
         * page is the last page loaded, and requests counts every load so the test can tell how
         * many pages were asked for.
         */
        int page;
        int requests;

        void load(int page) {
            this.page = page;
            requests++;
            if (page == 1) {
                // Page 1 clears first, so a refresh replaces the rows instead of appending another
                // 25.
                getAdapter().clear();
            }
            // Row index range of the page: page 3 covers 20 up to min(30, 25) and adds 5 rows,
            // while pages 1 and 2 add 10 each.
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(page * PAGE_SIZE, TOTAL); i++) {
                getAdapter().add(new TextViewModel());
            }
            getAdapter().notifyDataSetChanged();
            // 3 * 10 = 30 >= 25 marks page 3 as the last, so no fourth load follows; pages 1 and 2
            // give 10 and 20, which leave more to load.
            getAdapter().onFinishLoadMore(page * PAGE_SIZE >= TOTAL);
            finishLoading();
        }

        @Override
        public void onViewAttached(android.view.View view) {
            load(1);
        }

        @Override
        public void onLoadMore() {
            // The base handler runs first, then the next page is loaded synchronously from the
            // last page number.
            super.onLoadMore();
            load(page + 1);
        }

        @Override
        public void onRefresh() {
            super.onRefresh();
            load(1);
        }
    }

    /** Scrolls down as a user would, as long as there is something below. */
    private static void scrollToEnd(RowsViewModel list) {
        // Ten rounds are more than the three pages need. Each round drains the looper so pending
        // layout and load-more callbacks run, then scrolls to the current last row.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            list.getRecyclerView().scrollToPosition(list.getAdapter().getItemCount() - 1);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadsPageAfterPageAndStopsAtTheLast() {
        // Bindings are made through DataBinderMapper, which joins the build once every app binding compiles.
        Assume.assumeTrue(mapperBuilt());
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class);
        controller.get().setTheme(R.style.AppTheme);
        Activity activity = controller.setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        RowsViewModel list = new RowsViewModel();

        ViewModelHelper.bind(root, list);
        scrollToEnd(list);

        // Three requests are pages 1, 2 and 3, with nothing requested after the last.
        assertEquals(3, list.requests);
        assertEquals(RowsViewModel.TOTAL, list.getAdapter().size());
        assertEquals(RowsViewModel.TOTAL, list.getAdapter().getItemCount());

        // The indicator is set as a swipe would set it before onRefresh is called directly. The
        // refresh and the second scroll add three loads (6 in all), and the list is 25 rows again,
        // not 50, because page 1 clears it.
        list.getSwipeLayout().setRefreshing(true);
        list.onRefresh();
        scrollToEnd(list);
        assertEquals(6, list.requests);
        assertEquals(RowsViewModel.TOTAL, list.getAdapter().size());
        assertEquals(false, list.getSwipeLayout().isRefreshing());
    }

    /**
     * Looks the generated mapper up by name, so a build without it skips the test instead of
     * failing; TabLayoutViewModelTest uses the same check.
     */
    static boolean mapperBuilt() {
        try {
            Class.forName("android.databinding.DataBinderMapper");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
