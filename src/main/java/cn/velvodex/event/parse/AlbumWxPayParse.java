/*
 * Builds WeChat Pay requests and turns the server's reply into app events, mirroring the Alipay
 * parser's structure. The first getInstance call registers the singleton for event 579.
 * alubmWxPayEvent and socialClassWxPayEvent send a WxPayReq as packet 578. update decodes a
 * WxPayRes on 579, and on return code 1 copies the order, prepay, package, partner, nonce,
 * timestamp, sign and app ID fields into an AlbumWxPayModel. It dispatches that model under an
 * event chosen by the reply's context. An unknown context or a non-1 code leads to event 156 on
 * the UI thread.
 */
package cn.velvodex.event.parse;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.velvodex.MyApp;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.model.AlbumWxPayModel;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.GlobalVar;
import cn.velvodex.utils.T;
import cn.velvodex.utils.TokenUtils;

/**
 * 微信支付解析类
 */
public class AlbumWxPayParse implements EventUpdateListener{
	private String TAG =this.getClass().getSimpleName();
	/**
	 * Only assigned inside getInstance, so the 579 registration in the constructor is made once.
	 */
	private static AlbumWxPayParse instance = null;
	
	private AlbumWxPayParse(Context context){
		// Replies with id 579 are only handled after this constructor has run through the first
		// getInstance call.
		EventCenter.addEventUpdateListener((short) 579, this);
	}
	
	/**
	 * The first call creates the instance; later calls return it unchanged and ignore the context.
	 */
	public static AlbumWxPayParse getInstance(Context context){
		if(instance == null){
			instance = new AlbumWxPayParse(context);
		}
		return instance;
	}

	/**
	 * Filters delivered events down to id 579 and treats them as PacketEvents carrying a WxPayRes
	 * body.
	 */
	@Override
	public void update(Event pFrom) {
		if(pFrom.getId() == 579){
			try {
				PacketEvent packetEvent = (PacketEvent) pFrom;
				Packet packet = packetEvent.getPacket();
				byte[] body = packet.getBody();
				// A failed cast or decode falls into the catch at the end, which prints the trace
				// and dispatches nothing.
				HfProtocol.WxPayRes res = HfProtocol.WxPayRes.parseFrom(body);
				Log.e(TAG, "res.getReturnCode()==="+res.getReturnCode()+"getContext==="+res.getContext()+"res.getOrderID()=="+res.getOrderID()+"res.getPrepayID()=="+res.getPrepayID()+"res.getPackage()=="+res.getPackage()+"res.getPartnerId()=="+res.getPartnerId()+"res.getNonceStr()=="+res.getNonceStr()+"res.getTimeStamp()=="+res.getTimeStamp()+"res.getSign()=="+res.getSign()+"res.getAppID()=="+res.getAppID());
				
				// Only code 1 builds the payment model; all other codes go to the failure branch.
				if(res.getReturnCode() == 1){
					// Every field the client needs to hand to WeChat Pay is copied one to one from
					// the reply into this model.
					AlbumWxPayModel modelInfo = new AlbumWxPayModel();
					modelInfo.setOrderId(res.getOrderID());
					modelInfo.setPrepayID(res.getPrepayID());
					modelInfo.setPackageStr(res.getPackage());
					modelInfo.setPartnerId(res.getPartnerId());
					modelInfo.setNonceStr(res.getNonceStr());
					modelInfo.setTimeStamp(res.getTimeStamp());
					modelInfo.setSign(res.getSign());
					modelInfo.setAppId(res.getAppID());
					Event event = null;
					// The three album contexts map to distinct events 157, 158 and 159, so each
					// album screen gets its own event; the five social contexts all share 10210.
					if(res.getContext() == GlobalVar.ALBUM_WXPAY_FROM_PAY){
						event = new Event((short) 157);
					}else if(res.getContext() == GlobalVar.ALBUM_WXPAY_FROM_ALL){
						event = new Event((short) 158);
					}else if(res.getContext() == GlobalVar.ALBUM_WXPAY_FROM_UNPAID){
						event = new Event((short) 159);
					}else if(res.getContext() == GlobalVar.SOCIAL_CLASS_WXPAY){//校脸圈开课支付
						event = new Event((short) 10210);
					}else if(res.getContext() == GlobalVar.BUY_FLOWER_WXPAY){//校脸圈购买鲜花支付
						event = new Event((short) 10210);
					}else if(res.getContext() == GlobalVar.DOWNLOAD_PIC_WXPAY){//校脸圈下载图片支付
						event = new Event((short) 10210);
					}else if(res.getContext() == GlobalVar.CAMPAIGN_WXPAY){//校脸圈活动支付
						event = new Event((short) 10210);
					}else if(res.getContext() == GlobalVar.HOME_CLASS_WXPAY){//校脸圈家教支付
						event = new Event((short) 10210);
					}
					
					// A context matching none of the eight values produces no payment event; the
					// user gets event 156 and a retry message instead.
					if(event == null){
						MyApp.getInstance().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								EventCenter.dispatch(new Event((short) 156));
								T.showShort(MyApp.getContext(), "微信支付异常,请重试");
							}
						});
						// Returning here keeps the unknown-context case away from setObject, which
						// would otherwise run on a null event.
						return;
					}
					event.setObject(modelInfo);
					EventCenter.dispatch(event);
				}else{
					// On the UI thread, event 156 is dispatched for every non-1 code, and codes 2,
					// 3 and 4 each add their own message.
					MyApp.getInstance().runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							EventCenter.dispatch(new Event((short) 156));
							if(res.getReturnCode() == 2){
								T.showShort(MyApp.getContext(), "系统错误");
							}else if(res.getReturnCode() == 3){
								/*订单过期*/
								T.showShort(MyApp.getContext(), "订单已经过期, 请重新提交订单");
							}else if(res.getReturnCode() == 4){
								/*已支付过*/
								T.showShort(MyApp.getContext(), "订单已经支付过了");
							}
						}
					});
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * The user ID comes from the token; the order ID, fee and fee type come from the model; trade
	 * type 103 and platform id 2 are fixed.
	 */
	public void alubmWxPayEvent(AlbumWxPayModel model,int context,String orderSubject){
		HfProtocol.WxPayReq.Builder builder = HfProtocol.WxPayReq.newBuilder();
		//此接口的标识
		builder.setContext(context);
		//用户ID
		builder.setUserID(TokenUtils.get().getUserId());
		//订单ID
		builder.setOrderID(model.getOrderId());
		//总费用
		builder.setTotalFee(model.getTotalFee());
		//费用类型
		builder.setFeeType(model.getFeeType());
		
		builder.setTradetype(103);
		builder.setPlatformid(2);
		// An empty or null subject becomes the album service subject; any other subject gets the
		// prefix, e.g. S becomes the prefix followed by S.
		builder.setOrderSubject(TextUtils.isEmpty(orderSubject)?"校脸-相册服务":"校脸-" + orderSubject);
		
		String ip = "0.0.0";
		if(TextUtils.isEmpty(ip)){
			ip = "0.0.0";
		}
		Log.e(TAG, "ip============"+ip);
		//账单生成IP
		builder.setBillCreateIp(ip);
		
		// The request leaves as packet 578 on EventCenter; replies are handled by update only
		// under id 579.
		Packet packet = new Packet((short) 578);
		packet.setBody(builder.build().toByteArray());
		EventCenter.dispatch(new PacketEvent(packet));
	}
	
	/**
	 * Differs from alubmWxPayEvent only in taking the platform id from the caller and sending the
	 * subject unchanged.
	 */
	public void socialClassWxPayEvent(AlbumWxPayModel model,int context,String orderSubject,int platformId){
		Log.e(TAG, "platformId==="+platformId);
		HfProtocol.WxPayReq.Builder builder = HfProtocol.WxPayReq.newBuilder();
		//此接口的标识
		builder.setContext(context);
		//用户ID
		builder.setUserID(TokenUtils.get().getUserId());
		//订单ID
		builder.setOrderID(model.getOrderId());
		//总费用
		builder.setTotalFee(model.getTotalFee());
		//费用类型
		builder.setFeeType(model.getFeeType());
		
		builder.setTradetype(103);
		builder.setPlatformid(platformId);
		builder.setOrderSubject(orderSubject);
		
		String ip = "0.0.0";
		if(TextUtils.isEmpty(ip)){
			ip = "0.0.0";
		}
		Log.e(TAG, "ip============"+ip);
		//账单生成IP
		builder.setBillCreateIp(ip);
		
		Packet packet = new Packet((short) 578);
		packet.setBody(builder.build().toByteArray());
		EventCenter.dispatch(new PacketEvent(packet));
	}
}
