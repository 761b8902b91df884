/*
 * Builds a screen where the user writes a comment or reading note for an order, gives three star
 * ratings and attaches photos. Picked photos flow from saveImagePath into the grid list, are
 * compressed in the background by resizeImageList, and the compressed copies are what get
 * previewed and uploaded. On send, each photo is uploaded on its own, and every finished upload
 * comes back through update as event 10213. Once every photo has a resource id, the comment goes
 * to ActivityCommentParse, and success or failure returns as event 10222 or 10231. The uploading
 * flag is the shared lock that keeps the user from editing photos or sending twice while this is
 * in progress.
 */
package cn.velvodex.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;

import org.json.JSONObject;

import java.util.Collections;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;

import cn.velvodex.MyApp;
import cn.velvodex.adapter.PictureGridAdapter;
import cn.velvodex.dao.model.MsgItem;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.oss.OssBean;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.Source;
import cn.velvodex.event.parse.ActivityCommentParse;
import cn.velvodex.utils.CommonActivityManager;
import cn.velvodex.utils.CommonUtils;
import cn.velvodex.utils.T;
import cn.velvodex.utils.TokenUtils;
import cn.velvodex.utils.ViewUtils;
import cn.velvodex.view.EditLinearLayout;
import cn.velvodex.view.HomePageSelectedMenu;
import cn.velvodex.view.new_select_photo.ShowPhotosActivity;
import cn.velvodex.view.selectimg.CutImageActivity;
import cn.velvodex.widget.NoScrollGridView;

import com.velvodex.activity.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SocialClassPublicCommentActivity extends CutImageActivity implements EventUpdateListener {
    private final String TAG = SocialClassPublicCommentActivity.class.getSimpleName();
    private Activity mContext = this;

    private NoScrollGridView mGridView;
    private PictureGridAdapter mAdapter;
    private HomePageSelectedMenu menu;
    /**
     * Holds only the latest batch from saveImagePath; it is the input that resizeImageList
     * compresses.
     */
    private List<String> imageList = new ArrayList<String>();
    /**
     * Holds every original path shown as a thumbnail; the adapter shares this list, so changes
     * need notifyDataSetChanged.
     */
    private List<String> smallList = new ArrayList<String>();
    /**
     * Holds one upload item per compressed photo; each item's contextId equals its index here and
     * in publicPhotoList.
     */
    private List<MsgItem> mPhotoList = new ArrayList<MsgItem>();
    /**
     * Holds the compressed paths, which are what the preview screen shows and what gets uploaded.
     */
    private List<String> publicPhotoList = new ArrayList<String>();
    /**
     * Collects the server resource ids of uploaded photos, without duplicates, and is sent with
     * the comment.
     */
    private List<Integer> photoResIdList = new ArrayList<Integer>();
    /**
     * Maps a contextId to whether its upload has reported back; an entry is false from the start
     * of the upload until event 10213 marks it true.
     */
    private Map<Integer, Boolean> photoMap = new HashMap<Integer, Boolean>();
    private EditText mContentEtx;
    private EditLinearLayout ell;
    private String mContent                  = "";
    private RatingBar classRb, mechanismRb, teacherRb;
    /**
     * Each rating is the bar's value times ten, so 3.5 stars is stored as 35, and 0 means the bar
     * was left empty.
     */
    private int classRating, mechanismRating, teacherRating;

    private ActivityCommentParse mActivityCommentParse;
    private boolean uploading=false;
    /**
     * A value of 1 selects the comment title and success toast; any other value, including the
     * default 0, selects the reading-note ones.
     */
    private int                commentType;
    private String             orderId;

    @Override
    public int layoutResID() {
        return R.layout.social_class_comment_publish;
    }

    @Override
    public void initView() {
        // These five registrations must match the five removals in onDestroy, or the event centre
        // keeps a reference to a destroyed activity.
        EventCenter.addEventUpdateListener((short) 42, this);
        EventCenter.addEventUpdateListener((short) 10213, this);
        EventCenter.addEventUpdateListener((short) 10212, this);
        EventCenter.addEventUpdateListener((short) 10222, this);//评论提交成功跳转
        EventCenter.addEventUpdateListener((short) 10231,this);//评论提交失败

        mGridView = (NoScrollGridView) findViewById(R.id.class_send_publish_gridView);
        mContentEtx = (EditText) findViewById(R.id.class_pulibc_editText_intro);
        classRb = (RatingBar) findViewById(R.id.rb_class_score);
        mechanismRb = (RatingBar) findViewById(R.id.rb_mechanism_score);
        teacherRb = (RatingBar) findViewById(R.id.rb_teacher_score);

        sv = (ScrollView) findViewById(R.id.sv);
        ell = (EditLinearLayout) findViewById(R.id.ell);
        // Gives the layout both the scroll view and the edit text, so it can work with them while
        // the user types.
        ell.setParentScrollview(sv);
        ell.setEditeText(mContentEtx);
        setTextCountLimit();
        initPopupWindow();
        mAdapter = new PictureGridAdapter(this);
        mAdapter.setImageArray(smallList);
        mGridView.setAdapter(mAdapter);

        // Grid cells are square with a third of the grid width; with a 1080 px screen and 0 dp
        // subtracted, each cell is 360 px.
        screenWidth = ViewUtils.getScreenWidth(mContext);
        gridview_width = screenWidth - ViewUtils.dip2px(mContext, 0.0F);
        width = height = gridview_width / 3;

    }

    @Override
    public void initData() {
        mActivityCommentParse = ActivityCommentParse.getInstance(this);
        // If the extra is absent, commentType falls back to 0, which gives the reading-note title.
        if(getIntent()!=null){
            orderId=getIntent().getStringExtra("orderId");
            commentType = getIntent().getIntExtra("commentType" , 0);
        }
        if(commentType == 1){
            setTitleText(getString(R.string.publish_social_comment));
        }else{
            setTitleText(getString(R.string.publish_social_read));
        }
        // The shared photo count is kept equal to smallList's size after every change, and
        // onDestroy resets it to 0.
        TokenUtils.get().setPhotoCounts(smallList.size());
        resizeImageList();
        mInputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(uploading==false) {
                    // Position smallList.size() is the cell just past the last thumbnail, so
                    // tapping it hides the keyboard and opens the gallery/camera menu instead of a
                    // preview.
                    if (position == smallList.size()) {
                        mInputManager.hideSoftInputFromWindow(mContentEtx.getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                        menu.show(view);
                    } else {
                        // A preview needs compressed paths; until the background compression has
                        // added some, taps on thumbnails do nothing.
                        if (publicPhotoList.size() == 0) {
                            return;
                        }
                        Intent intent = new Intent(SocialClassPublicCommentActivity.this, ShowPhotosActivity.class);
                        intent.putExtra("position", position);
                        intent.putExtra("selectedImage", (Serializable) publicPhotoList);
                       startActivityForResult(intent, 0);
                    }
                }else{
                    MyApp.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            T.showShort(MyApp.getContext(), "评价提交中,无法修改图片");
                        }
                    });
                }
            }
        });

        getRightTvLin("发表", 17.0F).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(uploading==false) {
                    mContent = mContentEtx.getText().toString();
                    // The checks run in order, so only the first empty bar is reported, for
                    // example the venue bar when only the activity bar is filled.
                    classRating = (int) (classRb.getRating() * 10);
                    mechanismRating = (int) (mechanismRb.getRating() * 10);
                    teacherRating = (int) (teacherRb.getRating() * 10);

                    if (classRating == 0) {
                        T.showShort(mContext, "请为活动作出评分");
                    } else if (mechanismRating == 0) {
                        T.showShort(mContext, "请为场馆作出评分");
                    } else if (teacherRating == 0) {
                        T.showShort(mContext, "请为老师作出评分");
                    } else {
                        // The flag is set before any work starts, so further taps on the grid or
                        // the send button are refused. The failure event 10231 or a failed photo
                        // upload sets it back to false.
                        uploading = true;
                        // Without photos, the comment is sent at once with an empty id list and
                        // the grid is cleared. With photos, sending waits until the last upload
                        // reports back in the 10213 handler.
                        if (publicPhotoList.size() > 0) {
                            publicPtos();
                        } else {
                            mActivityCommentParse.activityComment(orderId, photoResIdList, mContent, classRating, mechanismRating, teacherRating, commentType);
                            smallList.clear();
                            TokenUtils.get().setPhotoCounts(smallList.size());
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                }else{
                    MyApp.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            T.showShort(MyApp.getContext(), "评价提交中,请勿重复提交");
                        }
                    });
                }
            }
        });
    }

    public static InputMethodManager mInputManager;

    private ScrollView sv;
    int screenWidth;
    int gridview_width;
    int width;
    int height;
    int gridViewHeight=1;

    @Override
    public void update(Event event) {
        // The 42 and 10222 cases, and the failure case, move their UI work onto the main thread
        // through MyApp. The 10213 case runs on whatever thread dispatched the event.
        short eventId = event.getId();
        switch (eventId) {
            case 42:
                // The event carries the index of the thumbnail to delete, and it is removed at
                // that same index from the grid list and from the compressed list.
                final int position = (Integer) event.getObject();
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(smallList.size()!=0)
                            smallList.remove(position);
                        TokenUtils.get().setPhotoCounts(smallList.size());
                        if(publicPhotoList.size()!=0)
                            publicPhotoList.remove(position);
                        mAdapter.notifyDataSetChanged();
                    }
                });
                break;

            case 10213:
                // The item here is the same object that upload filled in, so the matching entry in
                // mPhotoList already holds the resource id as text.
                MsgItem item = (MsgItem) event.getObject();
                Log.e(TAG, "评价图片上传成功-----resId==" + item.getContent());
                int contextId = item.getContextId();

                boolean isLast = false;
                if (mPhotoList.size() > 0) {
                    for (MsgItem msgItem : mPhotoList) {
                        if (msgItem.getContextId() == contextId) {
                            // An entry with no resource id ends handling early, without marking it
                            // done or counting its id.
                            if (TextUtils.isEmpty(msgItem.getContent())) {
                                return;
                            }

                            // The contains check keeps a repeated event for the same photo from
                            // adding its id twice.
                            if (!photoResIdList.contains(Integer.parseInt(msgItem.getContent()))){
                                photoResIdList.add(Integer.parseInt(msgItem.getContent()));
                            }

                            photoMap.put(msgItem.getContextId(), true);
                            isLast = true;
                            break;
                        }
                    }
                }

                if (isLast) {
                    Log.e(TAG, "1111111");
                    MsgItem failItem = null;
                    // Looks for any upload that has not yet reported back; finding one means this
                    // was not the last photo.
                    Iterator<Integer> iterator = photoMap.keySet().iterator();
                    while (iterator.hasNext()) {
                        int sentPosition = iterator.next();
                        if (!photoMap.get(sentPosition)) {
                            failItem = mPhotoList.get(sentPosition);
                            break;
                        }
                    }

                    if (failItem == null) {
                        Log.e(TAG, "33333333333");

                        // Sends only when the number of distinct ids equals the number of
                        // compressed photos. For example, with three photos the first two events
                        // find a pending entry and wait, and the third finds none, has 3 ids for 3
                        // paths, and submits.
                        if (photoResIdList.size() == publicPhotoList.size()) {
                            mActivityCommentParse.activityComment(orderId, photoResIdList, mContent, classRating, mechanismRating, teacherRating, commentType);
                        } else {
                            // The branches from here to the end of the case only write log lines;
                            // they change no state and send nothing.
                            Log.e(TAG, "4444444444");
                            boolean isAllDeal = true;
                            for (int i = 0; i < photoMap.keySet().size(); i++) {
                                if (!photoMap.get(i)) {
                                    isAllDeal = false;
                                    break;
                                }
                            }

                            if (!isAllDeal) {
                                Log.e(TAG, "555555555");
                            }
                        }
                    } else {
                        Log.e(TAG, "2222222");

                    }
                } else {
                    Log.e(TAG, "66666666");
                    boolean isAllDeal = true;
                    for (int i = 0; i < photoMap.keySet().size(); i++) {
                        if (!photoMap.get(i)) {
                            Log.e(TAG, "77777777");
                            isAllDeal = false;
                            break;
                        }
                    }

                    Log.e(TAG, "888888");

                    if (!isAllDeal) {
                        Log.e(TAG, "99999999");

                    }
                }
                break;

            case 10222:
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The success toast depends on commentType, as the title does, and the
                        // screen then finishes.
                        if(commentType == 1){
                            T.showShort(MyApp.getContext(), "提交评价成功");
                        }else{
                            T.showShort(MyApp.getContext(), "提交读后感成功");
                        }
                        finish();
                    }
                });
                break;

            case 10231://评论提交失败
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clears the upload bookkeeping and unlocks the screen, so the next send
                        // starts over from contextId 0. The compressed photos stay in
                        // publicPhotoList and are uploaded again on retry.
                        uploading=false;
                        //清空图片消息列表
                        mPhotoList.clear();
                        photoMap.clear();
                        photoResIdList.clear();
                        T.showShort(MyApp.getContext(), "服务器错误,请重试");
                    }
                });
                break;

        }
    }

    /**
     * Each photo's index becomes its contextId. The false entry in photoMap is put in before the
     * upload starts, so the completion check in update treats it as pending.
     */
    private void publicPtos() {
        for (int i = 0; i < publicPhotoList.size(); i++) {
            MsgItem item = new MsgItem();
            item.setContextId(i);
            item.setLocalUrl(publicPhotoList.get(i));
            mPhotoList.add(item);
            photoMap.put(i, false);
            upload(item);
        }
    }

    /** Uploads a comment photo; its resource id goes out in the item as event 10213. */
    private void upload(final MsgItem item) {
        // Uploads a single path with the current user's credentials and callback variables; the
        // success callback fills in the item and announces it.
        new OssBean(this, TokenUtils.get().getUserId(), TokenUtils.get().getMd5PassWord(), "social")
                .upImages(Collections.singletonList(item.getLocalUrl()), TokenUtils.get().getOssCallbackVars())
                .subscribe(result -> {
                    // The id is read from the "data" object's integer "ResId" in the upload
                    // callback body and stored as a decimal string.
                    item.setContent(String.valueOf(new JSONObject(result.getServerCallbackReturnBody()).getJSONObject("data").getInt("ResId")));
                    Event uploaded = new Event(Source.UPLOAD_COMMENT_PHOTO_COMPLETE);
                    uploaded.setObject(item);
                    EventCenter.dispatch(uploaded);
                }, error -> {
                    Log.e(TAG, "upload: " + error);
                    // A failed upload is handled as a failed submission.
                    update(new Event(Source.SOCIAL_CLASS_ORDER_COMMENT_FAIL));
                });
    }

    /**
     * Builds the picker menu once; its two choices start the inherited gallery selection or camera
     * capture.
     */
    private void initPopupWindow() {
        menu = new HomePageSelectedMenu(this);
        menu.setListener(new HomePageSelectedMenu.onItemClickListener() {
            @Override
            public void onItemClick(int resId) {
                switch (resId) {
                    case R.id.ll_gallery:
                        seleteLocationPhoto();
                        break;

                    case R.id.ll_camera:
                        takePhoto();
                        break;
                }
            }
        });
    }

    /**
     * Takes a newly picked batch: it replaces imageList and is appended to smallList, so earlier
     * thumbnails stay.
     */
    @Override
    public void saveImagePath(final List<String> imageList) {
        Log.e(TAG, "saveImagePath: " + this.imageList.size() + "small" + smallList.size() + "myUserUtil" + TokenUtils.get().getPhotoCounts());


        this.imageList.clear();
        this.imageList.addAll(imageList);
        smallList.addAll(imageList);
        TokenUtils.get().setPhotoCounts(smallList.size());

        // The grid height grows by rows of three cells: 1 to 3 photos give one row, 4 to 6 give
        // two, and more give three. With 360 px cells, 5 photos give a 720 px grid.
        if (smallList.size() <= 3) {
            gridViewHeight = height;
        } else if (smallList.size() > 3 && smallList.size() <= 6) {
            gridViewHeight = height * 2;
        } else if (smallList.size() > 6) {
            gridViewHeight = height * 3;
        }
        mGridView.setLayoutParams(new LinearLayout.LayoutParams(gridview_width, gridViewHeight));

        mAdapter.setImageArray(smallList);
        mAdapter.notifyDataSetChanged();
        // A batch larger than nine is cut from the end of both lists by the same count; picking 11
        // removes the last 2. Only then is the batch compressed.
        if (this.imageList.size() > 9) {
            T.showShort(mContext, R.string.toast_select_picture);
            //  从后面移除元素
            int size = this.imageList.size();
            for (int i = 0 ; i < size - 9 ; i ++){
                Log.e(TAG,"imageList"+this.imageList.size());
                this.imageList.remove(this.imageList.size()-1);
                smallList.remove(smallList.size() - 1);
            }

        }
        resizeImageList();
    }



    /***
     * 后台取出图片列表后逐张压缩保存,压缩失败的图片从缩略图列表中移除
     */
    @SuppressWarnings("unchecked")
    public synchronized void resizeImageList() {
        // doInBackground compresses a copy of imageList off the main thread. onPostExecute applies
        // the results on the main thread.
        final String[] paths = imageList.toArray(new String[0]);
        // doInBackground returns one result per input path, in the same order, which lets
        // onPostExecute pair result i with paths[i].
        AsyncTask<String, Integer, List<String>> task=new AsyncTask<String,Integer,List<String>>(){
            @Override
            protected List<String> doInBackground(String... params) {
                List<String> newPaths = new ArrayList<String>();
                for (String path : params) {
                    Log.e("picPathsTakeNO", ""+path);
                    // An empty result from the resize helper marks that photo as failed.
                    newPaths.add(CommonUtils.resizeAndSaveImg(mContext, path));
                }
                return newPaths;
            }

            @Override
            protected void onPostExecute(List<String> result) {
                super.onPostExecute(result);
                if(null==result&&result.size()==0)return;
                for (int i = 0; i < result.size(); i++) {
                    String path = paths[i];
                    String newPath = result.get(i);
                    // A compressed path is appended to publicPhotoList. A failed one has its
                    // original path removed from the grid by value, which takes out the first
                    // equal entry.
                    if (!TextUtils.isEmpty(newPath)) {
                        publicPhotoList.add(newPath);
                    }else{
                        smallList.remove(path);
                        TokenUtils.get().setPhotoCounts(smallList.size());
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

        };
        task.execute(paths);
    }

    private void setTextCountLimit() {
        mContentEtx.addTextChangedListener(new TextWatcher() {
            // Counts chars, not code points or bytes; the editor never keeps more than this many.
            private int maxLen = 1000;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Editable editable = mContentEtx.getText();
                int len = editable.length();
                // Text over the limit is cut back and the cursor is clamped. Pasting up to 1010
                // chars with the cursor at 1005 leaves 1000 chars and puts the cursor at 1000. The
                // setText call fires this listener again at exactly 1000, which does not cut
                // further.
                if (len > maxLen) {
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    String newStr = str.substring(0, maxLen);
                    mContentEtx.setText(newStr);
                    editable = mContentEtx.getText();
                    int newLen = editable.length();
                    if (selEndIndex > newLen) {
                        selEndIndex = editable.length();
                    }
                    Selection.setSelection(editable, selEndIndex);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The toast appears whenever an edit leaves the text at exactly the limit,
                // including right after a cut.
                if (editable.length() == maxLen) {
                    T.showShort(mContext, "照片描述最多为" + maxLen + "字");
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back asks for confirmation first; confirming clears all photo lists and removes this
        // activity through the shared activity manager.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setMessage("是否要放弃当前评价?");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    imageList.clear();
                    smallList.clear();
                    mPhotoList.clear();
                    publicPhotoList.clear();
                    CommonActivityManager.getActivityManager().popActivity(SocialClassPublicCommentActivity.this);
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
        // Returns false for every key, back included.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy啦");
        EventCenter.removeListener((short) 42, this);
        EventCenter.removeListener((short) 10213, this);
        EventCenter.removeListener((short) 10212, this);
        EventCenter.removeListener((short) 10222, this);
        EventCenter.removeListener((short) 10231, this);
        // Resets the shared photo count, since this screen's thumbnails no longer exist.
        TokenUtils.get().setPhotoCounts(0);
    }
}
