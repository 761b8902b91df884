/*
 * Asks for summary id 1 from a given anchor as packet 516. When the reply of event 517 reports
 * something new, it sends event 1113 with the count. Only the first summary in the reply is read.
 */
package cn.velvodex.event.parse;

import android.content.Context;
import android.util.Log;

import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.TokenUtils;
import cn.velvodex.utils.sp.SharedPrefConstant;

public class GetSummaryParse implements EventUpdateListener,
		SharedPrefConstant {

	private static GetSummaryParse instance;
	private final String TAG = getClass().getSimpleName();
	private Context mContext;

	/**
	 * Lazily creates the singleton, which registers for event 517 and keeps the context from the
	 * first call.
	 */
	public static GetSummaryParse getInstance(Context context) {
		if (instance == null) {
			instance = new GetSummaryParse(context);
		}
		return instance;
	}

	private GetSummaryParse(Context context) {
		this.mContext = context;
		EventCenter.addEventUpdateListener((short) 517, this);
	}

	@Override
	public void update(Event event) {
		int type = event.getId();
		switch (type) {
		case 517:
			parseGetSummaryRes(event);
			break;
		}
	}

	private void parseGetSummaryRes(Event event) {
		try {
			PacketEvent event_ = (PacketEvent) event;
			Packet packet = event_.getPacket();
			HfProtocol.GetSummaryRes refreshRes = HfProtocol.GetSummaryRes
					.parseFrom(packet.getBody());
			// An empty summary list makes get(0) throw, and the catch below prints it, so nothing
			// is dispatched.
			Log.e(TAG, "Hasnew===" + refreshRes.getSummarysList().get(0).getHasnew()
					+ "count===" + refreshRes.getSummarysList().get(0).getCount());
			if (refreshRes.getSummarysList().get(0).getHasnew()) {
				Event event1 = new Event((short) 1113);
				event1.setObject(refreshRes.getSummarysList().get(0).getCount());
				EventCenter.dispatch(event1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void getSummary(int anchor) {
		HfProtocol.GetSummaryReq.Builder builder = HfProtocol.GetSummaryReq
				.newBuilder();
		Log.e(TAG, "anchor====" + anchor);
		builder.setUserId(TokenUtils.get().getUserId());
		HfProtocol.GetSummaryReq.Summary.Builder summary = builder
				.addSummarysBuilder();
		summary.setAnchor(anchor);
		summary.setSummaryid(1);
		builder.setSummarys(0, summary);
		Packet packet = new Packet((short) 516);
		packet.setBody(builder.build().toByteArray());
		EventCenter.dispatch(new PacketEvent(packet));
	}
}
