/*
 * Requests the activity categories for a city and turns the reply into CategoryModel objects.
 * getActivityCategory puts the current user id and the city into a request, wraps it in packet 592
 * and dispatches it through EventCenter. update waits for event 593, parses the body and
 * dispatches the categories again as event 199. The listener is registered only when the single
 * instance is first created, so getInstance must have run before a reply arrives or the reply is
 * not handled.
 */
package cn.velvodex.event.parse;

import android.content.Context;
import android.util.Log;

import cn.velvodex.MyApp;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.model.CategoryModel;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.T;
import cn.velvodex.utils.TokenUtils;

import java.util.ArrayList;
import java.util.List;

public class GetActivityCategoryParse implements EventUpdateListener {

	private static GetActivityCategoryParse instance;
	private String TAG = getClass().getSimpleName();

	private GetActivityCategoryParse(Context context) {
		EventCenter.addEventUpdateListener((short) 593,
				this);
	}

	/**
	 * Creates the shared instance on the first call and returns that same object on every later
	 * call.
	 */
	public static GetActivityCategoryParse getInstance(Context context) {
		if (instance == null) {
			instance = new GetActivityCategoryParse(context);
		}
		return instance;
	}

	@Override
	public void update(Event event) {
		if (event.getId() == 593) {
			try {
				HfProtocol.GetActivityCategoryRes res = HfProtocol.GetActivityCategoryRes
						.parseFrom(((PacketEvent) event).getPacket().getBody());
				Log.e(TAG, "res.getCategoryListCount===" + res.getCategoryListCount());
				// An empty category list counts as a failure. No event is dispatched, and a short
				// toast is posted through MyApp's runOnUiThread instead.
				if (res.getCategoryListCount() > 0) {
					List<CategoryModel> categoryList = new ArrayList<>();
					for (HfProtocol.GetActivityCategoryRes.Category category : res.getCategoryListList()) {
						CategoryModel cModel = new CategoryModel();
						cModel.setCategoryId(category.getCategoryId());
						cModel.setCategoryName(category.getCategoryName());
						categoryList.add(cModel);
					}
					Event cEvent = new Event((short) 199);
					cEvent.setObject(categoryList);
					EventCenter.dispatch(cEvent);
				} else {
					MyApp.getInstance().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							T.showShort(MyApp.getContext(), "提交失败,请重试");
						}
					});
				}
			} catch (Exception e) {
				// A body that fails to parse, or an event that is not a PacketEvent, ends here.
				// Only the stack trace is printed, and no event or toast follows.
				e.printStackTrace();
			}
		}
	}
	
	public void getActivityCategory(String city){
		HfProtocol.GetActivityCategoryReq.Builder builder = HfProtocol.GetActivityCategoryReq.newBuilder();
		builder.setUserId(TokenUtils.get().getUserId());
		builder.setCityName(city);
		Packet packet = new Packet((short) 592);
		packet.setBody(builder.build().toByteArray());
		EventCenter.dispatch(new PacketEvent(packet));
	}
}
