/*
 * Checks the market's filter popup on Home. The page's last child is an overlay shown with the
 * popup, and a tap on it dismisses both. Each of the four entries opens a form, with the entries
 * alternating between the sell form and the want form, and the loop checks the extras each form
 * receives.
 */
package io.yoyo.community.market;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.yoyo.community.R;
import io.yoyo.community.view.activity.home.HomeActivity;
import io.yoyo.community.view.activity.market.AnnounceSellActivity;
import io.yoyo.community.view.activity.market.AnnounceWantActivity;

import static io.yoyo.community.AppTests.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AnnouncePopupTest {
    @Test
    public void filterPopupListsMarketClassifiesEachOpeningItsForm() {
        HomeActivity home = MarketTests.openMarket("xiaoyou@yoyo.edu.cn");
        ViewGroup page = MarketTests.marketPage(home);
        // The overlay is found as the page's last child, so it must stay last in that layout.
        View overlay = page.getChildAt(page.getChildCount() - 1);

        View popup = MarketTests.openPopup(home);
        assertTrue(overlay.isShown());
        MarketTests.click(overlay);
        assertFalse(popup.isAttachedToWindow());
        assertFalse(overlay.isShown());

        String[] names = {"出售闲置", "求购物品", "房屋转租", "求租房屋"};
        Class<?>[] screens = {AnnounceSellActivity.class, AnnounceWantActivity.class, AnnounceSellActivity.class, AnnounceWantActivity.class};
        for (int i = 0; i < names.length; i++) {
            // The popup is reopened on each pass, because choosing an entry dismisses it.
            popup = MarketTests.openPopup(home);
            assertNotNull(names[i], findText(popup, names[i]));
            MarketTests.click(findText(popup, names[i]));
            Intent form = MarketTests.nextIntent(screens[i]);
            // flag is i / 2, so the first two entries get 0 and the last two get 1. data runs from
            // 9 to 12 in list order; for example, the third entry gets flag 1 and data 11.
            assertEquals(i / 2, form.getIntExtra("flag", -1));
            assertEquals(9 + i, form.getIntExtra("data", -1));
            assertFalse(popup.isAttachedToWindow());
            assertFalse(overlay.isShown());
        }
    }
}
