/*
 * Binds each chat message in a list to a bubble view: plain text, image, voice recording, or one
 * of several JSON-driven cards (channel link, broadcast notice, audio item, course card, embedded
 * web page). The list is handed in through setListX, and getView reads it by position to fill a
 * cached ChatViewHolder. Along the way it looks up the sender's contact record, shows the send
 * state, loads the avatar and wires click handlers that open other screens or play audio.
 * Resending a failed message is left to the onSendFailOnClickListener given to the constructor,
 * and upload percentages come from progress maps kept on TokenUtils.
 */
package cn.velvodex.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.velvodex.MyApp;
import cn.velvodex.activity.HomeClassroomDetailActivity;
import cn.velvodex.activity.MusicPlayActivity2;
import cn.velvodex.activity.ShowImageActivity;
import cn.velvodex.base.utils.Utils;
import cn.velvodex.dao.ChatManager;
import cn.velvodex.dao.ContactUserModelDao;
import cn.velvodex.dao.model.AudienceType;
import cn.velvodex.dao.model.ContactUserModel;
import cn.velvodex.dao.model.GroupType;
import cn.velvodex.dao.model.MsgItem;
import cn.velvodex.dao.model.MsgState;
import cn.velvodex.dao.model.MsgType;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.model.UploadInfoModel;
import cn.velvodex.music.MusicService;
import cn.velvodex.utils.DateUtils;
import cn.velvodex.utils.DialogUtil;
import cn.velvodex.utils.GlobalVar;
import cn.velvodex.utils.HFTimeUtil;
import cn.velvodex.utils.HFUtil;
import cn.velvodex.utils.HFinalBitmap;
import cn.velvodex.utils.PictureSizeUtil;
import cn.velvodex.utils.TokenUtils;
import cn.velvodex.utils.ViewUtils;
import cn.velvodex.utils.res.ResManager;
import cn.velvodex.utils.res.ResUrlType;
import cn.velvodex.view.FlowLayout;
import cn.velvodex.view.media.LinxunCoreUiHelper;
import cn.velvodex.view.roundedimageview.RoundedImageView;
import cn.velvodex.widget.BubbleImageView;

import com.bumptech.glide.Glide;
import com.velvodex.activity.R;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatAdapter extends BaseAdapter {
	private String TAG=this.getClass().getSimpleName();
	private LayoutInflater mLayoutInflater;
	/**
	 * Message rows in display order; replaced wholesale by setListX, and the previous row's time
	 * here decides whether a timestamp is shown.
	 */
	private LinkedList<MsgItem> mList = new LinkedList<MsgItem>();
	private HFinalBitmap mHfinalBitmap;
	/**
	 * Screen size captured once at construction; image URLs request a third of each dimension.
	 */
	private int mScreenWidth;
	private int mScreenHeight;
	private Context mContext;
	private static ChatAdapter instance;// 单实例化对象
	private ContactUserModelDao contactUserDao;
    /**
     * Title passed to the web page opened by channel cards and to the music player as its Title
     * extra; empty until setADName is called.
     */
    private String adName="";
	/**
	 * Receives the message the user agreed to resend from the failed-send dialog.
	 */
	private onSendFailOnClickListener onSendFailOnClick;

	public ChatAdapter(Context context, onSendFailOnClickListener onSendFailOnClick) {
		this.mContext = context;
		this.onSendFailOnClick = onSendFailOnClick;
		mLayoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Screen size and the contact DAO are read once here and reused for every row bound later.
		mHfinalBitmap = HFinalBitmap.create(context);
		mScreenWidth = HFUtil.getScreenResolutionWidth(context);
		mScreenHeight = HFUtil.getScreenResolutionHeight(context);
		contactUserDao = ChatManager.getInstance(MyApp.getContext()).getContactDao();
	}

	

	/**
	 * 标识TYPE 0 为接收者是本人的消息 1为其他消息（含多人接收）
	 */
	@Override
	public int getItemViewType(int position) {
		// Returns 1 when the recipient field lists several ids (comma-separated), otherwise 0 only
		// if the single id equals the logged-in user. Example: "12,34" gives 1; "57" gives 0 when
		// the user id is 57 and 1 otherwise. The single-id case is parsed with Integer.parseInt.
		MsgItem msgItem = mList.get(position);
		String toId=msgItem.getToId();
		int isRight = 1;
		if(toId.indexOf(",")!=-1){
			isRight=1;
		}else{
			int getToIdInt=Integer.parseInt(toId);
			if(getToIdInt==TokenUtils.get().getUserId()){
				isRight=0;
			}else{
				isRight=1;
			}
		}

		return isRight;
	}


	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ChatViewHolder chatHolder = null;
		// Builds the row for one message: picks a left or right layout by sender, then fills name,
		// send state, avatar, body by message type, and finally the timestamp.
		final MsgItem msgItem = mList.get(position);
		final int fromId = msgItem.getFromId();
		// 视图标记的 key 由发送者 ID 偏移得到
		if (convertView == null || convertView.getTag(fromId + 2131231039) == null) {
			chatHolder = new ChatViewHolder();
			// Messages sent by the logged-in user use the right-hand layout, everyone else's the
			// left-hand one.
			if (fromId == TokenUtils.get().getUserId()) {
				convertView = mLayoutInflater.inflate(R.layout.chat_item_right, null);
			} else {
				convertView = mLayoutInflater.inflate(R.layout.chat_item_left, null);
			}
			initChatView(convertView, chatHolder);
			convertView.setTag(R.string.app_name, fromId + 2131231039);
		} else {
			chatHolder = (ChatViewHolder) convertView.getTag(fromId + 2131231039);
		}
		// Sender's contact record may be null; every use below checks for that.
		ContactUserModel contactUserModel = contactUserDao.getContactUserModelByUserId(fromId);
		Log.e(TAG, "GroupType:"+msgItem.getGroupType()+"GROUP:"+GroupType.GROUP+"fromId:"+fromId+"getUserId():"+TokenUtils.get().getUserId()+
				"用户头像ID:"+msgItem.getAvaterUrl()+"----消息发送状态:"+msgItem.getMsgState()+" 消息："+msgItem.getContent());

		/**---------------显示名字---------------**/
		if(TextUtils.isEmpty(msgItem.getAvaterUrl())&&contactUserModel != null){
			// Fills a missing avatar URL on the message from the contact record so later reads
			// have it.
			msgItem.setAvaterUrl(contactUserModel.getIconUrl());
		}
		if (contactUserModel != null) {
			if(!TextUtils.isEmpty(contactUserModel.getUserName())){
				// Name shown is the contact's for others' group messages, the user's own name for
				// own messages, and the view is hidden otherwise; when the contact or its name is
				// absent the name view is left as it was.
				if (msgItem.getAudienceType()!=null&&msgItem.getAudienceType() == AudienceType.GROUP && fromId != TokenUtils.get().getUserId()) {
					chatHolder.chatRosterName.setText(contactUserModel.getUserName());
				} else if (fromId == TokenUtils.get().getUserId()&&!TextUtils.isEmpty(TokenUtils.get().getUserName())) {
					chatHolder.chatRosterName.setText(TokenUtils.get().getUserName());
				} else {
					chatHolder.chatRosterName.setVisibility(View.GONE);
				}
			}
		}

		MsgState messageState = msgItem.getMsgState();
		if (MsgState.SENDING == messageState) {
			chatHolder.imgFail.setVisibility(View.GONE);
			chatHolder.pBSending.setVisibility(View.VISIBLE);
		} else if (MsgState.SUCCESS == messageState) {
			chatHolder.pBSending.setVisibility(View.GONE);
			chatHolder.imgFail.setVisibility(View.GONE);
		} else {
			chatHolder.pBSending.setVisibility(View.GONE);
			chatHolder.imgFail.setVisibility(View.VISIBLE);
			chatHolder.imgFail.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					new DialogUtil(mContext)
							.customTwoButtonDialog("确定重发这条消息吗?", "确定",
									"取消", new DialogUtil.ClickYes() {
										@Override
										public void onClickYes() {
												onSendFailOnClick.onSendFailOnClick(msgItem);
										}
									}, new DialogUtil.ClickNo() {
										@Override
										public void onClickNo() {
										}
									});
				}
			});
		}
		// Avatar is requested at the size PictureSizeUtil derives from 120, square.
		int width = PictureSizeUtil.getPix(120);
		// 3.加载用户头像
			if(msgItem.getAudienceType()==AudienceType.SINGLE){//单聊
				// Single chat: others' contact icon when it is non-empty and not "0"; own avatar
				// when its id is positive; otherwise the app icon.
				if(null!=contactUserModel&&!TextUtils.isEmpty(contactUserModel.getIconUrl())&&!contactUserModel.getIconUrl().equals("0")&&fromId!=TokenUtils.get().getUserId()){
					mHfinalBitmap.display(chatHolder.avatar, contactUserModel.getIconUrl(), width,width,ResUrlType.HEAD_PHOTO_GET);
				}else if (fromId==TokenUtils.get().getUserId()&&TokenUtils.get().getAvatarId()>0){
					mHfinalBitmap.display(chatHolder.avatar, TokenUtils.get().getAvatarIdStr(), width,width,ResUrlType.HEAD_PHOTO_GET);
				}else{
					chatHolder.avatar.setImageResource(R.drawable.app_icon);
				}

			}else if(msgItem.getAudienceType()==AudienceType.GROUP){//群聊
				// Group chat applies the same three-way choice but loads through classDisplay.
				if (null!=contactUserModel&&!TextUtils.isEmpty(contactUserModel.getIconUrl())&&!contactUserModel.getIconUrl().equals("0")&&fromId!=TokenUtils.get().getUserId()){
					mHfinalBitmap.classDisplay(chatHolder.avatar, contactUserModel.getIconUrl(), width,width,ResUrlType.HEAD_PHOTO_GET);
				}else if (fromId==TokenUtils.get().getUserId()&&TokenUtils.get().getAvatarId()>0){
					mHfinalBitmap.classDisplay(chatHolder.avatar, TokenUtils.get().getAvatarIdStr(), width,width,ResUrlType.HEAD_PHOTO_GET);
				}else {
					chatHolder.avatar.setImageResource(R.drawable.app_icon);
				}

			}else if(msgItem.getAudienceType()==AudienceType.AUDIENCE_AD){//服务频道
				// Service-channel rows always get the channel icon; for any other audience type
				// the avatar is left as it was.
				chatHolder.avatar.setImageResource(R.drawable.channel_list_icon);
			}

		chatHolder.avatar.setOnClickListener(null);
		/** 4.消息内容展示 **/

		MsgType msgType = msgItem.getMsgType();
		// Each body branch sets the visibility of the sections it uses, because a recycled row may
		// still show sections from its previous message.
		if (msgType.equals(MsgType.TEXT)) {
			chatHolder.content.setVisibility(View.VISIBLE);
			chatHolder.chatImg_rel.setVisibility(View.GONE);
			chatHolder.chatVoice_rel.setVisibility(View.GONE);
			chatHolder.channleView.setVisibility(View.GONE);
			chatHolder.homeClassView.setVisibility(View.GONE);
			chatHolder.content.setText(msgItem.getContent());
		} else if(msgType.equals(MsgType.JSON)){
			chatHolder.time.setVisibility(View.GONE);
			chatHolder.avatar.setVisibility(View.GONE);
			chatHolder.content.setVisibility(View.GONE);
			chatHolder.chatImg_rel.setVisibility(View.GONE);
			// JSON messages choose their card by cmd: 2 channel link, 4 audio item, 3 broadcast
			// notice, 5 course card, 6 web page, any other value a voice bubble.
			if(msgItem.getCmd()==2) {
				chatHolder.parentLayout.setBackgroundColor(Color.TRANSPARENT);
				chatHolder.chatVoice_rel.setVisibility(View.GONE);
				chatHolder.channleView.setVisibility(View.VISIBLE);
				chatHolder.homeClassView.setVisibility(View.GONE);
				chatHolder.channelTitleTv.setText(msgItem.getPropertyFirst());
				String longToChannelDate = DateUtils.getLongToChannelDate(msgItem.getMsgTime());
				chatHolder.channelTimeTv.setText(longToChannelDate);
				if(!TextUtils.isEmpty(msgItem.getContent())){
					// Channel image URL is the ad resource base plus "/" plus the content field;
					// an empty content shows the app icon.
					String adPhotoUrl = ResManager.getRemoteSourceUrl(ResUrlType.AD_GET) + "/" + msgItem.getContent();
					Log.e(TAG,"服务频道Url"+adPhotoUrl);
					mHfinalBitmap.classDisplay(chatHolder.channelImg, adPhotoUrl);
				}else {
					chatHolder.channelImg.setImageResource(R.drawable.app_icon);
				}
				chatHolder.channleView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Tapping opens the page named by the local URL field with ".html"
						// appended under the same ad base, titled with adName.
						String adUrl = ResManager.getRemoteSourceUrl(ResUrlType.AD_GET) + "/" +msgItem.getLocalUrl()+".html";
						Log.d(TAG,"频道名字:"+msgItem.getName());
						Utils.goWeb( adUrl,adName);
					}
				});

			}else if(msgItem.getCmd()==4){
				chatHolder.chatVoice_rel.setVisibility(View.GONE);
				chatHolder.parentLayout.setBackgroundColor(Color.TRANSPARENT);
				chatHolder.channleView.setVisibility(View.VISIBLE);
				chatHolder.homeClassView.setVisibility(View.GONE);
				chatHolder.channelTitleTv.setText(msgItem.getPropertyFirst());
				Log.e(TAG,"msgItem.getMsgTime()==="+msgItem.getMsgTime());
				String longToChannelDate = DateUtils.getLongToChannelDate(msgItem.getMsgTime());
				chatHolder.channelTimeTv.setText(longToChannelDate);
				// Kept final so the click handler can pass the same image URL as the player icon;
				// empty string when there is no image.
				final String homeClassBg;
				if(!TextUtils.isEmpty(msgItem.getContent())) {
					String adPhotoUrl = ResManager.getRemoteSourceUrl(ResUrlType.AD_GET) + "/" + msgItem.getContent();
					homeClassBg = adPhotoUrl;
					mHfinalBitmap.classDisplay(chatHolder.channelImg, adPhotoUrl);
				}else {
					homeClassBg="";
					chatHolder.channelImg.setImageResource(R.drawable.app_icon);
				}
				chatHolder.channleView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// When this item's URL differs from the audio currently stored in
						// TokenUtils, playback is marked stopped, the music service is stopped and
						// an event is dispatched before the player opens.
						if(!TextUtils.isEmpty(msgItem.getLocalUrl())&&!msgItem.getLocalUrl().equals(TokenUtils.get().getAudioUrl())){
							TokenUtils.get().setMediaIsPlay(false);
							Intent MusicIntent = new Intent(mContext,MusicService.class);
							mContext.stopService(MusicIntent);
							Event event=new Event();
							event.setId((short) 10281);
							EventCenter.dispatch(event);
						}
						// Player extras reuse generic message fields: local URL is the audio
						// source, propertyFirst the name, audioContent the description.
						final String musicUri=msgItem.getLocalUrl();
						final String author=msgItem.getAuthor();
						final String name=msgItem.getPropertyFirst();
						final String announcer=msgItem.getAnnouncer();
						final String descript=msgItem.getAudioContent();
						Intent musicIntent=new Intent();
						musicIntent.setClass(mContext, MusicPlayActivity2.class);
						musicIntent.setAction("music");
						musicIntent.putExtra("Title",adName);
						musicIntent.putExtra("Uri",musicUri);
						musicIntent.putExtra("Author",author);
						musicIntent.putExtra("Name",name);
						musicIntent.putExtra("Icon",homeClassBg);
						musicIntent.putExtra("Announcer",announcer);
						musicIntent.putExtra("Descript",descript);
						mContext.startActivity(musicIntent);

					}
				});
			}else if(msgItem.getCmd()==3) {
				chatHolder.chatVoice_rel.setVisibility(View.GONE);
				chatHolder.parentLayout.setBackgroundColor(Color.TRANSPARENT);
				chatHolder.avatar.setVisibility(View.GONE);
				chatHolder.time.setVisibility(View.GONE);
				chatHolder.content.setVisibility(View.GONE);
				chatHolder.chatImg_rel.setVisibility(View.GONE);
				chatHolder.chatVoice_rel.setVisibility(View.GONE);
				chatHolder.channleView.setVisibility(View.GONE);
				chatHolder.homeClassView.setVisibility(View.GONE);

				chatHolder.boBaoView.setVisibility(View.VISIBLE);
				chatHolder.boBaoImage.setVisibility(View.VISIBLE);
				chatHolder.boBaoImage.setImageResource(R.drawable.bobao_voice_image);
				// Broadcast time is split into a date line and a time-of-day line from the same
				// message time.
				chatHolder.boBaoYearTime.setText(HFTimeUtil.getDate1(msgItem.getMsgTime()));
				chatHolder.boBaoHourTime.setText(HFTimeUtil.getDate2(msgItem.getMsgTime()));
				chatHolder.boBaoContent.setText(msgItem.getContent());
			}else if(msgItem.getCmd()==5){
				chatHolder.homeClassView.setVisibility(View.VISIBLE);
				chatHolder.chatVoice_rel.setVisibility(View.GONE);
				chatHolder.parentLayout.setBackgroundColor(Color.TRANSPARENT);
				chatHolder.avatar.setVisibility(View.GONE);
				chatHolder.time.setVisibility(View.GONE);
				chatHolder.content.setVisibility(View.GONE);
				chatHolder.chatImg_rel.setVisibility(View.GONE);
				chatHolder.chatVoice_rel.setVisibility(View.GONE);
				chatHolder.channleView.setVisibility(View.GONE);
				chatHolder.boBaoView.setVisibility(View.GONE);
				chatHolder.boBaoImage.setVisibility(View.GONE);
				if(!TextUtils.isEmpty(msgItem.getContent())) {
					String adPhotoUrl = ResManager.getRemoteSourceUrl(ResUrlType.AD_GET) + "/" + msgItem.getContent();
					Glide.with(mContext).load(adPhotoUrl).into(chatHolder.homeClassBg);
				}else {
					chatHolder.homeClassBg.setImageResource(R.drawable.class_social_list_head_zoom_view_bg1);
				}
				// Tags come from audioContent split on commas, so "math,grade 3" makes two chips.
				final List<String> tagsList = new ArrayList<>();
				Log.e(TAG,"tags====="+msgItem.getAudioContent());
				String[] split = msgItem.getAudioContent().split(",");
				tagsList.addAll(Arrays.asList(split));
				if(tagsList.size()>0){
					// Clears chips from a recycled row before adding this message's tags.
					chatHolder.flowLayout.removeAllViews();
					for(int i=0;i<tagsList.size();i++){
						int size30 = ViewUtils.dip2px(mContext, 30);
						ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
						// First chip gets only a 4 dp right margin, later chips 4 dp on both
						// sides, so the row starts flush left.
						if (i == 0) {
							lp.setMargins(0, 0, ViewUtils.dip2px(mContext, 4), 0);
						}else {
							lp.setMargins(ViewUtils.dip2px(mContext, 4), 0, ViewUtils.dip2px(mContext, 4), 0);
						}
						TextView tag = new TextView(mContext);
						tag.setPadding(ViewUtils.dip2px(mContext, 4),ViewUtils.dip2px(mContext, 2), ViewUtils.dip2px(mContext, 4), ViewUtils.dip2px(mContext, 2));
						tag.setTextColor(ContextCompat.getColor(MyApp.getContext(),R.color.cr_white));
						tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
						tag.setText(tagsList.get(i));
						tag.setGravity(Gravity.CENTER_VERTICAL);
						tag.setLines(1);
						tag.setBackgroundResource(R.drawable.micro_classroom_tag_bg);
						chatHolder.flowLayout.addView(tag, lp);
					}
				}else {
					chatHolder.flowLayout.setVisibility(View.GONE);
				}
				// Author field carries the score in tenths: "45" gives 4.5 stars on the rating bar
				// and "4.5" as text; a non-numeric value makes parseInt throw.
				int i = Integer.parseInt(msgItem.getAuthor());
				BigDecimal score = new BigDecimal(i);
				BigDecimal range = new BigDecimal(10);
				DecimalFormat df=new DecimalFormat("#0.0");
				chatHolder.homeClassRb.setRating(score.divide(range).floatValue());
				Log.e(TAG,"评分---"+score.divide(range).floatValue());
				chatHolder.homeClassRbTv.setText(df.format(score.divide(range)));

				// Course card reuses fields: announcer is the teacher, local URL the teacher
				// description, propertyFirst the lesson name.
				chatHolder.teacherName.setText(msgItem.getAnnouncer());
				chatHolder.teacherDesc.setText(msgItem.getLocalUrl());
				chatHolder.lessonName.setText(msgItem.getPropertyFirst());
				chatHolder.homeClassPrice.setText(msgItem.getPrice());

				chatHolder.homeClassView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent( );
						intent.setClass(mContext, HomeClassroomDetailActivity.class);
						// Detail screen gets the course id as an int, so the course id field must
						// be numeric; the price is shown prefixed with a subscribe label.
						intent.putExtra("courseId", Integer.parseInt(msgItem.getCourseId()));
						intent.putExtra("courseName", msgItem.getPropertyFirst());
						intent.putExtra("teacherName", msgItem.getAnnouncer());
						intent.putExtra("dataUrl", msgItem.getCourseUrl());
						intent.putExtra("price", "订阅: "+msgItem.getPrice());
						mContext.startActivity(intent);
					}
				});

			}else if(msgItem.getCmd()==6){
				Log.e(TAG,"走的类型是6");
				chatHolder.time.setVisibility(View.GONE);
				chatHolder.avatar.setVisibility(View.VISIBLE);
				chatHolder.boBaoView.setVisibility(View.GONE);
				chatHolder.chatVoice_rel.setVisibility(View.GONE);
				chatHolder.channleView.setVisibility(View.GONE);
				chatHolder.homeClassView.setVisibility(View.GONE);
				chatHolder.web_view.setVisibility(View.VISIBLE);
				// Web-page card: settings are reapplied on every bind, enabling JavaScript, DOM
				// and database storage, cached loading and zoom controls.
				WebSettings settings = chatHolder.web_view.getSettings();
				settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//设置缓存模式
				settings.setLoadsImagesAutomatically(true);
				settings.setLoadWithOverviewMode(true);
				//设置支持JavaScript
				settings.setJavaScriptEnabled(true);
				//设置自适应屏幕，两者合用
				settings.setUseWideViewPort(true);// 让网页自适应屏幕宽度
				settings.setDomStorageEnabled(true);
				settings.setDatabaseEnabled(true);
				String cacheDirPath = mContext.getFilesDir().getAbsolutePath()+ "/webcache";
				String cacheDirPath1 = mContext.getCacheDir().getAbsolutePath()+"/cache";
				Log.i(TAG, "cacheDirPath="+cacheDirPath);
				//设置数据库缓存路径
				settings.setDatabasePath(cacheDirPath);
				//设置  Application Caches 缓存目录
				settings.setAppCachePath(cacheDirPath1);
				//开启 Application Caches 功能
				settings.setAppCacheEnabled(true);
				//设置WebView支持放大与缩小--设置显示缩放按钮
				settings.setSupportZoom(true);
				settings.setBuiltInZoomControls(true);
				try {
					// Content must be a JSON object with a "url" key; on a JSONException the stack
					// trace is printed and nothing is loaded.
					JSONObject jsonObject = new JSONObject(msgItem.getContent());
					String url = jsonObject.getString("url");
					Log.e("聊天的地址",url);
					chatHolder.web_view.loadUrl(url);

				} catch (JSONException e) {
					e.printStackTrace();
				}
				chatHolder.web_view.setWebViewClient(new WebViewClient(){
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						Log.e("班级圈的地址",url);
						return true;
					}
					@Override
					public void onPageStarted(WebView view, String url, Bitmap favicon) {
						super.onPageStarted(view, url, favicon);
					}

					@Override
					public void onPageFinished(WebView view, String url) {
						super.onPageFinished(view, url);
					}

				});

			} else{
				chatHolder.time.setVisibility(View.VISIBLE);
				chatHolder.avatar.setVisibility(View.VISIBLE);
				chatHolder.boBaoView.setVisibility(View.GONE);
				chatHolder.chatVoice_rel.setVisibility(View.VISIBLE);
				chatHolder.channleView.setVisibility(View.GONE);
				chatHolder.homeClassView.setVisibility(View.GONE);
				// Voice bubble: local recording path captured for the click handler; propertyFirst
				// holds the length in seconds.
				final String recordLocal = mList.get(position).getVoiceLocalUrl();
				if (fromId == TokenUtils.get().getUserId()) {
					chatHolder.mVoickFlagImg.setImageResource(R.drawable.chatto_voice_playing_f3);
				} else {
					chatHolder.mVoickFlagImg.setImageResource(R.drawable.chatfrom_group_voice_playing_f3);
				}
				int recordLength = 0;
				// Empty length text leaves recordLength at 0, which falls into the narrowest width
				// tier.
				if (!TextUtils.isEmpty(msgItem.getPropertyFirst())) {
					recordLength = Integer.parseInt(msgItem.getPropertyFirst());
				}
				Log.e(TAG, "recordLength" + recordLength);
				chatHolder.voiceSecTv.setText(msgItem.getPropertyFirst() + "''");
				int defainWidth = HFUtil.getScreenResolutionWidth(mContext);
				Log.e(TAG, defainWidth + "aaaaaaaaaaaaaaaaaaaaaaaa");
				// Bubble width grows with length: under 11 s one sixth of screen width, under 21 a
				// fifth, under 31 a quarter, under 41 a third, else a half. Example: 1080 px
				// screen and 25 s gives 1080 / 4 = 270 px.
				int voiceWidth = defainWidth * 1 / 2;
				if (recordLength < 11) {
					voiceWidth = defainWidth * 1 / 6;
				} else if (recordLength < 21) {
					voiceWidth = defainWidth * 1 / 5;
				} else if (recordLength < 31) {
					voiceWidth = defainWidth * 1 / 4;
				} else if (recordLength < 41) {
					voiceWidth = defainWidth * 1 / 3;
				}
				chatHolder.chatVoice_rel.setLayoutParams(new RelativeLayout.LayoutParams(voiceWidth,
						RelativeLayout.LayoutParams.WRAP_CONTENT));
				// Re-enables recording playback each time a voice row is bound.
				GlobalVar.canRecordPlay = true;
				final ImageView imgview = chatHolder.mVoickFlagImg;
				chatHolder.chatVoice_rel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// fromOrTo is true for recordings from other people, telling the player
						// which icon set to animate.
						boolean fromOrTo = false;
						if (fromId != TokenUtils.get().getUserId()) {
							fromOrTo = true;
						}
						LinxunCoreUiHelper.playRecord(mContext, recordLocal, imgview, fromOrTo, position);//播放录音
					}
				});
			}

		} else if (msgType.equals(MsgType.IMAGE)) {
			//这里操作是告诉列表显示进度条
			if (MsgState.SENDING == messageState) {
				// While uploading, the image is darkened with a semi-transparent black filter and
				// a percentage label is shown.
				chatHolder.chatImage.setColorFilter(Color.parseColor("#77000000"));
				chatHolder.chatImgPbtv.setVisibility(View.VISIBLE);
				Log.e(TAG,"为什么百分比进度条不动,msgItem.getContextId()==="+msgItem.getContextId()+"infoModel.getClientContext()=="+msgItem.getContextId());
				// With no context id or a zero progress on the message, the percentage is read
				// from the shared progress map keyed by context id, the mix-group map for MIX
				// groups and the message map otherwise; when no key matches the label keeps its
				// old text.
				if (msgItem.getContextId() == 0 || msgItem.getUploadProgress() == 0.00) {
					if(msgItem.getAudienceType() == AudienceType.GROUP && msgItem.getGroupType() ==GroupType.MIX) {
						Set<Long> keys = TokenUtils.get().chatProgressMixMap.keySet();
						for (Long key : keys) {
							if (Long.parseLong(String.valueOf(msgItem.getContextId())) == key) {
								Log.e(TAG, "应该显示的百分数为" + String.valueOf(TokenUtils.get().chatProgressMixMap.get(key)));
								chatHolder.chatImgPbtv.setText(String.valueOf(TokenUtils.get().chatProgressMixMap.get(key)) + "%");
							}
						}
					}else {
						Set<Long> keys = TokenUtils.get().chatProgressMsgMap.keySet();
						for (Long key : keys) {
							if (Long.parseLong(String.valueOf(msgItem.getContextId())) == key) {
								Log.e(TAG, "应该显示的百分数为" + String.valueOf(TokenUtils.get().chatProgressMsgMap.get(key)));
								chatHolder.chatImgPbtv.setText(String.valueOf(TokenUtils.get().chatProgressMsgMap.get(key)) + "%");
							}
						}
					}
				} else {
					// Otherwise the progress stored on the message itself is shown, e.g. 42.5
					// gives "42.5%".
					Log.e(TAG, "msgItem应该显示的百分数为" + msgItem.getUploadProgress());
					chatHolder.chatImgPbtv.setText(msgItem.getUploadProgress() + "%");
				}
			} else {
				chatHolder.chatImage.setColorFilter(null);
				chatHolder.chatImgPbtv.setVisibility(View.GONE);
			}
			chatHolder.parentLayout.setBackgroundColor(Color.TRANSPARENT);
			chatHolder.content.setVisibility(View.GONE);
			chatHolder.chatVoice_rel.setVisibility(View.GONE);
			chatHolder.channleView.setVisibility(View.GONE);
			// 显示图片内容
			chatHolder.chatImg_rel.setVisibility(View.VISIBLE);
			File file = null;

			if(msgItem.getFromId()==TokenUtils.get().getUserId()){
				Log.e(TAG,"自己发的消息");
			}else {
				Log.e(TAG,"别人发的消息");
			}

			if (msgItem.getLocalUrl() != null) {
				file = new File(msgItem.getLocalUrl());
			}
			// A local file that still exists is shown directly; otherwise content is treated as a
			// numeric resource id and fetched at a third of screen width and height.
			if (msgItem.getLocalUrl() != null && file.exists()) {
				Log.e(TAG,"消息的本地"+msgItem.getContent()+"图片本地路径"+msgItem.getLocalUrl());
				Glide.with(mContext).load(msgItem.getLocalUrl()).into(chatHolder.chatImage);
			} else {
				try {
					if (!TextUtils.isEmpty(msgItem.getContent())){
						Log.e(TAG,"消息的content"+msgItem.getContent());
						// 获取图片url
						int imgId = Integer.parseInt(msgItem.getContent());
						String imageUrlByResId = ResManager.getImageUrl(imgId, mScreenWidth / 3, mScreenHeight / 3);

						Glide.with(mContext).load(imageUrlByResId).into(chatHolder.chatImage);
					}

				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
			// 显示图片
			chatHolder.chatImg_rel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, ShowImageActivity.class);
					// NEW_TASK is set because the activity is started from the application
					// context, not an activity.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("msgItem", msgItem);
					MyApp.getContext().startActivity(intent);
				}

			});

		}
		/** TextView_time展示是五种消息共有的 **/

		if (position != 0) {
			// A timestamp appears only when more than 300000 ms (five minutes) have passed since
			// the previous row, and never on JSON cards with cmd 2 to 6. Example: 10:00:00 then
			// 10:05:01 is 301000 ms, so it is shown.
			long beforeTime = mList.get(position - 1).getMsgTime();
			long now = msgItem.getMsgTime();
			if (now - beforeTime > 300000 && !(msgType.equals(MsgType.JSON) && msgItem.getCmd() >= 2 && msgItem.getCmd() <= 6)) {
				chatHolder.time.setVisibility(View.VISIBLE);
				chatHolder.time.setText(HFTimeUtil.getFormatData(msgItem.getMsgTime()));

			} else {
				chatHolder.time.setVisibility(View.GONE);
			}
		} else {
			// First row only gets its text set; its visibility stays as set earlier in this call,
			// by the layout or by the recycled view.
			chatHolder.time.setText(HFTimeUtil.getFormatData(msgItem.getMsgTime()));
		}
		return convertView;
	}

	/**
	 * Caches the child views of one inflated row so getView does not search the hierarchy on every
	 * bind; filled by initChatView.
	 */
	private static class ChatViewHolder {
		private TextView content; // 消息内容
		private TextView time; // 消息时间
		private ImageView avatar; // 头像
		private BubbleImageView chatImage;
		private TextView voiceSecTv;
		private ImageView mVoickFlagImg;
		private RelativeLayout parentLayout;
		private RelativeLayout chatVoice_rel;
		private RelativeLayout chatImg_rel;
		private ProgressBar pBSending;
		private ImageView imgFail;
		private TextView chatImgPbtv;
		private TextView chatRosterName;
		private View channleView;
		private TextView channelTimeTv;
		private TextView channelTitleTv;
		private ImageView channelImg;
		private View homeClassView;
		private FlowLayout flowLayout;
		private RoundedImageView homeClassBg;
		private RatingBar homeClassRb;
		private TextView homeClassRbTv;
		private TextView teacherName;
		private TextView teacherDesc;
		private TextView lessonName;
		private TextView homeClassPrice;
		private View boBaoView;
		private TextView boBaoYearTime;
		private TextView boBaoHourTime;
		private TextView boBaoContent;
		private ImageView boBaoImage;
		private LinearLayout homeClassLl;
		private WebView web_view;
	}

	/**
	 * Looks up every child view of a freshly inflated row; the image bubble is capped to a third
	 * of screen width in both directions and stretched to fit.
	 */
	private void initChatView(View rootView, ChatViewHolder chatHolder) {
		chatHolder.content = (TextView) rootView.findViewById(R.id.textView2);
		chatHolder.time = (TextView) rootView.findViewById(R.id.datetime);
		chatHolder.avatar = (ImageView) rootView.findViewById(R.id.icon);
		chatHolder.chatImage = (BubbleImageView) rootView.findViewById(R.id.chat_image);
		chatHolder.voiceSecTv = (TextView) rootView.findViewById(R.id.voice_sec_tv);
		chatHolder.mVoickFlagImg = (ImageView) rootView.findViewById(R.id.voice_flag_img);
		chatHolder.parentLayout = (RelativeLayout) rootView
				.findViewById(R.id.relativeLayout_middle_relative);
		chatHolder.chatVoice_rel = (RelativeLayout) rootView.findViewById(R.id.chatVoice_lin);
		chatHolder.chatImg_rel = (RelativeLayout) rootView.findViewById(R.id.chat_image_rel);
		chatHolder.chatImage.setMaxWidth(HFUtil.getScreenResolutionWidth(mContext) / 3);
		chatHolder.chatImage.setMaxHeight(HFUtil.getScreenResolutionWidth(mContext) / 3);
		chatHolder.chatImage.setAdjustViewBounds(true);
		chatHolder.chatImage.setScaleType(ImageView.ScaleType.FIT_XY);
		chatHolder.pBSending = (ProgressBar) rootView.findViewById(R.id.chat_send_progressBar);
		chatHolder.imgFail = (ImageView) rootView.findViewById(R.id.chat_send_fail);
		chatHolder.chatImgPbtv = (TextView) rootView.findViewById(R.id.chat_img_pbtv);
		chatHolder.channleView = rootView.findViewById(R.id.chat_chanle_layout);
		chatHolder.channelTimeTv=(TextView)rootView.findViewById(R.id.tv_channel_time);
		chatHolder.channelTitleTv=(TextView)rootView.findViewById(R.id.chat_item_channels_title);
		chatHolder.channelImg=(ImageView)rootView.findViewById(R.id.chat_item_channels_img);
		chatHolder.chatRosterName = (TextView) rootView.findViewById(R.id.chat_roster_name);
		chatHolder.homeClassView = rootView.findViewById(R.id.chat_home_class_layout);
		chatHolder.homeClassLl=(LinearLayout) rootView.findViewById(R.id.chat_item_channels_lin);
		chatHolder.homeClassBg=(RoundedImageView)rootView.findViewById(R.id.chat_item_img);
		chatHolder.flowLayout=(FlowLayout)rootView.findViewById(R.id.flowlayout);
		chatHolder.homeClassRb=(RatingBar)rootView.findViewById(R.id.rb_score);
		chatHolder.homeClassRbTv=(TextView)rootView.findViewById(R.id.tv_rating_score);
		chatHolder.teacherName=(TextView)rootView.findViewById(R.id.tv_teacher_name);
		chatHolder.teacherDesc=(TextView)rootView.findViewById(R.id.tv_teacher_desc);
		chatHolder.lessonName=(TextView)rootView.findViewById(R.id.tv_class_name);
		chatHolder.homeClassPrice=(TextView)rootView.findViewById(R.id.tv_class_price);
		chatHolder.boBaoView=rootView.findViewById(R.id.chat_chanle_textlayout);
		chatHolder.boBaoYearTime=(TextView)rootView.findViewById(R.id.channel_item_year);
		chatHolder.boBaoHourTime=(TextView)rootView.findViewById(R.id.channel_item_hour);
		chatHolder.boBaoContent=(TextView)rootView.findViewById(R.id.chanel_content);
		chatHolder.boBaoImage=(ImageView)rootView.findViewById(R.id.bobao_image);
		chatHolder.web_view=(WebView)rootView.findViewById(R.id.web_view);
	}

	public void setInfo(UploadInfoModel infoModel) {
	}

	/**
	 * Takes the caller's list as-is (no copy) and redraws, so later changes to that list show
	 * after the next notify.
	 */
	public void setListX(LinkedList<MsgItem> list){
		this.mList = list;
		notifyDataSetChanged();

	}

	@Override
	public int getCount() {
		// A null list reads as empty.
		if (mList == null) {
			return 0;
		}
		return mList.size();
	}

	public void setADName(String title){
		adName=title;
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row id is just the position, so ids change when rows are inserted above.
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Two row types, matching the 0 and 1 from getItemViewType; getView itself picks its
		// layout by sender, not by this value.
		return 2;
	}

	/**
	 * Callback for a confirmed resend; called on the thread that handled the dialog button.
	 */
	public interface onSendFailOnClickListener{
        public void onSendFailOnClick(MsgItem msgItem);
	}
}
