package cn.velvodex.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import cn.velvodex.activity.wxapi.WXPayEntryActivity;
import cn.velvodex.stubserver.CommerceHandlers;

import com.tencent.mm.opensdk.modelpay.PayResp;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The payment apps of the phone, as the tests play them: WeChat is installed (with the signature
 * that its SDK checks), and a payment is made only here, by calling the app's own callback screen
 * back with a success and sending the payment provider's notice to the stand-in server.
 */
final class PaymentApps {

    /** Puts a WeChat package on the phone, signed as the WeChat SDK expects it. */
    static void installWeChat() throws Exception {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[] {new Signature(weChatSignature())};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** WeChat pays the order: the server is told, and WeChat calls the app's callback screen back. */
    static WXPayEntryActivity weChatPays(String orderId) {
        if (!CommerceHandlers.notifyPaid(orderId)) {
            throw new AssertionError("order " + orderId + " cannot be paid");
        }
        return weChatAnswers(0);
    }

    /** WeChat's answer to the app: 0 paid, -2 cancelled by the user. */
    static WXPayEntryActivity weChatAnswers(int errCode) {
        WXPayEntryActivity callback = Screens.open(WXPayEntryActivity.class);
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        callback.onResp(resp);
        return callback;
    }

    /** The certificate that the SDK compares WeChat's signature with, read from the SDK itself. */
    private static String weChatSignature() throws Exception {
        try (InputStream in = PaymentApps.class.getClassLoader()
                .getResourceAsStream("com/tencent/mm/opensdk/openapi/WXApiImplComm.class")) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            Matcher matcher = Pattern.compile("308202eb[0-9a-f]+").matcher(new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1));
            if (!matcher.find()) {
                throw new AssertionError("no WeChat certificate in the SDK");
            }
            return matcher.group();
        }
    }

    private PaymentApps() {
    }
}
