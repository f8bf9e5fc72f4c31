package io.yoyo.community.web;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.galvafen.wechat.WeChatEntryActivity;
import io.yoyo.community.AppTests;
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
        String url = shadowOf(Pages.webView(web)).getLastLoadedUrl();
        share(web, "微信");
        assertTrue(ShadowToast.showedToast("请先安装最新版本的微信"));

        installWeChat();
        share(web, "微信");
        SendMessageToWX.Req req = request();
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

    /** Installs "com.tencent.mm", signed with the certificate the SDK checks for (read from the SDK). */
    private static void installWeChat() throws Exception {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try (InputStream in = IWXAPI.class.getResourceAsStream("/com/tencent/mm/opensdk/openapi/WXApiImplComm.class")) {
            for (int c; (c = in.read()) >= 0; ) b.write(c);
        }
        Matcher cert = Pattern.compile("3082[0-9a-f]{500,}").matcher(new String(b.toByteArray(), StandardCharsets.ISO_8859_1));
        cert.find();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        info.signatures = new Signature[]{new Signature(cert.group())};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The share request the app sent to WeChat. */
    private static SendMessageToWX.Req request() {
        Intent[] sent = new Intent[1];
        AppTests.await("request to WeChat", () ->
                (sent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals("com.tencent.mm", sent[0].getComponent().getPackageName());
        return new SendMessageToWX.Req(sent[0].getExtras());
    }

    /** Answers the request as WeChat does, with this errCode. */
    private static void answer(SendMessageToWX.Req req, int errCode) {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        resp.transaction = req.transaction;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        Context weChat = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        };
        MMessageActV2.send(weChat, args);
        Robolectric.buildActivity(WeChatEntryActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
    }
}
