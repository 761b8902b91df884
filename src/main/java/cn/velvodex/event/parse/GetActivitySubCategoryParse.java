/*
 * Requests the subcategories of a category in a city. getActivitySubCategory sends packet 594 with
 * the user id, the city name and the category id. update handles event 595, converts each returned
 * category into a CategoryModel and dispatches the list as event 10201. It follows the same steps
 * as the top-level category request, including treating an empty list as a failure.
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

public class GetActivitySubCategoryParse implements EventUpdateListener {

	private static GetActivitySubCategoryParse instance;
	private String TAG = getClass().getSimpleName();

	private GetActivitySubCategoryParse(Context context) {
		EventCenter.addEventUpdateListener((short) 595,
				this);
	}

	/**
	 * Returns the shared instance. The event 595 listener is registered only on the first call, so
	 * this must run before a reply arrives for the reply to be handled.
	 */
	public static GetActivitySubCategoryParse getInstance(Context context) {
		if (instance == null) {
			instance = new GetActivitySubCategoryParse(context);
		}
		return instance;
	}

	@Override
	public void update(Event event) {
		if (event.getId() == 595) {
			try {
				HfProtocol.GetActivitySubCategoryRes res = HfProtocol.GetActivitySubCategoryRes
						.parseFrom(((PacketEvent) event).getPacket().getBody());
				Log.e(TAG, "res.getSubCategoryListCount===" + res.getCategoryListCount());
				// With no subcategories nothing is dispatched, so listeners waiting on 10201
				// receive nothing. Only a toast is posted, through MyApp's runOnUiThread.
				if (res.getCategoryListCount() > 0) {
					List<CategoryModel> subCategoryList = new ArrayList<>();
					for (HfProtocol.GetActivitySubCategoryRes.Category category : res.getCategoryListList()) {
						CategoryModel cModel = new CategoryModel();
						cModel.setCategoryId(category.getCategoryId());
						cModel.setCategoryName(category.getCategoryName());
						subCategoryList.add(cModel);
					}
					Event cEvent = new Event((short) 10201);
					cEvent.setObject(subCategoryList);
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
				e.printStackTrace();
			}
		}
	}
	
	public void getActivitySubCategory(String city,int categoryId){
		HfProtocol.GetActivitySubCategoryReq.Builder builder = HfProtocol.GetActivitySubCategoryReq.newBuilder();
		builder.setUserId(TokenUtils.get().getUserId());
		builder.setCityName(city);
		builder.setCategoryId(categoryId);
		Packet packet = new Packet((short) 594);
		packet.setBody(builder.build().toByteArray());
		EventCenter.dispatch(new PacketEvent(packet));
	}
}
