/*
 * Builds the addresses the app uses for images, downloads and web pages, and resolves local paths
 * for downloaded files. Most builders start from a base address that is looked up in
 * ResUrlType.strResUrls by type number. They then append the user's id, password or account read
 * from TokenUtils, so the map and the token data must be set before these methods run. Image
 * addresses instead use the fixed image server with an AES-encrypted id. isOwnWebUrl and
 * isOwnWebPage compare a page's host with the social home host, so credentials go only to that
 * host's pages.
 */
package cn.velvodex.utils.res;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.widget.ImageView;

import cn.velvodex.MyApp;
import cn.velvodex.model.LocationCity;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.utils.AESUtil;
import cn.velvodex.utils.IOUtils;
import cn.velvodex.utils.PictureSizeUtil;
import cn.velvodex.utils.TokenUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.velvodex.activity.R;

import java.net.URI;
import java.util.concurrent.FutureTask;

public class ResManager{
	
    private static String TAG = "ResManager";
    
    private static final String HEIGHT = "h";
    
    private static final String WIDTH = "w";

    private static final String R_ID = "r_id";

    /**
     * getAlbumDetailUrl appends this after the password. It ends with "tplId=", so the template id
     * lands last.
     */
    private static final String albumUrl= "&toUrl=showProduct.html?l=phototpl&tplId=";

    private static final String photoUrl= "&toUrl=phone/phototpl/query.do";

	/**
	 * IMG_SERVER_URL: 图片服务器地址
	 */
	public static final String IMG_SERVER_URL = "https://res.app.example/res/img/";

	public static final String VOC_SERVER_URL = "https://res.app.example/res/voi/";

	public static final String URL_CZZN = "https://oss.app.example/app-clause/czsc/czsc.html";

    /**
     *通过资源id 获取加密后的资源id
     * @param rid 资源id
     */
	public static String getImageEncId(int rid){
		// The decimal id is encrypted, and the result is the path segment after IMG_SERVER_URL in
		// every image address built here.
		return AESUtil.encryptAES(String.valueOf(rid));
	}

    /**
     * 获取图片地址
     * @param resIdentification 图片id
     * @param pixWidth 图片宽度 (单位：像素)
     * @param width 未使用
     */
    public static String getImageUrl(int resIdentification,int pixWidth,int width) {
        // Example: id 5 and pixWidth 240 give IMG_SERVER_URL + the encrypted "5" + "?w=240".
        return IMG_SERVER_URL + getImageEncId(resIdentification) + "?w=" + pixWidth;
    }

    /**
     * Example: base "B" and identification 42 give "B/42.html". A base with no map entry is
     * appended as the text "null".
     */
    public static String getdownLoadHtml(ResUrlType type, int identification) {
        String downLoadUrl = getRemoteSourceUrl(type);

        Log.e(TAG, "getDownLoadUrl7777==" + downLoadUrl);

        StringBuilder sb = new StringBuilder();
        sb.append(downLoadUrl);
        sb.append("/");
        sb.append(identification + ".");
        sb.append("html");

        Log.e(TAG, "getDownLoadUrl8888==" + sb.toString());
        return sb.toString();

    }

    /**
     * 获取资源下载地址: 资源地址?r_id=资源id&w=宽&h=高
     */
    public static String getDownLoadUrl(ResUrlType type, int r_id, int width, int height) {
        // Example: r_id 5, width 100 and height 80 give base + "?r_id=5&w=100&h=80".
        return getRemoteSourceUrl(type) + "?" + R_ID + "=" + r_id + "&" + WIDTH + "=" + width + "&" + HEIGHT + "=" + height;
    }

    /**
     * 获取相册模板详情地址, 调用者在末尾加上模板id
     */
    public static String getAlbumDetailUrl(ResUrlType type) {
        return getRemoteSourceUrl(type) + "?userId=" + TokenUtils.get().getUserId()
                + "&password=" + TokenUtils.get().getMd5PassWord() + albumUrl;
    }

    /**
     * The account is appended directly after the base with no separator, so the stored base must
     * already end with whatever separator the account needs.
     */
    public static String getCreateSchoolUrl(ResUrlType type) {

        String downUrl = getRemoteSourceUrl(type);

        Log.e(TAG, downUrl);

        StringBuilder sb = new StringBuilder();
        sb.append(downUrl);

        sb.append(TokenUtils.get().getAccount());

        Log.e(TAG, sb.toString());
        return sb.toString();

    }
    /**
     * Same pattern as getCreateSchoolUrl, but it appends the user id.
     */
    public static String getMyForTuneUrl(ResUrlType type) {

        String downUrl = getRemoteSourceUrl(type);
        Log.d(TAG, "我的财富地址:" + downUrl);

        StringBuilder sb = new StringBuilder();
        sb.append(downUrl);

        sb.append(TokenUtils.get().getUserId());

        Log.e(TAG, sb.toString());
        return sb.toString();

    }

    /**
     * 获取社会课堂首页地址
     */
    public static String getSocialHomeUrl() {
        String SOCIALcLASSHOMEuRL = "https://sc.app.example/app/#/home";

        // TextUtils.isEmpty treats both a missing map entry (null) and an empty string as absent,
        // so the fixed home address is used in either case.
        String downUrl = getRemoteSourceUrl(ResUrlType.SOCIAL_HOME_URL);
        if (TextUtils.isEmpty(downUrl)) {
            downUrl = SOCIALcLASSHOMEuRL;
        }
        // The location is dereferenced without a null check, so TokenUtils must hold a location
        // before this is called.
        LocationCity cityBean = TokenUtils.get().getLocation();
        StringBuilder urlBuilder = new StringBuilder();

        urlBuilder.append(downUrl);
        // With the default base, which ends in the fragment "#/home", every appended parameter
        // falls inside the fragment part of the URI.
        urlBuilder.append("?userId="+TokenUtils.get().getUserId());
        urlBuilder.append("&password="+TokenUtils.get().getMd5PassWord());
        urlBuilder.append("&userAccount="+TokenUtils.get().getAccount());
        urlBuilder.append("&userIcon="+TokenUtils.get().getAvatarIdStr());
        urlBuilder.append("&&latitude="+cityBean.getLatitude());
        urlBuilder.append("&&longitude="+cityBean.getLongitude());
        urlBuilder.append("&&city="+cityBean.getCity());
        // 地址中带有密码，日志只打印基础地址
        Log.d(TAG, "社会课堂首页地址:" + downUrl);
        return urlBuilder.toString();

    }

    /**
     * 地址是否在应用自己的网页主机上(社会课堂首页所在的主机); 密码和账号只交给这里的网页
     */
    public static boolean isOwnWebUrl(String url) {
        try {
            // java.net.URI throws on malformed or null text and returns a null host for relative
            // addresses. All of these cases end in false.
            String host = new URI(url).getHost();
            // The reference host comes from a freshly built social home address. Uri.parse ignores
            // the appended parameters when it extracts the host, and the comparison ignores case.
            return host != null && host.equalsIgnoreCase(Uri.parse(getSocialHomeUrl()).getHost());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 网页当前的地址是否在应用自己的网页主机上. JS 在自己的线程调用时, 网页地址要到主线程去读
     */
    public static boolean isOwnWebPage(WebView webView) {
        // WebView.getUrl has to be read on the main thread, so the check is wrapped in a
        // FutureTask that can run there and hand back its result.
        FutureTask<Boolean> check = new FutureTask<>(() -> isOwnWebUrl(webView.getUrl()));
        // On the main thread the task runs inline, because posting it and then blocking in get()
        // would wait on itself.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            check.run();
        } else {
            // Otherwise the task goes to MyApp's runOnUiThread, and get() below blocks until it
            // has run.
            MyApp.getInstance().runOnUiThread(check);
        }
        try {
            // get() throws if the task failed or the wait was interrupted. Each of these cases
            // yields false.
            return check.get();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 获取我的账单报表地址
     */
    public static String getMyBillReportUrl() {
        String BILLCREPORTURL = "https://sc.app.example/app/#/order-report";

        // Same fallback rule as getSocialHomeUrl: a null or empty entry selects the fixed report
        // address.
        String downUrl = getRemoteSourceUrl(ResUrlType.BILL_REPORT_URL);
        if (TextUtils.isEmpty(downUrl)) {
            downUrl = BILLCREPORTURL;
        }
        StringBuilder urlBuilder = new StringBuilder();

        urlBuilder.append(downUrl);
        urlBuilder.append("?userId="+TokenUtils.get().getUserId());
        urlBuilder.append("&password="+TokenUtils.get().getMd5PassWord());

        // 地址中带有密码，日志只打印基础地址
        Log.d(TAG, "账单报表地址:" + downUrl);
        return urlBuilder.toString();

    }


    /***
     * 获取我的二维码地址
     * @param type
     */
    public static String getMyQrCodeUrl(ResUrlType type) {
        String downUrl = getRemoteSourceUrl(type);

        Log.e(TAG, downUrl);

        StringBuilder sb = new StringBuilder();
        sb.append(downUrl);

        sb.append(TokenUtils.get().getUserId());

        Log.e(TAG, sb.toString());
        return sb.toString();

    }
    /**
     * Example: notifyId "n1" gives base + "?userId=" + id + "&notifyId=n1". The id is appended as
     * given, without URL encoding.
     */
    public static String getNotifyUrl(ResUrlType type, String notifyId) {

        String downUrl = getRemoteSourceUrl(type);

        Log.e(TAG, downUrl);

        StringBuilder sb = new StringBuilder();
        sb.append(downUrl);
        sb.append("?userId="+TokenUtils.get().getUserId()+"&notifyId=");
        sb.append(notifyId);

        Log.e(TAG, sb.toString());
        return sb.toString();

    }

	public static String getRemoteSourceUrl(ResUrlType type) {
		// Both overloads read one map. A ResUrlType value() and a RESOURCE_TYPE getNumber() with
		// the same number resolve to the same base, and an absent number returns null.
		return ResUrlType.strResUrls.get(type.value());
	}

	public static String getRemoteSourceUrl(HfProtocol.HfConst.RESOURCE_TYPE type) {
        return ResUrlType.strResUrls.get(type.getNumber());
	}

    public static String getLocatFilePath(ResUrlType type, int rid) {
        return getLocatFilePath(type, rid, false);
    }
    /**
     * Only six GET types are mapped to local files, and any other type returns an empty string.
     * origin is passed on only for CLASS_GET.
     */
    public static String getLocatFilePath(ResUrlType type, int r_id, boolean origin) {
        String locatFilePath = "";
        switch (type) {
            case CLASS_GET:
                locatFilePath = IOUtils.getClassPicFilePath(r_id, origin).getPath();
                break;
            case BABY_GET:
                locatFilePath = IOUtils.getBabyPicFilePath(r_id).getPath();
                break;
            case LOGO_GET:
                locatFilePath = IOUtils.getLogoPicFilePath(r_id).getPath();
                break;
            case COVER_GET:
                locatFilePath = IOUtils.getCoverPicFilePath(r_id).getPath();
                break;
            case CHAT_VOC_GET:
                locatFilePath = IOUtils.getChatAudioRecordFilePath(r_id).getPath();
                break;
            case CHAT_PIC_GET:
                locatFilePath = IOUtils.getChatPicFilePath(r_id).getPath();
                break;

        }

        return locatFilePath;
    }


    /***
     * 获取图片url
     */
    public static String getImageUrl(int r_id) {
        // Ids of zero or below return null instead of an address, so callers must check before
        // loading.
        int size = PictureSizeUtil.getPix(120);
        StringBuilder sb = new StringBuilder(ResManager.IMG_SERVER_URL);
        if (r_id > 0) {

            sb.append(ResManager.getImageEncId(r_id)).append("?w=").append(size);
            return sb.toString();
        }
        return null;
    }
	public static String getAvatarUrl() {
		int size = PictureSizeUtil.getPix(120);
		StringBuilder sb = new StringBuilder(ResManager.IMG_SERVER_URL);
		int avatarId = TokenUtils.get().getAvatarId();
		// Same rule for the stored avatar id: zero or below yields null.
		if (avatarId > 0) {

            sb.append(ResManager.getImageEncId(avatarId)).append("?w=").append(size);
			return sb.toString();
		}
		return null;
	}

    public static void updateAvatar(Context ctx, ImageView imgView) {
        String avaurl = getAvatarUrl();
        // With no avatar the view is left untouched and keeps whatever image it already shows.
        if(TextUtils.isEmpty(avaurl))return;
        // The placeholder shows while the image loads, and DiskCacheStrategy.ALL keeps both the
        // original and the transformed image on disk.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.default_avatar).diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(ctx).load(avaurl).apply(options).into(imgView);
    }

    /**
     * Keyed by the protocol enum instead of ResUrlType. The user id is appended directly to the
     * base, as in getMyQrCodeUrl.
     */
    public static String getAcsSignupUrl(HfProtocol.HfConst.RESOURCE_TYPE type) {
        String downUrl = getRemoteSourceUrl(type);
        Log.e(TAG, downUrl);
        StringBuilder sb = new StringBuilder();
        sb.append(downUrl);
        sb.append(TokenUtils.get().getUserId());
        Log.e(TAG, sb.toString());
        return sb.toString();
    }
}
