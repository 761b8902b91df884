/*
 * Turns a WeChat Pay response into an HfPayResult and broadcasts it through EventCenter. The SDK
 * delivers the response to onResp after onCreate or onNewIntent passes the intent to
 * IWXAPI.handleIntent. Success is dispatched as event 71 with code 1111, while cancellation (code
 * 2222) and every other failure (code 5555) share event 77.
 */
package cn.velvodex.activity.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.pay.HfPayResult;

import com.velvodex.activity.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信sdk第三方入口
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	private String TAG = getClass().getSimpleName();
	private IWXAPI api; //用以处理微信返回的数据，其中实现IWXAPIEventHandler接口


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
		/**
		 * 微信第三方支付结果获取
		 */
		Log.e(TAG, "onPayFinish,errCode=" + resp.errCode +";errStr="+resp.errStr + ";openId===" + resp.openId + "transaction===" + resp.transaction);
		// One result object per response, filled in by whichever branch matches errCode.
		HfPayResult result = new HfPayResult();
		// Only errCode 0 counts as paid.
		if (resp.errCode == 0) {
			result.setCode("1111");
			result.setMsg("微信支付成功");
			Event updatePaySuccess = new Event((short) 71);
			updatePaySuccess.setObject(result);
			EventCenter.dispatch(updatePaySuccess);
		} else if (resp.errCode == -2) {
			result.setCode("2222");
			result.setMsg("用户取消微信支付");
			// Cancel and failure use the same event id, so listeners on 77 must read the result
			// code to tell them apart.
			Event cancel = new Event((short) 77);
			cancel.setObject(result);
			EventCenter.dispatch(cancel);
		} else {
			// Every code other than 0 and -2 ends up here, including -1 and -3 to -6 from the list
			// above.
			result.setCode("5555");
			result.setMsg("微信支付失败");
			Event failed = new Event((short) 77);
			failed.setObject(result);
			EventCenter.dispatch(failed);
		}

		// Finishes after every response.
		finish();

	}


	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Without setIntent, getIntent would still return the first intent after the activity is
		// reused.
		setIntent(intent);
		api.handleIntent(intent, this);
	}
}
