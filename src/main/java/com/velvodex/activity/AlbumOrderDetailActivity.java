/*
 * Shows one album order, loaded by its id, and lets the user have its package sent to an email
 * address. initView registers for events 189 and 190 and binds the views. initData reads the
 * orderId extra and requests the detail, which comes back as event 189 carrying an
 * AlbumOrderDetailModel that fillData renders on the UI thread. The export link opens an email
 * dialog whose input goes to the package request, and event 190 confirms the send with a dialog;
 * onDestroy unregisters both listeners.
 */
package com.velvodex.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velvodex.HFBaseActivity;
import cn.velvodex.MyApp;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.parse.GetAlbumOrderDetailParse;
import cn.velvodex.event.parse.GetAlbumOrderPackageParse;
import cn.velvodex.model.AlbumOrderDetailModel;
import cn.velvodex.utils.DateUtils;
import cn.velvodex.utils.DialogUtil;
import cn.velvodex.utils.HFinalBitmap;
import cn.velvodex.utils.PictureSizeUtil;
import cn.velvodex.utils.T;
import cn.velvodex.utils.res.ResUrlType;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class AlbumOrderDetailActivity extends HFBaseActivity implements EventUpdateListener ,View.OnClickListener{

    private String TAG = getClass().getSimpleName();

    private ImageView albumPosterIv;
    private TextView albumNameTv;
    private TextView orderStatusTv;
    private TextView createTimeTv;
    private TextView paidTimeTv;
    private TextView orderIdTv;
    private TextView userNameTv;
    private TextView descTv;
    private TextView schoolNameTv;
    private TextView albumMoneyTv;
    private TextView albumDateTv;//模版日期
    private TextView albumTypeTv;//1摄影服务,其他制作相册
    private TextView exportTv;//导出到邮箱

    private TextView receiverTv;//收货人
    private TextView phoneTv;
    private TextView addressTv;


    //网络模块
    private GetAlbumOrderDetailParse mGetOrderDetailParse;
    private GetAlbumOrderPackageParse mGetAlbumOrderPackageParse;

    private HFinalBitmap mFinalBitMap;
    private String orderId;

    /**
     * Starts as an empty model and is replaced by the object carried in event 189.
     */
    private AlbumOrderDetailModel model = new AlbumOrderDetailModel();

    @Override
    public void initView() {
        // Paired with the removals in onDestroy; 189 carries the order detail and 190 the
        // package-sent notice.
        EventCenter.addEventUpdateListener((short)189,this);
        EventCenter.addEventUpdateListener((short)190,this);
        setTitleText("订单详情");
        albumPosterIv = (ImageView) findViewById(R.id.iv_album_cover);
        albumNameTv= (TextView) findViewById(R.id.tv_album_name);
        createTimeTv= (TextView) findViewById(R.id.tv_order_create_time);
        paidTimeTv= (TextView) findViewById(R.id.tv_order_paid_time);
        orderStatusTv= (TextView) findViewById(R.id.tv_order_status);
        orderIdTv= (TextView) findViewById(R.id.tv_order_id);
        userNameTv= (TextView) findViewById(R.id.tv_order_buyer);
        descTv= (TextView) findViewById(R.id.tv_order_dec);
        schoolNameTv = (TextView) findViewById(R.id.tv_album_school);
        albumDateTv = (TextView) findViewById(R.id.tv_album_date);
        albumMoneyTv = (TextView) findViewById(R.id.tv_album_order_sum);
        albumTypeTv = (TextView) findViewById(R.id.tv_album_tpye);
        receiverTv = (TextView) findViewById(R.id.tv_order_receiver);
        phoneTv = (TextView) findViewById(R.id.tv_order_phone);
        addressTv = (TextView) findViewById(R.id.tv_order_adddress);
        exportTv = (TextView) findViewById(R.id.tv_export);

        // Clicks go to onClick, which matches on the view id.
        exportTv.setOnClickListener(this);
    }

    @Override
    public void initData() {
        mGetOrderDetailParse = GetAlbumOrderDetailParse.getInstance(this);
        mGetAlbumOrderPackageParse = GetAlbumOrderPackageParse.getInstance(this);
        orderId = getIntent().getStringExtra("orderId");
        // An empty or missing id shows a toast and finishes, and the return skips both the request
        // and the bitmap helper setup.
        if(TextUtils.isEmpty(orderId)){
            MyApp.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    T.showShort(MyApp.getContext(),"订单ID有误,请重试");
                    finish();
                }
            });
            return;
        }
        // The reply arrives in update as event 189.
        mGetOrderDetailParse.getAlbumOrderDetail(orderId);
        mFinalBitMap = HFinalBitmap.create(this);
    }

    @Override
    public void update(Event event) {
        short eventId = event.getId();
        switch (eventId) {
            case 189:
                // The event object is cast to AlbumOrderDetailModel and stored before rendering.
                model = (AlbumOrderDetailModel) event.getObject();
                // Rendering goes through runOnUiThread so the views are touched only on the UI
                // thread.
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        fillData(model);
                    }
                });
                break;
            case 190://已发送到邮箱
                AlbumOrderDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e(TAG,"ALBUM_ORDER_PACKAGE_SUCCESS");
                        dialog("已发送到邮箱! 如遇到网络延迟,请耐心等待",true);
                    }
                });

                break;

            default:
                break;

        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_export:
                // The confirm callback sends the typed text as the email together with this
                // orderId; the cancel callback does nothing.
                new DialogUtil(this).customEditDialog("请输入邮箱", "发送", "取消", 1, new DialogUtil.ClickEditYes() {
                    @Override
                    public void onClickEditYes(String input) {
                        // Input is sent as typed; success comes back as event 190.
                        mGetAlbumOrderPackageParse.getAlbumOrderPackage(input,orderId);
                    }
                }, new DialogUtil.ClickNo() {
                    @Override
                    public void onClickNo() {
                    }
                });
                break;
        }
    }

    private void fillData(AlbumOrderDetailModel model){

//        "订单状态 1:待付款,2:未拍摄，3:未选片，4待制作，5:待发货 6:已发货 7:已完成"
        if(model.getOrderStatus() == 1){
            orderStatusTv.setText("待付款");
        }else if(model.getOrderStatus() == 2){
            orderStatusTv.setText("未拍摄");
        }else if(model.getOrderStatus() == 3){
            orderStatusTv.setText("未选片");
        }else if(model.getOrderStatus() == 4){
            orderStatusTv.setText("待制作");
        }else if(model.getOrderStatus() == 5){
            orderStatusTv.setText("待发货");
        }else if(model.getOrderStatus() == 6){
            orderStatusTv.setText("已发货");
        }else if(model.getOrderStatus() == 7){
            orderStatusTv.setText("已完成");
        }
        orderIdTv.setText("订单编号:"+model.getOrderId());
        userNameTv.setText("买家:"+model.getUserName());
        descTv.setText("描述:"+model.getConsigneeDesc());
        albumNameTv.setText(model.getAlbumName());
        schoolNameTv.setText(model.getSchoolName());
        if(model.getOrderType() == 1){//1是摄影服务,其他是制作相册

            albumTypeTv.setText("摄影服务");
            albumTypeTv.setBackgroundResource(R.drawable.album_order_o_right_shape_bg);

        }else{
            albumTypeTv.setText("制作相册");
            albumTypeTv.setBackgroundResource(R.drawable.album_order_p_right_shape_bg);
        }
        receiverTv.setText("收货人:"+model.getConsigneeName());
        addressTv.setText("收货地址:"+model.getConsigneeAddress());

        phoneTv.setText(model.getConsigneeTel());

        // albumMoney is treated as hundredths: dividing by 100 and formatting with #0.00 turns
        // 12345 into ¥123.45 and 5 into ¥0.05, and dividing by 100 always terminates, so divide
        // needs no scale.
        BigDecimal dBigDecimal = new BigDecimal(model.getAlbumMoney());
        BigDecimal b =new BigDecimal(100);
        DecimalFormat df =new DecimalFormat("#0.00");
        albumMoneyTv.setText("¥"+df.format(dBigDecimal.divide(b)));
        // A time of 0 means unset; the create-time and template-date fields then keep their layout
        // text.
        if(model.getOrderCreateTime() != 0){
            createTimeTv.setText("创建时间:"+
                    DateUtils.getAlubmOrderCreateTime(model.getOrderCreateTime()));
            albumDateTv.setText(DateUtils.getAlubmOrderTime(model.getOrderCreateTime()));
        }
        // A pay time of 0 leaves the paid-time field as laid out.
        if(model.getOrderPayTime() != 0){
            paidTimeTv.setText("付款时间:"+
                    DateUtils.getAlubmOrderCreateTime(model.getOrderPayTime()));
        }

        // A non-zero icon id is loaded as a string key at twice PictureSizeUtil.getPix(120) in
        // each dimension; 0 falls back to the default picture.
        if(model.getAlbumIcon() != 0){
            int radius = PictureSizeUtil.getPix(120);
            mFinalBitMap.display(albumPosterIv,
                    String.valueOf(model.getAlbumIcon()),
                    radius*2,
                    radius*2,
                    ResUrlType.HEAD_PHOTO_GET,true);
        }else{
            albumPosterIv.setImageResource(R.drawable.class_social_defult_pic);
        }
        // Export is shown only when canDownload is exactly 1.
        if(model.getCanDownload() == 1){
            exportTv.setVisibility(View.VISIBLE);//发包可用
        }else{
            exportTv.setVisibility(View.GONE);
        }
    }
    /**
     * One-button dialog whose confirm callback does nothing; cancelable is passed straight to
     * DialogUtil.
     */
    private void dialog(String content,boolean cancelable){
        DialogUtil dialogUtil =new DialogUtil(this);
        dialogUtil.customOneBtnDialog(cancelable, content, "确定", new DialogUtil.ClickYes() {

            @Override
            public void onClickYes() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removes both listeners registered in initView so later events no longer reach this
        // activity.
        EventCenter.removeListener((short) 189, this);
        EventCenter.removeListener((short) 190, this);
    }

    @Override
    public int layoutResID(){
        return R.layout.activity_album_order_detail;
    }

}
