/*
 * Checks the common web view activity on an article: the URL it loads from the test server, the
 * collect button, back navigation inside the page, and the JavaScript image bridge that opens the
 * photo preview. collectIdOf reads the collections back from the server through UserApi, so each
 * tap is checked on the server as well as on the icon. The third test signs in and collects
 * through the API first, so the page must open already collected.
 */
package io.yoyo.community.web;

import android.webkit.WebView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import io.yoyo.community.AppTests;
import io.yoyo.community.R;
import io.yoyo.community.api2.UserApi;
import io.yoyo.community.databinding.ActivityCommonWebViewBinding;
import io.yoyo.community.entity.home.ArticleEntity;
import io.yoyo.community.jsbridge.JsPhotoBridge;
import io.yoyo.community.view.activity.common.CommonWebViewActivity;
import io.yoyo.community.view.activity.home.PhotoPreviewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @Test
    public void articlePageLoadsCollectsUncollectsAndGoesBackInThePage() throws Exception {
        CommonWebViewActivity web = Pages.openArticle("期末复习资料分享");
        // The article 期末复习资料分享 is id 3 on the test server, the id that collectIdOf(3) checks
        // below.
        String url = AppTests.server().url() + "pages/articles/3";
        WebView page = Pages.webView(web);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        assertTrue(Pages.fetch(url).contains("<h2>期末复习资料分享</h2>"));

        ActivityCommonWebViewBinding b = Pages.binding(web);
        // getCreatedFromResId tells which drawable resource the button shows: ic_collect_no before
        // the first tap, ic_collect_yes after it.
        assertEquals(R.drawable.ic_collect_no, shadowOf(b.collectButton.getDrawable()).getCreatedFromResId());
        b.collectButton.performClick();
        AppTests.awaitToast("收藏成功");
        assertEquals(R.drawable.ic_collect_yes, shadowOf(b.collectButton.getDrawable()).getCreatedFromResId());
        // A positive id means article 3 is in the user's collections on the server; 0 means it is
        // not.
        assertTrue(collectIdOf(3) > 0);
        b.collectButton.performClick();
        AppTests.awaitToast("已取消收藏");
        assertEquals(0, collectIdOf(3));

        ShadowWebView history = shadowOf(page);
        // Two entries let the page go back once. The first back returns to url and keeps the
        // activity; the second, with no history left, finishes it.
        history.pushEntryToHistory(url);
        history.pushEntryToHistory(AppTests.server().url() + "pages/articles/1");
        web.onBackPressed();
        assertEquals(url, page.getOriginalUrl());
        assertFalse(web.isFinishing());
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }

    @Test
    public void tappingAPageImageOpensThePreviewOfThePageImages() throws Exception {
        WebView page = Pages.webView(Pages.openArticle("期末复习资料分享"));
        String url = shadowOf(page).getLastLoadedUrl();
        String[] images = Pages.images(Pages.fetch(url));
        assertEquals(3, images.length);
        // Called by hand, since Robolectric loads no page. The client passes its injected script
        // to loadUrl, so the script is what getLastLoadedUrl then returns.
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("window.imageListener.previewPhoto"));

        ((JsPhotoBridge) shadowOf(page).getJavascriptInterface("imageListener")).previewPhoto(1, images);
        // previewPhoto(1, images) stands for a tap on the second image: the preview gets all three
        // URLs and shows 2/3.
        PhotoPreviewActivity preview = AppTests.next(PhotoPreviewActivity.class);
        assertEquals(Arrays.asList(images), preview.getIntent().getStringArrayListExtra("data"));
        assertNotNull(AppTests.findText(preview.getWindow().getDecorView(), "2/3"));
    }

    @Test
    public void collectedArticleOpensCollectedAndItsButtonUncollects() {
        AppTests.signIn("xiaoyou@yoyo.edu.cn");
        UserApi.getInstance().collectArticle("hot", 2).toBlocking().first();
        ActivityCommonWebViewBinding b = Pages.binding(Pages.openArticle("校园马拉松报名开启"));
        assertEquals(R.drawable.ic_collect_yes, shadowOf(b.collectButton.getDrawable()).getCreatedFromResId());
        b.collectButton.performClick();
        AppTests.awaitToast("已取消收藏");
        assertEquals(0, collectIdOf(2));
        b.collectButton.performClick();
        AppTests.awaitToast("收藏成功");
        assertTrue(collectIdOf(2) > 0);
    }

    /** The article's collect id in the server's collections of the signed-in user, 0 when not collected. */
    private static int collectIdOf(int article) {
        // Only one request of the user's "hot" collections is read; an article it does not return
        // counts as 0.
        for (ArticleEntity a : UserApi.getInstance().getCollectArticles("hot", 100, 1).toBlocking().first().getData()) {
            if (a.getId() == article) return a.getIsCollect();
        }
        return 0;
    }
}
