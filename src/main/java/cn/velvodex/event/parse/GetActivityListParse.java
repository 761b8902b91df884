/*
 * Pages through the activity list with optional filters. getActivityList sends packet 588 carrying
 * a context id (1 when refreshing, 2 otherwise), the user id, whichever filters are set, the id of
 * the last activity already held and a page size of 8. update handles event 589 and converts each
 * activity into a SocialClassroomModel. It dispatches the list as event 198 when the reply's
 * context id is 1 and as event 10237 otherwise. The event is chosen from the context id carried in
 * the reply, not from local state.
 */
package cn.velvodex.event.parse;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.model.SocialClassroomModel;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.TokenUtils;

import java.util.ArrayList;
import java.util.List;

public class GetActivityListParse implements EventUpdateListener {

	private static GetActivityListParse instance;
	private String TAG = getClass().getSimpleName();

	private GetActivityListParse(Context context) {
		EventCenter.addEventUpdateListener(
				(short) 589, this);
	}

	public static GetActivityListParse getInstance(Context context) {
		if (instance == null) {
			instance = new GetActivityListParse(context);
		}
		return instance;
	}

	@Override
	public void update(Event event) {
		if (event.getId() == 589) {
			try {
				HfProtocol.GetActivityListRes res = HfProtocol.GetActivityListRes
						.parseFrom(((PacketEvent) event).getPacket().getBody());
				if (res.getActivityListCount() > 0) {
					List<SocialClassroomModel> classroomList = new ArrayList<>();
					for (HfProtocol.GetActivityListRes.Activity activity : res
							.getActivityListList()) {
						SocialClassroomModel scModel = new SocialClassroomModel();
						scModel.setActivityId(activity.getActivityId());
						scModel.setBannerId(activity.getBannerId());
						scModel.setTitle(activity.getTitle());
						scModel.setDesc(activity.getDesc());
						scModel.setRanking(activity.getRanking());
						scModel.setSponsorId(activity.getSponsorId());
						scModel.setSponsorName(activity.getSponsorName());
						scModel.setJoinedCount(activity.getJoinedCount());
						scModel.setTotalCount(activity.getTotalCount());
						scModel.setFeeList(activity.getFeeListList());
						// This loop only logs each fee; the fees were already stored on the line
						// above.
						for(int i :activity.getFeeListList()){
							Log.e(TAG, "i=======" + i);
						}
						// tagList keeps only each tag's label. The full tag objects are stored
						// separately through setTagsList.
						List<String> tagList = new ArrayList<>();
						if (activity.getTagListCount() > 0) {
							for (int i = 0; i < activity.getTagListCount(); i++) {
								tagList.add(activity.getTagList(i).getTagLabel());
							}
						}
						scModel.setTagList(tagList);
						scModel.setTagsList(activity.getTagListList());
						classroomList.add(scModel);
					}
					// contextid 1 is a refresh, anything else appends a further page
					Event eventList;
					if (res.getContextid() == 1) {
						eventList = new Event((short) 198);	
					} else {
						eventList = new Event(
								(short) 10237);
					}
					
					eventList.setObject(classroomList);
					EventCenter.dispatch(eventList);
				} else {
					// An empty reply dispatches event 10238 only after a refresh. An empty further
					// page dispatches nothing at all.
					if (res.getContextid() == 1) {
						EventCenter.dispatch(new Event((short) 10238));
					}
					
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public void getActivityList(List<SocialClassroomModel> eventList,boolean isRefresh,String city,int areaId,int categoryId,int subCategoryId,
			int startTime,int endTime,String key,int x){
		Log.e(TAG, "x=========" + x + "isRefresh===" + isRefresh + "city===" + city + "areaId===" + areaId + "categoryId===" + categoryId + "subCategoryId===" + subCategoryId +
				"startTime===" + startTime + "endTime===" + endTime + "key===" + key + "eventList.size===" + eventList.size());
		HfProtocol.GetActivityListReq.Builder builder = HfProtocol.GetActivityListReq.newBuilder();
		if(isRefresh){
			builder.setContextid(1);
		}else{
			builder.setContextid(2);
		}
		builder.setUserId(TokenUtils.get().getUserId());
		// Paging starts again from 0 on a refresh or when nothing is loaded yet; otherwise it
		// continues from the last activity held. For example, a list ending with activity 57 and
		// isRefresh false sends contextid 2 and fromActivityId 57.
		int lastId = 0;
		if(isRefresh || eventList.size() == 0){
			lastId = 0;
		}else{
			lastId = eventList.get(eventList.size() - 1).getActivityId();
		}
		// Empty strings and zero ids count as no filter and are left unset. subCategoryId is the
		// exception: it is always set, even when it is 0.
		if(!TextUtils.isEmpty(city)){
			builder.setCity(city);
		}
		if(areaId != 0){
			builder.setAreaId(areaId);
		}
		if(categoryId != 0){
			builder.setCategoryId(categoryId);
		}
		builder.setSubCategoryId(subCategoryId);
		if(startTime != 0){
			builder.setFromTime(startTime);
		}
		if(endTime != 0){
			builder.setEndTime(endTime);
		}
		if(!TextUtils.isEmpty(key)){
			builder.setKey(key);
		}
		builder.setFromActivityId(lastId);
		builder.setPageSize(8);
		Packet packet = new Packet((short) 588);
		packet.setBody(builder.build().toByteArray());
		EventCenter.dispatch(new PacketEvent(packet));
	}
}
