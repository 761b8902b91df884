/*
 * Takes WeChat payment parameters as a JSON string from a script caller, copies them into
 * WXPayModel's static fields and sends them to the WeChat SDK as a PayReq. Each build method
 * creates and registers a fresh IWXAPI before parsing, and wxPay reads whatever the static fields
 * last held. When WeChat is not installed, no payment is sent. Instead, a result carrying the
 * caller's result code is dispatched through EventCenter as event type 77.
 */
package cn.velvodex.pay;

import android.content.Context;
import android.util.Log;

import cn.velvodex.MyApp;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.utils.T;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信支付（供JS调用）
 */
public class WXPayForJs {

    /**
     * Null until one of the build methods runs; wxPay does nothing while it is null.
     */
    private IWXAPI msgApi;

    /**
     * Result code passed by the caller, echoed back in the not-installed result event.
     */
    private String mResultCode;

    private Context mContext;

    private static WXPayForJs instance;

    /**
     * Creates the shared instance on first use, bound to the application context rather than any
     * activity.
     */
    public static WXPayForJs getInstance() {
        if (instance == null) {
            instance = new WXPayForJs(MyApp.getContext());
        }
        return instance;
    }

    public WXPayForJs(Context context) {
        this.mContext = context;
    }

    /**
     * 参数在signParams字段中
     *
     * @param jsonParams JSON格式的字符串
     * @param resultCode 支付结果的code
     */
    public void buildWXorderFromJSClass(String jsonParams, String resultCode) {
        this.mResultCode = resultCode;
        Log.e("WXPayForJs", "url===" + jsonParams);
        msgApi = WXAPIFactory.createWXAPI(mContext, null);
        // 将该app注册到微信
        msgApi.registerApp("YOUR_WX_APP_ID");
        try {
            JSONObject object = new JSONObject(jsonParams);
            // The parameters arrive nested: signParams holds a second JSON document as a string,
            // for example {"signParams":"{\"appid\":...}"}, so it is parsed a second time.
            String signParams = object.getString("signParams");
            JSONObject signParamsJsonObject = new JSONObject(signParams);
            WXPayModel.APP_ID = signParamsJsonObject.getString("appid");
            WXPayModel.PARTNER_ID = signParamsJsonObject.getString("partnerid");
            WXPayModel.PREPAY_ID = signParamsJsonObject.getString("prepayid");
            WXPayModel.PACKAGE = signParamsJsonObject.getString("package");
            WXPayModel.NONCESTR = signParamsJsonObject.getString("noncestr");
            WXPayModel.TIME_STAMP = signParamsJsonObject.getString("timestamp");
            WXPayModel.SIGN = signParamsJsonObject.getString("sign");
            // The install check runs only after parsing succeeds, so a malformed payload produces
            // neither a toast nor an event.
            if (!msgApi.isWXAppInstalled()) {
                T.showShort(MyApp.getContext(), "您还未安装微信客户端");
                HfPayResult result = new HfPayResult();
                result.setCode(mResultCode);
                result.setMsg("客户端未安装微信");
                // Publishes the HfPayResult as event type 77 so listeners learn the payment could
                // not start.
                Event event = new Event((short) 77);
                event.setObject(result);
                EventCenter.dispatch(event);
            } else {
                wxPay();
            }
        } catch (JSONException e) {
            // A missing key makes getString throw. Fields copied before it stay set, and no event
            // is dispatched.
            Log.e("AliPayException", e.toString());
            e.printStackTrace();
        }
    }

    /**
     * @param jsonParams JSON格式的字符串
     * @param resultCode 支付结果的code
     */
    public void bulidWXOrderFromJS(String jsonParams, String resultCode) {
        // Same flow as buildWXorderFromJSClass, but it reads the keys from the top level. The
        // package value comes from "_package", and functionName is stored as well.
        this.mResultCode = resultCode;
        Log.e("WXPayForJs", "url===" + jsonParams);
        msgApi = WXAPIFactory.createWXAPI(mContext, null);
        // 将该app注册到微信
        msgApi.registerApp("YOUR_WX_APP_ID");
        try {
            JSONObject object = new JSONObject(jsonParams);
            WXPayModel.APP_ID = object.getString("appid");
            WXPayModel.PARTNER_ID = object.getString("partnerid");
            WXPayModel.PREPAY_ID = object.getString("prepayid");
            WXPayModel.PACKAGE = object.getString("_package");
            WXPayModel.NONCESTR = object.getString("noncestr");
            WXPayModel.TIME_STAMP = object.getString("timestamp");
            WXPayModel.SIGN = object.getString("sign");
            WXPayModel.FUNCTION_NAME = object.getString("functionName");
            if (!msgApi.isWXAppInstalled()) {
                T.showShort(MyApp.getContext(), "您还未安装微信客户端");
                HfPayResult result = new HfPayResult();
                result.setCode(mResultCode);
                result.setMsg("客户端未安装微信");
                Event event = new Event((short) 77);
                event.setObject(result);
                EventCenter.dispatch(event);
            } else {
                wxPay();
            }
        } catch (JSONException e) {
            Log.e("AliPayException", e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Copies the static model fields into a PayReq and sends it. Calling it directly resends the
     * values of the last parsed order.
     */
    public void wxPay() {
        if (msgApi != null) {
            PayReq req = new PayReq();
            req.appId = WXPayModel.APP_ID;
            req.partnerId = WXPayModel.PARTNER_ID;
            req.prepayId = WXPayModel.PREPAY_ID;
            req.packageValue = WXPayModel.PACKAGE;
            req.nonceStr = WXPayModel.NONCESTR;
            req.timeStamp = WXPayModel.TIME_STAMP;
            req.sign = WXPayModel.SIGN;
            msgApi.sendReq(req);
        }
    }
}
