/*
 * Starts BusinessImagesActivity directly under a signed-in session and checks that the "商家图集"
 * header appears and the list holds six images, with an ImageView in the first row.
 */
package io.yoyo.community.school;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.yoyo.community.AppTests;
import io.yoyo.community.view.activity.home.BusinessImagesActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class BusinessImagesTest {

    @Test
    public void startedItShowsItsHeaderAndSixImages() {
        AppTests.signIn("xiaoyou@yoyo.edu.cn");
        // setup() takes the activity through create, start and resume, so its layout exists before
        // the waits.
        View page = Robolectric.buildActivity(BusinessImagesActivity.class).setup().get().getWindow().getDecorView();
        AppTests.await("the header", () -> AppTests.findText(page, "商家图集") != null);
        RecyclerView list = SchoolTests.find(page, RecyclerView.class);
        // The count comes from the adapter, so rows not yet laid out still count; only the first
        // child is checked for an image.
        assertEquals(6, list.getAdapter().getItemCount());
        assertNotNull(SchoolTests.find(list.getChildAt(0), ImageView.class));
    }
}
