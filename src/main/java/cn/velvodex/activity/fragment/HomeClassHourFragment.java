/*
 * Shows the lesson list of one course, chosen by the hosting activity's "courseId" intent extra,
 * and keeps at most one lesson selected. Data moves through EventCenter. MCGetLessonListParse is
 * asked for lessons, and each page comes back as event 10273, is appended to lessonList and is
 * rendered by the adapter. A click, or the first load, dispatches event 10274 with the chosen
 * lesson. Event 10276 empties and reloads the list with a payment result's trade type and order
 * id, and 10277 passes a course flag to the adapter. Listeners are registered in initViews and
 * removed in onDestroy, and loading starts in onActivityCreated, after the views exist.
 */
package cn.velvodex.activity.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velvodex.HFBaseFragment;
import cn.velvodex.MyApp;
import cn.velvodex.activity.fragment.interfaces.ITitleLayoutListener;
import cn.velvodex.adapter.HomeClassHourAdapter;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.parse.MCGetLessonListParse;
import cn.velvodex.model.HomeClassHourModel;
import cn.velvodex.model.PayResultInfoModel;
import cn.velvodex.utils.T;
import cn.velvodex.utils.TokenUtils;
import cn.velvodex.view.MyListView;

import com.velvodex.activity.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class HomeClassHourFragment extends HFBaseFragment implements EventUpdateListener {
	
	private String TAG =  this.getClass().getSimpleName();
	
	private MyListView lessonLv;
	private HomeClassHourAdapter mAdapter;
	private LinearLayout orderListLl, noDataLl;
	private RefreshLayout refreshLayout;
	private MCGetLessonListParse mcGetLessonListParse;
	/**
	 * Shared list that is handed to the parser on every request, rendered by the adapter and
	 * appended to in update; this fragment changes it only inside runOnUiThread blocks.
	 */
	private List<HomeClassHourModel> lessonList = new ArrayList<HomeClassHourModel>();
	/**
	 * Stays true until the first non-empty page has picked a default selection, so later pages
	 * keep the existing selection.
	 */
	private boolean firstSelect = true;
	/**
	 * orderId and tradeType start empty and zero, are replaced from the payment result of event
	 * 10276, and their current values go out with every lesson request.
	 */
	private String orderId ="";
	private int tradeType = 0 , courseId;
	private ImageView noDataIv ;
	private TextView noDataTv , totalHours;
	/**
	 * Has no fraction digits, so minute values are printed as whole numbers.
	 */
	private DecimalFormat df = new DecimalFormat("######0");
	/**
	 * Divisor that turns a duration in seconds into minutes.
	 */
	private BigDecimal bd_60 = new BigDecimal(60);
	private BigDecimal bd_1440 = new BigDecimal(1440);
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home_class_hour, null);
		initViews(view);
		return view;
	}

	public void initData() {
		// A missing extra defaults to 0, which the next branch treats as invalid.
		courseId = getActivity().getIntent().getIntExtra("courseId", 0);
		mcGetLessonListParse = MCGetLessonListParse.getInstance(getActivity());
		if (courseId != 0){
			mcGetLessonListParse.getMCLessonList(lessonList, courseId, tradeType, orderId);
		}else{
			// With no course id, an error toast is shown and the host activity is closed.
			MyApp.getInstance().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					T.showShort(getActivity(), "社会课堂id有误,请重试");
					getActivity().finish();
				}
			});
		}
	}

	public void initViews(View v) {
		// 10273: lesson list result, 10276: shopping cart order finished, 10277: course flag
		EventCenter.addEventUpdateListener((short) 10273, this);
		EventCenter.addEventUpdateListener((short) 10276, this);
		EventCenter.addEventUpdateListener((short) 10277, this);
		lessonLv = (MyListView) v.findViewById(R.id.lv_class_hour);
		orderListLl = (LinearLayout) v.findViewById(R.id.ll_order_list);
		noDataLl = (LinearLayout) v.findViewById(R.id.ll_no_data);
		// The no-data panel shows a loading text until the first non-empty page hides it.
		noDataLl.setVisibility(View.VISIBLE);
		noDataIv = (ImageView) v.findViewById(R.id.iv_no_data);
		noDataTv = (TextView) v.findViewById(R.id.tv_no_data);
		noDataTv.setText("课时列表载入中");
		totalHours = (TextView) v.findViewById(R.id.tv_total_hour);
		mAdapter = new HomeClassHourAdapter(getActivity());
		setLessonListener();
		refreshLayout = (RefreshLayout) v.findViewById(R.id.refreshLayout);
		refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
		// Pull-to-refresh is off, so only load-more at the bottom fetches another page.
		refreshLayout.setEnableRefresh(false);
		refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
			@Override
			public void onLoadmore(RefreshLayout refreshlayout) {
				// Requests the next page with the same course, trade type and order id; the answer
				// arrives later as event 10273 and is appended.
				mcGetLessonListParse.getMCLessonList(lessonList, courseId, tradeType, orderId);
				// Ends the footer animation after 2000 ms, whether or not the request has
				// finished.
				refreshlayout.finishLoadmore(2000);
			}
		});
	}

	public void setLessonListener(){
		lessonLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The click position is shifted by one to index lessonList. Items with bit 0x10
				// set in getFlags cannot be selected, and clicking an already selected item does
				// nothing.
				if ((lessonList.get(position-1).getFlags() & 0x10)==0)
				{
					if(lessonList.get(position-1).isSelected()){
						return;
					}
					// Clears every selection first, so at most one lesson is marked.
					for (HomeClassHourModel mo: lessonList){
						mo.setSelected(false);
					}
					lessonList.get(position-1).setSelected(true);
					// 10274: lesson selected
					Event mEvent = new Event((short) 10274);
					mEvent.setObject(lessonList.get(position-1));
					EventCenter.dispatch(mEvent);
					mAdapter.notifyDataSetChanged();
				}
			}
		});
	};

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initData();
	}
	
	@Override
	public void update(Event event) {
		switch (event.getId()) {
		
		// Event 10276 carries a PayResultInfoModel; the list is cleared and refreshed before the
		// reload so stale lessons disappear at once.
		case 10276:
			final PayResultInfoModel mModel = (PayResultInfoModel) event.getObject();
			MyApp.getInstance().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					tradeType = mModel.getTradeType();
					orderId = mModel.getOrderId();
					lessonList.clear();
					mAdapter.notifyDataSetChanged();
					mcGetLessonListParse.getMCLessonList(lessonList, courseId, tradeType, orderId);
				}
			});
			break;
		case 10273:
			// All list and view changes are posted to the UI thread. An empty page changes
			// nothing, so the loading panel stays if the first result is empty.
			final List<HomeClassHourModel> dataList = (List<HomeClassHourModel>) event.getObject();
			Log.e(TAG,"dataList.size()==="+dataList.size());
			MyApp.getInstance().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (dataList.size() != 0){
						if (noDataLl.getVisibility() == View.VISIBLE){
							noDataLl.setVisibility(View.GONE);
							lessonLv.setVisibility(View.VISIBLE);
						}
						lessonList.addAll(dataList);
						if (firstSelect){
							if (dataList.size() != 0){
								// The total comes from the first lesson's getCourseDurations in
								// seconds. For 45 it shows "45秒"; for 200 it computes 200/60 =
								// 3.33, rounds half-up to 3.3, and df formats that as "3分钟".
								int len = lessonList.get(0).getCourseDurations();
								if (len < 60){
									totalHours.setText(len+"秒");
								}else{
									BigDecimal source = new BigDecimal(len);
									totalHours.setText(df.format(source.divide(bd_60, 1, BigDecimal.ROUND_HALF_UP)) + "分钟");
								}
							}
							// If TokenUtils holds an audio model, the lesson with the same id is
							// marked without dispatching 10274; otherwise the first lesson is
							// selected and announced through event 10274.
							if (TokenUtils.get().getMicroAudioModel() != null){
								Log.e(TAG,"MyUserUtil.getMicroAudioModel()!=null");
								firstSelect = false;
								for(int i = 0; i < lessonList.size(); i ++){
									if ( TokenUtils.get().getMicroAudioModel().getLessonId() == lessonList.get(i).getLessonId()){
										lessonList.get(i).setSelected(true);
										break;
									}
								}
							}else{
								Log.e(TAG,"MyUserUtil.getMicroAudioModel()==null");
								lessonList.get(0).setSelected(true);
								Event mEvent = new Event((short) 10274);
								mEvent.setObject(lessonList.get(0));
								EventCenter.dispatch(mEvent);
								firstSelect = false;
							}
						}
						mAdapter.setList(lessonList);
						// The adapter is attached once, on the first non-empty page, and later
						// pages only refresh it.
						if (lessonLv.getAdapter() == null){
							lessonLv.setAdapter(mAdapter);
						}
						mAdapter.notifyDataSetChanged();
					}
				}
			});
			break;
			case 10277:
				// The event object is unboxed to an int and handed to the adapter on the UI
				// thread.
				final int flag = (int) event.getObject();
				MyApp.getInstance().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						mAdapter.setCourseFlag(flag);
						mAdapter.notifyDataSetChanged();
					}
				});

				break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	
	

	@Override
  public void onDestroy() {
	  super.onDestroy();
	  // Removes the three listeners added in initViews so a destroyed fragment stops receiving
	  // events.
	  EventCenter.removeListener((short) 10276, this);
	  EventCenter.removeListener((short) 10273, this);
	  EventCenter.removeListener((short) 10277, this);
  }


	@Override
	public void showTitle(ITitleLayoutListener listener, boolean isLandscaped) {

	}
}
