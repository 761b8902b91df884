/*
 * Receives WeChat SDK callbacks for login and share. onCreate, and onNewIntent when the activity
 * is reused, hand the launching intent to IWXAPI.handleIntent, which calls back onReq or onResp on
 * this handler. onResp picks a message or an RxBus post from the response type and errCode, then
 * closes the activity.
 */
package cn.velvodex.activity.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.velvodex.MyApp;
import cn.velvodex.share.HfShareResult;
import cn.velvodex.utils.T;

import com.hwangjr.rxbus.RxBus;
import com.velvodex.activity.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信sdk第三方入口
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private String TAG = getClass().getSimpleName();
    private IWXAPI api; //用以处理微信返回的数据，其中实现IWXAPIEventHandler接口

    /**
     * Compared with resp.getType() to tell a login response from any other; every type other than
     * 1 is handled as a share.
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1; //微信登录
    private static final int RETURN_MSG_TYPE_SHARE = 2; //微信分享内容


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wx_pay_result);
        //通过WXAPIFactory工厂，获取IWXApI的实例
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        //处理启动本页面的Intent
        api.handleIntent(getIntent(), this);

    }

    /**
     * 微信发送的请求将回调到onReq方法
     */
    @Override
    public void onReq(BaseReq req) {
    }

    /**
     * 接受微信的响应，其中resp中常用的字段有errCode和openId分别表示错误码和用户的Openid
     * : errCode Error Code
     * -6 签名错误
     * -5 不支持错误
     * -4 认证被否决
     * -3 发送失败
     * -2 用户取消
     * -1 一般错误
     * 0  发送成功
     */
    @Override
    public void onResp(BaseResp resp) {
        int isFrom = resp.getType();
        new HfShareResult();
        // A denied authorization shows the same message whatever the response type.
        if (resp.errCode == -4) {
            T.showLong(MyApp.getContext(), "拒绝授权微信登录");
        } else if (resp.errCode == -2) {
            // A cancelled share falls through with no message.
            if (isFrom == RETURN_MSG_TYPE_LOGIN) {
                T.showLong(MyApp.getContext(), "取消微信登录");
            }
        } else if (resp.errCode == 0) {
            if (isFrom == RETURN_MSG_TYPE_LOGIN) {
                // The cast to SendAuth.Resp is made only for login-type responses, and the auth
                // code is posted on RxBus under the WX_AUTH_SUCCESS tag.
                String code = ((SendAuth.Resp) resp).code;
                RxBus.get().post("Source.WX_AUTH_SUCCESS", code);
            } else {
                RxBus.get().post("Source.WXSHARE_SUCCESS", true);
            }
        } else {
            if (isFrom == RETURN_MSG_TYPE_LOGIN) {
                T.showLong(MyApp.getContext(), "微信登录失败");
            } else {
                T.showLong(MyApp.getContext(), "分享失败");
            }
        }
        // Closes this activity after every branch, success or not.
        finish();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest callback intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }
}
