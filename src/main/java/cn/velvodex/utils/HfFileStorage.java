/*
 * Uploads and downloads chat resources over HTTP. upLoadFile looks up the remote URL for a
 * resource type, posts the caller's AjaxParams with FinalHttp, and passes either the failure
 * message or the response body to an UploadStatusListener. downLoadRes builds a remote image URL
 * from an id and a size, and a local file path from the type and the id, then hands both to
 * DownFile together with a downStatusListener. The public keys are form-field names for callers
 * that fill the AjaxParams.
 */
package cn.velvodex.utils;

import android.util.Log;

import cn.velvodex.utils.res.ResManager;
import cn.velvodex.utils.res.ResUrlType;
import cn.velvodex.utils.sp.SharedPrefConstant;

import java.io.File;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class HfFileStorage implements SharedPrefConstant {

    private static final String TAG = HfFileStorage.class.getSimpleName();

    public static final String CONTENT_ID   = "content_id";
    public static final String R_FORMAT     = "r_format";
    public static final String AUDIO_TYPE   = "audio_type";
    public static final String FILES        = "fils[]";
    public static final String AUDIO        = "audio";


    /**
     * The listener is called from the FinalHttp callback after the request finishes, not before
     * this method returns, and it must be non-null because both callbacks call it directly. The
     * catch only covers exceptions thrown while starting the post. Errors that come later arrive
     * through onFailure as strMsg.
     */
    public static void upLoadFile(ResUrlType resType, AjaxParams params, UploadStatusListener listener){

        String remoteSourceUrl = ResManager.getRemoteSourceUrl(resType);
        Log.e(TAG, "上传的地址   ------------- "  +  remoteSourceUrl);
        try {

            FinalHttp fh = new FinalHttp();
            fh.post(remoteSourceUrl, params, new AjaxCallBack<Object>() {

                @Override
                public void onLoading(long count, long current) {
                    super.onLoading(count, current);
                    Log.e(TAG, "上传中...！");
                }
                @Override
                public void onFailure(Throwable t, int errorNo, String strMsg) {
                    super.onFailure(t, errorNo, strMsg);

                    listener.onFailed(strMsg);
                    Log.e(TAG, "上传失败");
                }

                @Override
                public void onSuccess(Object s) {
                    super.onSuccess(s);


                    // The response object is cast to String, so the listener receives the raw body
                    // text.
                    listener.onCompleted((String) s);
                    Log.e(TAG, "上传成功" + s.toString());
                }

            });

        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * The remote URL depends only on rId, width and height. resUrlType only chooses the local file
     * path. HfMessageUtil passes width and height as 0.
     */
    public static void downLoadRes(ResUrlType resUrlType, final int rId, downStatusListener listener,  int width, int height){

        String  remoteRes = ResManager.getImageUrl(rId, width, height);
        String  locatFilePath = ResManager.getLocatFilePath(resUrlType, rId);

        new DownFile().downloadRes(remoteRes, locatFilePath, listener);

    }

    public interface UploadStatusListener{

        public void onFailed(String strMsg);

        public void onCompleted(String  s);
    }

    public   interface  downStatusListener {
        public void onSuccess(File file) ;
        public void onFailure(Exception e, String strMsg);
    }

}
