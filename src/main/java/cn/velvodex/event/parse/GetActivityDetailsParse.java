/*
 * Loads the full details of one course. getActivityDeatils sends packet 596 with the user id and
 * the course id. update handles event 597 by copying every field of the reply into a
 * SocialClassDetailModel, including the sponsor tags and the lesson list, and dispatches it as
 * event 10203. There is no empty case, unlike the list requests: any reply that parses produces a
 * model, and only a failure leads to an error toast.
 */
package cn.velvodex.event.parse;

import android.content.Context;
import android.util.Log;

import cn.velvodex.MyApp;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.model.SocialClassDetailModel;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.T;
import cn.velvodex.utils.TokenUtils;

public class GetActivityDetailsParse implements EventUpdateListener {

	private static GetActivityDetailsParse instance;
	private String TAG = getClass().getSimpleName();

	private GetActivityDetailsParse(Context context) {
		EventCenter.addEventUpdateListener(
				(short) 597, this);
	}

	/**
	 * Returns the shared instance. The first call creates it and registers it for event 597.
	 */
	public static GetActivityDetailsParse getInstance(Context context) {
		if (instance == null) {
			instance = new GetActivityDetailsParse(context);
		}
		return instance;
	}

	@Override
	public void update(Event event) {
		if (event.getId() == 597) {
			try {
				HfProtocol.GetActivityDetailsRes res = HfProtocol.GetActivityDetailsRes
						.parseFrom(((PacketEvent) event).getPacket().getBody());
				SocialClassDetailModel detailModel = new SocialClassDetailModel();
				detailModel.setCourseId(res.getCourseId());
				detailModel.setCourseTitle(res.getCourseTitle());
				detailModel.setCourseDesc(res.getCourseDesc());
				detailModel.setCourseBannerId(res.getCourseBannerId());
				detailModel.setCourseRanking(res.getCourseRanking());
				detailModel.setCourseCapacity(res.getCourseCapacity());
				detailModel.setCourseDuration(res.getCourseDuration());
				detailModel.setCourseContent(res.getCourseContent());
				detailModel.setCourseTel(res.getCourseTel());
				detailModel.setCommentCount(res.getCommentCount());
				detailModel.setSponsorId(res.getSponsorId());
				detailModel.setSponsorName(res.getSponsorName());
				detailModel.setSponsorDesc(res.getSponsorDesc());
				detailModel.setSponsorHomeUrl(res.getSponsorHomeUrl());
				detailModel.setSponsorVrUrl(res.getSponsorVrUrl());
				detailModel.setSponsorTagList(res.getSponsorTagList());
				// Sponsor tags and lessons are passed on as the lists the parser returned, with no
				// conversion.
				detailModel.setLessonList(res.getLessonListList());
				detailModel.setbFavourite(res.getBFavourite());
				Log.e(TAG, "res.getLesson.size()===" + res.getLessonListCount());
				Event detailsEvent = new Event(
						(short) 10203);
				detailsEvent.setObject(detailModel);
				EventCenter.dispatch(detailsEvent);
			} catch (Exception e) {
				// A parse failure, or a non-PacketEvent reaching this branch, prints the trace and
				// posts a toast through MyApp's runOnUiThread. No event 10203 is dispatched.
				e.printStackTrace();
				MyApp.getInstance().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						T.showShort(MyApp.getContext(), "服务器错误,请重试");
					}
				});
			}
		}
	}
	
	public void getActivityDeatils(int courseId){
		HfProtocol.GetActivityDetailsReq.Builder builder = HfProtocol.GetActivityDetailsReq.newBuilder();
		builder.setUserId(TokenUtils.get().getUserId());
		builder.setCourseId(courseId);
		Packet packet = new Packet((short) 596);
		packet.setBody(builder.build().toByteArray());
		EventCenter.dispatch(new PacketEvent(packet));
	}
}
