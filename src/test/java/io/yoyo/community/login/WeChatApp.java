/*
 * Plays the WeChat side of the SDK handshake through Robolectric's shadows of the test
 * application. install must come first: without it the app shows an install-prompt toast and sends
 * nothing, as WeChatLoginTest checks. answer takes the request the app started, copies its state
 * into a SendAuth response and hands that to reply. reply sends the response with the SDK's own
 * sender while posing as WeChat's package. It then builds the entry activity on the resulting
 * intent, so the app's response handling runs.
 */
package io.yoyo.community.login;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.galvafen.wechat.WeChatEntryActivity;
import io.yoyo.community.AppTests;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Plays the WeChat app: installed with WeChat's certificate, it answers the app's SendAuth request. */
public final class WeChatApp {
    private WeChatApp() {
    }

    /** Installs "com.tencent.mm", signed with the certificate the SDK checks for (read from the SDK). */
    public static void install() throws Exception {
        // The SDK class file is read byte by byte into memory, and the certificate's hex form is
        // expected among its bytes.
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try (InputStream in = IWXAPI.class.getResourceAsStream("/com/tencent/mm/opensdk/openapi/WXApiImplComm.class")) {
            for (int c; (c = in.read()) >= 0; ) b.write(c);
        }
        // ISO-8859-1 maps each byte to exactly one char, so the hex text survives unchanged. The
        // pattern takes the first run of "3082" followed by at least 500 lowercase hex digits,
        // which is 504 characters or more in all.
        Matcher cert = Pattern.compile("3082[0-9a-f]{500,}").matcher(new String(b.toByteArray(), StandardCharsets.ISO_8859_1));
        cert.find();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        // Signature's String constructor parses hex, so the matched text becomes the signature
        // bytes of the installed package.
        info.signatures = new Signature[]{new Signature(cert.group())};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Takes the auth request the app sent to WeChat and answers it as WeChat does, with errCode and code. */
    static void answer(int errCode, String code) {
        SendAuth.Req req = new SendAuth.Req(request());
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        // The state is copied from the request into the response, so the response can be matched
        // to the request that was sent.
        resp.state = req.state;
        // Only a denial carries errStr, and the login test expects this exact text as its toast.
        if (errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) resp.errStr = "用户拒绝授权";
        reply(resp);
    }

    /** The extras of the request the app sent to WeChat. */
    public static Bundle request() {
        // A one-slot array lets the lambda keep the intent it polls for. getNextStartedActivity
        // removes each intent it returns, so the first non-null one is the request.
        Intent[] request = new Intent[1];
        AppTests.await("request to WeChat", () ->
                (request[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // Fails unless the request was addressed to WeChat's package.
        assertEquals("com.tencent.mm", request[0].getComponent().getPackageName());
        return request[0].getExtras();
    }

    /** Sends the response from WeChat's package to the app's entry activity, as WeChat does. */
    public static void reply(BaseResp resp) {
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // The wrapper reports WeChat's package name as the sender while still using the test
        // application for everything else.
        Context weChat = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        };
        MMessageActV2.send(weChat, args);
        // Under Robolectric, send only records a started intent. Taking that intent and building
        // WeChatEntryActivity on it is what delivers the response to the app.
        Intent reply = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Robolectric.buildActivity(WeChatEntryActivity.class, reply).setup();
    }
}
