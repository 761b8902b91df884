/*
 * Shows a batch of class photos as a swipeable full-screen pager and lets the user praise, tip,
 * collect, download, pay for, record voice for and reload the current photo. initData reads a
 * BatchEntity and a start index from the launching Intent. The pager adapter loads each photo id's
 * image with Glide, and mPosition tracks which id the buttons and menu act on. Requests leave as
 * protobuf packets wrapped in PacketEvent and dispatched through EventCenter. Replies come back
 * through update by event id, which updates the DAOs and hands view changes to MyApp's
 * runOnUiThread, and every listener registered in initView is removed again in onDestroy.
 */
package cn.velvodex.classforum.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.velvodex.MyApp;
import cn.velvodex.activity.PayActivity;
import cn.velvodex.activity.fragment.BuyFlowerFragment;
import cn.velvodex.base.BaseActivity;
import cn.velvodex.base.utils.NetUtils;
import cn.velvodex.base.utils.XToastUtils;
import cn.velvodex.classforum.dao.BatchEntity;
import cn.velvodex.classforum.service.OssGalleryService;
import cn.velvodex.dao.BabyPhotoInfoDao;
import cn.velvodex.dao.ClassBatchDao;
import cn.velvodex.dao.ClassPhotoDao;
import cn.velvodex.dao.DaoFactory;
import cn.velvodex.dao.DownloadFileDao;
import cn.velvodex.dao.DownloadManager;
import cn.velvodex.dao.model.ClassPhotoModel;
import cn.velvodex.dao.model.DownloadFileModel;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.event.parse.DownloadPhotoParse;
import cn.velvodex.event.parse.TipGiveParse;
import cn.velvodex.model.DownloadPhotoModel;
import cn.velvodex.model.PayResultInfoModel;
import cn.velvodex.model.TipUserModel;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.NettyClient;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.DialogUtil;
import cn.velvodex.utils.FileUtil;
import cn.velvodex.utils.HFUtil;
import cn.velvodex.utils.IOUtils;
import cn.velvodex.utils.TokenUtils;
import cn.velvodex.utils.res.ResManager;
import cn.velvodex.view.floatingView.Floating;
import cn.velvodex.view.floatingView.FloatingBuilder;
import cn.velvodex.view.floatingView.FloatingElement;
import cn.velvodex.view.floatingView.effect.TranslateFloatingTransition;
import cn.velvodex.view.media.LinxunCoreUiHelper;
import cn.velvodex.view.media.record.OnRecordCallback;
import cn.velvodex.view.media.record.RecordResultCallBack;
import cn.velvodex.view.media.record.RecordTouchListener;
import cn.velvodex.view.photoView.PhotoView;
import cn.velvodex.xui.utils.StatusBarUtils;
import cn.velvodex.xui.widget.actionbar.TitleBar;
import cn.velvodex.xui.widget.dialog.bottomsheet.BottomSheet;
import cn.velvodex.xui.widget.dialog.bottomsheet.BottomSheetItemView;

import com.bumptech.glide.Glide;
import com.velvodex.activity.R;
import com.velvodex.activity.databinding.ActivityPhotoDetailBinding;

import java.util.List;

/**
 * Serves as its own click listener for the views wired in initView and as its own EventCenter
 * listener, so both onClick and update switch on an id.
 */
public class PhotoDetailActivity extends BaseActivity<ActivityPhotoDetailBinding> implements
		EventUpdateListener, View.OnClickListener {

	private final String TAG = "PhotoDetailActivity";
	/**
	 * Intent extra key under which the caller passes the Serializable BatchEntity read by
	 * initData.
	 */
	public static final String PHOTO_PRAISE = "comment_classBatchModel";
	/**
	 * Intent extra key for the page index to open first; initData uses 0 when it is absent.
	 */
	public static final String CHILD_POSITION = "child_position";
	private ViewPager mVpImg; // 展示照片的viewpage
	private ImageView mImgPraise, mImgPullDrop;// 点赞
	private RelativeLayout mRelPullDrop, mRelFoot;// 照片描述布局
	private LinearLayout mLinCollectionPhoto, mLinBottomTextView;
	private TextView mTvDescripiton, mTvPraiseName,mTvPraiseRed;
	private BatchEntity mClassBatchModel;
	/**
	 * Index into photoList of the photo that buttons, menu items and event handlers act on; starts
	 * at 0 and is updated from onPageScrolled.
	 */
	private int mPosition = 0;
	private ClassBatchDao mBatchDao;
	private ProgressBar loadbar;
	/**
	 * Photo ids of the batch, one pager page per id in list order; filled in initData.
	 */
	private List<Integer> photoList;
	private Button down;
	private Context mContext;
	private CommentAdapter adapter;
	private ClassPhotoDao mPhotoDao;// 班级照片dao
	private DialogUtil dialogUtil;
	private TipGiveParse mTipGiveParse;
	private Floating mFloating;
	private BabyPhotoInfoDao mBabyPhotoDao;
	private PopupWindow recordPopup;
	private LinearLayout voiceLl;
	private ImageView voiceIv;
	private String description;
	private DownloadPhotoParse mDownloadPhotoParse;
	private DownloadManager mDownLoadManager;
	private DownloadFileDao mDownloadFileDao;
	/**
	 * Set back to true after each praise reply is handled, whether the praise succeeded or not.
	 */
	private boolean redStatus = true;
	/**
	 * When true, getItemPosition reports the page at currentPage as changed so the pager rebuilds
	 * it; set by the reload menu item.
	 */
	private boolean isReload = false;
	/**
	 * Pager index to rebuild on reload; -1 matches no page tag, because instantiateItem tags pages
	 * with indexes 0 and up.
	 */
	private int currentPage = -1;
	/**
	 * Keeps more than one low-balance dialog from opening; either dialog button clears it again.
	 */
	private boolean isDialog = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		StatusBarUtils.translucent(this);
		super.onCreate(savedInstanceState);
		// Base context rather than the activity itself; Glide loads, voice playback and the report
		// network check all use it.
		mContext = PhotoDetailActivity.this.getBaseContext();
		mFloating = new Floating(this);
		binding.titlebar.setLeftClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		binding.titlebar.setImmersive(true);
		binding.titlebar.addAction(new TitleBar.ImageAction(R.drawable.ic_web_more) {
			@Override
			public void performAction(View view) {
				showBottomMenu();
			}
		});

		// initView must run first, because initData writes to mTvDescripiton and mVpImg, which
		// only initView looks up.
		initView();
		initData();
	}

	public void initView() {
		// This activity does not register for event 1121, so the dispatch only reaches other
		// listeners.
		EventCenter.dispatch(new Event((short) 1121));
		mVpImg = findViewById(R.id.class_social_comment_viewpage);
		mRelPullDrop = (RelativeLayout) findViewById(R.id.class_social_rel_detail);
		mImgPullDrop = findViewById(R.id.class_comment_triangle_img);
		mImgPullDrop.setOnClickListener(this);
		mImgPraise = findViewById(R.id.class_social_comment_photoButton0);
		mImgPraise.setOnClickListener(this);
		mLinCollectionPhoto = findViewById(R.id.ll_collection_photo);
		mLinCollectionPhoto.setOnClickListener(this);
		mLinBottomTextView = findViewById(R.id.class_comment_lin_bottom_textView);
		mRelPullDrop.setOnClickListener(this);
		voiceLl = findViewById(R.id.voice_ll);
		voiceLl.clearAnimation();
		// The voice bar starts hidden; page changes and event 1118 hide it again.
		voiceLl.setVisibility( View.INVISIBLE);
		voiceIv = findViewById(R.id.voice_icon_iv);
		voiceIv.setOnClickListener(this);

		mTvPraiseRed = findViewById(R.id.class_comment_text_red);
		mTvDescripiton = findViewById(R.id.class_social_comment_ptoDescripton);
		// Lets a long batch description scroll inside its TextView instead of being cut off.
		mTvDescripiton.setMovementMethod(ScrollingMovementMethod.getInstance());
		mTvPraiseName = findViewById(R.id.class_social_comment_commentusers);
		mRelFoot = findViewById(R.id.class_social_comment_bottom_total);
		loadbar = findViewById(R.id.loadbarphoto);
		down = findViewById(R.id.btn_buy_photo);
		down.setOnClickListener(this);
		// Anchor and size source for the flying-flower animation built for event 10250.
		flowerView = findViewById(R.id.img_red);
		flowerView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		// Each id registered here is removed again in onDestroy; update switches on these same
		// ids.
		EventCenter.addEventUpdateListener((short) 294, this);
		EventCenter.addEventUpdateListener((short) 302, this);
		EventCenter.addEventUpdateListener((short) 10250, this);
		EventCenter.addEventUpdateListener((short) 10251, this);
		EventCenter.addEventUpdateListener((short) 10252, this);
		EventCenter.addEventUpdateListener((short) 1117, this);
		EventCenter.addEventUpdateListener((short) 1118, this);
		EventCenter.addEventUpdateListener((short) 10257, this);
		EventCenter.addEventUpdateListener((short) 10258, this);
		EventCenter.addEventUpdateListener((short) 10259, this);

		mPhotoDao = DaoFactory.getBatchPhotoDao(this);
		mBabyPhotoDao = DaoFactory.getBabyPhoto(this);
		mBatchDao = DaoFactory.getClassBatchDao(this);
		mDownLoadManager = DownloadManager.getInstance(this);
		mDownloadPhotoParse = DownloadPhotoParse.getInstance(this);
		mDownloadFileDao = DaoFactory.getDownloadFileDao(this);
		dialogUtil = new DialogUtil(this);
		recordCallBack();
	}

	public void initData() {
		mTipGiveParse = TipGiveParse.getInstance(this);
		Intent intent = getIntent();
		mClassBatchModel = (BatchEntity) intent
				.getSerializableExtra(PHOTO_PRAISE);
		int position = intent.getIntExtra(CHILD_POSITION, 0);
		// photoList must be set before setAdapter, since the adapter reads it whenever the pager
		// asks for pages or the count.
		photoList = mClassBatchModel.getPhotoList();
		description = mClassBatchModel.getBatchDesc();
		mTvDescripiton.setText(description);
		adapter = new CommentAdapter();
		mVpImg.setAdapter(adapter);
		// Opens on the tapped photo; the page listener is attached only after this call.
		mVpImg.setCurrentItem(position);
		mVpImg.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i1) {
				// ViewPager passes the index of the leftmost visible page, so swiping from page 3
				// back toward 2 sets mPosition to 2 immediately, while swiping forward from 3
				// keeps 3 until page 4 is showing.
				mPosition = i;
				mImgPraise.setImageResource(R.drawable.comment_handselect);
			}

			@Override
			public void onPageSelected(int i) {
				// Hides the voice bar on each newly selected page by posting to the activity's
				// handler.
				handler.post(invisibleThread);
			}

			@Override
			public void onPageScrollStateChanged(int i) {

			}
		});
	}

	/**
	 * 下拉事件
	 */
	private void linPullDrop() {
		// Toggles the bottom text panel and flips the triangle icon to match; it is also called
		// after every 10252 reply.
		if (mLinBottomTextView.getVisibility() != View.VISIBLE) {
			mImgPullDrop.setImageResource(R.drawable.class_social_comment_triangle_up);
			mLinBottomTextView.setVisibility(View.VISIBLE);
		} else {
			mImgPullDrop.setImageResource(R.drawable.class_social_comment_triangle_down);
			mLinBottomTextView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// Every case reads photoList.get(mPosition), so each action applies to the photo last
		// reported by onPageScrolled.
		switch (v.getId()) {
		case R.id.btn_buy_photo:
			// The first download request carries an empty order id and trade type 0; case 10259 in
			// update repeats it with the paid order's id and trade type.
			mDownloadPhotoParse.downloadPhoto("", photoList.get(mPosition), "", 0);
			break;
		case R.id.class_social_rel_detail:
			// Tapping the description area sends tipGive for the current photo id.
			mTipGiveParse.tipGive(photoList.get(mPosition), 1);
			break;
		case R.id.class_social_comment_photoButton0:
			praisePhotoReq(photoList.get(mPosition));
			break;
		case R.id.ll_collection_photo:
			// Sends only when the socket client reports a connection; otherwise a toast is shown
			// and nothing is queued.
			if (NettyClient.getInstance().hasConnected()) {
				HfProtocol.SavePhotoToPictorialReq.Builder builder = HfProtocol.SavePhotoToPictorialReq
						.newBuilder();
				builder.setUserId(TokenUtils.get().getUserId());
				builder.setPhotoId(photoList.get(mPosition));
                Log.e(TAG, photoList.get(mPosition) + "照片id");
                builder.setComment("");
                // Adds the batch sender as fromUserId, which the menu's collect item does not set.
                builder.setFromUserId(mClassBatchModel.getSenderId());
                Log.e(TAG, "class_fromId====" + mClassBatchModel.getSenderId());
                // Packet 301 carries the save request; update hands event 302 to
                // savePhotoToPictorialRes, which parses it as SavePhotoToPictorialRes.
                Packet packet = new Packet((short) 301);
                packet.setBody(builder.build().toByteArray());
                EventCenter.dispatch(new PacketEvent(packet));
			}else{
				XToastUtils.toast(R.string.connect_server_string);
			}

			break;
		case R.id.voice_icon_iv:
			// Looks up the stored ClassPhotoModel of the current photo for its voice path and
			// plays that path with mPosition.
			ClassPhotoModel classPhotoModel = mPhotoDao.getPhotoByPhotoId(photoList.get(mPosition));
			LinxunCoreUiHelper.playRecord(mContext,classPhotoModel.getVioceServicePath() ,mPosition);
			break;
		}
	}

	/**
	 * Created during construction, so it is bound to the looper of the thread that builds the
	 * activity.
	 */
	private Handler handler = new Handler();
	Runnable visibleThread = new Runnable() {
		public void run() {
			voiceLl.clearAnimation();
			voiceLl.setVisibility(View.VISIBLE);

		}
	};
	/**
	 * Clears any running animation before hiding, so the bar does not reappear from a half-run
	 * animation.
	 */
	Runnable invisibleThread = new Runnable() {
		public void run() {
			voiceLl.clearAnimation();
			voiceLl.setVisibility(View.INVISIBLE);
		}
	};
	@Override
	public void update(Event event) {
		switch (event.getId()) {
			case 294:
				praisePhotoRes(event);
				break;
			case 302:
				savePhotoToPictorialRes(event);
				break;
			case 10250: // 飞花动画
				MyApp.getInstance().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// A new ImageView is built for each event, sized to flowerView's measured
						// width and height, and floated from flowerView as anchor.
						ImageView imageView = new ImageView(PhotoDetailActivity.this);
						imageView.setLayoutParams(new ViewGroup.LayoutParams(flowerView.getMeasuredWidth(),
								flowerView.getMeasuredHeight()));
						imageView.setImageResource(R.drawable.flower);
						FloatingElement floatingElement = new FloatingBuilder()
								.anchorView(flowerView)
								.targetView(imageView)
								.floatingTransition(new TranslateFloatingTransition())
								.build();
						mFloating.startFloating(floatingElement);
					}
				});
				break;
			case 10252:   //打赏排行榜
				// Joins each tipper as name(count), comma separated: Ann with 3 and Bob with 1
				// give Ann(3),Bob(1). An empty list leaves the old text, but the panel still
				// toggles.
				final StringBuffer sb = new StringBuffer();
				MyApp.getInstance().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						List<TipUserModel> tipGives = (List<TipUserModel>) event.getObject();
						if (tipGives.size() > 0) {
							for (int i = 0; i < tipGives.size(); i++) {// 拼接用户名
								if (i == tipGives.size() - 1) {
									sb.append(tipGives.get(i).getUserName())// 加括号
											.append("(").append(tipGives.get(i).getUserCnt()).append(")");
								} else {
									sb.append(tipGives.get(i).getUserName())// 加括号
											.append("(").append(tipGives.get(i).getUserCnt()).append(")")// 括号里是次数
											.append(",");// 用户名之间有逗号隔开
								}
							}
							mTvPraiseName.setText(sb.toString());
						}
						linPullDrop();
					}
				});

				break;
			case 1118:
				// Hides the voice bar only when the event's Integer equals the current photo id;
				// events for other photos are ignored.
				if (((Integer) event.getObject()).intValue() == photoList.get(mPosition)) {
					MyApp.getInstance().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							voiceLl.clearAnimation();
							voiceLl.setVisibility(View.INVISIBLE);
							Log.e(TAG, "33333333333333Visibility====" + voiceLl.getVisibility());
						}
					});
				}
				break;
			case 10251:
				// Checked twice: here to skip posting, and inside the runnable because two events
				// can both pass this check before either runnable runs.
				if (!isDialog) {
					MyApp.getInstance().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (isDialog) return;
							isDialog = true;
							dialogUtil.customTwoTextDialog("小红花余额不足", "", "去购买", "取消", new DialogUtil.ClickYes() {
								@Override
								public void onClickYes() {
									openNewPage(BuyFlowerFragment.class);
									isDialog = false;
								}
							}, new DialogUtil.ClickNo() {
								@Override
								public void onClickNo() {
									isDialog = false;
								}
							});
						}
					});


				}
				break;

			case 10257:
				DownloadPhotoModel downloadEventPhoto = (DownloadPhotoModel) event.getObject();
				DownloadFileModel downloadFileModel;
				// Builds a fresh record when the photo has none or its stored downloadId is 0;
				// otherwise reuses the stored record and only sets status 1. Either way the record
				// is saved before downloadPhotos starts.
				if (mDownloadFileDao.getDownloadFileByPhotoId(downloadEventPhoto.getPhotoId()) == null ||
						mDownloadFileDao.getDownloadFileByPhotoId(downloadEventPhoto.getPhotoId()).getDownloadId() == 0) {
					downloadFileModel = new DownloadFileModel();
					downloadFileModel.setPhotoId(downloadEventPhoto.getPhotoId());
					downloadFileModel.setDownloadId(0);//初始化
					downloadFileModel.setFileUrl(downloadEventPhoto.getPhotoUrl());
					// Local path comes from IOUtils.getDownloadFile with the event's file name,
					// the same path handed to downloadPhotos below.
					downloadFileModel.setLocalPath(IOUtils.getDownloadFile(downloadEventPhoto.getFileName()).getPath());
					downloadFileModel.setFileName(downloadEventPhoto.getFileName());
					downloadFileModel.setDownloadStatus(1);//下载中
				} else {
					downloadFileModel = mDownloadFileDao.getDownloadFileByPhotoId(downloadEventPhoto.getPhotoId());
					downloadFileModel.setDownloadStatus(1);
				}
				mDownloadFileDao.updateAndAddDownloadFile(downloadFileModel);
				MyApp.getInstance().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						cn.velvodex.utils.T.showShort(MyApp.getContext(), "正在下载中");
					}
				});
				// Uses the same URL and local path as the saved record, so the stored row points
				// at the file being written.
				mDownLoadManager.downloadPhotos(downloadEventPhoto.getPhotoUrl(),
						IOUtils.getDownloadFile(downloadEventPhoto.getFileName()).getPath(), downloadEventPhoto.getPhotoId());
				break;

			case 10258:   //照片下载收费
				// Kept final so the UI runnable and the dialog callback can read it after update
				// returns.
				final DownloadPhotoModel payPhoto = (DownloadPhotoModel) event.getObject();
				MyApp.getInstance().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						dialogUtil.buyPhotoDialog(payPhoto.getPhotoAuthorIcon() + "", payPhoto.getPhotoAuthorName(), payPhoto.getPhotoFee(), new DialogUtil.ClickYes() {
							@Override
							public void onClickYes() {
								// Confirming opens PayActivity with fromType 5 plus the fee,
								// platform id and order id of the payable photo; cancelling does
								// nothing.
								Intent payIntent = new Intent();
								payIntent.setClass(PhotoDetailActivity.this, PayActivity.class);
								payIntent.putExtra("fromType", 5);
								payIntent.putExtra("orderPrice", payPhoto.getPhotoFee());
								payIntent.putExtra("platformId", payPhoto.getPlatformId());
								payIntent.putExtra("orderId", payPhoto.getOrderId());
								startActivity(payIntent);
							}
						}, new DialogUtil.ClickNo() {
							@Override
							public void onClickNo() {

							}
						});
					}
				});
				break;

			case 10259:
				// Requests the download again for the photo at mPosition, now with the order id
				// and trade type from the payment result.
				PayResultInfoModel payResultInfoModel = (PayResultInfoModel) event.getObject();
				mDownloadPhotoParse.downloadPhoto("", photoList.get(mPosition),
						payResultInfoModel.getOrderId(), payResultInfoModel.getTradeType());
				break;
		}
	}


	/**
	 * Assigned in initView and read by the 10250 animation for its anchor and size.
	 */
	private View flowerView;

	/**
	 * 点赞
	 *
	 * @param photoId
	 */
	private void praisePhotoReq(final int photoId) {
		// Packet 293 carries the praise; update passes event 294 to praisePhotoRes, which parses
		// it as PraisePhotoRes.
		HfProtocol.PraisePhotoReq.Builder builder = HfProtocol.PraisePhotoReq.newBuilder();
		builder.setPhotoId(photoId);
		builder.setUserId(TokenUtils.get().getUserId());
		Log.e(TAG, "praisePhotoReq:" + photoId + "----" + TokenUtils.get().getUserId());
		Packet packet = new Packet((short) 293);
		packet.setBody(builder.build().toByteArray());
		EventCenter.dispatch(new PacketEvent(packet));
	}

	/**
	 * 点赞回调
	 *
	 * @param event
	 */
	private void praisePhotoRes(Event event) {
		try {
			// Any parse or cast failure lands in the catch below, where it is only printed and
			// redStatus is left unchanged.
			HfProtocol.PraisePhotoRes praisePhotoRes = HfProtocol.PraisePhotoRes.parseFrom(((PacketEvent) event).getPacket().getBody());
			Log.e(TAG, "PraisePhotoRes" + praisePhotoRes.getResult() + "---" + praisePhotoRes.getPhotoId());
			if (praisePhotoRes.getResult()) {
				// New count is the shown count plus one, so 4 becomes 5; text that is not a number
				// throws and is swallowed by the catch, leaving the views unchanged.
				int praisesNumber = Integer.parseInt(mTvPraiseRed.getText().toString()) + 1;
				StringBuilder sb = new StringBuilder();
				// Appends the current user after a space: Ann becomes Ann Bob, and empty text
				// becomes a leading space followed by Bob.
				String userNames = TextUtils.isEmpty(mTvPraiseName.getText().toString()) ? "" : mTvPraiseName.getText().toString();
				sb.append(userNames);
				sb.append(" ");
				sb.append(TokenUtils.get().getUserName());
				String praiseName = sb.toString();
				ClassPhotoModel classPhotoModel = new ClassPhotoModel();
				classPhotoModel.setPraisesName(praiseName);
				classPhotoModel.setPraisesNumber(praisesNumber);
				classPhotoModel.setIsPraised(1);
				classPhotoModel.setPhotoId(praisePhotoRes.getPhotoId());
				classPhotoModel.setBatchId(mClassBatchModel.getBatchId());
				// updatePraises returns the stored model, which is sent as event 22 even when it
				// is null; the null case is only logged.
				ClassPhotoModel classModel = mPhotoDao.updatePraises(classPhotoModel);
				Event praiseEvent = new Event((short) 22);
				praiseEvent.setObject(classModel);
				if (classModel == null) {
					Log.e(TAG, "classModel==null");
				}
				EventCenter.dispatch(praiseEvent);
				Log.e(TAG, "praisePhotoRes:" + praiseName);
				// Final copies so the UI runnable can read the values.
				final String finalPraiseName = praiseName;
				final int finalPraisesNumber = praisesNumber;
				MyApp.getInstance().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						mTvPraiseName.setText(finalPraiseName);
						mTvPraiseRed.setText(finalPraisesNumber + "");
						mImgPraise.setImageResource(R.drawable.comment_handselect);
					}
				});
			} else {
				MyApp.getInstance().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						XToastUtils.toast("点赞失败");
					}
				});

			}
			redStatus = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 保存到我的班级成长
	 *
	 * @param event
	 */
	private void savePhotoToPictorialRes(Event event) {
		try {
			final HfProtocol.SavePhotoToPictorialRes savePhotoToPictorialRes = HfProtocol.SavePhotoToPictorialRes.parseFrom(((PacketEvent) event)
					.getPacket().getBody());
			Log.e(TAG, "savePhotoToPictorialRes" + savePhotoToPictorialRes.getResult());

			// On success a toast is shown and event 28 is dispatched from the UI runnable.
			if (savePhotoToPictorialRes.getResult()) {
				MyApp.getInstance().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						cn.velvodex.utils.T.showShort(PhotoDetailActivity.this, "加入成长印记成功");
						EventCenter.dispatch(new Event((short) 28));
					}
				});
			} else {
				MyApp.getInstance().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Error number 2 shows the already-saved message; any other error shows
						// the generic failure text.
						if (savePhotoToPictorialRes.getErrorNo() == 2) {
							cn.velvodex.utils.T.showShort(PhotoDetailActivity.this, getString(R.string.already_save_to_baby));
						} else {
							cn.velvodex.utils.T.showShort(PhotoDetailActivity.this, "保存成长印记失败");
						}
					}
				});
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public class CommentAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			// Besides returning the size, rewrites the title as current item plus one over the
			// total, so item 2 of 5 shows 3/5 each time the pager asks for the count. Returns 0
			// while photoList is unset.
			if (photoList != null) {
				int i = mVpImg.getCurrentItem() + 1;
				binding.titlebar.setTitle(i + "/" + photoList.size());
				return photoList.size();
			}
			return 0;
		}

		@Override
		public boolean isViewFromObject(View view, Object o) {
			// Pages are the PhotoViews themselves, so a page matches its key object by equality.
			return view.equals(o);
		}

		@Override
		public int getItemPosition(Object object) {
			View view = (View) object;
			// POSITION_NONE makes ViewPager destroy and re-create the page whose tag equals
			// currentPage after notifyDataSetChanged, reloading its image; other pages keep their
			// views.
			if (currentPage == (int) view.getTag(R.id.photo_position) && isReload) {
				return POSITION_NONE;
			} else {
				return POSITION_UNCHANGED;
			}
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			PhotoView photoView = new PhotoView(getBaseContext());
			// The tag is read back by getItemPosition to tell which index this view shows.
			photoView.setTag(R.id.photo_position, position);
			photoView.enable();
			photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			DisplayMetrics dm = new DisplayMetrics();
			PhotoDetailActivity.this.getWindowManager().getDefaultDisplay().getMetrics(dm);
			photoView.setLayoutParams(new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
			));
			photoView.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					Log.d(TAG, "OnLongClickListener...");
					return false;
				}
			});
			// The image is requested through ResManager at 1280 by 1280 and loaded by Glide with
			// the base context.
			String url = ResManager.getImageUrl(photoList.get(position), 1280, 1280);
			Glide.with(mContext).load(url).into(photoView);
			container.addView(photoView);
			return photoView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the page view that instantiateItem added, keeping the container in step with
			// the pager.
			container.removeView((View) object);
		}
	}

	@Override
	protected void onDestroy() {
		// Removes all ten ids registered in initView so EventCenter stops calling update on a
		// finished activity.
		super.onDestroy();
		EventCenter.removeListener((short) 294, this);
		EventCenter.removeListener((short) 302, this);
		EventCenter.removeListener((short) 10250, this);
		EventCenter.removeListener((short) 10251, this);
		EventCenter.removeListener((short) 10252, this);
		EventCenter.removeListener((short) 10257, this);
		EventCenter.removeListener((short) 10258, this);
		EventCenter.removeListener((short) 10259, this);
		EventCenter.removeListener((short) 1117, this);
		EventCenter.removeListener((short) 1118, this);
	}

	private void showBottomMenu() {
		// Item tags 0, 1, 2, 4 and 5 are read back in the listener below and decide which action
		// runs.
		new BottomSheet.BottomGridSheetBuilder(this)
				.addItem(R.drawable.dialog_recording_icon, "照片录音", 0, BottomSheet.BottomGridSheetBuilder.FIRST_LINE)
				.addItem(R.drawable.dialog_download_icon, "原片下载", 1, BottomSheet.BottomGridSheetBuilder.FIRST_LINE)
				.addItem(R.drawable.dialog_collection_icon, "收藏", 2, BottomSheet.BottomGridSheetBuilder.FIRST_LINE)
				.addItem(R.drawable.dialog_reload_icon, "重新加载", 4, BottomSheet.BottomGridSheetBuilder.FIRST_LINE)
				.addItem(R.drawable.dialog_report_icon, "举报", 5, BottomSheet.BottomGridSheetBuilder.SECOND_LINE)
				.setOnSheetItemClickListener(new BottomSheet.BottomGridSheetBuilder.OnSheetItemClickListener() {
					@Override
					public void onClick(BottomSheet bottomSheet, BottomSheetItemView itemView) {
						// The sheet is dismissed before any action runs.
						bottomSheet.dismiss();
						int tag = (int) itemView.getTag();
						switch (tag) {
							case 0: {   //照片录音
								showRecordPopup(getWindow().getDecorView());
								break;
							}
							case 1:     //下载原片

								// Same first download request as the buy button: empty order id
								// and trade type 0.
								mDownloadPhotoParse.downloadPhoto("", photoList.get(mPosition), "", 0);
								break;
							case 2:  //收藏
								// Like the collect button, but without fromUserId; only sends
								// while the socket is connected.
								if (NettyClient.getInstance().hasConnected()) {
									HfProtocol.SavePhotoToPictorialReq.Builder builder = HfProtocol.SavePhotoToPictorialReq
											.newBuilder();
									builder.setUserId(TokenUtils.get().getUserId());
									builder.setPhotoId(photoList.get(mPosition));
									builder.setComment("");
									Packet packet = new Packet((short) 301);
									packet.setBody(builder.build().toByteArray());
									EventCenter.dispatch(new PacketEvent(packet));
								} else {
									XToastUtils.toast(R.string.connect_server_string);
								}
								break;
							case 4: {
								ResManager.getImageUrl(Integer.parseInt("" + photoList.get(mVpImg.getCurrentItem())), HFUtil.getScreenResolutionWidth(), HFUtil.getScreenResolutionHeight());
								// Marks the current page for rebuilding, then notifies the
								// adapter, which through getItemPosition re-creates only that
								// page.
								isReload = true;
								currentPage = mVpImg.getCurrentItem();
								mVpImg.getAdapter().notifyDataSetChanged();
								break;
							}
							case 5: {
								// Report only shows a toast, the report text when the network is
								// available and the connect text otherwise; no packet is sent.
								if (NetUtils.isNetworkAvailable(mContext)) {
									XToastUtils.toast(R.string.toast_class_social_item_inform);
								} else {
									XToastUtils.toast(R.string.connect_server_string);
								}
							}
						}
					}
				})
				.build()
				.show();
	}

	private void showRecordPopup(View anchorView) {
		// The popup and its listeners are built once on first use and reused on later calls.
		if (recordPopup == null) {
			View popupView = View.inflate(this, R.layout.popup_pic_record, null);
			final Button recordButton = popupView.findViewById(R.id.ll_record_pic);
			TextView dismissText = popupView.findViewById(R.id.class_social_item_dismiss);
			recordPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
			dismissText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					recordPopup.dismiss();
				}
			});
			// RecordTouchListener gets a no-op OnRecordCallback and a result callback; a result is
			// acted on only when the recorded file exists.
			recordButton.setOnTouchListener(new RecordTouchListener(this, recordButton, recordCallBack(),
					new RecordResultCallBack() {
						@Override
						public void recordResult(final String audiopath, final long secondTime) {
							if (FileUtil.fileIsExists(audiopath)) {
								MyApp.getInstance().runOnUiThread(new Runnable() {
									@Override
									public void run() {
										// The dialog title shows the recording length in seconds
										// and offers playback of the file.
										dialogUtil.customRecordDialog("播放录音  " + secondTime + "''", audiopath, mPosition, new DialogUtil.ClickYes() {
											@Override
											public void onClickYes() {
												// Confirming dismisses the popup and uploads the
												// voice for the photo at mPosition when confirm is
												// pressed, not for the photo shown when recording
												// began.
												recordPopup.dismiss();
												int photoId = photoList.get(mPosition);
												OssGalleryService.getInstance().sendPhotoVoice(photoId, audiopath);
											}
										}, new DialogUtil.ClickNo() {
											@Override
											public void onClickNo() {

											}
										});
									}
								});
							}
						}
					}));
			recordPopup.setAnimationStyle(R.style.Animations_MenuAnimation);
			recordPopup.setFocusable(true);
			recordPopup.setOutsideTouchable(true);
			// A background drawable is set so that outside touches can dismiss the popup on older
			// Android versions.
			recordPopup.setBackgroundDrawable(new BitmapDrawable());
			recordPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		}
		// Shown full width at the bottom of the window, using the size given in the constructor.
		recordPopup.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
	}

	/**
	 * Returns a callback whose three hooks do nothing.
	 */
	private OnRecordCallback recordCallBack() {
		return new OnRecordCallback() {
			@Override
			public void onStartRecord() {
			}

			@Override
			public void onStopRecord() {
			}

			@Override
			public void onShowCancelStateChanged(boolean show) {
			}
		};
	}


}
