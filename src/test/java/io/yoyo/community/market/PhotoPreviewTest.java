/*
 * Opens a market post's second thumbnail into PhotoPreviewActivity and checks paging, saving and
 * closing. The page counter text is the handle: its parent holds the ViewPager first and the close
 * control second. Saving is checked three ways: against the file system, against the bytes the
 * stub server serves, and against the paths handed to the media scanner.
 */
package io.yoyo.community.market;

import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;

import io.yoyo.community.AppTests;
import io.yoyo.community.R;
import io.yoyo.community.view.activity.home.HomeActivity;
import io.yoyo.community.view.activity.home.PhotoPreviewActivity;

import static io.yoyo.community.market.MarketTests.awaitText;
import static io.yoyo.community.market.MarketTests.click;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PhotoPreviewTest {
    @Test
    public void thumbnailOpensThePreviewWhichPagesSavesAndCloses() throws Exception {
        HomeActivity home = MarketTests.openMarket("xiaoyou@yoyo.edu.cn");
        View bike = MarketTests.row(awaitText(home, "九成新山地自行车，骑行一年"));
        // Child 1 of lly_photo is the second thumbnail, which is why the preview opens showing
        // "2/2".
        click(TradingListTest.firstImage(((ViewGroup) bike.findViewById(R.id.lly_photo)).getChildAt(1)));
        PhotoPreviewActivity preview = AppTests.next(PhotoPreviewActivity.class);
        ViewGroup top = (ViewGroup) awaitText(preview, "2/2").getParent();
        ViewPager pager = (ViewPager) top.getChildAt(0);
        // Moving the pager to page 0 must update the counter to "1/2".
        pager.setCurrentItem(0);
        awaitText(preview, "1/2");

        click(AppTests.findText(preview.getWindow().getDecorView(), preview.getString(R.string.save)));
        AppTests.awaitToast(preview.getString(R.string.save_success));
        // Exactly one file must be saved under YoYO/Image, named yoyo, digits, then .jpg.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "YoYO/Image").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("yoyo\\d+\\.jpg"));
        // The saved bytes must equal those served for images/gray-62.png. The image is therefore
        // written as downloaded, even though the file is named .jpg.
        try (InputStream in = new URL(AppTests.server().url() + "images/gray-62.png").openStream()) {
            assertArrayEquals(readAll(in), Files.readAllBytes(saved[0].toPath()));
        }
        // The saved file must be the only path handed to the media scanner.
        assertEquals(Collections.singleton(saved[0].getAbsolutePath()), ShadowMediaScannerConnection.getSavedPaths());

        // The second child of the counter's parent closes the preview.
        click(top.getChildAt(1));
        assertTrue(preview.isFinishing());
    }

    /**
     * Reads the stream to its end in 8 KB chunks.
     */
    private static byte[] readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
