/*
 * Hosts a web page inside AgentWeb and connects it to native features in both directions. Script
 * calls on the "android" object (OpenBookFromJs) start payments, QR scans, flower tips, report
 * export, page navigation and ticket snapshots. Native results go back to the page through
 * quickCallJs on named script functions. Input arrives on three channels: RxBus tagged
 * subscriptions, EventCenter listeners for ids 70 and 71, and an EventBus registration.
 * mPayContext ties a payment request to its result, and the fragment's hashCode ties a report
 * request to its reply. initViews must run before any handler that touches mAgentWeb, and
 * onDestroyView removes the subscriptions again.
 */
package cn.velvodex.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import cn.velvodex.MyApp;
import cn.velvodex.activity.PublishCampaignActivity;
import cn.velvodex.api.SocialApi;
import cn.velvodex.base.CustomCaptureActivity;
import cn.velvodex.base.utils.XToastUtils;
import cn.velvodex.base.webview.BaseWebViewFragment;
import cn.velvodex.dao.ContactSchoolDao;
import cn.velvodex.dao.DaoFactory;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.parse.TipRewardParse;
import cn.velvodex.model.LocationCity;
import cn.velvodex.pay.AliPayForJs;
import cn.velvodex.pay.HfPayResult;
import cn.velvodex.pay.WXPayForJs;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.PhotoUtils;
import cn.velvodex.utils.TokenUtils;
import cn.velvodex.utils.res.ResManager;
import cn.velvodex.view.floatingView.Floating;
import cn.velvodex.view.floatingView.FloatingBuilder;
import cn.velvodex.view.floatingView.FloatingElement;
import cn.velvodex.view.floatingView.effect.TranslateFloatingTransition;
import cn.velvodex.xui.utils.DrawableUtils;
import cn.velvodex.xui.widget.actionbar.TitleBar;
import cn.velvodex.xui.widget.dialog.materialdialog.MaterialDialog;

import com.google.protobuf.InvalidProtocolBufferException;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.just.agentweb.core.AgentWeb;
import com.velvodex.activity.R;
import com.velvodex.activity.databinding.SocialClassFragmentBinding;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

@Page(anim = CoreAnim.none, name = "社会课堂")
public class SocialHomeFragment extends BaseWebViewFragment implements EventUpdateListener {
    private static final String TAG = "Social_Class_Fragment";
    /**
     * Holds this fragment's toString() from the moment the page asks for a payment; result
     * handling compares it or forwards it, and the WeChat branch resets it to null.
     */
    private String mPayContext;
    /**
     * Container that AgentWeb attaches its web view to; it is also the anchor for the flower
     * animation.
     */
    private LinearLayout mLayout;
    private Floating mFloating;
    /**
     * Tip parser used by giveFlower to send the reward request.
     */
    private TipRewardParse mTipGiveParse;
    /**
     * School cache that initViews checks and that the tag "478" handler fills.
     */
    private ContactSchoolDao mSchoolDao;
    private MaterialDialog mDialog;
    /**
     * Context captured in initViews, so the bridge's UI runnables can build dialogs without
     * calling getContext() again.
     */
    private Context mContext;

    @Override
    protected ViewBinding viewBindingInflate(LayoutInflater inflater, ViewGroup container) {
        return SocialClassFragmentBinding.inflate(inflater, container, false);
    }

    public SocialHomeFragment() {
        // Obtains the tip parser through TipRewardParse.getInstance with whatever getContext()
        // returns at construction time.
        mTipGiveParse = TipRewardParse.getInstance(getContext());

    }

    /**
     * Handles packets posted under RxBus tag "478" by parsing the body as GetOwnSchoolListV2Res
     * and caching the schools it contains.
     */
    @Subscribe(tags = {@Tag("478")} )
    public void OnGetOwnSchoolListV2Res(Object event) {
        Packet packet = (Packet)event;
        try {
            HfProtocol.GetOwnSchoolListV2Res getOwnSchoolListV2Res = HfProtocol.GetOwnSchoolListV2Res.parseFrom(packet.getBody());
            // An empty list leaves the cache as it is, so an empty reply does not reach the DAO.
            if(getOwnSchoolListV2Res.getSchoolListCount() > 0) {
                List<HfProtocol.GetOwnSchoolListV2Res.School> schoolList = getOwnSchoolListV2Res.getSchoolListList();
                mSchoolDao.addSchoolListByGetOwnSchoolListV2(schoolList);
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up subscriptions, the school cache and the web page, in that order.
     */
    @Override
    protected void initViews() {
        // RxBus registration comes first, so the tagged handlers in this fragment can receive
        // replies to requests sent further down.
        RxBus.get().register(this);
        TokenUtils.get().locateByBaidu();
        mContext = getContext();

        mSchoolDao = DaoFactory.getmContactSchoolDao(getContext());
        // The contact school list is requested only when the local cache is empty; otherwise the
        // stored rows are kept.
        if(mSchoolDao.getSchoolList().isEmpty()) {
            SocialApi.Companion.getInstance().getContactSchoolList(0);
        }
        mFloating = new Floating(getActivity());
        mLayout = (LinearLayout) mRootView.findViewById(R.id.webview);
        String url = ResManager.getSocialHomeUrl();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // Builds the web view inside mLayout at full size and shows the layout agentweb_error_page
        // when the main frame fails to load, then loads the social home URL.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mLayout, params)
                .useDefaultIndicator()
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .createAgentWeb()
                .ready()
                .go(url);

        // Exposes the bridge to page scripts under the name "android", so the page calls
        // window.android.scanFromJS() and similar methods; registering it needs the AgentWeb
        // instance created just above.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new OpenBookFromJs(getContext()));

        // 71: 微信支付结果, 70: 支付宝支付结果
        EventCenter.addEventUpdateListener((short) 71, this);
        EventCenter.addEventUpdateListener((short) 70, this);
    }

    /**
     * Receives payment results from EventCenter and reports success to the page through
     * paySucceedToJS.
     */
    @Override
    public void update(Event event) {
        HfPayResult result;
        switch (event.getId()) {
            case 70:
                //回调js端
                result = (HfPayResult) event.getObject();
                Log.d("支付宝支付返回的值: code=", result.getCode() + ";msg=" + result.getMsg());
                // Alipay results are forwarded only when the result code text equals mPayContext;
                // for example, a code of "9000" is forwarded only if mPayContext holds exactly
                // "9000".
                if (TextUtils.equals(mPayContext, result.getCode())) {
                    mAgentWeb.getJsAccessEntrace().quickCallJs("paySucceedToJS", result.getCode());
                }
                break;
            case 71:
                //回调js端
                result = (HfPayResult) event.getObject();
                Log.d("微信支付返回的值: code=", result.getCode() + ";msg=" + result.getMsg());
                // WeChat's callback cannot carry the pay context: a pay this page started is answered
                if (mPayContext != null) {
                    mAgentWeb.getJsAccessEntrace().quickCallJs("paySucceedToJS", mPayContext);
                    // Clearing the context means a second WeChat result with no new payment
                    // request in between is not forwarded to the page.
                    mPayContext = null;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Undoes the registrations made in initViews: both EventCenter ids, EventBus and RxBus, so
        // no more events reach a fragment whose view is gone.
        super.onDestroyView();
        //移除订阅
        EventCenter.removeListener((short) 71, this);
        EventCenter.removeListener((short) 70, this);

        //移除EventBus 订阅
        EventBus.getDefault().unregister(this);
        //移除RxBus订阅
        RxBus.get().unregister(this);
    }

    /**
     * Registers with EventBus; the overriding initViews does not call this overload, and
     * onDestroyView unregisters from EventBus regardless.
     */
    public void initViews(View mRootView) {
        //将fragment在eventbus里面注册
        EventBus.getDefault().register(this);
    }

    @Override
    protected TitleBar initTitle() {
        //返回null，隐藏头部
        return null;
    }

    /**
     * Draws the web view's whole content picture into an RGB_565 bitmap; it returns null when
     * either dimension is zero, such as before any content has been laid out.
     */
    private Bitmap captureWebView(WebView webView){
        Picture snapShot = webView.capturePicture();
        int width = snapShot.getWidth();
        int height = snapShot.getHeight();
        if (width > 0 && height > 0) {
            Bitmap bmp = Bitmap.createBitmap(snapShot.getWidth(), snapShot.getHeight(),
                    Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bmp);
            snapShot.draw(canvas);
            return bmp;
        }
        return null;
    }

    /**
     * 接收用户的经纬度信息的广播
     *
     * @param xx
     */
    @Subscribe(tags = {@Tag("key_location_city")} )
    public void onLocationChanged(Object xx) {
        LocationCity locationCity = TokenUtils.get().getLocation();
        JSONObject jsonObject = new JSONObject();

        try {
            // The account and MD5 password are added only while the web view shows one of the
            // app's own pages; on other hosts the JSON carries only id, icon and location.
            if (isOnOwnPage()) {
                jsonObject.put("userAccount", TokenUtils.get().getAccount());
                jsonObject.put("password", TokenUtils.get().getMd5PassWord());
            }
            // Concatenating with "" sends ids as JSON strings, so user id 42 arrives as "42"; the
            // bridge methods below send it as a number.
            jsonObject.put("userId", "" + TokenUtils.get().getUserId());
            jsonObject.put("userIcon", "" + TokenUtils.get().getAvatarId());
            jsonObject.put("latitude", locationCity.getLatitude());
            jsonObject.put("longitude", locationCity.getLongitude());
            jsonObject.put("city", locationCity.getCity());


        } catch (JSONException e) {
            Log.e(TAG, "onRefreshAvatar ERROR: " + e.toString());
            return;
        }
        String result = jsonObject.toString();
        mAgentWeb.getJsAccessEntrace().quickCallJs("sendUserInfoToJS", result);
        Log.e(TAG, "定位刷新:" + locationCity.getCity());
    }

    /**
     * 接收个人信息头像更换的广播
     *
     * @param xx
     */
    @Subscribe(tags = {@Tag("REFRESH_AVATAR")} )
    public void onRefreshAvatar(Object xx) {
        LocationCity locationCity = TokenUtils.get().getLocation();
        JSONObject jsonObject = new JSONObject();
        try {
            if (isOnOwnPage()) {
                jsonObject.put("userAccount", TokenUtils.get().getAccount());
                jsonObject.put("password", TokenUtils.get().getMd5PassWord());
            }
            jsonObject.put("userId", "" + TokenUtils.get().getUserId());
            jsonObject.put("userIcon", "" + TokenUtils.get().getAvatarId());
            jsonObject.put("latitude", locationCity.getLatitude());
            jsonObject.put("longitude", locationCity.getLongitude());
            jsonObject.put("city", locationCity.getCity());

        } catch (JSONException e) {
            Log.e(TAG, "onRefreshAvatar ERROR: " + e.toString());
            return;
        }
        String result = jsonObject.toString();
        Log.i(TAG, "用户信息刷新:" + TokenUtils.get().getUserId());
        mAgentWeb.getJsAccessEntrace().quickCallJs("sendUserInfoToJS", result);
    }

    /**
     * 获取添加成员列表
     *
     * @param xx
     */
    @Subscribe(tags = {@Tag("event_add_member")} )
    public void getRemInfo(Object xx) {
        String jsonObject = (String) xx;
        //回调js端
        mAgentWeb.getJsAccessEntrace().quickCallJs("sendBookDataToJS", jsonObject);
        Log.e(TAG, "添加人员列表:" + jsonObject);
    }


    /**
     * 当前网页是否在应用自己的网页主机上; 账号和密码只交给这里的网页
     */
    private boolean isOnOwnPage() {
        // Looks up the current web view on each call, so the result follows navigation to another
        // host.
        return ResManager.isOwnWebPage(mAgentWeb.getWebCreator().getWebView());
    }

    /**
     * Opens the QR scanner with request code 100; the intent argument is only logged.
     */
    public void onQrcodeResult(Intent intent) {
        Log.d(TAG, "onQrCodeResult: ................intent="+intent);
        CustomCaptureActivity.start(this, OpenBookFromJs.ACQUIRE_QRCODE_RESULT, R.style.XQRCodeTheme_Custom);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Lets AgentWeb use the key first, for example going back in page history; it returns
        // false when the web view is not built yet, so the host handles the key.
        return mAgentWeb != null && mAgentWeb.handleKeyEvent(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the scanner, request code 100 with RESULT_OK, reaches the
        // scan handling; other requests and cancels are ignored.
        if (requestCode != OpenBookFromJs.ACQUIRE_QRCODE_RESULT || resultCode != Activity.RESULT_OK) {
            return;
        }
        handleScanResult(data);
    }

    /**
     * Turns the scanner's extras into a sendQrCodeToJS call or a failure toast.
     */
    private void handleScanResult(Intent data) {
        if (data == null) {
            return;
        }

        Bundle bundle = data.getExtras();
        if (bundle == null) {
            return;
        }

        // result_type: 1 解析成功, 2 解析失败
        if (bundle.getInt("result_type") == 1) {
            final String result = bundle.getString("result_data");
            Log.d(TAG, "解析结果:" + result);
            JSONObject jsonObject = new JSONObject();
            try {
                // The account and password are included only for the app's own pages, the same
                // rule the location and avatar updates follow.
                if (isOnOwnPage()) {
                    jsonObject.put("userAccount", TokenUtils.get().getAccount());
                    jsonObject.put("password", TokenUtils.get().getMd5PassWord());
                }
                jsonObject.put("userId", "" + TokenUtils.get().getUserId());
                jsonObject.put("qrcode", result);

            } catch (JSONException e) {
                Log.e(TAG, "onQrcodeResult ERROR: " + e.toString());
                return;
            }
            String qrcodeResult = jsonObject.toString();
            //回调js端
            mAgentWeb.getJsAccessEntrace().quickCallJs("sendQrCodeToJS", qrcodeResult);
        } else if (bundle.getInt("result_type") == 2) {
            XToastUtils.toast("解析二维码失败", 1);
        }
    }

    /**
     * Shows a dialog with the server's error text for a report export reply posted under tag
     * "686".
     */
    @Subscribe(tags = {@Tag("686")} )
    public void onSocialGetRptRes(Object o) {
        Packet packet = (Packet)o;
        try {
            HfProtocol.SocialGetRptRes rsp = HfProtocol.SocialGetRptRes.parseFrom(packet.getBody());
            // The reply carries the context sent by exportSocialReport, which is this fragment's
            // hashCode, so replies for other instances are ignored.
            if(rsp.getContext() != hashCode()) return;

            mDialog = new MaterialDialog.Builder(getContext())
                    .content(rsp.getErrorInfo())
                    .positiveText(R.string.ok)
                    .show();
        } catch (InvalidProtocolBufferException  e) {
            e.printStackTrace();
        }
    }

    private class OpenBookFromJs {
        private Context context;
        //扫描二维码返回的值。
        private static final int ACQUIRE_QRCODE_RESULT = 100;

        public OpenBookFromJs(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void OpenBookFromJs(String modules) {

            if (!TextUtils.isEmpty(modules)) {
                SocialHomeFragment.this.openNewPage(AddMemberFragment.class);
            }
        }

        @JavascriptInterface
        public void getAddressFromJS(String addressJson) {
        }

        // 导出社会课程报告
        @JavascriptInterface
        public void exportSocialReport() {
            // Sends the fragment's hashCode as the request context so onSocialGetRptRes can
            // recognise its own reply.
            SocialApi.Companion.getInstance().socialGetRptReq(SocialHomeFragment.this.hashCode());
        }

        //跳入到创建活动页面
        @JavascriptInterface
        public void shareFromJS(String courseInfo) {
            try {
                JSONObject jsonObject = new JSONObject(courseInfo);
                // getInt throws when "courseid" is missing or not numeric; the catch below logs it
                // and no page opens, and a value of 0 or less is also skipped.
                int id = jsonObject.getInt("courseid");
                if (id > 0) {
                    Intent intent = new Intent(context, PublishCampaignActivity.class);
                    // Passes the raw JSON text on, so PublishCampaignActivity receives every field
                    // the page sent, not just the id.
                    intent.putExtra("courseInfo", courseInfo);
                    startActivity(intent);
                }
            } catch (Exception e) {
                Log.e(TAG, "shareFromJS异常: " + e.toString());
            }
        }

        //将网页截图作为电子票显示并保存到相册
        @JavascriptInterface
        public void saveQRCodeFromJS(String qrJson) {
            // Dialog and view work must run on the main thread, so it is posted there from the
            // bridge thread.
            MyApp.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                            .customView(R.layout.dialog_drawable_utils_createfromview, true)
                            .title("电子票")
                            .build();

                    final WebView webView = mAgentWeb.getWebCreator().getWebView();
                    final ImageView createFromViewDisplay = (ImageView) dialog.findViewById(R.id.createFromViewDisplay);
                    // Snapshots the web view as it is currently displayed; the gallery save is
                    // skipped when no bitmap is produced, while the dialog is still shown.
                    final Bitmap bitmap = DrawableUtils.createBitmapFromView(webView);
                    createFromViewDisplay.setImageBitmap(bitmap);
                    if (bitmap != null) {
                        save2Gallery(bitmap);
                    }
                    createFromViewDisplay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();

                }
            });
            // Logged when the work is posted, which can be before the runnable has run.
            Log.d(TAG, "截屏");
        }

        @JavascriptInterface
        public void wxPayFromJS(String payJs) {
            Log.e("微信支付款信息", payJs);
            // An empty payload starts nothing and leaves mPayContext untouched.
            if (!TextUtils.isEmpty(payJs)) {
                // The fragment's toString() serves as the payment context; update() compares it
                // for Alipay and sends it to the page for WeChat.
                mPayContext = SocialHomeFragment.this.toString();
                //微信支付
                WXPayForJs.getInstance().buildWXorderFromJSClass(payJs, mPayContext);

            }
        }

        //支付宝支付
        @JavascriptInterface
        public void aliPayFromJS(String payJs) {
            Log.i("支付宝付款信息", payJs);
            // Unlike the WeChat path, this is set and the payment is built even for an empty
            // payload.
            mPayContext = SocialHomeFragment.this.toString();
            //支付宝支付
            AliPayForJs.getInstance().buildAilPayForJs(payJs, getActivity(), mPayContext);
        }

        @JavascriptInterface
        public void sendClassCircle(String courseId) {
            // Integer.valueOf throws NumberFormatException for non-numeric text such as "abc", and
            // nothing here catches it.
            SocialHomeFragment.this.openNewPage(SocialReportFragment.class, "courseId", Integer.valueOf(courseId));
        }

        //控制导航栏
        @JavascriptInterface
        public void isAppearTabBarFromJS(String modules) {
            Log.d("显示导航栏：type=", modules);

        }

        //扫一扫
        @JavascriptInterface
        public void scanFromJS() {
            // Same scanner launch as onQrcodeResult; the result returns through onActivityResult
            // with request code 100.
            CustomCaptureActivity.start(SocialHomeFragment.this, OpenBookFromJs.ACQUIRE_QRCODE_RESULT, R.style.XQRCodeTheme_Custom);
        }

        /**
         * 送花
         *
         */
        @JavascriptInterface
        public void giveFlower(String courseId) {
            try {
                Log.d(TAG, courseId.toString());
                // The argument is JSON despite its name; all four keys are required, and a missing
                // one throws JSONException, which the catch logs before any tip is sent.
                JSONObject jsonObject = new JSONObject(courseId);
                int giveUserId = jsonObject.getInt("receiveId");
                int coureseId = jsonObject.getInt("lessonId");
                int photoId = jsonObject.getInt("lessonPhotoId");
                int giveType = jsonObject.getInt("count");
                // Tipping yourself is skipped: no request and no animation when the receiver id
                // equals the signed-in user id.
                if (giveUserId != TokenUtils.get().getUserId()) {
                    //调用打赏接口
                    mTipGiveParse.tipReward(giveUserId, coureseId, photoId, giveType);


                    // The flower animation is built on the main thread, floating over mLayout
                    // after the tip request has been issued.
                    MyApp.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            ImageView animImageView = new ImageView(context);
                            animImageView.setImageResource(R.drawable.flower);

                            FloatingElement element = new FloatingBuilder()
                                    .targetView(animImageView)
                                    .anchorView(mLayout)
                                    .floatingTransition(new TranslateFloatingTransition())
                                    .build();
                            mFloating.startFloating(element);
                        }
                    });
                }
            } catch (Exception e) {
                Log.e(TAG, "giveFlower: " + e.toString());
            }
        }

        /**
         * 将用户的头像和ID等信息返回输入至JS
         */
        @JavascriptInterface
        public String sendUserInfoToJS() {
            //用户信息
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("userId", TokenUtils.get().getUserId());
                jsonObject.put("userIcon", TokenUtils.get().getAvatarId());
                // Only the app's own pages receive the MD5 password, under the key "token".
                if (isOnOwnPage()) {
                    jsonObject.put("token", TokenUtils.get().getMd5PassWord());
                }
                LocationCity locationCity = TokenUtils.get().getLocation();

                // Without a stored location, fixed fallback coordinates and city are sent as
                // strings, so the page always gets all three keys.
                if (locationCity != null) {
                    jsonObject.put("latitude", locationCity.getLatitude());
                    jsonObject.put("longitude", locationCity.getLongitude());
                    jsonObject.put("city", locationCity.getCity());
                } else {
                    jsonObject.put("latitude", "37.422");
                    jsonObject.put("longitude", "-122.084");
                    jsonObject.put("city", "青岛市");
                }

                Log.d(TAG, "sendUserInfoToJS: userId=" + jsonObject.opt("userId"));
                return jsonObject.toString();
            } catch (Exception e) {
                Log.e(TAG, "sendUserInfoToJS: " + e.toString());
                return "{}";
            }
        }

        /**
         * 将用户的定位信息返回输入至JS
         */
        @JavascriptInterface
        public String sendLocationToJS() {
            //用户信息
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("userId", TokenUtils.get().getUserId());
                jsonObject.put("userIcon", TokenUtils.get().getAvatarId());
                if (isOnOwnPage()) {
                    jsonObject.put("token", TokenUtils.get().getMd5PassWord());
                }
                LocationCity locationCity = TokenUtils.get().getLocation();

                if (locationCity != null) {
                    jsonObject.put("latitude", locationCity.getLatitude());
                    jsonObject.put("longitude", locationCity.getLongitude());
                    jsonObject.put("city", locationCity.getCity());
                } else {
                    jsonObject.put("latitude", "37.422");
                    jsonObject.put("longitude", "-122.084");
                    jsonObject.put("city", "青岛市");
                }

                Log.d(TAG, "sendLocationToJS: city=" + jsonObject.opt("city"));
                return jsonObject.toString();
            } catch (Exception e) {
                Log.e(TAG, "sendLocationToJS: " + e.toString());
                return "{}";
            }
        }

    }

    /**
     * Saves the ticket bitmap under DCIM/Camera, adds it to the media store and asks the media
     * scanner to index the file.
     */
    public void save2Gallery(Bitmap bmp) {

        Date d = new Date();
        SimpleDateFormat sdf1 =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String s1 = sdf1.format(d);
        // The name comes from the pattern yyyy-MM-dd HH:mm:ss plus ".png", so two saves within the
        // same second share one path.
        String fileName = s1 + ".png";
        String path = Environment.getExternalStorageDirectory()+ File.separator+Environment.DIRECTORY_DCIM+ File.separator+"Camera"+File.separator +fileName ;
        PhotoUtils.saveBitmap(bmp,path);
        // insertImage is given the path as the image title and writes its own media store copy,
        // separate from the file saved just above.
        MediaStore.Images.Media.insertImage(getActivity().getContentResolver(),bmp,path,null);
        Intent intent = new Intent( Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.parse("file://"+path));
        getActivity().sendBroadcast(intent);
        // The confirmation is shown after the broadcast, and the return value of saveBitmap is not
        // checked first.
        cn.velvodex.utils.T.show(getContext(), R.string.save_ticket_succeeded, 1000);
    }

}
