package cn.velvodex.pay;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import cn.velvodex.MyApp;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.Source;

import com.alipay.sdk.app.PayTask;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * 支付宝支付（供JS调用）: the page hands in the order string signed by the server (in signParams,
 * as for WeChat); the result goes out as event 70 (paid) or 76 (not paid), carrying the caller's
 * result code.
 */
public class AliPayForJs {

    private static final String PAID = "9000";

    private static AliPayForJs instance;

    public static AliPayForJs getInstance() {
        if (instance == null) {
            instance = new AliPayForJs();
        }
        return instance;
    }

    /**
     * @param jsonParams JSON格式的字符串
     * @param activity   the screen Alipay returns to
     * @param resultCode 支付结果的code
     */
    public void buildAilPayForJs(String jsonParams, final Activity activity, final String resultCode) {
        final String orderInfo;
        try {
            orderInfo = new JSONObject(jsonParams).getString("signParams");
        } catch (JSONException e) {
            Log.e("AliPayException", e.toString());
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the user leaves the Alipay screen
                Map<String, String> raw = new PayTask(activity).payV2(orderInfo, true);
                final PayResultV2 payResult = new PayResultV2(raw);
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HfPayResult result = new HfPayResult();
                        result.setCode(resultCode);
                        result.setMsg(payResult.getMemo());
                        Event event = new Event(TextUtils.equals(payResult.getResultStatus(), PAID) ? Source.ALIPAY_SUCCESS : Source.ALIPAY_FAIL);
                        event.setObject(result);
                        EventCenter.dispatch(event);
                    }
                });
            }
        }).start();
    }
}
