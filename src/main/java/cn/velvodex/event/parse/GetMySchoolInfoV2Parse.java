/*
 * Sends the request for a school's students as packet 552 and turns the matching reply, event 553,
 * into a list of StudentModel objects. getInstance must run before the reply arrives, because the
 * constructor is where the listener is registered. An empty reply shows a short toast on the UI
 * thread and dispatches nothing. A non-empty reply goes out as event 148.
 */
package cn.velvodex.event.parse;

import android.content.Context;
import android.util.Log;

import cn.velvodex.MyApp;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.model.StudentModel;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.T;
import cn.velvodex.utils.TokenUtils;
import cn.velvodex.utils.sp.SharedPrefConstant;

import java.util.ArrayList;
import java.util.List;

public class GetMySchoolInfoV2Parse implements EventUpdateListener, SharedPrefConstant {

	private final String TAG = getClass().getSimpleName();
	private static GetMySchoolInfoV2Parse instance;

	/**
	 * Creates the single instance lazily on the first call. Later calls return that instance and
	 * ignore the context they pass.
	 */
	public static GetMySchoolInfoV2Parse getInstance(Context context) {
		if (instance == null) {
			instance = new GetMySchoolInfoV2Parse(context);
		}
		return instance;
	}

	private GetMySchoolInfoV2Parse(Context context) {
		EventCenter.addEventUpdateListener((short) 553,
				this);
	}

	@Override
	public void update(Event event) {
		int type = event.getId();
		switch (type) {
		case 553:
			parseMySchoolInfoV2Res(event);
			break;
		}

	}

	/**
	 * Any failure, such as an event that is not a PacketEvent or a body that does not parse, is
	 * printed and swallowed, so no event 148 goes out for that reply.
	 */
	private void parseMySchoolInfoV2Res(Event event) {
		try {
			PacketEvent event_ = (PacketEvent) event;
			Packet packet = event_.getPacket();
			HfProtocol.GetMySchoolInfoV2Res resp = HfProtocol.GetMySchoolInfoV2Res
					.parseFrom(packet.getBody());

			int count = resp.getStudentListCount();
			if (count == 0) {
				// The toast is posted through MyApp to the UI thread instead of being shown from
				// the thread that delivers the event.
				MyApp.getInstance().runOnUiThread(new Runnable() {

					@Override
					public void run() {
						T.showShort(MyApp.getContext(),
								"您当前学校无可绑定考勤卡的人员");
					}
				});
			} else {
				List<StudentModel> studentList = new ArrayList<StudentModel>();
				// 转为Model集合
				for (HfProtocol.GetMySchoolInfoV2Res.Student student2 : resp
						.getStudentListList()) {
					Log.e(TAG, "student.getStudentId()===" +student2.getStudentId()+ "student.getStudentName()===" +student2.getStudentName()
							+"student.getStudentIcon()===" +student2.getStudentIcon() +"student.getUserType()===" + student2.getUserType());
					StudentModel studentMode = new StudentModel();
					studentMode.setStudentIcon(student2.getStudentIcon());
					studentMode.setStudentId(student2.getStudentId());
					studentMode.setStudentName(student2.getStudentName());
					studentMode.setUserType(student2.getUserType());
					studentList.add(studentMode);
				}

				// Only a non-empty list is dispatched, so listeners of event 148 never receive an
				// empty list from this method.
				Event event1 = new Event((short) 148);
				event1.setObject(studentList);
				EventCenter.dispatch(event1);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void getMySchoolInfoV2Req(int schoolId) {
		HfProtocol.GetMySchoolInfoV2Req.Builder builder = HfProtocol.GetMySchoolInfoV2Req
				.newBuilder();
		// The user id is read from the stored token at the moment the request is built.
		builder.setUserId(TokenUtils.get().getUserId());
		builder.setSchoolId(schoolId);
		Packet pack = new Packet((short) 552);
		pack.setBody(builder.build().toByteArray());
		EventCenter.dispatch(new PacketEvent(pack));
	}
}
