/*
 * Renders the user's profile header (avatar, name and account), a set of entry rows that open
 * other screens, a full-width square image that opens the baby book, and a flow of tag chips.
 * initViews registers this fragment with EventCenter, and onDestroy removes the same ids. Tag
 * lists, created tags, avatar ids and refresh requests arrive through update(), which posts all
 * view work with runOnUiThread. The avatar click opens a camera or gallery menu; the camera path
 * goes into filePath, is saved in onSaveInstanceState and is restored in onCreateView. onResume
 * shows an album-backup prompt while the stored upload flag is not 1.
 */
package com.velvodex.activity.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import cn.velvodex.MyApp;
import cn.velvodex.HFBaseFragment;
import cn.velvodex.activity.BabyActivity;
import cn.velvodex.activity.BabyMonthByTagActivity;
import com.velvodex.activity.BuyFlowerActivity;
import cn.velvodex.activity.MyCampaignActivity;
import com.velvodex.activity.MyChildrenActivity;
import com.velvodex.activity.MyKqCardActivity;
import com.velvodex.activity.MyWalletActivity;
import com.velvodex.activity.PersonInfoActivity;
import com.velvodex.activity.R;
import cn.velvodex.activity.fragment.interfaces.ITitleLayoutListener;
import cn.velvodex.dao.AppBaseDaoFactory;
import cn.velvodex.dao.model.RosterModel;
import cn.velvodex.dao.model.UserModel;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.parse.BabyBookCreateTagParse;
import cn.velvodex.event.parse.BabyBookGetTagParse;
import com.velvodex.event.parse.UploadOssApi;
import cn.velvodex.model.BabyBookTagModel;
import cn.velvodex.utils.DialogUtil;
import cn.velvodex.utils.GlobalVar;
import cn.velvodex.utils.HFinalBitmap;
import cn.velvodex.utils.IOUtils;
import com.velvodex.utils.MyUserUtil;
import com.velvodex.utils.NetWorkUtil;
import cn.velvodex.utils.PictureSizeUtil;
import cn.velvodex.utils.ViewUtils;
import cn.velvodex.utils.res.ResUrlType;
import cn.velvodex.utils.sp.SharedPrefConstant;
import cn.velvodex.utils.sp.SpUtils;
import cn.velvodex.view.FlowLayout;
import cn.velvodex.view.HomePageSelectedMenu;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 成长档案页面
 */
public class BabyBookFragment extends HFBaseFragment implements OnClickListener, EventUpdateListener,SharedPrefConstant {
	/**
	 * Log tag for takePhoto and onActivityResult, built from the runtime simple class name.
	 */
	private String TAG = this.getClass().getSimpleName();
	private ImageView mImgHead;
	
	private TextView mUserName;
	private TextView mAccountNumber;
	private RelativeLayout mRelPhoto;
	/**
	 * Application context used for dp conversions, chip TextViews and the upload API, so event
	 * callbacks do not depend on the fragment's activity.
	 */
	private Context mContext = MyApp.getContext();
	private LinearLayout myWalletLl;
	private LinearLayout myChildrenLl;
	private LinearLayout bindKqCardLl;
	private LinearLayout myOrderLl;
	private LinearLayout myCollectionLl;
	private ImageView babyBookIv;
	private FlowLayout flowLayout;

	private BabyBookGetTagParse mBabyBookGetTagParse;
	private BabyBookCreateTagParse mBabyBookCreateTagParse;
	/**
	 * Chips in display order: each 10242 result replaces the whole list, and each 10245 result
	 * appends one entry after its view is placed at an index computed from this list's size.
	 */
	private List<BabyBookTagModel> babyTagList = new ArrayList<BabyBookTagModel>();

	private HFinalBitmap mFinalBitmap;
	private Activity mActivity;
	// 拍照相关
	private static final int REQUEST_CODE_TAKEPHOTO = 3;
	/**
	 * Request codes passed to startActivityForResult; onActivityResult below looks only at
	 * resultCode, not at these values.
	 */
	private static final int REQUEST_CODE_SELECT_PIC = 2;
	private static final int REQUEST_CODE_CROP_PIC = 8;
	public static final int SELECET_A_PICTURE_AFTER_KIKAT = 4;
	private HomePageSelectedMenu menu;// 图片上传
	/**
	 * Camera output file; its absolute path is kept in filePath, which survives recreation through
	 * the saved state so onCreateView can rebuild this File.
	 */
	private File mTakePhotoFile;
	/**
	 * Path decoded into the avatar when event 64 arrives; it is saved and restored, but restored
	 * only when filePath is non-null.
	 */
	private String mPicTmpPath;
	private String filePath;
	/**
	 * The host activity, set in onAttach; showTitle uses the listener passed to it as a parameter
	 * instead.
	 */
	private ITitleLayoutListener titleLayoutListener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View userCenter = inflater
				.inflate(R.layout.fragment_grow_up, null);
		// A non-null filePath means takePhoto ran before recreation, so the temp path and URI are
		// restored only in that case. The user id and exit flag are pushed back into MyUserUtil's
		// shared state as onSaveInstanceState recorded them.
		if (null != savedInstanceState) {
			this.filePath = savedInstanceState.getString("filePath");
			if (filePath != null) {
				this.mPicTmpPath = savedInstanceState.getString("mPicTmpPath");
				String uriStr = savedInstanceState.getString("uriStr");
				if (uriStr != null) {
					avatarUri = Uri.parse(uriStr);
				}
				mTakePhotoFile = new File(filePath);
			}
			int userId = savedInstanceState.getInt("myUserId");
			MyUserUtil.getUserInfo(userId);
			boolean isCanExit = savedInstanceState.getBoolean("isCanExit");
			MyUserUtil.setCanExit(isCanExit);
		}
		// Views must be bound first, because initData writes into mUserName, mAccountNumber and
		// babyBookIv.
		initViews(userCenter);
		initData();
		return userCenter;
	}
	
	/**
	 * 把宿主activity当作监听者
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// The cast is rethrown with the activity's name, so a host without
			// ITitleLayoutListener fails at attach time rather than at first use.
			titleLayoutListener = (ITitleLayoutListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement ITitleLayoutListener");
		}
	}

	/**
	 * @desc 初始化View
	 * @param view
	 */
	public void initViews(View view) {
		// Clearing the upload flag makes the first avatar click open the picker menu rather than
		// show the loading toast.
		MyUserUtil.setUploadAvatar(false);
		// 标签列表、创建标签、上传头像、头像ID、刷新个人信息
		EventCenter.addEventUpdateListener((short) 10242,this);
		// Every id registered here has a matching removeListener in onDestroy; keep the two sets
		// in step or events keep reaching a destroyed fragment.
		EventCenter.addEventUpdateListener((short) 10245,this);
		EventCenter.addEventUpdateListener((short) 324,this);
		EventCenter.addEventUpdateListener((short) 64,this);
		EventCenter.addEventUpdateListener((short) 29,this);
		mActivity = getActivity();
		mRelPhoto = (RelativeLayout) view.findViewById(R.id.set_photo);
		mImgHead = (ImageView) view.findViewById(R.id.set_img_avater);
		mUserName = (TextView) view.findViewById(R.id.set_user_name);
		mAccountNumber = (TextView) view.findViewById(R.id.set_account_number);
		myWalletLl = (LinearLayout) view.findViewById(R.id.ll_wallet);
		myCollectionLl = (LinearLayout) view.findViewById(R.id.ll_collection);
		myChildrenLl = (LinearLayout) view.findViewById(R.id.ll_child);
		bindKqCardLl = (LinearLayout) view.findViewById(R.id.ll_kq);
		myOrderLl = (LinearLayout) view.findViewById(R.id.ll_order);
		babyBookIv = (ImageView) view.findViewById(R.id.iv_baby_book);


		myWalletLl.setOnClickListener(this);
		myChildrenLl.setOnClickListener(this);
		bindKqCardLl.setOnClickListener(this);
		myOrderLl.setOnClickListener(this);
		myCollectionLl.setOnClickListener(this);
		babyBookIv.setOnClickListener(this);
		mRelPhoto.setOnClickListener(this);
		mImgHead.setOnClickListener(this);

		flowLayout =view.findViewById(R.id.flowlayout);
		// The tag area stays hidden until the first 10242 result has filled it.
		flowLayout.setVisibility(View.GONE);
		// Image loader for the avatar; refreshMyinfo needs it, so it must exist before initData
		// runs.
		mFinalBitmap = HFinalBitmap.create(MyApp.getContext());

	}

	/**
	 * @desc 初始化数据
	 */
	public void initData() {
		mBabyBookGetTagParse = BabyBookGetTagParse.getInstance(MyApp.getContext());
		mBabyBookCreateTagParse = BabyBookCreateTagParse.getInstance(MyApp.getContext());
		mUserName.setText(MyUserUtil.getUserName());
		Log.e("账号是", "账号" + MyUserUtil.getUserName() + MyUserUtil.getAccount());
		mAccountNumber.setText(MyUserUtil.getAccount());
		refreshMyinfo();
		int width = ViewUtils.getScreenWidth(getActivity());
		ViewGroup.LayoutParams layoutParams = babyBookIv.getLayoutParams();
		// Width is screen width minus dip2px(0), so the image spans the full width, and height
		// copies it to make a square: a 1080px-wide screen gives 1080x1080.
		layoutParams.width = width - ViewUtils.dip2px(mContext, 0);
		layoutParams.height = layoutParams.width;
		babyBookIv.setLayoutParams(layoutParams);
		// Asks for the tag list with argument 0; the answer comes back asynchronously as event
		// 10242 handled in update().
		mBabyBookGetTagParse.babyBookGetTag(0);
	}
	
	/**
	 * 刷新头像信息
	 */
	private void refreshMyinfo(){
		//如果以更换头像，直接设置到头像上
		if (MyUserUtil.getAvatarId() > 0) {
			// Both branches request a square avatar of getPix(120) pixels per side.
			int size = PictureSizeUtil.getPix(120);
			mFinalBitmap.display(mImgHead, MyUserUtil.getAvatarIdStr(), size, size,ResUrlType.HEAD_PHOTO_GET,true);
		} else {
			// 显示网络获取的头像
			RosterModel model = GlobalVar.rosterMap.get(MyUserUtil.getUserId());
			if (null != model && !TextUtils.isEmpty(model.getIconUrl())) {
				int size = PictureSizeUtil.getPix(120);
				mFinalBitmap.display(mImgHead, model.getIconUrl(), size, size,ResUrlType.HEAD_PHOTO_GET,true);
				// Stores the roster icon URL as the avatar id, so the next refresh takes the first
				// branch; Integer.valueOf throws NumberFormatException when the URL text is not a
				// decimal integer.
				MyUserUtil.setAvatarId(Integer.valueOf(model.getIconUrl()));
			} else {
				// Placeholder used when neither a stored avatar id nor a roster icon URL is
				// available.
				mImgHead.setImageResource(R.drawable.upload_avater);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Every branch except the avatar one starts another screen; the avatar branch either shows
		// a toast or opens the picker.
		switch (v.getId()) {
		case R.id.ll_wallet:
			Intent walletIntent = new Intent(MyApp.getContext(), MyWalletActivity.class);
			startActivity(walletIntent);
			break;
		case R.id.ll_collection:
			Intent collectionIntent = new Intent(MyApp.getContext(), BuyFlowerActivity.class);
			startActivity(collectionIntent);
			break;
		case R.id.iv_baby_book:
			Intent intent=new Intent();
			intent.setClass(getActivity(),BabyActivity.class);
			startActivity(intent);
			break;
		case R.id.set_photo:
			Intent intent1 = new Intent(MyApp.getContext(), PersonInfoActivity.class);
			startActivity(intent1);
			break;
		case R.id.ll_child:
			Intent child = new Intent(MyApp.getContext(), MyChildrenActivity.class);
			startActivity(child);
			break;
		case R.id.ll_kq:
			Intent kqCard = new Intent(MyApp.getContext(), MyKqCardActivity.class);
			startActivity(kqCard);
			break;
		case R.id.ll_order:
			Intent order = new Intent(MyApp.getContext(), MyCampaignActivity.class);
			startActivity(order);
			break;
		case R.id.set_img_avater:
			// While an avatar upload is flagged, a loading toast is shown instead of reopening the
			// picker.
			if (MyUserUtil.isUploadAvatar()) {
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						cn.velvodex.utils.T.showShort(MyApp.getContext(),
								getString(R.string.hf_avatar_loading));
					}
				});
			} else {
				// The menu is rebuilt on each click, so its listener is tied to the current
				// activity.
				initPopupWindow();
				menu.show(v);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void update(Event event) {
		switch (event.getId()) {
		case 10242: // 获取标签列表结果
			// Unchecked cast: the event object for this id must be a List of BabyBookTagModel.
			final List<BabyBookTagModel> list = (List<BabyBookTagModel>) event.getObject();
			// The runnable reads the field rather than the local, so if a newer result replaces
			// the field before it runs, the newer list is drawn.
			babyTagList = list;
			MyApp.getInstance().runOnUiThread(new Runnable() {
				@Override
				public void run() {
			// Clearing first keeps repeated results from stacking duplicate chips.
			flowLayout.removeAllViews();
					for (final BabyBookTagModel tagModel : babyTagList) {
						// Each chip is 30dp tall with 5dp side margins and 10dp side padding; for
						// example, at density 2 that is 60px tall with 10px margins.
						final int dp3 = ViewUtils.dip2px(mContext, 30);
						ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
								ViewGroup.LayoutParams.WRAP_CONTENT,
								dp3);
						layoutParams.setMargins(ViewUtils.dip2px(mContext, 5),//这四个整数参数依次为左上右下。
								0, ViewUtils.dip2px(mContext, 5), 0);
				final TextView tv = new TextView(mContext); //创建新的TextView
						tv.setPadding(ViewUtils.dip2px(mContext, 10), 0, ViewUtils.dip2px(mContext, 10), 0);
						tv.setTextColor(ContextCompat.getColor(MyApp.getContext(), R.color.baby_image_date));
						tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
						tv.setText(tagModel.getTagName());
				tv.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {

						// A tag id of 0 acts as the create entry: it opens a name dialog whose
						// text is passed to createTag, and the created tag arrives later as event
						// 10245.
						if (tagModel.getTagId() != 0) {
							Intent intent = new Intent();
							intent.setClass(getActivity(), BabyMonthByTagActivity.class);
							intent.putExtra("tagId", tagModel.getTagId());
							intent.putExtra("title", tagModel.getTagName());
							startActivity(intent);
						} else {
							new DialogUtil(getActivity()).customEditDialog("新建标签", "创建", "取消", 2, new DialogUtil.ClickEditYes() {
								@Override
								public void onClickEditYes(String content) {
									mBabyBookCreateTagParse.createTag(content);
								}
							}, new DialogUtil.ClickNo() {
								@Override
								public void onClickNo() {

								}
							});
						}
					}
				});
						tv.setGravity(Gravity.CENTER_VERTICAL);
						tv.setLines(1);
						tv.setBackgroundResource(R.drawable.baby_book_tag_g_bg);
						flowLayout.addView(tv, layoutParams);
					}
					flowLayout.setVisibility(View.VISIBLE);
				}
			});
			break;
			case 64: // 获取头像ID结果
				// The event object for this id must be an Integer holding the new photo id.
				final int photoId = (Integer) event.getObject();
				// The photo flows set canExit to false before leaving the app, so a finished
				// upload restores it.
				if (!MyUserUtil.isCanExit()) {
					MyUserUtil.setCanExit(true);
				}

				MyApp.getInstance().runOnUiThread(new Runnable() {
					public void run() {
						mImgHead.setImageBitmap(BitmapFactory.decodeFile(mPicTmpPath));
					}
				});
				// Saves the id in MyUserUtil and the user DAO, then dispatches 29, which reaches
				// this fragment and redraws the avatar through refreshMyinfo.
				MyUserUtil.setAvatarId(photoId);
				UserModel userModel = new UserModel();
				userModel.setUserId(MyUserUtil.getUserId());
				userModel.setHasIcon(true);
				userModel.setIconUrl(String.valueOf(photoId));
				AppBaseDaoFactory.getUserDao(MyApp.getContext()).updateUser(userModel);
				EventCenter.dispatch(new Event((short) 29));
				break;
			case 29: // 刷新个人信息
				MyApp.getInstance().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// refreshMyinfo touches views, so it is posted to the UI thread.
						refreshMyinfo();
					}
				});
				break;
			case 10245: // 创建标签结果
				final BabyBookTagModel tagModel = (BabyBookTagModel) event.getObject();

				MyApp.getInstance().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Chips added here are 20dp tall with 10sp text, smaller than the 30dp,
						// 20sp chips built from the list, and their click only navigates, with no
						// create dialog for id 0.
						final int dp3 = ViewUtils.dip2px(mContext, 20);
						ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
								ViewGroup.LayoutParams.WRAP_CONTENT,
								dp3);
						layoutParams.setMargins(ViewUtils.dip2px(mContext, 5),//这四个整数参数依次为左上右下。
								0, ViewUtils.dip2px(mContext, 5), 0);
				final TextView tv = new TextView(mContext); //创建新的TextView
						tv.setPadding(ViewUtils.dip2px(mContext, 10), 0, ViewUtils.dip2px(mContext, 10), 0);
						tv.setTextColor(ContextCompat.getColor(MyApp.getContext(), R.color.baby_image_date));
						tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
						tv.setText(tagModel.getTagName());
				tv.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (tagModel.getTagId() != 0) {
							Intent intent = new Intent();
							intent.setClass(getActivity(), BabyMonthByTagActivity.class);
							intent.putExtra("tagId", tagModel.getTagId());
							intent.putExtra("title", tagModel.getTagName());
							startActivity(intent);
						}
					}
				});
						tv.setGravity(Gravity.CENTER_VERTICAL);
						tv.setLines(1);
						tv.setBackgroundResource(R.drawable.baby_book_tag_g_bg);
						// The view goes in before the last chip: with three chips, it lands at
						// index 2 and the previous third chip moves to the end.
						flowLayout.addView(tv, babyTagList.size() - 1, layoutParams);
						babyTagList.add(tagModel);
					}
				});
				break;
		}
	}

	/**
	 * 设置弹出框
	 */
	private void initPopupWindow() {
		// Menu items route to takePhoto, the gallery picker, or a dismiss item that does nothing
		// here.
		menu = new HomePageSelectedMenu(getActivity());
		menu.setListener(new HomePageSelectedMenu.onItemClickListener() {

			@Override
			public void onItemClick(int id) {
				switch (id) {
				case R.id.ll_camera:
					// 照相
					takePhoto();
					break;

				case R.id.ll_gallery:
					// 相册
					MyUserUtil.setCanExit(false);
					// Both branches use ACTION_GET_CONTENT with IMAGE_TYPE; KitKat and later also
					// add CATEGORY_OPENABLE and use request code 4 instead of 2.
					if (mIsKitKat) {
						Intent intent = new Intent(
								Intent.ACTION_GET_CONTENT);
						intent.addCategory(Intent.CATEGORY_OPENABLE);
						intent.setType(IMAGE_TYPE);
						startActivityForResult(intent,
								SELECET_A_PICTURE_AFTER_KIKAT);
					} else {
						Intent lastNew = new Intent(
								Intent.ACTION_GET_CONTENT);
						lastNew.setType(IMAGE_TYPE);
						startActivityForResult(lastNew,
								REQUEST_CODE_SELECT_PIC);
					}

					break;
				case R.id.class_social_item_dismiss:
					// 稍后
					break;
				default:
					break;
				}
			}
		});
	}

	/**
	 * 拍照
	 */
	public void takePhoto() {
		try {
			Log.e(TAG,"shangchuan");
			MyUserUtil.setCanExit(false);
			// The camera needs an existing target file, so a missing temp file is created first;
			// failure there lands in the IOException handler.
			mTakePhotoFile = IOUtils.getCameraTempFile();
			if (!mTakePhotoFile.exists()) {
				mTakePhotoFile.createNewFile();
			}
			// The path is recorded before the camera launches so onSaveInstanceState can keep it
			// if the fragment is recreated.
			this.filePath = mTakePhotoFile.getAbsolutePath();
			Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);



			Uri imageUri;
			// From API 24, passing a file URI to another app throws FileUriExposedException, so a
			// FileProvider content URI is used; the authority string must match the provider
			// declared in the manifest.
			if (Build.VERSION.SDK_INT >= 24) {
				imageUri = FileProvider.getUriForFile(MyApp.getContext(),"com.velvodex.activity.fileprovider",mTakePhotoFile);
			} else {
				imageUri = Uri.fromFile(mTakePhotoFile);
			}
			//putExtra指定拍照后所保存的路径
			openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);


			startActivityForResult(openCameraIntent, REQUEST_CODE_TAKEPHOTO);
		} catch (IOException e) {
			e.printStackTrace();
			// On an IOException the exit flag is reset and a toast explains that the camera cannot
			// be used.
			MyUserUtil.setCanExit(true);
			Toast.makeText(MyApp.getContext(), "拍照功能当前无法使用", Toast.LENGTH_LONG).show();
		} catch (ActivityNotFoundException e) {
			Toast.makeText(MyApp.getContext(), R.string.msg_photo_picker_notfound, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.e(TAG, requestCode +"....-1" +  resultCode + "-----data===" + data);
		// A cancelled or failed result restores canExit; an OK result leaves the flag unchanged.
		if (resultCode != Activity.RESULT_OK) {
			MyUserUtil.setCanExit(true);
		}
	}

	private Uri avatarUri;

	/**
	 * Opens the URI through the content resolver and decodes it, returning null when the stream
	 * cannot be opened.
	 */
	private Bitmap decodeUriAsBitmap(Uri uri){
		Bitmap bitmap = null;
		try {
			bitmap = BitmapFactory.decodeStream(getActivity().getContentResolver().openInputStream(uri));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		}
		return bitmap;
	}
	/**
	 * Reads the image through MediaStore using the application context, so it needs no fragment;
	 * any exception yields null.
	 */
	public static Bitmap getBitmapFromUri(Uri uri) {
		try {
			// 读取uri所在的图片
			return MediaStore.Images.Media.getBitmap(MyApp.getContext().getContentResolver(), uri);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// filePath is null unless takePhoto ran, and onCreateView restores the other photo fields
		// only when it is non-null.
		outState.putString("filePath", this.filePath);
		outState.putInt("myUserId", MyUserUtil.getUserId());
		outState.putBoolean("isCanExit", MyUserUtil.isCanExit());
		outState.putString("mPicTmpPath", mPicTmpPath);
		// uriStr is written only when a URI exists, so on restore getString returns null and
		// avatarUri stays unset.
		if(avatarUri != null){
			outState.putString("uriStr", avatarUri.toString());
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Mirrors the five registrations in initViews.
		EventCenter.removeListener((short) 10242, this);
		EventCenter.removeListener((short) 10245, this);
		EventCenter.removeListener((short) 324, this);
		EventCenter.removeListener((short) 64, this);
		EventCenter.removeListener((short) 29, this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MyApp.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The prompt reappears on each resume until the flag is 1; both dialog buttons set
                // it to 1, so one answer stops it.
                if (MyUserUtil.getUploadOss() != 1) {
                    initUploadOss();
                }
            }
        });
	}

	public void initUploadOss(){
		new DialogUtil(getActivity()).customOneTextDialog("“校脸+”为您提供私密的相册自动备份功能，此功能可在“我的->设置”选择开关，建议您在WIFI下使用。是否现在启用？", "启用", "稍后", new DialogUtil.ClickYes() {
			@Override
			public void onClickYes() {
				// Enabling sets WiFi upload to 2, traffic upload to 1 and the stored preference to
				// 2, persists the flag in the user DAO, then starts a sync attempt.
				MyUserUtil.setUploadOss(1);
				AppBaseDaoFactory.getUserDao(MyApp.getContext()).updateUploadOss(MyUserUtil.getUserId());
				MyUserUtil.setWifiUpload(2);
				MyUserUtil.setTrafficUpload(1);
				SpUtils.put(MyApp.getContext(),"traffic_upload_oss",2);
				MyApp.getInstance().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						uploadPhoto();
					}
				});
			}
		}, new DialogUtil.ClickNo() {
			@Override
			public void onClickNo() {
				// Declining stores WiFi 1, traffic 1 and preference 1, persists the flag, and
				// starts no sync.
				MyUserUtil.setUploadOss(1);
				AppBaseDaoFactory.getUserDao(MyApp.getContext()).updateUploadOss(MyUserUtil.getUserId());
				MyUserUtil.setWifiUpload(1);
				MyUserUtil.setTrafficUpload(1);
				SpUtils.put(MyApp.getContext(),"traffic_upload_oss",1);
			}
		});
	}

	private void uploadPhoto(){
		// No sync happens at network type 0. It syncs when the WiFi flag is 2 and the type is 4,
		// or whenever the traffic flag is 2; after enabling (WiFi 2, traffic 1) it therefore syncs
		// only at type 4.
		if (NetWorkUtil.getNetWorkType(MyApp.getContext()) != 0){
			// 如果选择的是只在WiFi，并且是WiFi的情况下，自动同步
			if (MyUserUtil.getWifiUpload() == 2 && NetWorkUtil.getNetWorkType(MyApp.getContext()) == 4)
			{
				UploadOssApi.getInstance(mContext).synchronizationPhotos();
			}else if (MyUserUtil.getTrafficUpload() == 2){
				UploadOssApi.getInstance(mContext).synchronizationPhotos();
			}
		}
	}

	// 获取相册返回值
	private final String IMAGE_TYPE = "image/*";
	/**
	 * Evaluated once per fragment instance; KITKAT is API 19.
	 */
	final boolean mIsKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

	@Override
	 public void showTitle(ITitleLayoutListener titleLayoutListener, boolean show) {
		 // A false show leaves the title bar as it is rather than hiding it.
		 if(show){
		   titleLayoutListener.getTitleBar().setVisibility(View.VISIBLE);
			titleLayoutListener.setTitleText(R.string.home_nav_title_babybook);
		 }
	}

	String saveName = "";
}
