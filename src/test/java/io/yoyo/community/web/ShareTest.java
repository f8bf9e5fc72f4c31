/*
 * Drives the share flow of the article page under Robolectric. A tap on the page's more button
 * opens the share dialog, and a tap on a target there makes the app send a SendMessageToWX request
 * through WeChatApp. answer then feeds back a WeChat response, whose result shows as a toast. The
 * one test runs four shares in order on the same activity, so its steps depend on each other: the
 * first runs before WeChatApp.install() and the rest after it.
 */
package io.yoyo.community.web;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.yoyo.community.AppTests;
import io.yoyo.community.login.WeChatApp;
import io.yoyo.community.view.activity.common.CommonWebViewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Test
    public void sharingThePageGoesToWeChatAndShowsItsReply() throws Exception {
        CommonWebViewActivity web = Pages.openArticle("期末复习资料分享");
        // Taken before any share, so the shared webpage URL can be checked against the page the
        // activity loaded.
        String url = shadowOf(Pages.webView(web)).getLastLoadedUrl();
        share(web, "微信");
        // Without WeChat installed, the share ends in this toast and no request is read.
        assertTrue(ShadowToast.showedToast("请先安装最新版本的微信"));

        WeChatApp.install();
        share(web, "微信");
        SendMessageToWX.Req req = request();
        // The 微信 target picks the chat scene; 朋友圈 below picks the timeline scene.
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("期末复习资料分享", req.message.title);
        assertEquals("期末复习资料分享。欢迎关注。", req.message.description);
        assertEquals(url, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertNotNull(req.message.thumbData);
        answer(req, BaseResp.ErrCode.ERR_OK);
        AppTests.awaitToast("分享成功");

        share(web, "朋友圈");
        req = request();
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        answer(req, BaseResp.ErrCode.ERR_USER_CANCEL);
        AppTests.awaitToast("分享已取消");

        share(web, "微信");
        answer(request(), BaseResp.ErrCode.ERR_SENT_FAILED);
        AppTests.awaitToast("分享失败");
    }

    /** Opens the share dialog through the page's share button and taps the target. */
    private static void share(CommonWebViewActivity web, String target) {
        Pages.binding(web).moreButton.performClick();
        AppTests.await("the share dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AppTests.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), target).performClick();
    }

    /** The share request the app sent to WeChat. */
    private static SendMessageToWX.Req request() {
        // The SDK's Req(Bundle) constructor reads scene, message and transaction back out of the
        // bundle that WeChatApp returns.
        return new SendMessageToWX.Req(WeChatApp.request());
    }

    /** Answers the request as WeChat does, with this errCode. */
    private static void answer(SendMessageToWX.Req req, int errCode) {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        // The request's transaction is copied so the response pairs with the request it answers.
        resp.transaction = req.transaction;
        WeChatApp.reply(resp);
    }
}
