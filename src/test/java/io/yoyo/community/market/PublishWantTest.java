/*
 * Drives the want-to-buy posting form from end to end. It opens the market, picks the want entry
 * from the popup, and checks that cancelling asks for confirmation first. It then probes the
 * form's validation in order: publishing is tried with nothing filled, then with only a contact,
 * then with both, and each attempt must raise its own toast. The finished post is read back from
 * page 1 of the deal posts through TradingApi and must also appear on the home list.
 */
package io.yoyo.community.market;

import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import io.yoyo.community.AppTests;
import io.yoyo.community.R;
import io.yoyo.community.api2.TradingApi;
import io.yoyo.community.entity.market.TradingEntity;
import io.yoyo.community.view.activity.home.HomeActivity;
import io.yoyo.community.view.activity.market.AnnounceWantActivity;

import static io.yoyo.community.AppTests.awaitToast;
import static io.yoyo.community.AppTests.findText;
import static io.yoyo.community.market.MarketTests.awaitText;
import static io.yoyo.community.market.MarketTests.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PublishWantTest {
    @Test
    public void wantPostAsksBeforeLeavingChecksContactThenDescriptionAndIsPublished() {
        HomeActivity home = MarketTests.openMarket("chenmo@yoyo.edu.cn");
        // The want entry is found by its visible label inside the view that openPopup returns. The
        // same label is later expected as the post's type name.
        click(findText(MarketTests.openPopup(home), "求购物品"));
        AnnounceWantActivity form = AppTests.next(AnnounceWantActivity.class);
        View publish = awaitText(form, form.getString(R.string.item_publish));
        EditText desc = form.findViewById(R.id.desc_edit);
        // The description hint must be the want-specific string, which confirms that this form is
        // the want variant.
        assertEquals(form.getString(R.string.hint_buy_goods), String.valueOf(desc.getHint()));

        click(findText(form.getWindow().getDecorView(), form.getString(R.string.item_cancel)));
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(form.getString(R.string.hint_exit_edit), ask.getContentView().getText().toString());
        // The dialog is dismissed without pressing any action, and the form must stay open
        // afterwards.
        ask.dismiss();
        assertFalse(form.isFinishing());

        // With both fields empty, the toast must ask for the contact, so the contact check has to
        // run before the description check.
        click(publish);
        awaitToast(form.getString(R.string.please_input_contact_way));
        android.view.ViewGroup page = (android.view.ViewGroup) desc.getParent();
        // The contact field is taken as the sibling right after the description in the same
        // parent. Reordering those two views in the layout breaks this lookup.
        EditText contact = (EditText) page.getChildAt(page.indexOfChild(desc) + 1);
        contact.setText("QQ 10086");
        click(publish);
        awaitToast(form.getString(R.string.please_input_goods_desc));
        desc.setText("求购一台二手电饭煲");
        click(publish);
        // Only when both fields are filled does publishing succeed, and the form then finishes
        // itself.
        awaitToast(form.getString(R.string.announce_success));
        assertTrue(form.isFinishing());

        // Page 1 with size 10 of the deal tab is fetched, and the new post must be its first entry
        // for the assertions below to hold.
        TradingEntity post = TradingApi.getInstance().getMarkets(null, "deal", 10, 1).toBlocking().first().getData().get(0);
        assertEquals("求购一台二手电饭煲", post.getDesc());
        assertEquals("QQ 10086", post.getContactWay());
        assertEquals("求购物品", post.getTypeName());
        // The home activity started earlier must also show the post.
        awaitText(home, "求购一台二手电饭煲");
    }
}
