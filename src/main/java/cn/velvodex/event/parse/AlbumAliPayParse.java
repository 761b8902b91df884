/*
 * Builds Alipay payment requests for the album and social payment flows, and turns the server's
 * reply into app events. The first getInstance call creates the singleton, which registers it for
 * event 513. alubmAliPayEvent or socialClassAliPayEvent then serialise an AliPayReq into packet
 * 512 and dispatch it through EventCenter. When a 513 packet arrives, update decodes an AliPayRes,
 * copies the order ID and request parameters into an AlbumAliPayModel, and re-dispatches it under
 * an event chosen by the reply's context. When the return code is not 1, it dispatches event 156
 * on the UI thread instead.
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
import cn.velvodex.model.AlbumAliPayModel;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.GlobalVar;
import cn.velvodex.utils.T;
import cn.velvodex.utils.TokenUtils;

public class AlbumAliPayParse implements EventUpdateListener{
	private String TAG =this.getClass().getSimpleName();
	/**
	 * Created lazily by getInstance and only assigned there, so the listener registration in the
	 * constructor happens once.
	 */
	private static AlbumAliPayParse instance = null;
	
	private AlbumAliPayParse(Context context){
		// Registration lives in the constructor, so 513 packets are handled only after the first
		// getInstance call.
		EventCenter.addEventUpdateListener((short) 513, this);
	}
	
	/**
	 * Creates the instance on the first call only; later calls return it and ignore the context
	 * argument.
	 */
	public static AlbumAliPayParse getInstance(Context context){
		if(instance == null){
			instance = new AlbumAliPayParse(context);
		}
		return instance;
	}

	/**
	 * Runs for every event EventCenter delivers to this listener; the id check keeps only 513
	 * packets.
	 */
	@Override
	public void update(Event pFrom) {
		if(pFrom.getId() == 513){
			try {
				PacketEvent packetEvent = (PacketEvent) pFrom;
				Packet packet = packetEvent.getPacket();
				byte[] body = packet.getBody();
				// A bad cast or undecodable body ends in the catch below, which only prints the
				// trace, so neither a success event nor event 156 is dispatched for it.
				HfProtocol.AliPayRes res = HfProtocol.AliPayRes.parseFrom(body);
				Log.e(TAG, "res.getReturnCode()==="+res.getReturnCode()+"getContext==="+res.getContext()+"res.getOrderID()=="+res.getOrderId()+"res.getRequestParams()=="+res.getRequestParams());
				
				// Code 1 is the only path that hands the order data on; every other code ends in
				// event 156.
				if(res.getReturnCode() == 1){
					AlbumAliPayModel modelInfo = new AlbumAliPayModel();
					modelInfo.setOrderId(res.getOrderId());
					modelInfo.setRequestParams(res.getRequestParams());
					Event event = null;
					// The reply's context picks the event: the album pay context gives 195, while
					// all five social contexts give 10211, so a 10211 listener can't tell those
					// five apart by event id.
					if(res.getContext() == GlobalVar.ALBUM_ALIPAY_FROM_PAY){
						event = new Event((short) 195);
					}else if(res.getContext() == GlobalVar.SOCIAL_CLASS_ALIPAY){//校脸圈开课支付
						event = new Event((short) 10211);
					}else if(res.getContext() == GlobalVar.BUY_FLOWER_ALIPAY){//校脸圈购买鲜花支付
						event = new Event((short) 10211);
					}else if(res.getContext() == GlobalVar.DOWNLOAD_PIC_ALIPAY){//校脸圈下载图片支付
						event = new Event((short) 10211);
					}else if(res.getContext() == GlobalVar.CAMPAIGN_ALIPAY){//校脸圈活动支付
						event = new Event((short) 10211);
					}else if(res.getContext() == GlobalVar.HOME_CLASS_ALIPAY){//校脸圈家教支付
						event = new Event((short) 10211);
					}
					
					if(event == null){
						MyApp.getInstance().runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								EventCenter.dispatch(new Event((short) 156));
								T.showShort(MyApp.getContext(), "支付宝支付异常,请重试");
							}
						});
					}
					event.setObject(modelInfo);
					EventCenter.dispatch(event);
				}else{
					// Runs on the UI thread: event 156 goes out first, then a message for codes 2,
					// 3 or 4; any other non-1 code dispatches 156 with no message.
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

	/*
	 * context 的取值在 GlobalVar 类里定义
	 */
	public void alubmAliPayEvent(AlbumAliPayModel model,int context,String orderSubject){
		// The order ID, total fee and fee type come from the caller's model, and the user ID from
		// the current token.
		HfProtocol.AliPayReq.Builder builder = HfProtocol.AliPayReq.newBuilder();
		//此接口的标识
		builder.setContext(context);
		//用户ID
		builder.setUserID(TokenUtils.get().getUserId());
		//订单ID
		builder.setOrderId(model.getOrderId());
		//总费用
		builder.setTotalFee(model.getTotalFee());
		//费用类型
		builder.setFeeType(model.getFeeType());
		
		String ip = "0.0.0";
		
		// Trade type 103 is fixed in both request builders; here the platform id is also fixed at
		// 2, while socialClassAliPayEvent takes it from its caller.
		builder.setTradetype(103);
		builder.setPlatformid(2);
		// A null or empty subject falls back to the album service subject; otherwise the prefix is
		// joined to it, so a subject S is sent as the prefix followed by S.
		builder.setOrderSubject(TextUtils.isEmpty(orderSubject)?"校脸-相册服务":"校脸-" + orderSubject);
		
		if(TextUtils.isEmpty(ip)){
			ip = "0.0.0";
		}
		Log.e(TAG, "ip============"+ip);
		//账单生成IP
		builder.setBillCreateIp(ip);
		
		// The serialised request leaves as packet 512 through the same EventCenter whose 513
		// events reach update.
		Packet packet = new Packet((short) 512);
		packet.setBody(builder.build().toByteArray());
		EventCenter.dispatch(new PacketEvent(packet));
	}
	
	/*
	 * context 的取值在 GlobalVar 类里定义
	 */
	public void socialClassAliPayEvent(AlbumAliPayModel model,int context,String orderSubject,int platformId){
		// Same request as alubmAliPayEvent, except the platform id is the caller's and the subject
		// is sent as given, with no prefix or fallback.
		HfProtocol.AliPayReq.Builder builder = HfProtocol.AliPayReq.newBuilder();
		//此接口的标识
		builder.setContext(context);
		//用户ID
		builder.setUserID(TokenUtils.get().getUserId());
		//订单ID
		builder.setOrderId(model.getOrderId());
		//总费用
		builder.setTotalFee(model.getTotalFee());
		//费用类型
		builder.setFeeType(model.getFeeType());
		
		String ip = "0.0.0";
		builder.setTradetype(103);
		builder.setPlatformid(platformId);
		builder.setOrderSubject(orderSubject);
		
		if(TextUtils.isEmpty(ip)){
			ip = "0.0.0";
		}
		Log.e(TAG, "ip============"+ip);
		//账单生成IP
		builder.setBillCreateIp(ip);
		
		Packet packet = new Packet((short) 512);
		packet.setBody(builder.build().toByteArray());
		EventCenter.dispatch(new PacketEvent(packet));
	}
}
