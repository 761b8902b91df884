/*
 * Shows a baby's monthly photos full screen in a ViewPager and handles praise (flower tipping),
 * voice notes, download, purchase and delete for the photo being viewed. onCreate reads the
 * BabyMonthInfo extra, builds the pager and subscribes to EventCenter ids. User actions send
 * requests through parser and service singletons, and replies arrive through update(), which
 * switches on the event id and posts view work to the UI thread. Per-photo details such as tip
 * count, local path and voice path are read from BabyPhotoInfoDao by photo id each time they are
 * used. Some actions pick the photo by the pager's getCurrentItem and others by the scroll-tracked
 * mPosition, so the two can differ while a page is being dragged.
 */
package cn.velvodex.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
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

import cn.velvodex.BaseActivity;
import cn.velvodex.MyApp;
import cn.velvodex.activity.fragment.BuyFlowerFragment;
import cn.velvodex.classforum.service.OssGalleryService;
import cn.velvodex.dao.BabyPhotoInfoDao;
import cn.velvodex.dao.DaoFactory;
import cn.velvodex.dao.DownloadFileDao;
import cn.velvodex.dao.DownloadManager;
import cn.velvodex.dao.model.BabyPhotoInfoModel;
import cn.velvodex.dao.model.DownloadFileModel;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.parse.BabyMonthAndPhotoParser;
import cn.velvodex.event.parse.DownloadPhotoParse;
import cn.velvodex.event.parse.TipGiveParse;
import cn.velvodex.model.BabyMonthInfo;
import cn.velvodex.model.DownloadPhotoModel;
import cn.velvodex.model.PayResultInfoModel;
import cn.velvodex.model.TipUserModel;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.utils.CommonActivityManager;
import cn.velvodex.utils.DialogUtil;
import cn.velvodex.utils.FileUtil;
import cn.velvodex.utils.HFUtil;
import cn.velvodex.utils.HFinalBitmap;
import cn.velvodex.utils.IOUtils;
import cn.velvodex.utils.T;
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

import com.bumptech.glide.Glide;
import com.velvodex.activity.R;
import com.xuexiang.xpage.PageConfig;
import com.xuexiang.xpage.base.XPageActivity;

import java.util.List;

/**
 * Implements EventUpdateListener so EventCenter can call update(), and View.OnClickListener for
 * the views registered with this in onCreate: the praise area, the triangle and the voice icon.
 */
public class BabyMonthBigPhotoActivity extends BaseActivity implements EventUpdateListener, View.OnClickListener {

    private final String TAG = BabyMonthBigPhotoActivity.class.getSimpleName();
    private Activity context = this;
    private ViewPager mVpImg;
    private DialogUtil dialogUtil;
    private TipGiveParse mTipGiveParse;
    /**
     * Index written by onPageScrolled; delete, recording, voice playback and the description read
     * it, while download and tipping use getCurrentItem instead.
     */
    private int mPosition = 0;

    private TextView mTvTitle;
    private LinearLayout mTitleLin;
    private RelativeLayout mRlTitle;
    private ImageView mImgLeft;
    private ImageView mImgRight;
    private View flowerView;
    private TextView mTvPraiseName;
    private TextView mTvPraiseRed;
    private ImageView mImgPullDrop;
    private RelativeLayout mRelPullDrop;
    private LinearLayout mLinBottomTextView;
    private PopupWindow mPopup;
    private LinearLayout mLlDownload;
    private PopupWindow recordPopup;
    private ImageView voiceIv;
    private LinearLayout voiceLl;
    private LinearLayout BottomLl;
    private Floating mFloating;
    /**
     * Set by the reload menu item. While true, getItemPosition drops the page at currentPage and
     * instantiateItem skips the local file and loads from the network. Nothing in this class sets
     * it back to false, so pages created later also take the network branch.
     */
    private boolean isReload = false;
    private HFinalBitmap mHfinalBitmap;
    private Handler handler = new Handler();
    private DownloadManager mDownLoadManager;
    private DownloadPhotoParse mDownloadPhotoParse;
    private ProgressBar loadbar;
    private DownloadFileDao mDownloadFileDao;
    private BabyPhotoInfoDao mPhotoInfoDao;
    private int page;
    private String descrip;
    private TextView mDescrip;
    /**
     * Starts at -1, so before reload is chosen no page's Integer position tag can equal it.
     */
    private int currentPage = -1;
    private int width, height;
    /**
     * Guards the low-balance dialog so that repeated 10251 events open at most one; either dialog
     * button clears it.
     */
    private boolean isDialog = false;

    /**
     * Indices in this list match pager positions; the adapter, the page listener and the event
     * handlers all index it that way.
     */
    private List<BabyPhotoInfoModel> mListBaby;    // 宝宝的图片集合


    /**
     * Order matters here: views and listeners are set up first, the adapter is attached before
     * setCurrentItem, and the page listener is added after the first page is selected.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baby_month_big_photo);
        mFloating = new Floating(this);

        // Reply events handled in update(); id 36 is added further down. Each id has a matching
        // removeListener in onDestroy.
        EventCenter.addEventUpdateListener((short) 10250, this);
        EventCenter.addEventUpdateListener((short) 10251, this);
        EventCenter.addEventUpdateListener((short) 10252, this);
        EventCenter.addEventUpdateListener((short) 1117, this);
        EventCenter.addEventUpdateListener((short) 1118, this);
        EventCenter.addEventUpdateListener((short) 10257, this);
        EventCenter.addEventUpdateListener((short) 10258, this);
        EventCenter.addEventUpdateListener((short) 10259, this);
        mTipGiveParse = TipGiveParse.getInstance(this);
        mTitleLin = (LinearLayout) findViewById(R.id.hf_base_title_lin);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//如果 API level 是大于等于 19 的话，则执行该语句
            mTitleLin.setPadding(0, getStatusBarHeight(), 0, 0);
        }

        mTitleLin.setBackgroundResource(R.drawable.class_social_detail_lin_top_bg);
        mRlTitle = (RelativeLayout) findViewById(R.id.rl_title_bg);
        mRlTitle.setBackgroundResource(R.color.transparent);
        mTvTitle = (TextView) findViewById(R.id.tv_title_text);

        // 大拇指
        mRelPullDrop = (RelativeLayout) findViewById(R.id.class_social_rel_detail);
        mImgPullDrop = (ImageView) findViewById(R.id.class_comment_triangle_img);

        mImgPullDrop.setOnClickListener(this);
        mRelPullDrop.setOnClickListener(this);

        flowerView = findViewById(R.id.img_red);
        mLinBottomTextView = (LinearLayout) findViewById(R.id.class_comment_lin_bottom_textView);
        mTvPraiseName = (TextView) findViewById(R.id.class_social_comment_commentusers);
        mTvPraiseRed = (TextView) findViewById(R.id.class_comment_text_red);

        // 语音布局
        voiceLl = (LinearLayout) findViewById(R.id.voice_ll);
        // The voice bar starts hidden; it is shown only when an 1117 event reports a server voice
        // path for the photo on screen.
        voiceLl.clearAnimation();
        voiceLl.setVisibility(View.INVISIBLE);
        voiceIv = (ImageView) findViewById(R.id.voice_icon_iv);
        voiceIv.setOnClickListener(this);
        mVpImg = (ViewPager) findViewById(R.id.baby_month_big_photo_viewpage);
        mDescrip = (TextView) findViewById(R.id.baby_month_big_Descirp);
        mDescrip.setMovementMethod(ScrollingMovementMethod.getInstance());

        loadbar = (ProgressBar) findViewById(R.id.loadbarphoto);

        mPhotoInfoDao = DaoFactory.getBabyPhoto(context);

        // The intent must carry a BabyMonthInfo under "info". Its position is 1-based, as the page
        // - 1 uses below show: position 3 opens pager index 2.
        BabyMonthInfo mBabyMonthInfo = (BabyMonthInfo) getIntent().getSerializableExtra("info");

        mHfinalBitmap = HFinalBitmap.create(context);

        page = mBabyMonthInfo.getPosition();
        mListBaby = mBabyMonthInfo.getmListBaby();
        // mPosition is still 0 here, so the first description shown is that of the first photo,
        // not of the opening page, until the page listener replaces it.
        descrip = mListBaby.get(mPosition).getComment();
        mDescrip.setText(descrip);
        dialogUtil = new DialogUtil(this);
        mDownLoadManager = DownloadManager.getInstance(this);
        mDownloadPhotoParse = DownloadPhotoParse.getInstance(this);
        mDownloadFileDao = DaoFactory.getDownloadFileDao(this);

        mLlDownload = (LinearLayout) findViewById(R.id.ll_download_photo);
        mLlDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order fields are empty and the trade type is 0 here; after a payment, event
                // 10259 repeats this call with the paid order id and trade type.
                mDownloadPhotoParse.downloadPhoto("", mListBaby.get(mVpImg.getCurrentItem()).getPhotoId(), "", 0);

            }
        });


        mImgLeft = (ImageView) findViewById(R.id.iv_left_btn);
        mImgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onKeyDown with a null KeyEvent; onKeyDown reads only keyCode, so
                // the null argument is never touched.
                onKeyDown(KeyEvent.KEYCODE_BACK, null);
            }
        });
        mImgRight = (ImageView) findViewById(R.id.iv_right_btn);
        mImgRight.setImageResource(R.drawable.image_menu);
        mImgRight.setVisibility(View.VISIBLE);

        mImgRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showPopup(mImgRight);
            }
        });

        // Event 36 is dispatched after a local-only delete in deleBabyPhoto and closes this screen
        // through update().
        EventCenter.addEventUpdateListener((short) 36, this);
        CommentAdapter adapter = new CommentAdapter();
        mVpImg.setAdapter(adapter);
        // The adapter must be attached before this call; with no adapter the pager has no page to
        // select.
        mVpImg.setCurrentItem(page - 1);

        mPhotoInfoDao.getPhotoInfoByPhotoId(mListBaby.get(page - 1).getPhotoId());
        // Keeps mPosition, the description and the tip count in step with the page under the
        // finger.
        mVpImg.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Log.d(TAG, "position:" + position);
                //滑动的时候语音消失
                handler.post(invisibleThread);
            }

            @Override
            public void onPageScrolled(int position, float arg1, int arg2) {
                // ViewPager reports the leftmost visible page here, so dragging from index 2
                // toward 3 keeps mPosition at 2 until the pager settles on 3, while dragging from
                // 3 back toward 2 switches it to 2 at once.
                mPosition = position;
                descrip = mListBaby.get(mPosition).getComment();
                // The tip count comes from the DAO record, not from mListBaby, and is read on
                // every scroll callback.
                BabyPhotoInfoModel mBabyPhotoInfoModel = mPhotoInfoDao.getPhotoInfoByPhotoId(mListBaby.get(mPosition).getPhotoId());
                mTvPraiseRed.setText(mBabyPhotoInfoModel.getTipCnt() + "");
                mDescrip.setText(descrip);
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
                mDescrip.setText(mListBaby.get(mPosition).getComment());
            }
        });

        BottomLl = (LinearLayout) findViewById(R.id.ll_bottom_layout);
    }

    /**
     * Toggles the praise-user list below the photo and flips the triangle to match: pointing up
     * while the list is shown, down while it is hidden. Each 10252 reply calls it once.
     */
    private void linPullDrop() {
        if (mLinBottomTextView.getVisibility() != View.VISIBLE) {
            mImgPullDrop.setImageResource(R.drawable.class_social_comment_triangle_up);
            mLinBottomTextView.setVisibility(View.VISIBLE);
        } else {
            mImgPullDrop.setImageResource(R.drawable.class_social_comment_triangle_down);
            mLinBottomTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one PhotoView per entry in mListBaby. Each page view is its own key and carries its
     * index as a tag, so getItemPosition can pick out a single page to rebuild on reload.
     */
    public class CommentAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Also rewrites the title as current index + 1 over the list size, for example "3/10"
            // on index 2 of 10. ViewPager calls getCount while it populates pages, which keeps the
            // title current.
            if (null != mListBaby) {
                int num = mVpImg.getCurrentItem() + 1;
                mTvTitle.setText(num + "/" + mListBaby.size());
                return mListBaby.size();
            }
            return 0;

        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0.equals(arg1);
        }

        @Override
        public int getItemPosition(Object object) {
            // Only the view tagged with currentPage is reported as gone, and only while isReload
            // is set, so notifyDataSetChanged rebuilds just that page. The tag is a boxed Integer,
            // and equals compares it with the boxed currentPage by value.
            if (((View) object).getTag(R.id.position).equals(currentPage) && isReload) {
                return PagerAdapter.POSITION_NONE;
            } else {
                return PagerAdapter.POSITION_UNCHANGED;
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // The DAO record for this photo decides below whether the image comes from a local
            // file or from the network.
            BabyPhotoInfoModel mBabyPhotoInfoModel = mPhotoInfoDao.getPhotoInfoByPhotoId(mListBaby.get(position).getPhotoId());
            PhotoView imageView = new PhotoView(getBaseContext());
            // getItemPosition reads this tag to find the page to rebuild on reload.
            imageView.setTag(R.id.position, position);
            imageView.enable();

            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            android.view.ViewGroup.LayoutParams params = new android.view.ViewGroup.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(params);
            // A long press opens the voice recording sheet; returning false reports the long click
            // as not consumed.
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showRecordPopup(mImgRight);
                    return false;
                }
            });
            // A cached local file is used unless reload is active. With reload set, or with no
            // local path, the image is fetched at screen resolution through a ResManager URL and
            // Glide.
            if (!TextUtils.isEmpty(mBabyPhotoInfoModel.getLocalUrl()) && !isReload) {

                mHfinalBitmap.classDisplay(imageView, mBabyPhotoInfoModel.getLocalUrl());

            } else {

                width = HFUtil.getScreenResolutionWidth();
                height = HFUtil.getScreenResolutionHeight();
                String url = ResManager.getImageUrl(mListBaby.get(position).getPhotoId(),
                        width, height);
                Glide.with(context).load(url).into(imageView);
            }

            // The returned view is the page key, which is why isViewFromObject simply compares the
            // view with the key.
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key is the view returned by instantiateItem, so it can be removed directly.
            container.removeView((View) object);
        }

        @Override
        public void finishUpdate(View arg0) {

        }

        @Override
        public void startUpdate(View arg0) {

        }
    }

    /**
     * 显示照片更多宫格
     */
    private void showPopup(View view) {
        // A new PopupWindow is inflated on every call and replaces mPopup, unlike the record
        // sheet, which is built once and reused.
        View contentView = View.inflate(this, R.layout.popup_class_praise, null);

        ImageView img = (ImageView) contentView.findViewById(R.id.pic_record_iv);
        TextView tv = (TextView) contentView.findViewById(R.id.tv_pic_record);
        LinearLayout downloadLl = (LinearLayout) contentView.findViewById(R.id.ll_download_pic);
        LinearLayout recordLl = (LinearLayout) contentView.findViewById(R.id.ll_record_pic);
        LinearLayout reloadLl = (LinearLayout) contentView.findViewById(R.id.ll_reload_pic);
        LinearLayout collectionLl = (LinearLayout) contentView.findViewById(R.id.ll_collection_pic);
        // The collection entry is hidden; download, record, reload, delete and report stay
        // available.
        collectionLl.setVisibility(View.GONE);
        LinearLayout deleteLl = (LinearLayout) contentView.findViewById(R.id.ll_delete_pic);
        LinearLayout reportLl = (LinearLayout) contentView.findViewById(R.id.ll_report_pic);
        TextView dismissTv = (TextView) contentView.findViewById(R.id.class_social_item_dismiss);

        mPopup = new PopupWindow(contentView
                , ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        dismissTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopup.dismiss();
            }
        });


        mPhotoInfoDao.getPhotoInfoByPhotoId(mListBaby.get(mPosition).getPhotoId());

        Log.e(TAG, "mPosition===" + mPosition + "------mPopup == null,getPhotoId==" + mListBaby.get(mPosition).getPhotoId());

        tv.setText("照片录音");
        img.setImageResource(R.drawable.dialog_recording_icon);

        recordLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRecordPopup(mImgRight);
                mPopup.dismiss();
            }
        });
        reloadLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag and target page must be set before notifyDataSetChanged, because the
                // pager calls getItemPosition during that call and reads both.
                mPopup.dismiss();
                isReload = true;
                currentPage = mVpImg.getCurrentItem();
                mVpImg.getAdapter().notifyDataSetChanged();
            }
        });

        downloadLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopup.dismiss();
                // Same request as the bottom download button, for the page returned by
                // getCurrentItem.
                mDownloadPhotoParse.downloadPhoto("", mListBaby.get(mVpImg.getCurrentItem()).getPhotoId(), "", 0);

            }
        });

        reportLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Report only shows a toast; no request is sent from this class.
                showToast(R.string.toast_class_social_item_inform);
                mPopup.dismiss();
            }
        });
        deleteLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete uses mPosition rather than getCurrentItem, so it acts on the page last
                // reported by onPageScrolled.
                int photoId = mListBaby.get(mPosition).getPhotoId();
                BabyPhotoInfoModel mBabyPhotoInfoModel = mListBaby.get(mPosition);
                deleBabyPhoto(photoId, mPosition, mBabyPhotoInfoModel);
                mPopup.dismiss();

            }
        });

        // The background drawable together with outside-touchable lets a tap outside the sheet
        // dismiss it.
        mPopup.setAnimationStyle(R.style.Animations_MenuAnimation);
        mPopup.setFocusable(true);
        mPopup.setOutsideTouchable(true);
        mPopup.setBackgroundDrawable(new BitmapDrawable());
        mPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);

    }

    /**
     * The record sheet is created on the first call only; later calls just show it again. Its
     * listeners read fields when they run, so they see the mPosition current at that moment.
     */
    private void showRecordPopup(View view) {
        if (recordPopup == null) {
            View contentView = View.inflate(this, R.layout.popup_pic_record, null);
            Button btnVoice = (Button) contentView.findViewById(R.id.ll_record_pic);
            TextView dismissTv = (TextView) contentView.findViewById(R.id.class_social_item_dismiss);

            recordPopup = new PopupWindow(contentView
                    , ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);

            dismissTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recordPopup.dismiss();
                }
            });

            // RecordTouchListener records while the button is touched. Its result is ignored
            // unless the audio file exists on disk; only then is the playback-and-confirm dialog
            // posted to the UI thread.
            btnVoice.setOnTouchListener(new RecordTouchListener(this, btnVoice, recordCallBack(), new RecordResultCallBack() {
                @Override
                public void recordResult(final String audiopath, final long secondTime) {
                    if (FileUtil.fileIsExists(audiopath)) {
                        MyApp.getInstance().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialogUtil.customRecordDialog("播放录音  " + secondTime + "''", audiopath, mPosition, new DialogUtil.ClickYes() {
                                    @Override
                                    public void onClickYes() {
                                        recordPopup.dismiss();
                                        //录音发送到服务器
                                        int photoId = mListBaby.get(mPosition).getPhotoId();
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
            recordPopup.setBackgroundDrawable(new BitmapDrawable());
            recordPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        recordPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * The record state callbacks do nothing; only the result callback in showRecordPopup acts on a
     * recording.
     */
    private OnRecordCallback recordCallBack() {
        return new OnRecordCallback() {
            @Override
            public void onShowCancelStateChanged(boolean isShowCancel) {

            }

            @Override
            public void onStartRecord() {

            }

            @Override
            public void onStopRecord() {

            }
        };
    }

    /**
     * Asks for confirmation, then deletes by one of two paths. A non-zero photo id sends a delete
     * request through BabyMonthAndPhotoParser. An id of 0 removes only the local DAO row by the
     * model's local id and dispatches event 36, which closes this screen. In both cases the id is
     * then dropped from TokenUtils' list.
     */
    private void deleBabyPhoto(int PhotoId, int position, final BabyPhotoInfoModel mBabyPhotoInfoModel) {
        final int photoId = PhotoId;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("确定删除该照片？");

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (photoId != 0) {
                    BabyMonthAndPhotoParser.getInstance(context).deletePhotoFromPictorialReq(photoId);
                    Log.e(TAG, "到没到？？？？" + photoId);
                } else {

                    Log.e(TAG, "删除了吗？？？？" + photoId);
                    mPhotoInfoDao.deletedId(mBabyPhotoInfoModel.getId());
                    EventCenter.dispatch(new Event((short) 36));
                }
                // The id is wrapped in a Long so that List.remove(Object) is called; a plain int
                // argument would select remove(int index) and drop an element by position instead.
                if (TokenUtils.get().babyPhotoIdList.contains(mBabyPhotoInfoModel.getId())) {
                    TokenUtils.get().babyPhotoIdList.remove(new Long(mBabyPhotoInfoModel.getId()));
                }
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();

    }

    /**
     * EventCenter calls this for each subscribed id. View changes are posted with
     * MyApp.runOnUiThread or the handler, while cases 36, 10257, 10259, 1117 and 1118 do their
     * other work directly on the calling thread.
     */
    @Override
    public void update(final Event event) {
        switch (event.getId()) {
            case 10250:
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The tip reply carries the new total. It updates the on-screen count and
                        // the list entry for the current page, then the DAO record for the reply's
                        // photo id, and finally floats a flower up from the praise icon.
                        HfProtocol.TipGiveRes tipGiveRes = (HfProtocol.TipGiveRes) event.getObject();
                        int userCnt = tipGiveRes.getTotalCnt();
                        int photoId = tipGiveRes.getPhotoId();

                        mTvPraiseRed.setText(userCnt + "");
                        mListBaby.get(mVpImg.getCurrentItem()).setTipCnt(userCnt);

                        BabyPhotoInfoModel mBabyPhotoInfoModel = mPhotoInfoDao.getPhotoInfoByPhotoId(photoId);
                        mBabyPhotoInfoModel.setTipCnt(userCnt);
                        Log.e(TAG, "photoId===" + photoId + "TipCnt()===" + mBabyPhotoInfoModel.getTipCnt());
                        mPhotoInfoDao.updateBabyPraises(mBabyPhotoInfoModel);

                        //设置小花图片
                        ImageView flower = new ImageView(BabyMonthBigPhotoActivity.this);
                        // The flower copies the measured size of the anchor icon; before the icon
                        // has been laid out that size is 0.
                        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(flowerView.getMeasuredWidth(), flowerView.getMeasuredHeight());
                        flower.setLayoutParams(lp);
                        flower.setImageResource(R.drawable.flower);

                        FloatingElement element = new FloatingBuilder()
                                .anchorView(flowerView) // 在父view中定位的view
                                .targetView(flower) // 要执行动画的view（这里是在运行时靠代码添加进去的）
                                .floatingTransition(new TranslateFloatingTransition()) // 位移动画effect
                                .build();
                        mFloating.startFloating(element); // 开始执行动画
                    }
                });
                break;
            case 10252:
                // Builds the praiser list as name(count) joined by commas with no trailing comma;
                // users A with 3 and B with 1 give "A(3),B(1)". An empty list leaves the old text
                // in place but still toggles the panel.
                final StringBuffer sb = new StringBuffer();
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        List<TipUserModel> datas = (List<TipUserModel>) event.getObject();
                        if (datas.size() > 0) {
                            for (int i = 0; i < datas.size(); i++) {

                                if (i != datas.size() - 1) {
                                    sb.append(datas.get(i).getUserName()).append("(").append(datas.get(i).getUserCnt()).append(")").append(",");
                                } else {
                                    sb.append(datas.get(i).getUserName()).append("(").append(datas.get(i).getUserCnt()).append(")");
                                }
                            }
                            mTvPraiseName.setText(sb.toString());
                        }
                        linPullDrop();
                    }
                });
                break;
            case 10251://余额不足
                // isDialog is checked before posting and again inside the runnable, so several
                // 10251 events queued before the first one runs still open only one dialog.
                if (!isDialog)
                    MyApp.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isDialog) return;
                            isDialog = true;
                            dialogUtil.customTwoTextDialog("小红花余额不足", "", "去购买", "取消", new DialogUtil.ClickYes() {
                                @Override
                                public void onClickYes() {
                                    Intent intent = new Intent();
                                    // Opens BuyFlowerFragment inside the XPage container activity.
                                    intent.setClass(BabyMonthBigPhotoActivity.this, PageConfig.getInstance().getContainActivityClazz()).putExtra(XPageActivity.KEY_PAGE_CLASS, BuyFlowerFragment.class.getName());
                                    startActivity(intent);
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
                break;
            case 36:
                CommonActivityManager.getActivityManager().popActivity(this);
                break;

            case 10257:

                final DownloadPhotoModel downloadPhotoModel = (DownloadPhotoModel) event.getObject();
                DownloadFileModel downloadFileModel;
                // An existing download record is reused only if its download id is non-zero;
                // otherwise a new record with download id 0 and status 1 is built from the reply.
                // Either way the record is saved before the download starts.
                if (mDownloadFileDao.getDownloadFileByPhotoId(downloadPhotoModel.getPhotoId()) != null &&
                        mDownloadFileDao.getDownloadFileByPhotoId(downloadPhotoModel.getPhotoId()).getDownloadId() != 0) {
                    downloadFileModel = mDownloadFileDao.getDownloadFileByPhotoId(downloadPhotoModel.getPhotoId());

                } else {
                    downloadFileModel = new DownloadFileModel();
                    downloadFileModel.setPhotoId(downloadPhotoModel.getPhotoId());
                    downloadFileModel.setDownloadId(0);
                    downloadFileModel.setFileUrl(downloadPhotoModel.getPhotoUrl());
                    // The local path comes from the file name the same way as the target passed to
                    // downloadPhotos below, so the record points at the file being written.
                    downloadFileModel.setLocalPath(IOUtils.getDownloadFile(downloadPhotoModel.getFileName()).getPath());
                    downloadFileModel.setFileName(downloadPhotoModel.getFileName());
                    downloadFileModel.setDownloadStatus(1);
                }
                mDownloadFileDao.updateAndAddDownloadFile(downloadFileModel);
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the toast is posted to the UI thread; saving the record and
                        // starting the download run on the calling thread.
                        T.showShort(MyApp.getContext(), "正在下载中");
                    }
                });
                mDownLoadManager.downloadPhotos(downloadPhotoModel.getPhotoUrl(), IOUtils.getDownloadFile(downloadPhotoModel.getFileName()).getPath(), downloadPhotoModel.getPhotoId());
                break;

            case 10258:
                final DownloadPhotoModel downloadPhotoModel2 = (DownloadPhotoModel) event.getObject();
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Shows the author and fee. Confirming opens PayActivity with fromType 5
                        // and the fee, platform and order ids; a later 10259 payment result
                        // retries the download.
                        dialogUtil.buyPhotoDialog(downloadPhotoModel2.getPhotoAuthorIcon() + "", downloadPhotoModel2.getPhotoAuthorName(), downloadPhotoModel2.getPhotoFee(), new DialogUtil.ClickYes() {
                            @Override
                            public void onClickYes() {

                                Intent intent = new Intent();
                                intent.setClass(BabyMonthBigPhotoActivity.this, PayActivity.class);
                                intent.putExtra("fromType", 5);
                                intent.putExtra("orderPrice", downloadPhotoModel2.getPhotoFee());
                                intent.putExtra("platformId", downloadPhotoModel2.getPlatformId());

                                intent.putExtra("orderId", downloadPhotoModel2.getOrderId());
                                startActivity(intent);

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

                PayResultInfoModel payResultInfoModel = (PayResultInfoModel) event.getObject();
                // Retries the download for the page on screen now, with the paid order id and
                // trade type. If the user paged away during payment, this targets the newly shown
                // photo.
                mDownloadPhotoParse.downloadPhoto("", mListBaby.get(mVpImg.getCurrentItem()).getPhotoId(), payResultInfoModel.getOrderId(), payResultInfoModel.getTradeType());
                break;

            case 1118:
                // Hides the voice bar only when the event names the photo currently shown; events
                // for other photos are ignored.
                int interestPhotoId = (int) event.getObject();
                if (interestPhotoId == mListBaby.get(mVpImg.getCurrentItem()).getPhotoId()) {
                    MyApp.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            voiceLl.clearAnimation();
                            voiceLl.setVisibility(View.INVISIBLE);
                        }
                    });
                }
                break;
            case 1117:
                int photoId = (int) event.getObject();
                Log.e(TAG, "photoId===" + photoId + "mVpImg.getCurrentItem().photoId====" + mListBaby.get(mVpImg.getCurrentItem()).getPhotoId() + "VioceService======" + mPhotoInfoDao.getPhotoInfoByPhotoId(photoId).getVioceServicePath());

                // The bar is shown only for the current photo and only if its DAO record has a
                // server voice path; an empty path returns from update() without showing it.
                if (photoId == mListBaby.get(mVpImg.getCurrentItem()).getPhotoId()) {
                    if (!TextUtils.isEmpty(mPhotoInfoDao.getPhotoInfoByPhotoId(photoId).getVioceServicePath())) {
                        Log.e(TAG, "getVioceServicePath===" + mPhotoInfoDao.getPhotoInfoByPhotoId(photoId).getVioceServicePath());
                    } else {
                        return;
                    }
                    // The handler was created with the activity on the UI thread, so the
                    // visibility change runs there.
                    handler.post(visibleThread);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Posted through the handler: this one shows the voice bar and the next one hides it, each
     * clearing any running animation first.
     */
    Runnable visibleThread = new Runnable() {
        @Override
        public void run() {
            voiceLl.clearAnimation();
            voiceLl.setVisibility(View.VISIBLE);
        }
    };

    Runnable invisibleThread = new Runnable() {
        @Override
        public void run() {
            voiceLl.clearAnimation();
            voiceLl.setVisibility(View.INVISIBLE);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.class_social_rel_detail://点赞
                // Tips one flower for the photo on the page given by getCurrentItem.
                mTipGiveParse.tipGive(mListBaby.get(mVpImg.getCurrentItem()).getPhotoId(), 1);
                break;
            case R.id.voice_icon_iv:
                BabyPhotoInfoModel babyPhotoInfoModel = mPhotoInfoDao.getPhotoInfoByPhotoId(mListBaby.get(mVpImg.getCurrentItem()).getPhotoId());
                // Plays the server voice path of the current page and passes mPosition as the
                // index, the same index the record dialog uses.
                LinxunCoreUiHelper.playRecord(context, babyPhotoInfoModel.getVioceServicePath(), mPosition);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every id registered in onCreate is removed here, including 36, which was added later, so
        // after destruction this activity is subscribed to none of them.
        EventCenter.removeListener((short) 10250, this);
        EventCenter.removeListener((short) 10251, this);
        EventCenter.removeListener((short) 10252, this);
        EventCenter.removeListener((short) 36, this);
        EventCenter.removeListener((short) 10257, this);
        EventCenter.removeListener((short) 10258, this);
        EventCenter.removeListener((short) 10259, this);
        EventCenter.removeListener((short) 1118, this);
        EventCenter.removeListener((short) 1117, this);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back pops this activity through CommonActivityManager. The method returns false for
        // every key, Back included, so the event is reported as not handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            CommonActivityManager.getActivityManager().popActivity(this);
        }
        return false;
    }

}
