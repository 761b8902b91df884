/*
 * Fetches one page of comments for a course and publishes them again as SocialClassCommentModel
 * lists. getActivityCommentList sends packet 598 with the user id, the course id, the comment
 * type, a page size of 20 and a starting comment id. update handles event 599 and copies each
 * comment into a model. It dispatches the list as event 10205, then the reply's course ranking as
 * event 10278. An empty reply dispatches event 10241 instead, with no payload.
 */
package cn.velvodex.event.parse;

import android.content.Context;
import android.util.Log;

import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.model.SocialClassCommentModel;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.TokenUtils;

import java.util.ArrayList;
import java.util.List;

public class GetActivityCommentParse implements EventUpdateListener {

	private static GetActivityCommentParse instance;
	private String TAG = getClass().getSimpleName();

	private GetActivityCommentParse(Context context) {
		EventCenter.addEventUpdateListener((short) 599,
				this);
	}

	public static GetActivityCommentParse getInstance(Context context) {
		if (instance == null) {
			instance = new GetActivityCommentParse(context);
		}
		return instance;
	}

	@Override
	public void update(Event event) {
		if (event.getId() == 599) {
			try {
				HfProtocol.GetCommentRes res = HfProtocol.GetCommentRes
						.parseFrom(((PacketEvent) event).getPacket().getBody());
				
				Log.e(TAG, "res.getAreaListCount===" + res.getCommentListCount());
				if (res.getCommentListCount() > 0) {
					List<SocialClassCommentModel> commentList = new ArrayList<>();
					for (HfProtocol.GetCommentRes.Comment comment : res.getCommentListList()) {
						SocialClassCommentModel commentModel = new SocialClassCommentModel();
						commentModel.setCommentId(comment.getCommentId());
						commentModel.setCommentTime(comment.getCommentTime());
						commentModel.setCommentRanking(comment.getCommentRanking());
						commentModel.setCommentContent(comment.getCommentContent());
						commentModel.setFromId(comment.getFromId());
						commentModel.setFromIcon(comment.getFromIcon());
						commentModel.setFromName(comment.getFromName());
						// Nested replies are stored as the list the parser returned; they are not
						// converted into models.
						commentModel.setCommentList(comment.getComentListList());
						commentList.add(commentModel);
					}
					Event areaListEvent = new Event(
							(short) 10205);
					areaListEvent.setObject(commentList);
					EventCenter.dispatch(areaListEvent);
					
					// The ranking is sent only after the list event, and only when at least one
					// comment came back.
					Event ranKingEvent = new Event((short) 10278);
					ranKingEvent.setObject(res.getCourseRanking());
					EventCenter.dispatch(ranKingEvent);
				}
				else{
					EventCenter.dispatch(new Event((short) 10241));
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public void getActivityCommentList(List<SocialClassCommentModel> commentList,int contextId,int courseId,int commentType){
		HfProtocol.GetCommentReq.Builder builder = HfProtocol.GetCommentReq.newBuilder();
		builder.setUserId(TokenUtils.get().getUserId());
		// The starting id is 0 when contextId is 0. Otherwise it is the id of the last comment
		// already held: a list ending in comment 315 sends 315 as commentId. A nonzero contextId
		// therefore needs a non-empty commentList.
		int commentId = 0;
		if(contextId == 0){
			commentId = 0;
		}else{
			commentId = commentList.get(commentList.size() - 1).getCommentId();
		}
		builder.setPageSize(20);
		builder.setCourseId(courseId);
		builder.setCommentId(commentId);
		builder.setCommentType(commentType);
		Packet packet = new Packet((short) 598);
		packet.setBody(builder.build().toByteArray());
		EventCenter.dispatch(new PacketEvent(packet));
	}
}
