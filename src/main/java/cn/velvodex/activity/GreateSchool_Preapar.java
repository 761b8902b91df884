/*
 * Shows the user's contact schools and offers a button that opens the create-school web page.
 * initData registers for event 91 and asks SocialApi for the school list. When event 91 arrives,
 * update reads the schools from ContactManager's local store on the UI thread, appends them to
 * schoollist and binds the adapter to the list view. onDestroy removes the listener.
 */
package cn.velvodex.activity;

import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import cn.velvodex.HFBaseActivity;
import cn.velvodex.adapter.Create_School_Adapter;
import cn.velvodex.api.SocialApi;
import cn.velvodex.base.utils.Utils;
import cn.velvodex.dao.ContactManager;
import cn.velvodex.dao.model.ContactSchoolModel;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.utils.GlobalVar;
import cn.velvodex.utils.res.ResManager;
import cn.velvodex.utils.res.ResUrlType;
import cn.velvodex.view.MyListView;

import com.velvodex.activity.R;

import java.util.ArrayList;

public class GreateSchool_Preapar extends HFBaseActivity implements
		View.OnClickListener, EventUpdateListener {
	private ImageButton imageButton;
	private Create_School_Adapter adapter;
	private MyListView mListView;
	private final String TAG = this.getClass().getSimpleName();
	private ContactManager mContactManager;
	/**
	 * Filled only in update; each event 91 appends every school that ContactManager returns to
	 * whatever is already here.
	 */
	private ArrayList<ContactSchoolModel> schoollist = new ArrayList<ContactSchoolModel>();

	@Override
	public int layoutResID() {
		return R.layout.great_school;
	}

	@Override
	public void initView() {
		setTitleText(getString(R.string.activity_title_createschool));
		mListView = (MyListView) findViewById(R.id.school_list);

		imageButton = (ImageButton) findViewById(R.id.create_school_iv);
		imageButton.setOnClickListener(this);
		mContactManager = ContactManager.getInstance(this);
		// The adapter is created empty and attached to mListView only in update, after the data
		// has arrived.
		adapter = new Create_School_Adapter(this);

	}

	@Override
	public void initData() {
		super.initData();
		EventCenter.addEventUpdateListener((short) 91,
				this);
		// 请求学校列表
		SocialApi.Companion.getInstance().getContactSchoolList(GlobalVar.CONTACT_GET_SCHOOL_LIST);

	}

	@Override
	public void onClick(View v) {
		if (v == imageButton) {
			// The URL comes from ResManager and the page title from the create_school string.
			Utils.goWeb(
                    ResManager.getCreateSchoolUrl(ResUrlType.CREATE_SCHOOL_URL), R.string.create_school);
		}
	}

	@Override
	public void update(final Event event) {
		switch (event.getId()) {
		case 91: {
			// 本地获取学校列表
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					for (ContactSchoolModel contactSchoolModel : mContactManager
							.getContactSchoolListFromDao()) {
						schoollist.add(contactSchoolModel);
					}
					adapter.setList(schoollist);
					mListView.setAdapter(adapter);
					Log.e("学校的集合", "++++++++" + schoollist.size());

				}
			});

		}

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The view reference is cleared and the listener removed, so no later event 91 reaches
		// this activity.
		mListView = null;
		EventCenter.removeListener((short) 91, this);

	}

}
