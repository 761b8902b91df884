/*
 * Shares a web page link to WeChat through the SDK. Each message carries a thumbnail scaled to 120
 * by 120 pixels and a transaction id built from a type name and the current time. Direct callers
 * pass the link, text and bitmap. Script callers pass JSON instead, which is parsed into
 * WXShareModel's static fields and may name a thumbnail URL to download. A scene or flag of 0
 * targets a chat; any other value targets the moments feed. getInstance lazily builds one shared
 * instance that registers with WeChat when constructed.
 */
package cn.velvodex.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import cn.velvodex.MyApp;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.utils.BitmapUtils;
import cn.velvodex.utils.T;

import com.velvodex.activity.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信分享
 */
public class WXShare {

    /**
     * Created and registered in both constructors, so it is non-null for every instance.
     */
    private IWXAPI wxApi;
    /**
     * Width and height of every thumbnail. Images are stretched to this square regardless of
     * aspect ratio, so a 400x200 image becomes 120x120.
     */
    private static final int THUMB_SIZE = 120;
    private static WXShare instance;
    private Context mContext;

    /**
     * Uses the application context for the SDK and leaves mContext null; getInstance builds the
     * singleton through this constructor.
     */
    public WXShare() {

        wxApi = WXAPIFactory.createWXAPI(MyApp.getContext(), "YOUR_WX_APP_ID", true);
        // 将应用的appId注册到微信
        wxApi.registerApp("YOUR_WX_APP_ID");
    }

    public static WXShare getInstance() {
        if (instance == null) {
            instance = new WXShare();
        }
        return instance;
    }

    /**
     * Same SDK setup as the no-argument constructor, but it also keeps the given context, which no
     * shown method reads.
     */
    public WXShare(Context context) {
        this.mContext = context;
        wxApi = WXAPIFactory.createWXAPI(MyApp.getContext(), "YOUR_WX_APP_ID", true);
        wxApi.registerApp("YOUR_WX_APP_ID");
    }

    /**
     * 分享网页到微信
     *
     * @param url         mUrl      The URL for share.
     * @param title       mTitle    The title for share.
     * @param description description to share
     * @param thumb       thumb var
     * @param scene       0:微信好友 其他:朋友圈
     */
    public void sceneShare2WX(String url, String title, String description, Bitmap thumb, int scene) {
        // Without WeChat installed, only a toast is shown. Unlike the JSON path, no result event
        // is sent.
        if (!wxApi.isWXAppInstalled()) {
            T.showShort(MyApp.getContext(), "您还未安装微信客户端");
            return;
        }

        try {
            Log.e("WXShare", "url===" + url + "title===" + title + "desc===" + description + "flag===" + scene);
            WXWebpageObject webpageObject = new WXWebpageObject();
            webpageObject.webpageUrl = url;
            WXMediaMessage msg = new WXMediaMessage(webpageObject);
            msg.title = title;
            msg.description = description;
            Bitmap bmp;
            // A null thumb falls back to the bundled pictures_no drawable, so the message always
            // has thumbnail data.
            if (!(thumb == null)) {
                bmp = thumb;
                Log.e("WXShare", "bitmap不是空的");
            } else {
                bmp = BitmapFactory.decodeResource(MyApp.getContext().getResources(), R.drawable.pictures_no);
                Log.e("WXShare", "bitmap是空的");
            }
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
            msg.thumbData = BitmapUtils.bmpToByteArray(thumbBmp, true);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("webpage");
            //控制微信分享类型
            req.message = msg;
            // Scene 0 is sent as 0 and any other value as 1. For example, a scene of 2 goes out as
            // 1.
            req.scene = scene == 0 ? 0 : 1;
            wxApi.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 从JS发起分享
     *
     * @param jsonParams 分享时所需要的参数
     */
    public void sceneShare2WXFromJS(String jsonParams) {
        Log.e("WXShareFormJS", jsonParams);
        // A parse failure is logged and the share is abandoned.
        try {
            JSONObject object = new JSONObject(jsonParams);
            WXShareModel.TITLE = object.getString("title");
            WXShareModel.DESC = object.getString("desc");
            WXShareModel.IMG_URL = object.getString("img_url");
            WXShareModel.SHARE_URL = object.getString("share_url");
            // flag must be a number or a numeric string; otherwise getInt throws and the share is
            // abandoned.
            WXShareModel.FLAG = object.getInt("flag");
            WXShareModel.FUNCTION_NAME = object.getString("functionName");
        } catch (JSONException e) {
            Log.e("WXShareException", e.toString());
            e.printStackTrace();
            return;
        }

        // The fields above are already stored when this check runs, so FUNCTION_NAME and the
        // others reflect this request even if nothing is shared.
        if (!wxApi.isWXAppInstalled()) {
            T.showShort(MyApp.getContext(), "您还未安装微信客户端");
            HfShareResult result = new HfShareResult();
            result.setCode("3333");
            result.setMsg("客户端未安装微信");
            // Unlike sceneShare2WX, a missing client is reported back as event type 87 with code
            // "3333".
            Event event = new Event((short) 87);
            event.setObject(result);
            EventCenter.dispatch(event);

            return;
        }

        try {
            Log.e("WXShare", "url===" + WXShareModel.SHARE_URL + "title===" + WXShareModel.TITLE + "desc===" + WXShareModel.DESC + "flag===" + WXShareModel.FLAG);
            WXWebpageObject webpageObject = new WXWebpageObject();
            webpageObject.webpageUrl = WXShareModel.SHARE_URL;
            WXMediaMessage msg = new WXMediaMessage(webpageObject);
            msg.title = WXShareModel.TITLE;
            msg.description = WXShareModel.DESC;
            Bitmap thumbBmp;
            // An empty img_url selects the bundled default image. Otherwise the image is
            // downloaded on the calling thread, which blocks until the whole body is read.
            if (TextUtils.isEmpty(WXShareModel.IMG_URL)) {
                Bitmap bmp = BitmapFactory.decodeResource(MyApp.getContext().getResources(), R.drawable.pictures_no);
                thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
                Log.e("WXShare", "bitmap是空的");
            } else {
                // If the download fails, GetLocalOrNetBitmap returns null and createScaledBitmap
                // throws. The catch below absorbs this, so nothing is sent.
                Bitmap bmp = GetLocalOrNetBitmap(WXShareModel.IMG_URL);
                thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
            }
            msg.thumbData = BitmapUtils.bmpToByteArray(thumbBmp, true);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            // Same scene mapping as sceneShare2WX, but driven by the parsed flag.
            req.scene = WXShareModel.FLAG == 0 ? 0 : 1;
            wxApi.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享到微信(即分享到微信好友)
     *
     * @param url         mUrl      The URL for share.
     * @param title       mTitle    The title for share.
     * @param description description to share
     * @param thumbUrl    未使用，缩略图固定为默认图片
     */
    public void sceneSessionForWX(String url, String title, String description, String thumbUrl) {
        try {
            WXWebpageObject webpageObject = new WXWebpageObject();
            webpageObject.webpageUrl = url;
            WXMediaMessage msg = new WXMediaMessage(webpageObject);
            msg.title = title;
            msg.description = description;
            Bitmap resource = BitmapFactory.decodeResource(MyApp.getContext().getResources(), R.drawable.pictures_no);
            Bitmap thumbBmp = Bitmap.createScaledBitmap(resource, THUMB_SIZE, THUMB_SIZE, true);
            resource.recycle();
            msg.thumbData = BitmapUtils.bmpToByteArray(thumbBmp, true);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("webpage");
            //控制微信分享类型
            req.message = msg;
            // Fixed to the chat scene, unlike the other two share methods, which choose by a
            // value.
            req.scene = SendMessageToWX.Req.WXSceneSession;
            wxApi.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String buildTransaction(final String type) {
        // Appends the current time in milliseconds to the type, so two shares in different
        // milliseconds get distinct ids. A null type yields the time alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 传入网络图片url获取bitmap
     *
     * @param url url
     * @return bitmap
     */
    public static Bitmap GetLocalOrNetBitmap(String url) {
        Bitmap bitmap = null;
        InputStream in = null;
        BufferedOutputStream out = null;
        try {
            in = new BufferedInputStream(new URL(url).openStream(), 1024);
            final ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
            out = new BufferedOutputStream(dataStream, 1024);
            copy(in, out);
            // Flushing pushes the bytes still held in the buffered wrapper into dataStream;
            // without it, up to 1024 trailing bytes could be missing from data.
            out.flush();
            byte[] data = dataStream.toByteArray();
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Only the input stream is closed. The output wraps an in-memory buffer whose bytes
            // were already taken.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static void copy(InputStream in, OutputStream out)
            throws IOException {
        // Copies in 1024-byte chunks until read returns -1 at end of stream. A short read writes
        // only the bytes actually read.
        byte[] b = new byte[1024];
        int read;
        while ((read = in.read(b)) != -1) {
            out.write(b, 0, read);
        }
    }
}
