/*
 * Hosts a web page for social classes inside the fragment and bridges it to native screens,
 * payments, QR scanning and tipping. initWebView builds the web view, loads the home URL and
 * exposes OpenBookFromJs to page script. Results travel back to the page through quickCallJs:
 * payment events come in via EventCenter into update, member lists come in via EventBus into
 * getRemInfo, and scan results come in via onQrcodeResult. EventBus registration happens in
 * initViews, and both buses are released in onDestroy.
 */
package com.velvodex.activity.fragment;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.velvodex.social.activity.SocialReportActivity;

import com.just.agentweb.AgentWeb;
import cn.velvodex.MyApp;
import cn.velvodex.HFBaseFragment;
import com.velvodex.activity.AddSchool_Acticity;
import com.velvodex.activity.BuyFlowerActivity;
import cn.velvodex.activity.PublishCampaignActivity;
import com.velvodex.activity.R;
import cn.velvodex.activity.fragment.interfaces.ITitleLayoutListener;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.Source;
import cn.velvodex.event.parse.TipRewardParse;
import cn.velvodex.base.CustomCaptureActivity;
import cn.velvodex.model.LocationCity;
import cn.velvodex.pay.AliPayForJs;
import cn.velvodex.pay.HfPayResult;
import cn.velvodex.pay.WXPayForJs;
import cn.velvodex.utils.DialogUtil;
import com.velvodex.utils.MyUserUtil;
import cn.velvodex.utils.PhotoUtils;
import cn.velvodex.utils.T;
import cn.velvodex.utils.res.ResManager;
import cn.velvodex.view.floatingView.Floating;
import cn.velvodex.view.floatingView.FloatingBuilder;
import cn.velvodex.view.floatingView.FloatingElement;
import cn.velvodex.view.floatingView.effect.TranslateFloatingTransition;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.functions.Function;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx_activity_result2.Result;
import rx_activity_result2.RxActivityResult;

/**
 * Description 社交班级
 */
public class Social_Class_Fragment extends HFBaseFragment implements EventUpdateListener {
    private static final String TAG = "Social_Class_Fragment";
    protected AgentWeb mAgentWeb;
    private LinearLayout mLayout;
    /**
     * Singleton that sends tip requests for giveFlower; it is fetched once, when the fragment is
     * constructed.
     */
    private TipRewardParse mTipGiveParse = TipRewardParse.getInstance(getContext());
    /**
     * Plays the flower animation anchored on mLayout. It is created in onCreateView before any
     * bridge call can reach giveFlower.
     */
    private Floating mFloating;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.social_class_fragment, null);
        SmartRefreshLayout refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears the web cache before reloading, so pull-to-refresh fetches the home page
                // again rather than a cached copy.
                mAgentWeb.clearWebCache();
                String url=ResManager.getSocialHomeUrl();
                mAgentWeb.getUrlLoader().loadUrl(url);
                // Ends the spinner right after loadUrl is called, without waiting for the page to
                // finish loading.
                refreshLayout.finishRefresh();
            }
        });

        mFloating=new Floating(getActivity());
        mLayout = view.findViewById(R.id.webview);
        // Runs before initWebView, so the EventBus subscriber is in place before the page can ask
        // for member data.
        initViews(view);
        initWebView();
        return view;
    }

    public void initWebView() {
        String url=ResManager.getSocialHomeUrl();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
        // Is true only the first time; a later call rebuilds the web view but must not register
        // the EventCenter listeners a second time.
        boolean firstInit = mAgentWeb == null;
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mLayout, params)
                .useDefaultIndicator()
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .createAgentWeb()
                .ready()
                .go(url);
        // Page script reaches the bridge methods below as window.android.<method>.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new OpenBookFromJs(getContext()));

        if (firstInit) {
            EventCenter.addEventUpdateListener(Source.WXPAY_SUCCESS, this);
            EventCenter.addEventUpdateListener(Source.ALIPAY_SUCCESS, this);
            EventCenter.addEventUpdateListener(Source.GIVE_TIP_SUCCESS, this);
            EventCenter.addEventUpdateListener(Source.GIVE_TIP_NOT_ENOUGH, this);
        }

    }

    /**
     * Guards against stacking several low-balance dialogs. It is set when a dialog opens and
     * cleared by either of its buttons.
     */
    private boolean isDialog = false;

    @Override
    public void update(Event event) {
        HfPayResult hfPayResult;
        // Numeric event ids are matched here. 70 and 71 both forward the payment code to the
        // page's paySucceedToJS, 10250 is ignored, and 10251 opens the low-balance dialog.
        switch (event.getId()) {
            case 70:
                hfPayResult = (HfPayResult) event.getObject();
                //调用
                mAgentWeb.getJsAccessEntrace().quickCallJs("paySucceedToJS", hfPayResult.getCode());
                Log.d("支付宝支付返回的值: code=", hfPayResult.getCode() + ";msg=" + hfPayResult.getMsg());
                break;
            case 71:
                hfPayResult = (HfPayResult) event.getObject();
                // 调用 paySucceedToJS
                mAgentWeb.getJsAccessEntrace().quickCallJs("paySucceedToJS", hfPayResult.getCode());
                Log.d("微信支付返回的值: code=", hfPayResult.getCode() + ";msg=" + hfPayResult.getMsg());
                break;
            case 10250:
                break;
            case 10251:
                // Checked once here to skip posting, and again inside run, because several 10251
                // events can queue runnables before the first one sets the flag.
                if (!isDialog) {
                    MyApp.getInstance().runOnUiThread(new Runnable() {
                        public void run() {
                            if (isDialog) return;
                            isDialog = true;
                            DialogUtil dialogUtil = new DialogUtil(getContext());
                            // Offers a choice between going to BuyFlowerActivity and cancelling;
                            // both paths clear isDialog so a later 10251 can show the dialog
                            // again.
                            dialogUtil.customTwoTextDialog("小红花余额不足", "",
                                    "去购买",
                                    "取消",
                                    new DialogUtil.ClickYes() {
                                        @Override
                                        public void onClickYes() {
                                            Intent intent = new Intent();
                                            intent.setClass(getContext(),
                                                    BuyFlowerActivity.class);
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


                }
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the EventCenter listeners by numeric id and unregisters from EventBus. Without
        // this, a destroyed fragment would keep receiving events.
        EventCenter.removeListener((short) 71, this);
        EventCenter.removeListener((short) 70, this);
        EventCenter.removeListener((short) 10251, this);
        EventCenter.removeListener((short) 10250, this);
        EventBus.getDefault().unregister(this);

    }

    public void initViews(View rootView) {
        // The isRegistered check makes repeated calls harmless; registering the same subscriber
        // twice would throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private class OpenBookFromJs {
        private static final int ACQUIRE_QRCODE_RESULT = 100;
        private Context context;

        public OpenBookFromJs(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void OpenBookFromJs(String type) {
            // The type value itself is never read; any non-empty string opens the add-school
            // screen, while null or "" does nothing.
            if (!TextUtils.isEmpty(type)) {
                startActivity(new Intent(context, AddSchool_Acticity.class));
            }
        }

        /**
         * html5活动分享
         *
         */
        @JavascriptInterface
        public void shareFromJS(String courseInfo) {
            Log.e("H5分享:", courseInfo);

            try {
                // Needs an integer "courseid" greater than zero. The whole raw JSON string, not
                // the parsed id, is passed to the publish screen. Malformed JSON or a missing key
                // is only logged.
                JSONObject json = new JSONObject(courseInfo);
                int courseId = json.getInt("courseid");
                if (courseId > 0) {
                    Intent intent = new Intent(context, PublishCampaignActivity.class);
                    intent.putExtra("courseInfo", courseInfo);
                    startActivity(intent);
                }
            }catch(Exception e){
                Log.e(TAG, "shareFromJS异常: " + e.toString());
            }

        }

        @JavascriptInterface
        public void getAddressFromJS(String json) {
            Log.e("H5传给我的值:", json);
        }

        /**
         * 保存二维码
         *
         * @param courseId
         */
        @JavascriptInterface
        public void saveQRCodeFromJS(String courseId) {
            MyApp.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Captures the page on the UI thread and saves it only if the capture has a
                    // size. This method returns before the save finishes, so the log line below
                    // runs first.
                    Bitmap bitmap = captureWebView(mAgentWeb.getWebCreator().getWebView());
                    if (bitmap != null) {
                        save2Gallery(bitmap);
                    }
                }
            });
            Log.d(TAG, "截屏");
        }

        /**
         * 微信支付
         *
         * @param courseOrderId
         */
        @JavascriptInterface
        public void wxPayFromJS(String courseOrderId) {
            Log.e("微信支付款信息", courseOrderId);
            // An empty or null order id is ignored. The payment outcome returns later as an
            // EventCenter event handled in update.
            if (!TextUtils.isEmpty(courseOrderId)) {
                /*
                 * 所需参数，微信支付款信息
                 */
                WXPayForJs.getInstance().buildWXorderFromJSClass(courseOrderId);

            }

        }

        /**
         * 支付宝支付
         */
        @JavascriptInterface
        public void aliPayFromJS(String courseOrderId) {
            Log.i("支付宝付款信息", courseOrderId);
            /*
             *所需参数，支付宝支付款信息
             */
            AliPayForJs.getInstance().buildAilPayForJs(courseOrderId);

        }


        @JavascriptInterface
        public void sendClassCircle(String maincircle) {
            Intent intent = new Intent();
            // maincircle must be a decimal integer string such as "42"; otherwise Integer.valueOf
            // throws NumberFormatException, and this method does not catch it.
            intent.putExtra("courseId", Integer.valueOf(maincircle));
            intent.setClass(getContext(), SocialReportActivity.class);
            startActivity(intent);
        }

        //显示导航栏
        @JavascriptInterface
        public void isAppearTabBarFromJS(String type) {
            Log.d("显示导航栏：type=", type);

        }

        //扫描二维码
        @JavascriptInterface
        public void scanFromJS() {
            Intent intent = new Intent(getContext(), CustomCaptureActivity.class);
            // Starts the scanner and maps its result. A positive result code passes the returned
            // Intent on; any other code yields an empty Intent, which onQrcodeResult drops because
            // it has no "qr_scan_result" extra.
            RxActivityResult.on(Social_Class_Fragment.this)
                    .startIntent(intent)
                    .map(new Function<Result<Social_Class_Fragment>, Intent>() {
                        @Override
                        public Intent apply(Result<Social_Class_Fragment> result) throws Exception {
                            if (result.resultCode() > 0) {
                                return result.data();
                            }
                            return new Intent();
                        }
                    })
                    .subscribe(intent1 -> onQrcodeResult(intent1));
        }

        //赠送小红花
        @JavascriptInterface
        public void giveFlower(String teacher) {

            Log.e(TAG, teacher.toString());
            try {
                // Needs four integer keys: receiveId, lessonId, lessonPhotoId and count. If any
                // key is missing, JSONException skips both the tip request and the animation.
                JSONObject rankJo = new JSONObject(teacher);
                int receiverId = rankJo.getInt("receiveId");
                int lessionId = rankJo.getInt("lessonId");
                int lessonPhotoId = rankJo.getInt("lessonPhotoId");
                int tipReward = rankJo.getInt("count");
                mTipGiveParse.tipReward(receiverId, lessionId, lessonPhotoId, tipReward);
                // The animation starts as soon as the request call returns, without waiting for
                // the GIVE_TIP_SUCCESS or GIVE_TIP_NOT_ENOUGH events.
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    public void run() {
                        ImageView imageView=new ImageView(context);
                        imageView.setImageResource(R.drawable.flower);
                        FloatingElement element = new FloatingBuilder()
                                .targetView(imageView)
                                .anchorView(mLayout)
                                .floatingTransition(new TranslateFloatingTransition()).build();
                        mFloating.startFloating(element);
                    }
                });
            } catch (Exception e) {
                Log.e(TAG, "giveFlower: " + e.toString());
            }

        }

        /**
         * 获取用户信息
         * @return
         */
        @JavascriptInterface
        public String sendUserInfoToJS() {
            JSONObject jo = new JSONObject();
            try {
                jo.put("userId", MyUserUtil.getUserId());
                jo.put("userIcon", MyUserUtil.getAvatarId());
                // The MD5 password is added as "token" only when the current page is on the app's
                // own host; other pages get the user id, icon and location only.
                if (isOnOwnPage()) {
                    jo.put("token", MyUserUtil.getMd5PassWord());
                }
                LocationCity location = MyUserUtil.getLocation();
                if (location != null) {
                    jo.put("latitude", location.getLatitude());
                    jo.put("longitude", location.getLongitude());
                    jo.put("city", location.getCity());
                } else {
                    jo.put("latitude", "37.422");
                    jo.put("longitude", "-122.084");
                    jo.put("city", "青岛市");
                }

                Log.d(TAG, "sendUserInfoToJS: "+jo.toString());
                return jo.toString();
            } catch (Exception e) {
                Log.e(TAG, "sendUserInfoToJS: " + e.toString());
            }
            // Reached only when building the JSON failed, so the page always gets parseable JSON.
            return "{}";

        }

        /**
         * 获取定位信息
         * @return
         */
        @JavascriptInterface
        public String sendLocationToJS() {
            // Builds exactly the same payload as sendUserInfoToJS, token rule included.
            JSONObject jo = new JSONObject();
            try {
                jo.put("userId", MyUserUtil.getUserId());
                jo.put("userIcon", MyUserUtil.getAvatarId());
                if (isOnOwnPage()) {
                    jo.put("token", MyUserUtil.getMd5PassWord());
                }
                LocationCity location = MyUserUtil.getLocation();
                if (location != null) {
                    jo.put("latitude", location.getLatitude());
                    jo.put("longitude", location.getLongitude());
                    jo.put("city", location.getCity());
                } else {
                    jo.put("latitude", "37.422");
                    jo.put("longitude", "-122.084");
                    jo.put("city", "青岛市");
                }

                Log.d(TAG, "sendLocationToJS: "+jo.toString());
                return jo.toString();
            } catch (Exception e) {
                Log.e(TAG, "sendLocationToJS: " + e.toString());
            }
            return "{}";

        }
    }

    /**
     * 截屏
     *
     * @param webView
     * @return
     */
    private Bitmap captureWebView(WebView webView) {
        // capturePicture records the whole page content, not just the visible area. With an empty
        // size it returns null and nothing is saved.
        Picture snapShot = webView.capturePicture();
        int width = snapShot.getWidth();
        int height = snapShot.getHeight();
        if (width > 0 && height > 0) {
            // RGB_565 uses 2 bytes per pixel, so a 1080 by 4000 page needs 8,640,000 bytes.
            Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bmp);
            snapShot.draw(canvas);
            return bmp;
        }
        return null;

    }

    /**
     * 获取添加的人员列表
     *
     * @param memList
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void getRemInfo(String memList) {
        //调用
        mAgentWeb.getJsAccessEntrace().quickCallJs("sendBookDataToJS", memList);
        Log.d("Social_Class_Fragment", "添加人员列表:" + memList);

    }


    /**
     * 需要时隐藏标题栏
     */
    @Override
    public void showTitle(ITitleLayoutListener titleLayout, boolean flag) {
        if (flag) {
            // Hides the title bar only when flag is true; when flag is false the visibility is
            // left as it is.
            titleLayout.getTitleBar().setVisibility(View.GONE);
        }
    }

    /**
     * 当前网页是否在应用自己的网页主机上; 账号和密码只交给这里的网页
     */
    private boolean isOnOwnPage() {
        // Checks the URL currently shown in the web view. Every credential-sending path calls this
        // check first.
        return ResManager.isOwnWebPage(mAgentWeb.getWebCreator().getWebView());
    }

    public void onQrcodeResult(Intent data) {
        Log.d(TAG, "onQrCodeResult: ................intent=" + data);
        if (data == null) {
            return;
        }
        // Returns early on a null Intent or an empty scan text, so the page is called only with
        // real scan content.
        String s = data.getStringExtra("qr_scan_result");
        if (s == null || s.isEmpty()) {
            return;
        }
        JSONObject jo = new JSONObject();
        try {
            // Account and MD5 password are included only for own-host pages; userId is sent as a
            // string through the "" concatenation.
            if (isOnOwnPage()) {
                jo.put("userAccount", MyUserUtil.getAccount());
                jo.put("password", MyUserUtil.getMd5PassWord());
            }
            jo.put("userId", "" + MyUserUtil.getUserId());
            jo.put("qrcode", s);

        } catch (JSONException e) {
            Log.e(TAG, "onQrcodeResult ERROR: " + e.toString());
            return;
        }
        String content=jo.toString();
        //调用
        mAgentWeb.getJsAccessEntrace().quickCallJs("sendQrCodeToJS", content);
        Log.d("Social_Class_Fragment", "扫描二维码:" + content);

    }

    /**
     * 返回键
     *
     * @return
     */
    public boolean onKeyBack() {
        // Returns true when the web view could step back in its history. false tells the caller to
        // handle the back key itself.
        if (mAgentWeb.back()) {
            return true;
        }
        return false;
    }

    /**
     * 保存二维码到手机
     *
     * @param bitmap
     */
    public void save2Gallery(Bitmap bitmap) {
        Date date = new Date();
        // The file name is a second-precision timestamp, so two saves within the same second use
        // the same path.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String filename = format.format(date) + ".png";
        String path = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM
                + File.separator + "Camera" + File.separator + filename;

        // Writes the file, registers the bitmap with MediaStore, broadcasts a media scan for the
        // path and then shows the success toast.
        PhotoUtils.saveBitmap(bitmap, path);
        MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), bitmap, path, null);
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.parse("file://" + path));
        getActivity().sendBroadcast(intent);
        T.show(getContext(), R.string.save_ticket_succeeded, 1000);

    }


    @Override
    public void onPause() {
        if (mAgentWeb != null) {
            // Pauses web timers and media before the fragment's own pause; onResume mirrors this
            // in reverse order.
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        if (mAgentWeb != null) {
            // Destroys the web view with the fragment's view. After this, quickCallJs from late
            // events would act on a destroyed view.
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroyView();
    }

}
