/*
 * Lists the members of one school so that an attendance card can be bound to one of them. Each
 * onResume requests the list for the schoolId extra; event 148 delivers it, replaces studentList
 * and rebinds the adapter on the UI thread. Tapping a row picks the card holder and opens a number
 * dialog, and the number entered is sent as a bind request for that school.
 */
package cn.velvodex.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.velvodex.HFBaseActivity;
import cn.velvodex.MyApp;
import cn.velvodex.adapter.KqCardMemberAdapter;
import cn.velvodex.dao.model.CardInfoModel;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.parse.GetCardListParse;
import cn.velvodex.event.parse.GetMySchoolInfoV2Parse;
import cn.velvodex.model.StudentModel;
import cn.velvodex.utils.DialogUtil;
import cn.velvodex.utils.TokenUtils;
import cn.velvodex.view.MyListView;

import com.velvodex.activity.R;

import java.util.ArrayList;
import java.util.List;

public class KqCardMemberActivity extends HFBaseActivity implements View.OnClickListener, EventUpdateListener {
	private String TAG = getClass().getSimpleName();
	private KqCardMemberAdapter mAdapter;
	private MyListView studentLv;
	private GetMySchoolInfoV2Parse mGetMySchoolInfoV2Parse;
	private int schoolId;

	private List<StudentModel> studentList = new ArrayList<StudentModel>();
	@Override
	public void initView() {
		setTitleText(getString(R.string.new_kq_card_binding));
		studentLv =  (MyListView) findViewById(R.id.student_lv);
	}

	@Override
	public void initData() {
		EventCenter.addEventUpdateListener((short) 148, this);
		mGetMySchoolInfoV2Parse = GetMySchoolInfoV2Parse.getInstance(this);
		mAdapter = new KqCardMemberAdapter(this);
		schoolId = getIntent().getIntExtra("schoolId", 0);
		
		studentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				int cardHolder;
				// List position n maps to studentList entry n-1, so position 0 has no member. A
				// userType of 1 binds the card to that student's id; any other type binds it to
				// the logged-in user.
				if(studentList.get(position-1).getUserType()==1){
					cardHolder = studentList.get(position-1).getStudentId();
				}else{
					cardHolder = TokenUtils.get().getUserId();
				}
				bindCard(cardHolder, studentList.get(position-1).getStudentName());
				
			}
		});
		
	}

	/** Asks for the number of the card and binds it at this school for the holder. */
	private void bindCard(final int holderId, final String label) {
		new DialogUtil(this).customEditDialog("请输入考勤卡卡号", "绑定", "取消", DialogUtil.EDIT_KIND_NUMBER, content -> {
			CardInfoModel card = new CardInfoModel();
			// The typed number becomes the card id, and the member's name becomes its label.
			card.setCardId(content);
			card.setCardLabel(label);
			GetCardListParse.getInstance(this).getBindCardReqV2(card, schoolId, holderId);
		}, () -> { });
	}

	@Override
	public int layoutResID() {
		return R.layout.activity_kq_card_member;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}

	@Override
	public void update(Event event) {
		if (event.getId() == 148) {
			// The list is replaced rather than merged, so each reply fully defines the rows shown.
			this.studentList = (List<StudentModel>)event.getObject();
			MyApp.getInstance().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mAdapter.setList(studentList);
					studentLv.setAdapter(mAdapter);
					mAdapter.notifyDataSetChanged();
				}
			});
			
		}
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs every time the screen comes back to the front, so the list is fetched again each
		// time and not only on first start.
		mGetMySchoolInfoV2Parse.getMySchoolInfoV2Req(schoolId);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventCenter.removeListener((short) 148, this);
	}

}
