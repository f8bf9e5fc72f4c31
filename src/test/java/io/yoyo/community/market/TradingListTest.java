package io.yoyo.community.market;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.yoyo.community.AppTests;
import io.yoyo.community.view.activity.home.HomeActivity;

import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class TradingListTest {
    @Test
    public void dealTabListsPostsWithPrices() {
        HomeActivity home = MarketTests.openMarket("xiaoyou@yoyo.edu.cn");
        View root = home.getWindow().getDecorView();
        AppTests.await("first deal post", () -> AppTests.findText(root, "九成新山地自行车，骑行一年") != null);
        assertNotNull(AppTests.findText(root, "$350"));
    }
}
