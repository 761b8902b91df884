/*
 * Collects the delivery details for an album order, submits the order, and then opens the payment
 * screen. initData reads the school, album, price and mode extras, registers for events 154, 155
 * and 194, and requests the saved delivery address. Event 194 fills the four text fields with that
 * address. Tapping the reserve button validates the fields, which also copies their trimmed text
 * into the string fields, and only then calls createAlbumOrder. Event 154 carries the new order id
 * and leads to AlbumPayResultActivity, while event 155 shows a failure toast.
 */
package com.velvodex.activity;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.velvodex.HFBaseActivity;
import cn.velvodex.MyApp;
import com.velvodex.R;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.parse.CreateAlbumOrderParse;
import com.velvodex.event.parse.GetDeliveryAddressParse;
import cn.velvodex.model.AlbumWxPayModel;
import cn.velvodex.model.DeliveryAddressModel;
import cn.velvodex.utils.T;

/**
 * 模板填写信息
 */
public class AlbumWriteInfoActivity extends HFBaseActivity implements EventUpdateListener, View.OnClickListener {

    private String TAG = getClass().getSimpleName();


    private EditText eidtAlbumReciver,eidtAlbumPhone,eidtAlbumAddress,eidtAlbumInfoDec;

    private Button btnPayReserve;

    /**
     * Read from intent extras, each defaulting to 0. albumPrice is passed on as the payment total.
     */
    private int albumId,schoolId,albumPrice;

    /**
     * Only validateReserveInfo fills these, and createAlbumOrder reads them right after, so they
     * hold the text from the latest button tap.
     */
    private String  albumReciverStr,albumPhoneStr,albumAddressStr,albumInfoStr;

    private String schoolName;

    private int fromPhotoService;

    private String albumName;

    private GetDeliveryAddressParse mGetDeliveryAddressParse;
    private CreateAlbumOrderParse mCreateAlbumOrderParse;

    @Override
    public int layoutResID() {
        return R.layout.activity_album_write_info;
    }

    @Override
    public void initView() {

        this.setTitleText(getResString(R.string.album_write_info));

        eidtAlbumReciver = (EditText) findViewById(R.id.edit_receiver);
        eidtAlbumPhone = (EditText) findViewById(R.id.edit_album_phone);
        // The phone input type makes the soft keyboard offer a phone keypad for the contact
        // number.
        eidtAlbumPhone.setInputType(InputType.TYPE_CLASS_PHONE);
        eidtAlbumAddress = (EditText) findViewById(R.id.edit_address);
        eidtAlbumInfoDec = (EditText) findViewById(R.id.et_album_content);
        btnPayReserve = (Button) findViewById(R.id.btn_pay_reserve);
        btnPayReserve.setOnClickListener(this);


    }

    @Override
    public void initData() {

        EventCenter.addEventUpdateListener((short) 154, this);
        EventCenter.addEventUpdateListener((short) 155, this);

        EventCenter.addEventUpdateListener((short) 194, this);

        mCreateAlbumOrderParse = CreateAlbumOrderParse.getInstance(this);
        mGetDeliveryAddressParse = GetDeliveryAddressParse.getInstance(this);

        schoolId = getIntent().getIntExtra("schoolId",0);
        albumId = getIntent().getIntExtra("albumId",0);
        albumPrice = getIntent().getIntExtra("albumPrice",0);
        schoolName = getIntent().getStringExtra("schoolName");
        fromPhotoService = getIntent().getIntExtra("fromPhotoService",0);
        albumName = getIntent().getStringExtra("albumName");

        // The reply arrives as event 194. Its handler writes into the EditTexts that initView
        // looked up, so those views must already exist.
        mGetDeliveryAddressParse.getDeliveryAddress();

    }


    @Override
    public void update(final Event event) {

        switch (event.getId()) {

            case 154:

                String orderId = (String) event.getObject();

                    // Only modes 1 and 2 go on to payment. For any other mode the order id is
                    // received and nothing further happens.
                    if( fromPhotoService ==1  || fromPhotoService ==2 ){
                        //请求支付


                        AlbumWxPayModel wx = new AlbumWxPayModel();
                        wx.setOrderId(orderId);
                        // The total is the price extra as received. If the extra was missing, the
                        // total is 0.
                        wx.setTotalFee(albumPrice);
                        wx.setFeeType("CNY");
                        Intent intent = new Intent();
                        intent.setClass(this,AlbumPayResultActivity.class);
                        intent.putExtra("wxPayModel",wx);
                        intent.putExtra("fromOrder",false);
                        intent.putExtra("albumName",albumName);
                        startActivity(intent);

                    }

                break;

            case 155:

                // Shown through runOnUiThread, as with the other UI changes driven by events in
                // this class.
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        T.showShort(AlbumWriteInfoActivity.this,"相册预定失败,请重试");
                    }
                });


                break;

            case 194:

                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // The model is read inside the runnable through the final event parameter.
                        // Each of its four values replaces whatever the user has typed so far.
                        DeliveryAddressModel addressModel = (DeliveryAddressModel) event.getObject();

                        eidtAlbumReciver.setText(addressModel.getConsigneeName());
                        eidtAlbumPhone.setText(addressModel.getConsigneeTel());
                        eidtAlbumAddress.setText(addressModel.getConsigneeAddress());
                        eidtAlbumInfoDec.setText(addressModel.getConsigneeDesc());

                    }
                });

                break;

        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btn_pay_reserve:

                // validateReserveInfo must run first because it refreshes the four string fields
                // that createAlbumOrder sends. Nothing is sent if any field is empty.
                if( validateReserveInfo() ){ //信息填写完整
                    mCreateAlbumOrderParse.createAlbumOrder(schoolId,albumId,albumReciverStr,albumPhoneStr,albumAddressStr,albumInfoStr,schoolName,fromPhotoService);
                }

                break;

        }
    }

    /**
     * Checks the fields in a fixed order (receiver, phone, address, description) and stops at the
     * first empty one, so only one toast appears. Text is trimmed first, so a field holding only
     * spaces counts as empty. For example, with the phone and address both blank, only the
     * contact-info message shows. Returns true only when all four fields are non-empty.
     */
    private boolean validateReserveInfo() {

        boolean flag = true;

        albumReciverStr = eidtAlbumReciver.getText().toString().trim();
        albumPhoneStr = eidtAlbumPhone.getText().toString().trim();
        albumAddressStr = eidtAlbumAddress.getText().toString().trim();
        albumInfoStr = eidtAlbumInfoDec.getText().toString().trim();

        if( TextUtils.isEmpty(albumReciverStr) ){
            T.showShort(this,"请填写收货人姓名");
            flag =false;
        }
        else if( TextUtils.isEmpty(albumPhoneStr) ){
            T.showShort(this,"请填写联系方式");
            flag =false;
        }
        else if( TextUtils.isEmpty(albumAddressStr) ){
            T.showShort(this,"请填写详细地址");
            flag =false;
        }
        else if( TextUtils.isEmpty(albumInfoStr) ){
            T.showShort(this,"请填写订单描述");
            flag =false;
        }

        return flag;
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the three ids registered in initData, so no event reaches this destroyed
        // activity.
        EventCenter.removeListener((short) 154, this);
        EventCenter.removeListener((short) 155, this);
        EventCenter.removeListener((short) 194, this);
    }
}
