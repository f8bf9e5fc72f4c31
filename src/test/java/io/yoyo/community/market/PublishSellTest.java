/*
 * Robolectric tests of AnnounceSellActivity opened from the market's filter popup, with native
 * graphics so that picked photos really decode. The sale test walks the required-field toasts in
 * order, grants the permission request for the first photo slot and picks an album image through
 * the picker's hidden activity. It then publishes and reads the post and its image back from the
 * server. The sublet test checks the house form's field order and the exit dialog, and the third
 * test adds two photos and deletes the first. Fields and slots are found by position, so their
 * layout order is part of what these tests pin.
 */
package io.yoyo.community.market;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mlsdev.rximagepicker.HiddenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import io.yoyo.community.AppTests;
import io.yoyo.community.R;
import io.yoyo.community.api2.TradingApi;
import io.yoyo.community.entity.market.TradingEntity;
import io.yoyo.community.view.activity.home.HomeActivity;
import io.yoyo.community.view.activity.market.AnnounceSellActivity;

import static io.yoyo.community.AppTests.awaitToast;
import static io.yoyo.community.AppTests.findText;
import static io.yoyo.community.market.MarketTests.awaitText;
import static io.yoyo.community.market.MarketTests.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the start's graphics mode: photos are decoded for real
public class PublishSellTest {
    @Test
    public void sellPostIsCheckedThenPublishedWithAnUploadedPhoto() throws Exception {
        HomeActivity home = MarketTests.openMarket("ale@yoyo.edu.cn");
        click(findText(MarketTests.openPopup(home), "出售闲置"));
        AnnounceSellActivity form = AppTests.next(AnnounceSellActivity.class);
        View publish = awaitText(form, form.getString(R.string.item_publish));
        // The inputs are collected depth-first once. On the sale form, index 0 is the description,
        // 1 the price and 2 the contact.
        List<EditText> inputs = editTexts(form.getWindow().getDecorView(), new ArrayList<>());
        // Each publish tap stops at the first empty required field, so the toasts come in field
        // order: description, then price, then contact.
        click(publish);
        awaitToast(form.getString(R.string.please_input_goods_desc));
        inputs.get(0).setText("九成新台灯，附赠灯泡");
        click(publish);
        awaitToast(form.getString(R.string.please_input_price));
        // "45.5" is read back below as "45.50", so the price is kept with two decimals.
        inputs.get(1).setText("45.5");
        click(publish);
        awaitToast(form.getString(R.string.please_input_contact_way));
        inputs.get(2).setText("微信 ale");

        // the first photo slot asks for the camera and storage first, then offers camera or album
        RecyclerView list = recycler(form.getWindow().getDecorView());
        // Photo slots start at child 1 of the recycler. One picked photo brings the item count to
        // 5, and two photos bring it to 6.
        click(firstImage(list.getChildAt(1)));
        // Robolectric does not answer permission requests by itself, so the last request is
        // granted in the shadow application and its result is delivered by hand. A new int array
        // is all zeros, which equals PackageManager.PERMISSION_GRANTED for every entry.
        ShadowActivity.PermissionsRequest ask = shadowOf(form).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ask.requestedPermissions);
        form.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[ask.requestedPermissions.length]);
        pickFromAlbum(form, "lamp.png");
        // a filled slot shows the next one
        AppTests.await("second photo slot", () -> list.getAdapter().getItemCount() == 5);

        click(publish);
        awaitToast(form.getString(R.string.announce_success));
        assertTrue(form.isFinishing());
        // The first post returned for "deal" is expected to be the one just published.
        TradingEntity post = TradingApi.getInstance().getMarkets(null, "deal", 10, 1).toBlocking().first().getData().get(0);
        assertEquals("九成新台灯，附赠灯泡", post.getDesc());
        assertEquals("45.50", post.getPrice());
        assertEquals("出售闲置", post.getTypeName());
        assertEquals(1, post.getImages().size());
        String url = post.getImages().get(0).getUrl();
        // The photo is uploaded to the stub server, so its URL points there and fetching it gives
        // a 200 with a body.
        assertTrue(url, url.startsWith(AppTests.server().url() + "images/"));
        HttpURLConnection image = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, image.getResponseCode());
        assertTrue(image.getContentLength() > 0);
        // the market list reloads with the new post
        assertTrue(findText(MarketTests.row(awaitText(home, "九成新台灯，附赠灯泡")), "$45.50") != null);
    }

    @Test
    public void subletFormChecksTitleAndAddressAndAsksBeforeLeaving() {
        HomeActivity home = MarketTests.openMarket("ale@yoyo.edu.cn");
        click(findText(MarketTests.openPopup(home), "房屋转租"));
        AnnounceSellActivity form = AppTests.next(AnnounceSellActivity.class);
        View publish = awaitText(form, form.getString(R.string.item_publish));
        // The sublet form's fields are collected the same way as the sale form's.
        List<EditText> inputs = editTexts(form.getWindow().getDecorView(), new ArrayList<>());
        // The toasts follow the sublet form's order: description at index 0, title at 1, address
        // at 3, then contact. Index 2 is left empty here.
        click(publish);
        awaitToast(form.getString(R.string.please_input_house_desc));
        inputs.get(0).setText("两室一厅，朝南");
        click(publish);
        awaitToast(form.getString(R.string.please_input_house_title));
        inputs.get(1).setText("北门两居室");
        click(publish);
        awaitToast(form.getString(R.string.please_input_house_addr));
        inputs.get(3).setText("学府路 8 号");
        click(publish);
        awaitToast(form.getString(R.string.please_input_contact_way));

        // Back on a partly filled form asks first, and the activity only finishes once the
        // positive button is pressed.
        form.onBackPressed();
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(form.getString(R.string.hint_exit_edit), ask.getContentView().getText().toString());
        assertFalse(form.isFinishing());
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(form.isFinishing());
    }

    @Test
    public void deletingAPhotoMovesTheNextOneIntoItsSlot() throws Exception {
        HomeActivity home = MarketTests.openMarket("ale@yoyo.edu.cn");
        click(findText(MarketTests.openPopup(home), "出售闲置"));
        AnnounceSellActivity form = AppTests.next(AnnounceSellActivity.class);
        awaitText(form, form.getString(R.string.item_publish));
        // All three permissions are granted up front, so the slot tap goes straight to the
        // camera-or-album sheet that pickFromAlbum expects.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView list = recycler(form.getWindow().getDecorView());
        click(firstImage(list.getChildAt(1)));
        pickFromAlbum(form, "one.png");
        AppTests.await("second slot", () -> list.getAdapter().getItemCount() == 5);
        click(firstImage(list.getChildAt(2)));
        pickFromAlbum(form, "two.png");
        AppTests.await("third slot", () -> list.getAdapter().getItemCount() == 6);
        // Child 1 of a filled slot is its delete control, which shows only on a filled slot.
        ViewGroup first = (ViewGroup) list.getChildAt(1), second = (ViewGroup) list.getChildAt(2);
        assertTrue(first.getChildAt(1).isShown() && second.getChildAt(1).isShown());

        // Counts the files in the library's image cache, so the deletion can be checked to remove
        // exactly one cached photo.
        int photos = io.galvafen.library.Config.getImageCachePath().list().length;
        click(first.getChildAt(1));
        AppTests.await("third slot gone", () -> list.getAdapter().getItemCount() == 5);
        assertEquals(photos - 1, io.galvafen.library.Config.getImageCachePath().list().length);
        // After the first photo is deleted, the second moves into slot 1 and slot 2 becomes an
        // empty slot with no delete control.
        assertTrue(first.getChildAt(1).isShown());
        assertFalse(((ViewGroup) list.getChildAt(2)).getChildAt(1).isShown());
    }

    /**
     * Chooses the album entry in the latest dialog, and the sheet must close on that choice. It
     * then answers HiddenActivity's ACTION_GET_CONTENT request with a newly written 640x480 PNG in
     * the cache directory.
     */
    private static void pickFromAlbum(Activity form, String name) throws Exception {
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(findText(sheet.getWindow().getDecorView(), form.getString(R.string.choose_from_album)));
        assertFalse(sheet.isShowing());
        HiddenActivity picker = AppTests.next(HiddenActivity.class);
        Intent pick = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // A blank RGB image is enough, because only its decoding and upload matter.
        ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "png", photo);
        shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    /**
     * Walks the tree depth-first in child order and appends to found, which is also the list
     * returned.
     */
    private static List<EditText> editTexts(View view, List<EditText> found) {
        if (view instanceof EditText) found.add((EditText) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) editTexts(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    /**
     * Returns the first RecyclerView found depth-first, or null if there is none.
     */
    private static RecyclerView recycler(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View firstImage(View view) {
        // Uses TradingListTest's helper, so both test classes find a slot's image the same way.
        return TradingListTest.firstImage(view);
    }
}
