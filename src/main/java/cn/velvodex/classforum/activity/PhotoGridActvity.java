/*
 * Shows every photo of the batch passed in the "photo" intent extra as a selectable grid, and
 * sends one save request for each photo the user ticks. onCreate reads the batch before building
 * views, since initView needs the photo list for the title count and the adapter. The adapter
 * reports selection changes through onCheckedChanged, which stores its list in mSelectedImage. A
 * pull-down popup's save item sends a packet 301 per selected photo through EventCenter. Replies
 * come back as event 302 to update, which is registered in initEvent and removed in onDestroy, and
 * each reply is turned into a toast.
 */
package cn.velvodex.classforum.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velvodex.BaseActivity;
import cn.velvodex.MyApp;
import cn.velvodex.classforum.adapter.ClassSelectPicAdapter;
import cn.velvodex.classforum.dao.BatchEntity;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.NettyClient;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.CommonActivityManager;
import cn.velvodex.utils.HFUtil;
import cn.velvodex.utils.HFinalBitmap;
import cn.velvodex.utils.T;
import cn.velvodex.utils.TokenUtils;
import cn.velvodex.view.new_select_photo.ImageLoader;

import com.velvodex.activity.R;

import java.util.LinkedList;
import java.util.List;

public class PhotoGridActvity extends BaseActivity implements View.OnClickListener,ClassSelectPicAdapter.onPicItemCheckedListener,ClassSelectPicAdapter.onPicItemClickListener,EventUpdateListener {

    private GridView mGirdView;
    private List<Integer> mPhotoList;
    private  int width;
    private HFinalBitmap mHfinalBitmap;
    private  ClassSelectPicAdapter mPicAdapter;
    private  LinearLayout bv_back_lh;
    private  TextView mTvTitle;
    private ImageView mIvPull;
    private RelativeLayout mTitleLin;

    private BatchEntity mBatch;
    /**
     * Tracks whether the popup is on screen; the popup's dismiss listener also resets it, so a tap
     * outside keeps it in step.
     */
    private boolean isPopShow=false;


    private PopupWindow mPopWindow;

    private  int mScreenHeight;
    private final String TAG = "PhotoGridActvity";
    private Activity context=this;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getImages must run before initView, because initView reads mPhotoList for the title and
        // the adapter.
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_select_pic);
        getImages();
        initView();
        initEvent();
    }

    /**
     * 初始化控件
     */
    private void initView()
    {
        mTitleLin = (RelativeLayout) findViewById(R.id.rl_status);
        // The title bar is pushed down by the status bar height only on API 19 and above.
        if (Build.VERSION.SDK_INT >= 19) {
            //获取状态栏高度
            mTitleLin.setPadding(0, getStatusBarHeight(), 0, 0);
        }

//初始化图片加载类
        width = HFUtil.getScreenResolutionWidth(context)/3;
        mHfinalBitmap=HFinalBitmap.create(context);
        bv_back_lh=(LinearLayout) findViewById(R.id.bv_back_lh);
        bv_back_lh.setOnClickListener(this);
        mTvTitle=(TextView) findViewById(R.id.tv_title_lh);
        // With 12 photos the title reads "共12张".
        mTvTitle.setText("共" + mPhotoList.size() + "张");
        mIvPull=(ImageView)findViewById(R.id.image_pull);
        mIvPull.setOnClickListener(this);
        mGirdView=(GridView) findViewById(R.id.id_gridView);
        // This activity serves as both the tick listener and the image-tap listener.
        mPicAdapter=new ClassSelectPicAdapter(this,mPhotoList,this,this);
        mGirdView.setAdapter(mPicAdapter);
    }

    /**
     * 获取图片
     * @return
     */
    private List<Integer> getImages() {
        // If the extra is absent, mBatch is null and the next line throws.
        mBatch = (BatchEntity) getIntent().getSerializableExtra("photo");
        mPhotoList=  mBatch.getPhotoList();
        return mPhotoList;
    }

    private void initEvent()
    {
        // Must stay paired with the removeListener call in onDestroy, or replies would keep
        // reaching a destroyed activity.
        EventCenter.addEventUpdateListener((short) 302, this);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.bv_back_lh://返回
                // Any open popup is closed before leaving, so it does not stay attached to a
                // finished window.
                if (isPopShow&&mPopWindow!=null)
                {
                    mPopWindow.dismiss();
                }
                CommonActivityManager.getActivityManager().popActivity(this);



                break;
            case R.id.image_pull:

                // The pull icon toggles the popup open and closed.
                if (isPopShow==false)
                {
                    showPopupWindow();
                    isPopShow=true;
                }else {

                    mPopWindow.dismiss();
                    isPopShow=false;
                }

                break;
            // This item lives inside the popup, so the popup is closed before anything is sent.
            case R.id.tv_save_to_baby:

                mPopWindow.dismiss();
                isPopShow=false;

                        // With nothing ticked, only a prompt toast is shown and no request goes
                        // out.
                        if (mSelectedImage.size()==0)
                        {
                            T.showShort(context,"请选择图片");

                        }else {

                                    // Requests go out only while the socket is connected;
                                    // otherwise a connection toast is shown.
                                    if(NettyClient.getInstance().hasConnected()){

                                        // One packet per selected id. With three ticked photos,
                                        // three 301 packets go out, each with an empty comment and
                                        // the batch sender as fromUserId, so up to three separate
                                        // reply toasts can follow.
                                        for (int i=0;i<mSelectedImage.size();i++)
                                        {
                                        HfProtocol.SavePhotoToPictorialReq.Builder b = HfProtocol.SavePhotoToPictorialReq.newBuilder();
                                        b.setUserId(TokenUtils.get().getUserId());//接受用户id
                                        Log.e(TAG,"照片ID="+ String.valueOf(mSelectedImage.get(i)));
                                        b.setPhotoId(mSelectedImage.get(i));
                                        b.setComment("");
                                        b.setFromUserId(mBatch.getSenderId());
                                        Packet p = new Packet((short) 301);
                                        p.setBody(b.build().toByteArray());
                                        EventCenter.dispatch(new PacketEvent(p));
                                            }
                                        }else{
                                        T.showShort(this, R.string.connect_server_string);
                                    }

                                 }




                break;
        }
    }


    /**
     * Static, so it is shared by every instance. After the first tick it holds the adapter's own
     * static list rather than a copy, and clearing it in onDestroy then also clears the adapter's
     * selection.
     */
    private static List<Integer> mSelectedImage=new LinkedList<>();
    @Override
    public void onCheckedChanged(List<Integer> selectedImage) {

        mSelectedImage=selectedImage;
    }


    @Override
    public void onClickChanged(int position) {
        //把BatchEntity传递至展示大图界面
        Intent intent=new Intent(this, PhotoDetailActivity.class);
        intent.putExtra("comment_classBatchModel",mBatch);
        intent.putExtra("child_position",position);
        startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventCenter.removeListener((short) 302, this);

        // The image cache is cleared and the adapter detached before the references are dropped.
        ImageLoader.getInstance().clearCache();
        mGirdView.setAdapter(null);
        mSelectedImage.clear();
        mGirdView=null;
        mPicAdapter=null;

        // The popup is dismissed only if it is still flagged as showing.
        if (isPopShow&&mPopWindow!=null)
        {
            mPopWindow.dismiss();
            mPopWindow=null;
        }

        Log.e("班级圈选片界面","onDestroy啦................ ....");
    }


    /**
     * 启动popupWindow
     */
    private void showPopupWindow(){
//        设置contentView
        View contentView = LayoutInflater.from(this).inflate(R.layout.classselect_pop, null);
        // A fresh popup is inflated on every open; the previous one is simply replaced.
        mPopWindow = new PopupWindow(contentView);
        mPopWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);




        TextView tv_save_to_baby = (TextView) contentView.findViewById(R.id.tv_save_to_baby);

        tv_save_to_baby.setOnClickListener(this);

        //把背景设置透明，去掉阴影
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置点外部可关闭
        mPopWindow.setOutsideTouchable(true);
        // Dismissal by an outside tap does not go through onClick, so the flag has to be reset
        // here.
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isPopShow = false;
            }
        });

        //显示PopupWindow
        mPopWindow.showAsDropDown(mIvPull,0,-35);

    }

    /**
     * 发送Socket请求 成功回调监听
     * @param event 事件
     */
    @Override
    public void update(Event event) {
        // Only event 302 is handled; any other id is ignored.
        switch (event.getId()) {
            case 302:
                savePhotoToPictorialRes(event);
                break;

        }
    }

    /**
     * A true result shows a success toast and dispatches event 28. A false result with error
     * number 2 shows the already-saved message, and any other error shows a failure toast. A parse
     * failure, or an event that is not a PacketEvent, is caught and only printed.
     */
    private void savePhotoToPictorialRes(Event event) {
        try {
            final HfProtocol.SavePhotoToPictorialRes saveRes = HfProtocol.SavePhotoToPictorialRes
                    .parseFrom(((PacketEvent) event).getPacket().getBody());
            if(saveRes.getResult()){
                // Both branches post their toast work through MyApp's runOnUiThread rather than
                // touching the UI directly.
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        T.showShort(PhotoGridActvity.this, "保存成功");
                        EventCenter.dispatch(new Event((short) 28));
                    }
                });
            }else{
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(saveRes.getErrorNo()==2){
                            T.showShort(PhotoGridActvity.this, getString(R.string.already_save_to_baby));
                        }
                        else {
                            T.showShort(PhotoGridActvity.this, "保存成长印记失败");
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
