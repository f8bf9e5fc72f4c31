/*
 * Checks the market list as a signed-in user sees it. Deal posts must show their ideal-price label
 * and exact price text, and the oldest post must arrive on a second page. A hiding user's posts
 * must be left out, and the house tab must show only its own posts. The test then taps into one
 * row: the first image opens FansDetailActivity, the row opens CommentActivity with the post, and
 * the second photo opens PhotoPreviewActivity with every image URL. firstImage is the depth-first
 * search used to find the image views inside a row.
 */
package io.yoyo.community.market;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import io.yoyo.community.AppTests;
import io.yoyo.community.R;
import io.yoyo.community.entity.market.TradingEntity;
import io.yoyo.community.view.activity.home.FansDetailActivity;
import io.yoyo.community.view.activity.home.HomeActivity;
import io.yoyo.community.view.activity.home.PhotoPreviewActivity;
import io.yoyo.community.view.activity.market.CommentActivity;

import static io.yoyo.community.AppTests.findText;
import static io.yoyo.community.market.MarketTests.awaitText;
import static io.yoyo.community.market.MarketTests.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class TradingListTest {
    @Test
    public void marketListsDealAndHousePostsPagedWithoutHiddenOnesAndOpensThem() {
        HomeActivity home = MarketTests.openMarket("xiaoyou@yoyo.edu.cn");
        View root = home.getWindow().getDecorView();
        // MarketTests.row lifts the matched text up to its list row, so the later lookups stay
        // inside that single post.
        View bike = MarketTests.row(awaitText(home, "九成新山地自行车，骑行一年"));
        // The label is the resource string followed by a full-width colon, and it must match the
        // row's text exactly.
        assertNotNull(findText(bike, home.getString(R.string.ideal_price) + "："));
        assertNotNull(findText(bike, "$350"));
        // Prices are compared as exact strings, so the dollar sign and the decimal format are both
        // part of what is checked.
        assertNotNull(findText(MarketTests.row(awaitText(home, "台灯一个，宿舍可用")), "$25.50"));
        // the oldest deal post is on page 2, loaded when the list's end shows
        awaitText(home, "求购宿舍小书架");
        // 林晓 hides his posts
        assertNull(findText(root, "出几本文学小说"));

        // Switches to the house tab by clicking the tab's label text.
        click(findText(root, home.getString(R.string.room_rent)));
        View house = MarketTests.row(awaitText(home, "学府路两居室转租"));
        assertNotNull(findText(house, "寒假期间转租，拎包入住"));
        // This house post must be absent from the house tab.
        assertNull(findText(root, "东门一居室转租"));

        // firstImage returns the first ImageView in child order, which here is the one that opens
        // FansDetailActivity with flag 1.
        click(firstImage(bike));
        assertEquals(1, MarketTests.nextIntent(FansDetailActivity.class).getIntExtra("flag", -1));
        bike.performClick();
        // The row hands its post to CommentActivity as the parcelable "data" extra.
        TradingEntity post = MarketTests.nextIntent(CommentActivity.class).getParcelableExtra("data");
        assertEquals(1, post.getId());
        // Child 1 of lly_photo is the second photo slot. The flag below is expected to be 1, the
        // same number as this slot, and the list holds both URLs in order.
        click(firstImage(((ViewGroup) bike.findViewById(R.id.lly_photo)).getChildAt(1)));
        Intent preview = MarketTests.nextIntent(PhotoPreviewActivity.class);
        assertEquals(1, preview.getIntExtra("flag", -1));
        // The URLs are built from the test server's base URL plus the image paths.
        assertEquals(Arrays.asList(AppTests.server().url() + "images/gray-62.png", AppTests.server().url() + "images/red-63.png"),
                preview.getStringArrayListExtra("data"));
    }

    /**
     * Searches depth-first with children in index order. A view that is itself an ImageView is
     * returned as is; otherwise the first ImageView among its descendants is returned. The result
     * is null when none exists, including for a non-group view.
     */
    static View firstImage(View view) {
        if (view instanceof ImageView) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstImage(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
