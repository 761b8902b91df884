/*
 * Shows a drill-down contact picker: a school list, then the classes of a chosen school, then the
 * users of a chosen class, plus a channel list that can be opened from the school or class level.
 * Each level is first read from the local store on an AsyncTask, merged by id into a cached list
 * and shown, while a server request goes out through SocialApi; the server's answers arrive as
 * EventCenter events whose handlers reload that level from the store. The field currentContactType
 * is switched when a level's load finishes and by the back button, and it decides what item taps,
 * back, send, pull-to-refresh, search filtering and the title bar do. Checked users or classes
 * collect in sendUserList or sendClassList and become a MsgItem that either opens ChatActivity or,
 * in forward mode, is passed to ChatManager together with the message being forwarded.
 */
package cn.velvodex.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velvodex.HFBaseFragment;
import cn.velvodex.MyApp;
import cn.velvodex.activity.ChatActivity;
import cn.velvodex.activity.fragment.interfaces.ITitleLayoutListener;
import cn.velvodex.adapter.ContactChannelAdapter;
import cn.velvodex.adapter.ContactClassAdapter;
import cn.velvodex.adapter.ContactSchoolAdapter;
import cn.velvodex.adapter.ContactUserAdapter;
import cn.velvodex.api.SocialApi;
import cn.velvodex.base.utils.NetUtils;
import cn.velvodex.dao.ChatManager;
import cn.velvodex.dao.ContactManager;
import cn.velvodex.dao.model.AudienceType;
import cn.velvodex.dao.model.ContactChannelModel;
import cn.velvodex.dao.model.ContactClassModel;
import cn.velvodex.dao.model.ContactSchoolModel;
import cn.velvodex.dao.model.ContactUserModel;
import cn.velvodex.dao.model.ContactUserModelV2;
import cn.velvodex.dao.model.GroupType;
import cn.velvodex.dao.model.MsgItem;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.model.ContactCallBackModel;
import cn.velvodex.socket.NettyClient;
import cn.velvodex.utils.GlobalVar;
import cn.velvodex.utils.HfMessageUtil;
import cn.velvodex.utils.T;
import cn.velvodex.utils.TokenUtils;
import cn.velvodex.utils.sp.SharedPrefConstant;
import cn.velvodex.view.MyListView;
import cn.velvodex.view.sortlistview.CharacterParser;
import cn.velvodex.view.sortlistview.ClearEditText;

import com.velvodex.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录界面
 */
public class ContactsFragment extends HFBaseFragment implements EventUpdateListener, SharedPrefConstant, ContactSchoolAdapter.OnSchoolSelectListener, ContactClassAdapter.OnClassClickListener, ContactUserAdapter.OnUserSelectListener ,MyListView.OnRefreshListener{
	private final String TAG = getClass().getSimpleName();
	/** 消息实体 */
	public static final java.lang.String MSG_ITEM_CONTACTS = "msg_item_contacts";

	/** 通讯录学校列表数据管理 */
	private ContactManager mContactManager;
	/** 通讯录列表 */
	private MyListView mListView;
	private ContactSchoolAdapter mSchoolAdapter;
	/**
	 * Cached school rows: getSchoolListFromDao merges into it by school id, findWhat filters from
	 * it, and onRefresh, event 91 (when asked to clear) and onDestroy empty it.
	 */
	private List<ContactSchoolModel> contactSchoolList = new ArrayList<ContactSchoolModel>();
	/** 初始化通讯录班级 */
	private ContactClassAdapter mClassAdapter;
	/**
	 * Cached class rows of the current school, merged by class id; the back button empties it when
	 * leaving the class level.
	 */
	private List<ContactClassModel> contactClassList = new ArrayList<ContactClassModel>();
	/** 初始化通讯录同事,好友 */
	private ContactUserAdapter mUserAdapter;
	/**
	 * Cached user rows of the current class, merged by user id; these lighter V2 rows are looked
	 * up by id in ContactManager whenever a full ContactUserModel is needed.
	 */
	private List<ContactUserModelV2> contactUserList = new ArrayList<ContactUserModelV2>();
	/** 初始化通讯录服务频道 */
	private ContactChannelAdapter mChannelAdapter;
	private List<ContactChannelModel> contactChannelList = new ArrayList<ContactChannelModel>();


    /** currentType 为1表示列表为学校列表，为2表示列表为班级列表，为3表示列表为用户列表，为4表示列表为频道列表*/
    private int CONTACT_TYPE_SCHOOL = 1;
    private int CONTACT_TYPE_CLASS = 2;
    private int CONTACT_TYPE_USER = 3;
    private int CONTACT_TYPE_CHANNEL= 4;
    /**记录进入了哪个列表*/
    private int currentContactType = CONTACT_TYPE_SCHOOL;
    /**记录频道列表来自哪一个列表,是学校列表还是班级列表*/
    private int CHANNEL_LIST_FROM_SCHOOL = 1;
    private int CHANNEL_LIST_FROM_CLASS= 2;
    /**
     * Set by copying currentContactType when the channel row is tapped, which only shows at the
     * school or class level, so these two values must stay equal to CONTACT_TYPE_SCHOOL and
     * CONTACT_TYPE_CLASS.
     */
    private int channelListFrom  = CHANNEL_LIST_FROM_SCHOOL;

	/**
	 * Toggled opposite ll_loading: it is hidden while a level's first load is pending and shown
	 * once the list, the no-data panel or the load-failed panel is ready.
	 */
	private LinearLayout contact_ll;
	private LinearLayout ll_noData;

	private TextView noDataTextView;

	private TextView loadFailTextView;
	private LinearLayout ll_loadFail;

	private LinearLayout ll_loading;

	private ImageView loadingImageView;
	private TextView loadingTextView;


	/**选中的班级对象,点击班级item时赋值*/
	private ContactClassModel mClassModel;
	/** 选中的用户对象 */
	private List<ContactUserModel> sendUserList  = new ArrayList<ContactUserModel>();
	/**选中的班级列表*/
	private List<ContactClassModel> sendClassList = new ArrayList<ContactClassModel>();
	/**是否转发，如果为true是转发消息*/
	private boolean isTransmit = false;
	/**转发的消息数据*/
	private MsgItem mTransmitMsgItem = null;
	/** 选中的学校对象 */
	private ContactSchoolModel mSchoolModel;
	private ContactUserModel mUserModel;
	private ContactChannelModel mChannelModel;

	/**
	 * Last search text; onResume writes it back into the search box, which refilters the list, and
	 * the back button resets it to empty.
	 */
	public  String searchWord = "";
	/**
	 * Its getSelling form of each name is matched by prefix in findWhat, alongside a plain
	 * substring match.
	 */
	private CharacterParser characterParser;
	/**搜索box*/
	private ClearEditText mClearEditText;
	/**服务号View*/
	private RelativeLayout mRlChannel;
	private TextView tvChannel;

	/**
	 * The host activity, assigned in onAttach; it supplies the shared title-bar views and receives
	 * title text.
	 */
	private ITitleLayoutListener titleLayoutListener;
	private ImageView backImage;
	private ImageView sendImage;
	private TextView titleRightText;

    /**
     * Mirrors the select-all label state: true while the label reads "取消".
     */
    private boolean isAllSelected = false;
    /**
     * Set only by the select-all label; sendMsg resets isAllSelected but not this flag, so event
     * 41 can put the label back to "取消" after a send.
     */
    private boolean isAllSelected2Plus = false;
	/**确保listview适配器只设置了一次*/
	private boolean isReadySetAdapter = false;
    private int TRANSMIT_CONTACT_TYPE = 0;



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Views must be bound before initData, which uses mListView and mContactManager; initViews
		// in turn needs titleLayoutListener, already set because onAttach runs before
		// onCreateView.
		View view = inflater.inflate(R.layout.contants_fragment_v2, null);
		initViews(view);
		initData();
		return view;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must implement ITitleLayoutListener; any other activity makes attach fail with
		// a ClassCastException naming that activity.
		try {
			titleLayoutListener = (ITitleLayoutListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement ITitleLayoutListener");
		}
	}

	public void initData() {
		// Registers for ten event ids; onDestroy removes exactly the same ten, so adding an id
		// here needs a matching removal there.
		EventCenter.addEventUpdateListener((short) 91, this);
		EventCenter.addEventUpdateListener((short) 92, this);
		EventCenter.addEventUpdateListener((short) 93, this);
		EventCenter.addEventUpdateListener((short) 94, this);
		EventCenter.addEventUpdateListener((short) 41, this);
		EventCenter.addEventUpdateListener((short) 95, this);
		EventCenter.addEventUpdateListener((short) 30, this);
		EventCenter.addEventUpdateListener((short) 104, this);
		EventCenter.addEventUpdateListener((short) 1001, this);
		EventCenter.addEventUpdateListener((short) 60, this);


		// Shows cached schools first with isNeedRefresh false, so an empty store keeps the loading
		// panel instead of showing no-data; the adapter is created just below, which works because
		// onPostExecute runs on the main thread only after initData returns.
		getSchoolListFromDao(false);
		// The server reply is handled through event 91, which reloads schools from the store with
		// the callback's clear and refresh flags.
		SocialApi.Companion.getInstance().getContactSchoolList(GlobalVar.CONTACT_GET_SCHOOL_LIST);
		mSchoolAdapter = new ContactSchoolAdapter(getActivity());
		mSchoolAdapter.OnSchoolSelectListener(this);
		mClassAdapter = new ContactClassAdapter(getActivity(), 1);
		mClassAdapter.OnClassClickListener(this);
		mUserAdapter = new ContactUserAdapter(getActivity());
		mUserAdapter.OnUserSelectListener(this);
		mChannelAdapter = new ContactChannelAdapter(getActivity());

		characterParser = CharacterParser.getInstance();


		// Every branch subtracts one from position to index the adapter list, while the checkbox
		// callbacks onClassClick and onUserSelect index their lists with the position as given.
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				if (currentContactType == CONTACT_TYPE_SCHOOL) {
					// Swaps to the loading panel only if it is not already showing;
					// getClassListFromDao swaps back when rows arrive.
					if (ll_loading.getVisibility() == View.GONE) {
						ll_loading.setVisibility(View.VISIBLE);
						contact_ll.setVisibility(View.GONE);
					}
					mSchoolModel = mSchoolAdapter.getList().get(position - 1);
					// The school id kept in TokenUtils is what retry, refresh and the back button
					// later use to reload this school's classes.
					TokenUtils.get().setContactSchoolId(mSchoolModel.getSchoolId());
					// Lets getClassListFromDao install the class adapter; the level itself only
					// becomes CLASS when that load finishes, so until then a further tap is still
					// handled as a school tap.
					isReadySetAdapter = false;
					getClassListFromDao(mSchoolModel.getSchoolId(),false);
					SocialApi.Companion.getInstance().getContactClassList(mSchoolModel.getSchoolId(), GlobalVar.CONTACT_GET_CLASS_LIST);
				} else if (currentContactType == CONTACT_TYPE_CLASS) {
					if (ll_loading.getVisibility() == View.GONE) {
						ll_loading.setVisibility(View.VISIBLE);
						contact_ll.setVisibility(View.GONE);
					}
					mClassModel = mClassAdapter.getList().get(position - 1);
					// Class id and type stored together because getContactUserList needs both for
					// retry and refresh.
					TokenUtils.get().setContactClassId(mClassModel.getClassId(),mClassModel.getClassType());
					isReadySetAdapter = false;
					// 从本地获取联系人用户列表
					getUserListFromDao(mClassModel.getClassId(),false);
					SocialApi.Companion.getInstance().getContactUserList(mClassModel.getClassId(), mClassModel.getClassType(),GlobalVar.CONTACT_GET_USER_LIST,true);
				} else if (currentContactType == CONTACT_TYPE_CHANNEL) {///服务号进入聊天列表
					// A channel tap opens its chat at once with no selection step: the channel id
					// serves as both audience id and target id of an AD-type item.
					mChannelModel = mChannelAdapter.getList().get(position - 1);
					MsgItem msgItem = new MsgItem();
					msgItem.setAudienceType(AudienceType.AUDIENCE_AD);
					msgItem.setGroupType(GroupType.AD);
					msgItem.setName(mChannelModel.getChannelName());
					msgItem.setAudienceId(String.valueOf(mChannelModel.getChannelId()));
					msgItem.setToId(String.valueOf(mChannelModel.getChannelId()));
					startIntent(msgItem);
				} else if (currentContactType == CONTACT_TYPE_USER) {//通讯录界面和转发列表界面都是用这个通用
					// A row tap replaces any checked selection with this one user and sends
					// straight away, so createAndSendMsg builds a single-user item; the full user
					// record is looked up by id because the list holds V2 rows.
					ContactUserModelV2 v2Model = mUserAdapter.getList().get(position - 1);
					ContactUserModel userModel = mContactManager.getContactUserFromDao(v2Model.getUserId());
					sendUserList.clear();
					sendUserList.add(userModel);
					createAndSendMsg();
				}
			}
		});


	}

	public void initViews(View v) {

		mListView = (MyListView)v.findViewById(R.id.contants_list);
		// Obtained here rather than in initData because initData's first load already relies on
		// it.
		mContactManager = ContactManager.getInstance(getActivity());
		contact_ll = (LinearLayout) v.findViewById(R.id.contact_ll);
		// The fragment starts on the loading panel; the first successful load of any level reveals
		// contact_ll.
		contact_ll.setVisibility(View.GONE);

		ll_loading = (LinearLayout) v.findViewById(R.id.ll_loading);
		ll_loading.setVisibility(View.VISIBLE);
		loadingImageView = (ImageView) v.findViewById(R.id.iv_loading);
		loadingTextView = (TextView) v.findViewById(R.id.tv_loading);

		ll_noData = (LinearLayout) v.findViewById(R.id.layout_no_data);
		ll_noData.setVisibility(View.GONE);
		noDataTextView = (TextView) v.findViewById(R.id.tv_no_data);

		ll_loadFail = (LinearLayout) v.findViewById(R.id.layout_load_fail);
		ll_loadFail.setVisibility(View.GONE);
		loadFailTextView = (TextView) v.findViewById(R.id.tv_load_fail);
		loadFailTextView.setText(getResources().getString(R.string.contants_load_fail));
		// Retry re-requests only the current level, and only while NettyClient reports a
		// connection; its ids come from TokenUtils, not from the selected model fields.
		ll_loadFail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(NettyClient.getInstance().hasConnected()){
					if (currentContactType == CONTACT_TYPE_SCHOOL) {
						SocialApi.Companion.getInstance().getContactSchoolList(GlobalVar.CONTACT_GET_SCHOOL_LIST);
					} else if (currentContactType == CONTACT_TYPE_CLASS) {
						SocialApi.Companion.getInstance().getContactClassList(TokenUtils.get().getContactSchoolId(), GlobalVar.CONTACT_GET_CLASS_LIST);
					} else if (currentContactType == CONTACT_TYPE_USER) {
						SocialApi.Companion.getInstance().getContactUserList(TokenUtils.get().getContactClassId(), TokenUtils.get().getContactClassType(), GlobalVar.CONTACT_GET_USER_LIST,true);
					} else if (currentContactType == CONTACT_TYPE_CHANNEL) {
						if (channelListFrom == CHANNEL_LIST_FROM_SCHOOL) {
							// A channel list opened from the school level is always requested with
							// 0, matching the id stored when the channel row was tapped.
							SocialApi.Companion.getInstance().getContactChannelList(0);
						} else {
							SocialApi.Companion.getInstance().getContactChannelList(TokenUtils.get().getContactSchoolId());
						}
					}
				}else{
						T.showShort(getActivity(), getString(R.string.connect_server_string));
				}
			}
		});

		mClearEditText = (ClearEditText) v.findViewById(R.id.hf_search_list_filter_edit);
		// Every text change refilters the current level, including the programmatic resets to an
		// empty string done by the back button, sendMsg and onResume.
		mClearEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				searchWord = s.toString();
				findWhat(searchWord);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});




		mRlChannel = (RelativeLayout)v.findViewById(R.id.channel_rl);
		tvChannel = (TextView)v.findViewById(R.id.contacts_class_name_tv);
		// Opening channels is refused in forward mode; otherwise the current level is remembered
		// in channelListFrom so back and retry can return to it.
		mRlChannel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (isTransmit) {
					T.showShort(getActivity(), getString(R.string.transmit_cannt_channel));
				} else {
					ll_loading.setVisibility(View.VISIBLE);
					contact_ll.setVisibility(View.GONE);
					channelListFrom = currentContactType;
					isReadySetAdapter = false;
					if (channelListFrom == CHANNEL_LIST_FROM_SCHOOL) {
						// From the school level the stored school id is overwritten with 0, and
						// the channel list is loaded and requested for 0.
						TokenUtils.get().setContactSchoolId(0);
						getChannelListFromDao(0);
						SocialApi.Companion.getInstance().getContactChannelList(0);
					} else {
						getChannelListFromDao(TokenUtils.get().getContactSchoolId());
						SocialApi.Companion.getInstance().getContactChannelList(TokenUtils.get().getContactSchoolId());
					}
				}
			}
		});



		// Title-bar views belong to the host activity; this fragment only changes their
		// visibility, text and click handlers.
		backImage = titleLayoutListener.getLeftImg();
		sendImage = titleLayoutListener.getRightImg();
		titleRightText = titleLayoutListener.getRightText1();
		// Select-all label starts as "全选" and stays hidden until setContactTitle shows it at the
		// user level.
		titleRightText.setText("全选");
		titleRightText.setVisibility(View.GONE);
		setBackClickListener();
		// Send acts only at the class and user levels, the only levels where setContactTitle shows
		// this button.
		sendImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			if(currentContactType == CONTACT_TYPE_CLASS){
				createAndSendMsg();
			}else if(currentContactType == CONTACT_TYPE_USER){
				createAndSendMsg();
			}
			}
		});
	}





	/**
	 * 触发下拉刷新事件
	 */
	@Override
	public void onRefresh() {
		// Clears only the current level's cache before re-requesting, so the reload triggered by
		// the reply rebuilds it; the spinner stops in setContactTitle once that reload finishes.
		if (NetUtils.isNetworkAvailable(getActivity())) {
			//通讯录列表
				if (currentContactType == CONTACT_TYPE_SCHOOL) {//学校列表
				contactSchoolList.clear();
				SocialApi.Companion.getInstance().getContactSchoolList(GlobalVar.REFRESH_GET_SCHOOL_LIST);
			} else if (currentContactType == CONTACT_TYPE_CLASS) {//班级列表
				contactClassList.clear();
				SocialApi.Companion.getInstance().getContactClassList(TokenUtils.get().getContactSchoolId(), GlobalVar.REFRESH_GET_CLASS_LIST);
			} else if (currentContactType == CONTACT_TYPE_USER) {//用户列表
				contactUserList.clear();
				SocialApi.Companion.getInstance().getContactUserList(TokenUtils.get().getContactClassId(), TokenUtils.get().getContactClassType(), GlobalVar.REFRESH_GET_USER_LIST,true);
			} else if (currentContactType == CONTACT_TYPE_CHANNEL) {//频道列表
				contactChannelList.clear();
				if (channelListFrom == CHANNEL_LIST_FROM_SCHOOL) {
					SocialApi.Companion.getInstance().getContactChannelList(0);
				} else {
					SocialApi.Companion.getInstance().getContactChannelList(TokenUtils.get().getContactSchoolId());
				}
			}

		} else {
			// Offline, the refresh indicator is stopped immediately since no reply will arrive to
			// stop it.
			mListView.onRefreshComplete();
			T.showShort(getActivity(), getString(R.string.connect_server_string));
		}
	}






	/**
	 * 监听事件回调接口
	 */
	@Override
	public void update(Event event) {
		// Handlers for events 91 to 94 act only when the current level matches, so a late reply
		// for a level already left is ignored.
		switch (event.getId()) {
			case 95: {
				Log.e(TAG, "TYPE----------" + currentContactType);
				// Re-applies the title bar and back handler for the current level, restoring them
				// when the shared title views may have been changed elsewhere.
				setContactTitle(1);
				setBackClickListener();
				}
				break;
			case 60: {
				// Posted to the UI thread because it touches views and the event can arrive on
				// another thread.
				MyApp.getInstance().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						mListView.onRefreshComplete();
						Log.e(TAG,"RESEND_FILE=========================================currentContactType=="+currentContactType+"contactUserList.size()==="+contactUserList.size());
						if (currentContactType == CONTACT_TYPE_SCHOOL) {
							// Shows the load-failed panel only when the level has nothing cached,
							// so rows already on screen stay visible after a failed request.
							if (contactSchoolList.size() == 0) {
								ll_loadFail.setVisibility(View.VISIBLE);
								contact_ll.setVisibility(View.VISIBLE);
								ll_noData.setVisibility(View.GONE);
								ll_loading.setVisibility(View.GONE);
								mListView.setVisibility(View.GONE);
							}
						} else if (currentContactType == CONTACT_TYPE_CLASS) {
							if (contactClassList.size() == 0) {
								ll_loadFail.setVisibility(View.VISIBLE);
								contact_ll.setVisibility(View.VISIBLE);
								ll_noData.setVisibility(View.GONE);
								ll_loading.setVisibility(View.GONE);
								mListView.setVisibility(View.GONE);
							}
						} else if (currentContactType == CONTACT_TYPE_USER) {
							if (contactUserList.size() == 0) {
								ll_loadFail.setVisibility(View.VISIBLE);
								contact_ll.setVisibility(View.VISIBLE);
								ll_noData.setVisibility(View.GONE);
								ll_loading.setVisibility(View.GONE);
								mListView.setVisibility(View.GONE);
							}
						} else if (currentContactType == CONTACT_TYPE_CHANNEL) {
							if (contactChannelList.size() == 0) {
								ll_loadFail.setVisibility(View.VISIBLE);
								contact_ll.setVisibility(View.VISIBLE);
								ll_noData.setVisibility(View.GONE);
								ll_loading.setVisibility(View.GONE);
								mListView.setVisibility(View.GONE);
							}
						}
					}
				});

			}
			break;
			case 1001:{
				Log.e(TAG,"CONNECT_STATUS_CHANGE------------------------currentContactType=="+currentContactType+"contactUserList.size()==="+contactUserList.size());
				// The event object is an Integer status; only status 100102 is handled, with the
				// same empty-list failure display as event 60.
				final int status = (Integer) event.getObject();
				if(status == 100102){
					MyApp.getInstance().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							mListView.onRefreshComplete();
							if (currentContactType == CONTACT_TYPE_SCHOOL) {
								if (contactSchoolList.size() == 0) {
									ll_loadFail.setVisibility(View.VISIBLE);
									contact_ll.setVisibility(View.VISIBLE);
									ll_noData.setVisibility(View.GONE);
									ll_loading.setVisibility(View.GONE);
									mListView.setVisibility(View.GONE);
								}
							} else if (currentContactType == CONTACT_TYPE_CLASS) {
								if (contactClassList.size() == 0) {
									ll_loadFail.setVisibility(View.VISIBLE);
									contact_ll.setVisibility(View.VISIBLE);
									ll_noData.setVisibility(View.GONE);
									ll_loading.setVisibility(View.GONE);
									mListView.setVisibility(View.GONE);
								}
							} else if (currentContactType == CONTACT_TYPE_USER) {
								if (contactUserList.size() == 0) {
									ll_loadFail.setVisibility(View.VISIBLE);
									contact_ll.setVisibility(View.VISIBLE);
									ll_noData.setVisibility(View.GONE);
									ll_loading.setVisibility(View.GONE);
									mListView.setVisibility(View.GONE);
								}
							} else if (currentContactType == CONTACT_TYPE_CHANNEL) {
								if (contactChannelList.size() == 0) {
									ll_loadFail.setVisibility(View.VISIBLE);
									contact_ll.setVisibility(View.VISIBLE);
									ll_noData.setVisibility(View.GONE);
									ll_loading.setVisibility(View.GONE);
									mListView.setVisibility(View.GONE);
								}
							}
						}
					});

				}
			}
			break;
			case 91: {// 学校列表
				if (currentContactType == CONTACT_TYPE_SCHOOL) {
					ContactCallBackModel callBackModel = new ContactCallBackModel();
					// A null event object falls back to a default ContactCallBackModel, and its
					// flags then decide whether to clear and whether an empty result shows
					// no-data.
					if (event.getObject() != null) {
						callBackModel = (ContactCallBackModel)event.getObject();
					}
					if(callBackModel.isNeedClearList()){
						// Clearing before the merge lets rows removed on the server drop out;
						// without it the merge only adds or replaces rows.
						contactSchoolList.clear();
					}
					getSchoolListFromDao(callBackModel.isNeedRefresh());
				}
			}
			break;
			case 104: {
				MyApp.getInstance().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (currentContactType == CONTACT_TYPE_SCHOOL) {
							ll_loading.setVisibility(View.GONE);
							contact_ll.setVisibility(View.VISIBLE);
							mListView.setVisibility(View.GONE);
							// Server reported nothing for this level: hides the list and shows the
							// level-specific no-data text.
							ll_noData.setVisibility(View.VISIBLE);
							noDataTextView.setText(getResources().getString(R.string.contants_no_school));
						} else if (currentContactType == CONTACT_TYPE_CLASS) {
							ll_loading.setVisibility(View.GONE);
							contact_ll.setVisibility(View.VISIBLE);
							mListView.setVisibility(View.GONE);
							ll_noData.setVisibility(View.VISIBLE);
							noDataTextView.setText(getResources().getString(
									R.string.contants_no_class));
						} else if (currentContactType == CONTACT_TYPE_USER) {
							ll_loading.setVisibility(View.GONE);
							contact_ll.setVisibility(View.VISIBLE);
							mListView.setVisibility(View.GONE);
							ll_noData.setVisibility(View.VISIBLE);
							noDataTextView.setText(getResources().getString(
									R.string.contants_no_user));
						} else if (currentContactType == CONTACT_TYPE_CHANNEL) {
							ll_loading.setVisibility(View.GONE);
							contact_ll.setVisibility(View.VISIBLE);
							mListView.setVisibility(View.GONE);
							ll_noData.setVisibility(View.VISIBLE);
							noDataTextView.setText(getResources().getString(
									R.string.contants_no_channel));
						}
					}
				});
			}
			break;
			case 92: {
				if (currentContactType == CONTACT_TYPE_CLASS) {
					ContactCallBackModel callBackModel = new ContactCallBackModel();
					if (event.getObject() != null) {
						callBackModel = (ContactCallBackModel)event.getObject();
					}
					if(callBackModel.isNeedClearList()){
						contactClassList.clear();
					}
					// Reloads classes for mSchoolModel, the school tapped last, rather than the id
					// stored in TokenUtils.
					getClassListFromDao(mSchoolModel.getSchoolId(),callBackModel.isNeedRefresh());
				}
			}
			break;
			case 94: {
				if (currentContactType == CONTACT_TYPE_CHANNEL) {
					int schoolId = 0;
					// The event object carries the school id as an Integer; null falls back to 0,
					// the id used for channels opened from the school level.
					if(event.getObject() != null){
						schoolId = (Integer)event.getObject();
					}
					getChannelListFromDao(schoolId);
				}
			}
			break;
			case 41:// 勾选事件中列出的用户
			{
				// Each listed item's toId is parsed as a decimal user id; every loaded user with
				// that id is added to sendUserList and checked, and a non-numeric toId throws
				// NumberFormatException.
				for (MsgItem msgItem : ((MsgItem) event.getObject()).getListItem()) {
					for (ContactUserModelV2 userModel : contactUserList) {
						if (Integer.parseInt(msgItem.getToId()) == userModel
								.getUserId()) {
							ContactUserModel userModelV1 = mContactManager.getContactUserFromDao(userModel
							  .getUserId());
							sendUserList.add(userModelV1);
							userModel.setChecked(true);
						}
					}
				}
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // After a send isAllSelected is false while isAllSelected2Plus is still
                        // true, so this puts the label back to "取消".
                        if (isAllSelected2Plus) {
                            isAllSelected = true;
                            titleRightText.setText("取消");
                        }
                    }
                });
				mUserAdapter.notifyDataSetChanged();
				break;
			}
			case 93: {
				if (currentContactType == CONTACT_TYPE_USER) {
					ContactCallBackModel callBackModel = new ContactCallBackModel();
					if (event.getObject() != null) {
						callBackModel = (ContactCallBackModel)event.getObject();
					}
					if(callBackModel.isNeedClearList()){
						contactUserList.clear();
					}
					// Reloads users for mClassModel, the class tapped last.
					getUserListFromDao(mClassModel.getClassId(),callBackModel.isNeedRefresh());
				}
			}
			break;
			default:
				break;
		}

	}

	public void createAndSendMsg(){
		MsgItem msgItem = new MsgItem();
		// Picks the selection list for the current level: users at the user level, the checked
		// class otherwise; an empty selection only shows the select_contant string and sends
		// nothing.
		if((currentContactType == CONTACT_TYPE_USER ? sendUserList.size() : sendClassList.size()) == 0){
			T.showShort(getActivity(), getString(R.string.select_contant));
		}else{
			if (currentContactType == CONTACT_TYPE_CLASS) {
				// Only the first checked class is used, which is the whole selection since
				// onClassClick keeps one class.
				msgItem = setIntentMsgItem(null, sendClassList.get(0), AudienceType.GROUP, null,false,null);
			} else if (currentContactType == CONTACT_TYPE_USER) {
				// One user makes a SINGLE item; two or more make one GROUP item listing every
				// selected user, for example three checked users give a MIX group with three
				// listItem entries.
				if (sendUserList.size() == 1) {
					msgItem = setIntentMsgItem(sendUserList.get(0), null,AudienceType.SINGLE, null,false,null);
				} else {
					msgItem = setIntentMsgItem(null, null,
							AudienceType.GROUP, contactUserModelToMsgItem(sendUserList),true,null);
				}
			}
			this.sendMsg(msgItem);
		}

	}


	private void  sendMsg(final MsgItem intentMsgItem){
		if (isTransmit) {
			// Forward mode is one-shot: it is switched off before the message goes out, and
			// onResume turns it back on only if the host intent still carries the forwarding
			// extra.
			isTransmit = false;
			if (mTransmitMsgItem != null) {
				// The forward runs on a plain background thread while the activity is backed out
				// at once; if no message was stored nothing is sent, but the back still happens.
				new Thread(new Runnable() {
					@Override
					public void run() {
						ChatManager.getInstance(getActivity()).sendTansmitMsg(mTransmitMsgItem, intentMsgItem);
					}
				}).start();
			}
			getActivity().onBackPressed();
		} else {//正常发信息
			// startIntent also clears the checked selection, so returning from the chat shows
			// nothing selected.
			startIntent(intentMsgItem);
            if (mClearEditText.getText() != null) {
                mClearEditText.setText("");
            }
            if (isAllSelected) {
                isAllSelected = false;
                titleRightText.setText("全选");
            }
		}
	}


	/**
	 * 设置传输的MsgItem
	 */
	private MsgItem setIntentMsgItem(ContactUserModel userModel,ContactClassModel classModel,AudienceType audienceType, List<MsgItem> toItems,boolean isGroup,List<Integer> groupIdList) {
		// The sender is always the logged-in user from TokenUtils, whatever kind of target is
		// built.
		MsgItem item = new MsgItem();
		item.setFromId(TokenUtils.get().getUserId());

		if (audienceType == AudienceType.GROUP) {
			item.setAudienceType(audienceType);
			if (isGroup) {
				// Joins ids and names in list order with commas and no trailing separator; users
				// 12 "A" and 34 "B" give toId and audienceId "12,34", name "A,B" and group type
				// MIX.
				StringBuilder idBuilder = new StringBuilder();
				StringBuilder nameBuilder = new StringBuilder();
				for(int i = 0; i < toItems.size(); i++){
					MsgItem msgItem = toItems.get(i);
					idBuilder.append(msgItem.getToId());
					nameBuilder.append(msgItem.getName());
					if(i != toItems.size() - 1){
						idBuilder.append(",");
						nameBuilder.append(",");
					}
				}
				item.setName(nameBuilder.toString());
				item.setToId(idBuilder.toString());
				item.setAudienceId(idBuilder.toString());
				item.setGroupType(GroupType.MIX);
				item.setListItem(toItems);
				if(groupIdList != null){
					item.setGroupIdList(groupIdList);
				}
			} else {
				// A single-class target: the group type is derived from the class type and the
				// class id serves as target and audience id.
				item.setGroupType(GroupType.getType(classModel.getClassType()));
				item.setToId(String.valueOf(classModel.getClassId()));
				item.setAudienceId(String.valueOf(classModel.getClassId()));
				item.setName(classModel.getClassName());
			}
		} else {
			// Single-user target carrying the user's id, name and icon; userModel must not be null
			// here.
			item.setToId(String.valueOf(userModel.getUserId()));
			item.setAudienceId(String.valueOf(userModel.getUserId()));
			item.setName(userModel.getUserName());
			item.setAvaterUrl(userModel.getIconUrl());
			item.setAudienceType(audienceType);
		}
		return item;
	}

	/**
	 * Converts each selected user into a per-recipient MsgItem for a mixed group, tagging every
	 * item with the class id stored in TokenUtils as its group id.
	 */
	private List<MsgItem> contactUserModelToMsgItem(List<ContactUserModel> userModels){
		List<MsgItem> listMsgItems = new ArrayList<>();
		for(ContactUserModel userModel : userModels){
			MsgItem item = new MsgItem();
			item.setToId(String.valueOf(userModel.getUserId()));
			item.setName(userModel.getUserName());
			item.setAvaterUrl(userModel.getIconUrl());
			item.setGroupId(TokenUtils.get().getContactClassId());
			listMsgItems.add(item);
		}
		return listMsgItems;
	}

	/**
	 * 跳转到聊天界面
	 *
	 * @param msgItem
	 *            消息实体
	 */
	private void startIntent(MsgItem msgItem) {
		Intent intent = new Intent(getActivity(), ChatActivity.class);
		// Stamps the item with the current time just before ChatActivity is launched.
		msgItem.setMsgTime(System.currentTimeMillis());
		intent.putExtra("msgItem", msgItem);
		intent.putExtra(HfMessageUtil.FROM_WHERE, HfMessageUtil.IS_FROM_CONTANT);
		// Selections and checkmarks of the current level are reset before launching so the next
		// pick starts empty.
		if (currentContactType == CONTACT_TYPE_CLASS) {
			sendClassList.clear();
			for (ContactClassModel classModel : contactClassList) {
				classModel.setChecked(false);
			}
			mClassAdapter.notifyDataSetChanged();
		} else if (currentContactType == CONTACT_TYPE_USER) {
			sendUserList.clear();
			for (ContactUserModelV2 userModel : contactUserList) {
				userModel.setChecked(false);
			}
			mUserAdapter.notifyDataSetChanged();
		}


		startActivity(intent);
	}

	/**
	 * 从数据库获取联系人学校列表
	 */
	public synchronized void getSchoolListFromDao(final boolean isNeedRefresh) {


		// synchronized only guards starting the task: the store query runs on the background
		// thread and the merge below runs on the main thread.
		new AsyncTask<String, Integer, List<ContactSchoolModel>>() {

			@Override
			protected List<ContactSchoolModel> doInBackground(String... params) {
				return mContactManager.getContactSchoolListFromDao();
			}
			@Override
			protected void onPostExecute(List<ContactSchoolModel> result) {
				super.onPostExecute(result);
				// A null result, or mListView cleared by onDestroy, ends the task without touching
				// views or the current level.
				if(result == null || mListView == null){
					return;
				}
				if (result.size() != 0) {
					// Merges by school id: a cached row with the same id is replaced in place and
					// others are appended, so with cache [1,2] and result [2',3] the list becomes
					// [1,2',3]; cached rows missing from the result remain.
					for (ContactSchoolModel res : result) {
						boolean isContains = false;
						int position = 0;
						if (contactSchoolList.size() != 0) {
							for (int i =0; i < contactSchoolList.size() ; i++ ) {
								if (res.getSchoolId() == contactSchoolList.get(i).getSchoolId()) {
									isContains = true;
									position = i;
									break;
								}
							}
							if(!isContains){
								contactSchoolList.add(res);
							}else{
								contactSchoolList.set(position, res);
							}
						} else {
							contactSchoolList.add(res);
						}
					}
					mSchoolAdapter.setList(contactSchoolList);
					// The adapter is installed once per level entry; navigation resets
					// isReadySetAdapter so the next load swaps in its own adapter, and later loads
					// only refresh the list.
					if(!isReadySetAdapter){
						mListView.setAdapter(mSchoolAdapter);
						isReadySetAdapter = true;
					}
					if(ll_loading.getVisibility() == View.VISIBLE){
						ll_loading.setVisibility(View.GONE);
						contact_ll.setVisibility(View.VISIBLE);
					}
					mListView.setVisibility(View.VISIBLE);
					ll_noData.setVisibility(View.GONE);
					ll_loadFail.setVisibility(View.GONE);
				}else if(isNeedRefresh){
					ll_loading.setVisibility(View.GONE);
					contact_ll.setVisibility(View.VISIBLE);
					mListView.setVisibility(View.GONE);
					ll_noData.setVisibility(View.VISIBLE);
					noDataTextView.setText(getResources().getString(R.string.contants_no_school));
				}

			    // The school level becomes current only here, after the load, and the title bar
			    // follows it.
			    currentContactType = CONTACT_TYPE_SCHOOL;

				setContactTitle(2);
			}
		}.execute();

	}

	/**
	 * 从数据库获取班级列表
	 */
	public synchronized void getClassListFromDao(final int schoolId,final boolean isNeedRefresh) {

		new AsyncTask<String, Integer, List<ContactClassModel>>() {
			@Override
			protected List<ContactClassModel> doInBackground(String... params) {
				// Reads only this school's classes; the merge below works like the school merge
				// but keys on class id.
				return mContactManager.getContactClassListFromDao(schoolId);
			}
			@Override
			protected void onPostExecute(List<ContactClassModel> result) {
				super.onPostExecute(result);
				Log.e(TAG,"result======="+result);
				if(result == null || mListView == null){
					return;
				}

				if (result.size() != 0) {
					for (ContactClassModel res : result) {
						boolean isContains = false;
						int position = 0;
						if (contactClassList.size() != 0) {
							for (int i =0; i < contactClassList.size() ; i++ ) {
								if (res.getClassId() == contactClassList.get(i).getClassId()) {
									isContains = true;
									position = i;
									break;
								}
							}
							if(!isContains){
								contactClassList.add(res);
							}else{
								contactClassList.set(position, res);
							}
						} else {
							contactClassList.add(res);
						}
					}
					// Hands the adapter the whole cached list, so an active search filter is
					// replaced until the text changes again.
					mClassAdapter.setList(contactClassList);
					if(!isReadySetAdapter) {
						mListView.setAdapter(mClassAdapter);
						isReadySetAdapter = true;
					}

					if(ll_loading.getVisibility() == View.VISIBLE){
						ll_loading.setVisibility(View.GONE);
						contact_ll.setVisibility(View.VISIBLE);
					}
					mListView.setVisibility(View.VISIBLE);
					ll_noData.setVisibility(View.GONE);
					ll_loadFail.setVisibility(View.GONE);
				}else if(isNeedRefresh){
					ll_loading.setVisibility(View.GONE);
					contact_ll.setVisibility(View.VISIBLE);
					mListView.setVisibility(View.GONE);
					ll_noData.setVisibility(View.VISIBLE);
					noDataTextView.setText(getResources().getString(R.string.contants_no_class));
				}

			// Set even when the store returned no classes, so the class title and back button
			// appear with an empty list.
			currentContactType = CONTACT_TYPE_CLASS;

				setContactTitle(3);
			}
		}.execute();
	}

	/**
	 * 从数据库获取用户列表
	 */
	public synchronized void getUserListFromDao(final int objectId,final boolean isNeedRefresh) {

		new AsyncTask<String, Integer, List<ContactUserModelV2>>() {
			@Override
			protected List<ContactUserModelV2> doInBackground(String... params) {
				// Reads the users of the given class from the store.
				return mContactManager.getContactUserListFromDao(objectId,0,0);
			}
			@Override
			protected void onPostExecute(List<ContactUserModelV2> result) {
				super.onPostExecute(result);
				Log.e(TAG,"contactUserList=========="+result);
				if(result == null || mListView == null){
					return;
				}

				if (result.size() != 0) {
					for (ContactUserModelV2 res : result) {
						boolean isContains = false;
						int position = 0;
						if (contactUserList.size() != 0) {
							for (int i =0; i < contactUserList.size() ; i++ ) {
								// Merge key is the user id; equal ids replace the cached row in
								// place, which also drops its checked state on that row.
								if (res.getUserId()  == contactUserList.get(i).getUserId()) {
									isContains = true;
									position = i;
									break;
								}
							}
							if(!isContains){
								contactUserList.add(res);
							}else{
								contactUserList.set(position, res);
							}
						} else {
							contactUserList.add(res);
						}
					}
					mUserAdapter.setList(contactUserList);
					if(!isReadySetAdapter) {
						mListView.setAdapter(mUserAdapter);
						isReadySetAdapter = true;
					}

					if(ll_loading.getVisibility() == View.VISIBLE){
						ll_loading.setVisibility(View.GONE);
						contact_ll.setVisibility(View.VISIBLE);
					}
					mListView.setVisibility(View.VISIBLE);
					ll_noData.setVisibility(View.GONE);
					ll_loadFail.setVisibility(View.GONE);
				}else if(isNeedRefresh){

					ll_loading.setVisibility(View.GONE);
					contact_ll.setVisibility(View.VISIBLE);
					mListView.setVisibility(View.GONE);
					ll_noData.setVisibility(View.VISIBLE);
					noDataTextView.setText(getResources().getString(R.string.contants_no_user));
				}


				// The user level is reached here, and setContactTitle then shows the select-all
				// label and wires its listener.
				currentContactType = CONTACT_TYPE_USER;

				setContactTitle(4);
			}
		}.execute();

	}

	/**
	 * 从数据库获取服务频道列表
	 */
	public synchronized void getChannelListFromDao(final int type) {

		new AsyncTask<String, Integer, List<ContactChannelModel>>() {
			@Override
			protected List<ContactChannelModel> doInBackground(String... params) {
				return mContactManager.getContactChannelListFromDao(type);
			}
			@Override
			protected void onPostExecute(List<ContactChannelModel> result) {
				super.onPostExecute(result);
				if(result == null || mListView == null){
					return;
				}

				Log.e(TAG,"result.size==="+result.size()+"contactChannelList.size"+contactChannelList.size());
				if (result.size() != 0) {
					for (ContactChannelModel res : result) {
						boolean isContains = false;
						int position = 0;
						Log.e(TAG,"ChannelName==="+res.getChannelName());
						if (contactChannelList.size() != 0) {
							for (int i =0; i < contactChannelList.size() ; i++ ) {
								if (res.getChannelId() == contactChannelList.get(i).getChannelId()) {
									isContains = true;
									position = i;
									break;
								}
							}
							if(!isContains){
								contactChannelList.add(res);
							}else{
								contactChannelList.set(position, res);
							}
						} else {
							contactChannelList.add(res);
						}
					}
					mChannelAdapter.setList(contactChannelList);
					if(!isReadySetAdapter) {
						mListView.setAdapter(mChannelAdapter);
						isReadySetAdapter = true;
					}

					if(ll_loading.getVisibility() == View.VISIBLE){
						ll_loading.setVisibility(View.GONE);
						contact_ll.setVisibility(View.VISIBLE);
					}
					mListView.setVisibility(View.VISIBLE);
					ll_noData.setVisibility(View.GONE);
					ll_loadFail.setVisibility(View.GONE);
				}
				currentContactType = CONTACT_TYPE_CHANNEL;

				setContactTitle(5);

			}
		}.execute();


	}

	/**
	 * from is only logged; the layout depends solely on currentContactType and channelListFrom.
	 */
	public void setContactTitle(int from){
		//以顶部标题栏为基准，方便处理
		Log.e(TAG,"from===="+from);
		if (currentContactType == CONTACT_TYPE_SCHOOL) {
			backImage.setVisibility(View.GONE);
			sendImage.setVisibility(View.GONE);
			titleRightText.setVisibility(View.GONE);
			mRlChannel.setVisibility(View.VISIBLE);
			tvChannel.setText("服务频道");
			titleLayoutListener.setTitleText("通讯录");
		} else if (currentContactType == CONTACT_TYPE_CLASS) {
			mRlChannel.setVisibility(View.VISIBLE);
			tvChannel.setText("校园频道");
			sendImage.setVisibility(View.VISIBLE);
			titleRightText.setVisibility(View.GONE);
			backImage.setVisibility(View.VISIBLE);
			// Needs mSchoolModel set by a school tap; the class level cannot be shown before one.
			titleLayoutListener.setTitleText(mSchoolModel.getSchoolName());
		} else if (currentContactType == CONTACT_TYPE_USER) {
			backImage.setVisibility(View.VISIBLE);
			sendImage.setVisibility(View.VISIBLE);
			titleRightText.setVisibility(View.VISIBLE);
			// Re-installs the select-all handler each time the user level is shown.
			setAllSelectClickListener();
			mRlChannel.setVisibility(View.GONE);
			titleLayoutListener.setTitleText(mClassModel.getClassName());
		} else if (currentContactType == CONTACT_TYPE_CHANNEL) {

			backImage.setVisibility(View.VISIBLE);
			sendImage.setVisibility(View.GONE);
			titleRightText.setVisibility(View.GONE);
			mRlChannel.setVisibility(View.GONE);
			if (channelListFrom == CHANNEL_LIST_FROM_SCHOOL) {
				titleLayoutListener.setTitleText("服务频道");
			} else {
				titleLayoutListener.setTitleText("校园频道");
			}
		}
		// Ends any pull-to-refresh; since every level load calls this, a refresh finishes when its
		// reload completes.
		mListView.onRefreshComplete();
	}

	public void setBackClickListener(){
			backImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Back from the class level clears the class cache and selection, then reloads
					// schools from the store without a server request.
					if (currentContactType == CONTACT_TYPE_CLASS) {
						currentContactType = CONTACT_TYPE_SCHOOL;
						contactClassList.clear();
						sendClassList.clear();
						// The level is switched before the search box is cleared, so the refilter
						// fired by setText runs on the level being returned to.
						searchWord = "";
						mClearEditText.setText(searchWord);
						isReadySetAdapter = false;
						getSchoolListFromDao(false);
						setContactTitle(6);
					}else if(currentContactType == CONTACT_TYPE_USER){
						currentContactType = CONTACT_TYPE_CLASS;
						// The class cache is kept, so the reload for the stored school merges into
						// rows still on hand.
						contactUserList.clear();
						sendUserList.clear();
						searchWord = "";
						mClearEditText.setText(searchWord);
						isReadySetAdapter = false;
						getClassListFromDao(TokenUtils.get().getContactSchoolId(), false);
						setContactTitle(7);
					} else if (currentContactType == CONTACT_TYPE_CHANNEL){
							contactChannelList.clear();
							searchWord = "";
							mClearEditText.setText(searchWord);
						// Returns to whichever level opened the channel list, again only from the
						// store.
						if (channelListFrom == CHANNEL_LIST_FROM_SCHOOL) {
							isReadySetAdapter = false;
							currentContactType = CONTACT_TYPE_SCHOOL;
							getSchoolListFromDao(false);
							setContactTitle(8);
						} else {
							currentContactType = CONTACT_TYPE_CLASS;
							isReadySetAdapter = false;
							getClassListFromDao( TokenUtils.get().getContactSchoolId(), false);
							setContactTitle(9);
						}

					}
				}
			});
	}

	public void setAllSelectClickListener(){

		titleRightText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The selection is rebuilt from scratch on every toggle, so it never keeps rows
				// checked one by one before.
				sendUserList.clear();
				if (isAllSelected) {
					isAllSelected = false;
					isAllSelected2Plus = false;
					titleRightText.setText("全选");
					for (ContactUserModelV2 userModel : mUserAdapter.getList()) {
						userModel.setChecked(false);
					}
				} else {
					isAllSelected = true;
					isAllSelected2Plus = true;
					titleRightText.setText("取消");
					// Selects every row currently in the adapter, which may be a search-filtered
					// subset, fetching each full user record by id.
					for (ContactUserModelV2 userModel : mUserAdapter.getList()) {
						ContactUserModel model = mContactManager.getContactUserFromDao(userModel.getUserId());
						sendUserList.add(model);
						userModel.setChecked(true);
					}
				}
				// Hands the adapter the full cached list, replacing any filtered view.
				mUserAdapter.setList(contactUserList);
			}
		});
	}

	private void findWhat(String keyword) {
			if (currentContactType == CONTACT_TYPE_SCHOOL) {//学校
				List<ContactSchoolModel> mSortList = new ArrayList<ContactSchoolModel>();
				// An empty keyword shows the cached list itself, not a copy.
				if (TextUtils.isEmpty(keyword)) {
					mSortList = contactSchoolList;
				} else {
					mSortList.clear();
					for (ContactSchoolModel sortModel : contactSchoolList) {
						String name;
						name = sortModel.getSchoolName();
						Log.e(TAG,name+"name为空么"+keyword);
						if (name != null) {
							// A name matches if it contains the keyword anywhere or its getSelling
							// form starts with it; rows with a null name never match.
							if (name.indexOf(keyword) != -1|| characterParser.getSelling(name).startsWith(keyword)) {
								if (!mSortList.contains(sortModel)) {
									mSortList.add(sortModel);
								}
							}
						}
					}
				}
				mSchoolAdapter.setList(mSortList);

			} else if (currentContactType == CONTACT_TYPE_CLASS) {//班级
				List<ContactClassModel> mSortList = new ArrayList<ContactClassModel>();
				if (TextUtils.isEmpty(keyword)) {
					mSortList = contactClassList;
				} else {
					mSortList.clear();
					for (ContactClassModel sortModel : contactClassList) {
						String name;
						name = sortModel.getClassName();
						Log.e(TAG,name+"name为空么"+keyword);
						if (name != null) {
							if (name.indexOf(keyword) != -1|| characterParser.getSelling(name).startsWith(keyword)) {
								if (!mSortList.contains(sortModel)) {
									mSortList.add(sortModel);
								}
							}
						}
					}
				}
				mClassAdapter.setList(mSortList);


			} else if (currentContactType == CONTACT_TYPE_USER) {//用户
				List<ContactUserModelV2> mSortList = new ArrayList<ContactUserModelV2>();
				List<ContactUserModel> userModelList = new ArrayList<>();

				if (TextUtils.isEmpty(keyword)) {
					mSortList = contactUserList;
				} else {
					mSortList.clear();
					userModelList.clear();
					new ContactUserModel();
					for (ContactUserModelV2 userModelV2 : contactUserList) {
						// User names are read from the full ContactUserModel looked up per row,
						// then matches are mapped back to the V2 rows with the same user id.
						userModelList.add(mContactManager.getContactUserFromDao(userModelV2.getUserId()));
					}
					for (ContactUserModel sortModel : userModelList) {
						String name = sortModel.getUserName();
						Log.e(TAG,name+"name为空么"+keyword);
						if (name != null) {
							if (name.indexOf(keyword) != -1|| characterParser.getSelling(name).startsWith(keyword)) {
								if (!mSortList.contains(sortModel)) {
									for (ContactUserModelV2 userModelV2 : contactUserList) {
										if(userModelV2.getUserId() == sortModel.getUserId()){
											mSortList.add(userModelV2);
										}
									}

								}
							}
						}
					}
				}
				mUserAdapter.setList(mSortList);

			} else if (currentContactType == CONTACT_TYPE_CHANNEL) {
			List<ContactChannelModel> mSortList = new ArrayList<ContactChannelModel>();
			if (TextUtils.isEmpty(keyword)) {
				mSortList = contactChannelList;
			} else {
				mSortList.clear();
				for (ContactChannelModel sortModel : contactChannelList) {
					String name;
					name = sortModel.getChannelName();
					Log.e(TAG,name+"name为空么"+keyword);
					if (name != null) {
						if (name.indexOf(keyword) != -1|| characterParser.getSelling(name).startsWith(keyword)) {
							if (!mSortList.contains(sortModel)) {
								mSortList.add(sortModel);
							}
						}
					}
				}
			}
			mChannelAdapter.setList(mSortList);

			}
	}


	@Override
	public void onSchoolSelect(int position,boolean isChecked) {
		// School checkboxes only trigger a redraw; no school selection is recorded.
		mSchoolAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClassClick(int position, boolean isChecked) {

		// Indexes the adapter list with position as given, unlike the row-tap handler.
		ContactClassModel model = mClassAdapter.getList().get(position);
		Log.e(TAG,"name==="+model.getClassName()+"isChecked==="+isChecked);
		if (isChecked) {
			// Checking a class unchecks every other class and leaves sendClassList holding only
			// this one, keeping class sending to one target.
			sendClassList.clear();
			for (ContactClassModel classModel : mClassAdapter.getList()) {
				if (classModel.getClassId() != model.getClassId()) {
					classModel.setChecked(false);
				}
			}
			if (sendClassList.size() != 0) {
				boolean isContains = false;
				for (int i =0; i < sendClassList.size() ; i++ ) {
					if (sendClassList.get(i).getClassId() == model.getClassId()) {
						isContains = true;
						break;
					}
				}
				if(!isContains){
					sendClassList.add(model);
				}
			} else {
				sendClassList.add(model);
			}
		}else{
			// Unchecking removes the first selected entry with the same class id; an absent id
			// changes nothing.
			boolean isContains = false;
			int position2 = 0;
			if (sendClassList.size() != 0) {
				for (int i =0; i < sendClassList.size() ; i++ ) {
					if (sendClassList.get(i).getClassId() == model.getClassId()) {
						isContains = true;
						position2 = i;
						break;
					}
				}
				if(isContains){
					sendClassList.remove(position2);
				}
			}
		}

		mClassAdapter.notifyDataSetChanged();

	}

	@Override
	public void onUserSelect(int position, boolean isChecked) {
		ContactUserModelV2 userModel = mUserAdapter.getList().get(position);
		// Selection stores the full record from ContactManager, and duplicates are avoided by
		// comparing user ids, not object identity.
		ContactUserModel model = mContactManager.getContactUserFromDao(userModel.getUserId());
		Log.e(TAG,"name==="+model.getUserName()+"isChecked==="+isChecked);
		if (isChecked) {
			Log.e(TAG,"isChecked==="+model.getUserName());
			if (sendUserList.size() != 0) {
				boolean isContains = false;
				for (ContactUserModel userModel1 : sendUserList) {
					if (userModel1.getUserId()  == model.getUserId()) {
						isContains = true;
						break;
					}
				}
				if(!isContains){
					Log.e(TAG,"sendUserList.add==="+model.getUserName());
					sendUserList.add(model);
				}
			} else {
				sendUserList.add(model);
			}
		}else {
			// Unchecking removes the first selected user with the same id; several users can stay
			// selected, unlike classes.
			boolean isContains = false;
			int position2= 0;
			if (sendUserList.size() != 0) {
				for (int i = 0; i < sendUserList.size(); i++) {
					Log.e(TAG, "selectedModelname===" + sendUserList.get(i).getUserName()+"selectedModelid==="+sendUserList.get(i).getUserId() +"userModelname===" + model.getUserName()+"userModelid===" + model.getUserId());
					if (sendUserList.get(i).getUserId() == model.getUserId()) {
						isContains = true;
						position2 = i;
						break;
					}
				}
				if (isContains) {
					sendUserList.remove(position2);
				}
			}


		}

		mUserAdapter.notifyDataSetChanged();

	}

	@Override
	public void onResume() {
		super.onResume();//每次进入都恢复之前输入的值
		// Writing the saved search text back fires the text watcher, so the current level is
		// refiltered on every resume.
		mClearEditText.setText(searchWord);
		initTransmitMsgItem();
	}

	private void initTransmitMsgItem(){
		Intent intent = getActivity().getIntent();
		// Forward mode is taken from the host activity's intent: the extra fromWhereToHomepage
		// equal to 2 turns it on and supplies the message under MSG_ITEM_CONTACTS.
		if (intent!=null&& getActivity().getIntent().getIntExtra("fromWhereToHomepage", 0)== 2) {
			mTransmitMsgItem = (MsgItem) intent.getSerializableExtra(MSG_ITEM_CONTACTS);
			isTransmit = true;
			Log.e(TAG,"TYPE======="+currentContactType);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (contactSchoolList != null) {
			contactSchoolList.clear();
		}
		if (contactClassList != null) {
			contactClassList.clear();
		}
		if (contactUserList != null) {
			contactUserList.clear();
		}
		if (contactChannelList != null) {
			contactChannelList.clear();
		}
		mSchoolAdapter = null;
		mClassAdapter = null;
		mUserAdapter = null;
		mChannelAdapter = null;
		// With mListView null, any load still in flight stops at its null check instead of
		// touching views.
		mListView = null;

		// Unregisters the same ten ids registered in initData.
		EventCenter.removeListener((short) 91, this);
		EventCenter.removeListener((short) 92, this);
		EventCenter.removeListener((short) 93, this);
		EventCenter.removeListener((short) 94, this);
		EventCenter.removeListener((short) 41, this);
		EventCenter.removeListener((short) 95, this);
		EventCenter.removeListener((short) 30, this);
		EventCenter.removeListener((short) 104, this);
		EventCenter.removeListener((short) 1001, this);
		EventCenter.removeListener((short) 60, this);

	}

	@Override
	public void showTitle(ITitleLayoutListener titleLayoutListener, boolean isShow) {

	}
}
