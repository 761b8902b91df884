/*
 * Builds a sign-up form with one row per ticket bought and, inside each row, one text field per
 * registration option. Every text change is stored in answerMap by row and field position. On
 * submit, validateData turns those answers into CampaignSignUpInfoModel entries, and onClick
 * forwards them to CampaignSignUpInfoActivity with the event details this activity received in its
 * own intent. TokenUtils' exit flag is set to false while the form is open and back to true on
 * submit or destroy.
 */
package cn.velvodex.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.velvodex.HFBaseActivity;
import cn.velvodex.adapter.CampaignerInfoAdapter;
import cn.velvodex.model.CampaignAnswerModel;
import cn.velvodex.model.CampaignSignUpInfoModel;
import cn.velvodex.model.FeeOptions;
import cn.velvodex.model.OptionItemModel;
import cn.velvodex.model.RegistionOptions;
import cn.velvodex.utils.T;
import cn.velvodex.utils.TokenUtils;
import cn.velvodex.view.NestFullListview.NestFullListView;
import cn.velvodex.view.NestFullListview.NestFullListViewAdapter;
import cn.velvodex.view.NestFullListview.NestFullViewHolder;
import cn.velvodex.view.RecycleLinearLayoutManager;

import com.velvodex.activity.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 填写报名信息界面
 */
public class CampaignerInfoActivity extends HFBaseActivity implements
		View.OnClickListener {

	private String TAG = getClass().getSimpleName();
	private TextView submitOrderBtn;
	private NestFullListView campaignerRlv;
	private CampaignerInfoAdapter mAdapter;
	private RecycleLinearLayoutManager mLayoutManager;

	/**
	 * Both lists start empty, but ticketList is replaced by the intent extra in initData, and
	 * campaignerList is filled from it there.
	 */
	private List<FeeOptions> ticketList = new ArrayList<FeeOptions>();
	private List<FeeOptions> campaignerList = new ArrayList<FeeOptions>();
	private List<RegistionOptions> registionOptionsList = new ArrayList<RegistionOptions>();
	private Map<String, String> submitInfoMap = new HashMap<String, String>();
	
	/**
	 * Rebuilt from scratch on each validation, with one entry per signer row, and sent on as the
	 * "infoList" extra.
	 */
	private List<CampaignSignUpInfoModel> infoList = new ArrayList<CampaignSignUpInfoModel>();
	
	private double total;
	private String theme;
	private long startTime;
	private int bannerId;

	private String publisherName;
	private int publisherIcon;
	private int eventId;
	private String uuid;
	private String address;

	@Override
	public void initView() {
		setTitleText("报名信息");
		submitOrderBtn = (TextView) findViewById(R.id.tv_campaign_submit_order);
		submitOrderBtn.setOnClickListener(this);
		campaignerRlv = (NestFullListView) findViewById(R.id.rlv_campaigner);
		mAdapter = new CampaignerInfoAdapter(this);
	}
	
/**
 * Keyed by row position in campaignerList; each value's edit map is keyed by field position in
 * registionOptionsList. A row gets an entry only once it has been bound, through onAddTickketType.
 */
Map<Integer, CampaignAnswerModel> answerMap = new HashMap<Integer, CampaignAnswerModel>();

	@Override
	public void initData() {
		
		Intent intent = getIntent();
		// The loop below iterates this list directly, so the "ticketList" extra must be present.
		ticketList = (List<FeeOptions>) intent.getSerializableExtra("ticketList");
		registionOptionsList = (List<RegistionOptions>) intent.getSerializableExtra("registionOptionsList");
		
		total = intent.getDoubleExtra("total", 0);
		theme = intent.getStringExtra("theme");
		startTime = intent.getLongExtra("startTime", 0);
		bannerId = intent.getIntExtra("bannerId", 0);

		publisherName = intent.getStringExtra("publisherName");
		publisherIcon = intent.getIntExtra("publisherIcon", 0);
		eventId = intent.getIntExtra("eventId", 0);
		uuid = intent.getStringExtra("uuid");
		address = intent.getStringExtra("address");

		// Expands each ticket option into getCount() rows numbered from 1; for example, options
		// with counts 2 and 1 give three rows with signer numbers 1, 2 and 1.
		for (FeeOptions feeOptions : ticketList) {
			for (int i = 0; i < feeOptions.getCount(); i++) {
				FeeOptions newModel = new FeeOptions();
				newModel.setTitle(feeOptions.getTitle());
				newModel.setFee(feeOptions.getFee());
				newModel.setSignerNum(i + 1);
				newModel.setCount(feeOptions.getCount());
				newModel.setTicketType(feeOptions.getTicketType());
				campaignerList.add(newModel);
			}
		}

		NestFullListViewAdapter<FeeOptions> adapter5 = new NestFullListViewAdapter<FeeOptions>(R.layout.campaigner_info_item, campaignerList) {
			@Override
			public void onBind(final int pos, FeeOptions s, NestFullViewHolder holder) {

				holder.setText(R.id.tv_ticket_type, s.getTitle());
				holder.setText(R.id.tv_ticket_number, "#报名人" + s.getSignerNum() + "#");
				// Creates the answer slot for this row before its fields are bound, because
				// addAnswer ignores rows that have no slot.
				onAddTickketType(pos, s.getTicketType());

				NestFullListView customRlv = (NestFullListView) holder.getView(R.id.rlv_custom);
				customRlv.setAdapter(new NestFullListViewAdapter<RegistionOptions>(R.layout.campaign_custom_info_item, registionOptionsList) {
					@Override
					public void onBind(final int positon, RegistionOptions s, NestFullViewHolder holder3) {
						holder3.setText(R.id.tv_title, s.getTitle());
						EditText editText = (EditText) holder3.getView(R.id.edit_campaigner_info);
						// Field position 1 gets a phone keyboard, matching validateData, which
						// reads index 1 as the telephone number.
						if (positon == 1) {
							editText.setInputType(InputType.TYPE_CLASS_PHONE);
						} else {
							editText.setInputType(InputType.TYPE_CLASS_TEXT);
						}
						// Each bind adds another watcher; afterTextChanged stores the trimmed text
						// under (row, field) and overwrites any earlier value, so clearing a field
						// stores an empty string.
						editText.addTextChangedListener(new TextWatcher() {

							@Override
							public void onTextChanged(CharSequence s, int start, int before, int count) {
							}

							@Override
							public void beforeTextChanged(CharSequence s, int start, int count, int after) {
							}

							@Override
							public void afterTextChanged(Editable s) {
								addAnswer(pos, positon, s.toString().trim());
							}
						});
					}

				});
			}

		};
		campaignerRlv.setAdapter(adapter5);
		// Blocks exit while the form is being filled; onClick and onDestroy set the flag back to
		// true.
		TokenUtils.get().setCanExit(false);
	}

	@Override
	public int layoutResID() {
		return R.layout.activity_campaigner_info;
	}

	/**
	 * Reads rows with get(i) for i from 0 to answerMap.size() - 1, so it needs keys that run
	 * consecutively from 0. It shows a toast and returns false if a row has no answers, if any
	 * answer is empty, if fewer rows have answers than campaignerList holds, or if a row has fewer
	 * answers than there are registration options. Field 0 becomes the name, field 1 the telephone
	 * number, and each later field becomes an option item carrying that option's keyId.
	 */
	private boolean validateData() {
		infoList.clear();
		submitInfoMap.clear();
		Log.e(TAG, "answerMap.size()======"+answerMap.size());
		for (int i = 0; i < answerMap.size(); i++) {
			CampaignSignUpInfoModel infoModel = new CampaignSignUpInfoModel();
			
			Log.e(TAG, "getEditMap.size()======"+answerMap.get(i).getEditMap().size());
			if (answerMap.get(i).getEditMap().size() == 0) {
				T.showShort(this, "请完善报名人信息");
				return false;
			}
			// Looks fields up by index from 0, so a field that was never typed in returns null,
			// and TextUtils.isEmpty treats null as empty.
			for (int j = 0; j < answerMap.get(i).getEditMap().size(); j++) {
				String contentEdit = answerMap.get(i).getEditMap().get(j);
				Log.e(TAG, "i===="+i+"j===="+j+"contentEdit======"+contentEdit);

				// The row-count and field-count checks sit inside the field loop, so they run only
				// for rows that already have at least one answer.
				if (TextUtils.isEmpty(contentEdit) || answerMap.size() < campaignerList.size() ||  answerMap.get(i).getEditMap().size()< registionOptionsList.size()) {
					T.showShort(this, "请完善报名人信息");
					return false;
				}
				
				// A new item is made for every field, but only fields from index 2 on are added to
				// the model.
				OptionItemModel optionItemModel = new OptionItemModel();
				if (j == 0) {
					infoModel.setName(contentEdit);
					Log.e(TAG, "infoModel.name======"+infoModel.getName());
				} else if (j == 1) {
					infoModel.setTel(contentEdit);
					Log.e(TAG, "infoModel.tel======"+infoModel.getTel());
				} else {
					optionItemModel.getStrList().add(contentEdit);
					Log.e(TAG, "infoModel.String======"+contentEdit);
					optionItemModel.setItemType(1);
					optionItemModel.setKeyId(registionOptionsList.get(j).getKeyId());
					infoModel.getOptionItemList().add(optionItemModel);
				}
			}
			// The ticket type comes from the row at the same index i in campaignerList.
			infoModel.setTicketType(campaignerList.get(i).getTicketType());
			Log.e(TAG, "infoModel.ticketType======"+campaignerList.get(i).getTitle() + "infoModel.ticketType======"+infoModel.getTicketType());
			infoList.add(infoModel);
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_campaign_submit_order:
			if (validateData()) {
				Intent intent = new Intent();
				intent.setClass(this, CampaignSignUpInfoActivity.class);
				intent.putExtra("ticketList", (Serializable)ticketList);
				intent.putExtra("registionOptionsList", (Serializable)registionOptionsList);
				intent.putExtra("infoList", (Serializable)infoList);
				intent.putExtra("total", total);
				intent.putExtra("theme", theme);
				intent.putExtra("startTime", startTime);
				intent.putExtra("bannerId", bannerId);

				intent.putExtra("publisherName", publisherName);
				intent.putExtra("publisherIcon", publisherIcon);
				intent.putExtra("eventId", eventId);
				intent.putExtra("uuid", uuid);
				intent.putExtra("address", address);
				// Exit is allowed again before the next screen opens.
				TokenUtils.get().setCanExit(true);
				startActivity(intent);
			}
			break;

		default:
			break;
		}
	}
	/**
	 * Only the first call for a position creates the slot, so binding the same row again keeps the
	 * answers it already has.
	 */
	public void onAddTickketType(int position, int ticketType) {
		if (!answerMap.containsKey(position)) {
			CampaignAnswerModel answerModel = new CampaignAnswerModel();
			answerModel.setTicketType(ticketType);
			answerMap.put(position, answerModel);
		}
	}
	/**
	 * Text for a row without a slot is dropped.
	 */
	public void addAnswer(int position, int editPosition, String content) {
		if(answerMap.containsKey(position)) {
			answerMap.get(position).getEditMap().put(editPosition, content);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		TokenUtils.get().setCanExit(true);
	}
}
