/*
 * Uploads local images and voice files to object storage for the signed-in user. Each call builds
 * its own OssBean from the user id, MD5 password and a folder tag such as avatar, album or
 * chatvoice. Most methods return the upload Observable, so the caller subscribes and reads the
 * PutObjectResult; uploadAvatar and sendPhotoVoice subscribe themselves. Their handlers parse the
 * server callback body as JSON and take data.ResId: the avatar path stores it in TokenUtils, shows
 * it with Glide and posts REFRESH_AVATAR on RxBus, while the voice path writes the resource
 * address into both photo tables and dispatches an EventCenter event.
 */
package cn.velvodex.classforum.service;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import cn.velvodex.MyApp;
import cn.velvodex.babybook.dao.AlbumPhoto;
import cn.velvodex.classforum.api.RetrofitApi;
import cn.velvodex.dao.DaoFactory;
import cn.velvodex.dao.model.BabyPhotoInfoModel;
import cn.velvodex.dao.model.ClassPhotoModel;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.Source;
import cn.velvodex.oss.OssBean;
import cn.velvodex.utils.TokenUtils;
import cn.velvodex.utils.res.ResManager;

import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.hwangjr.rxbus.RxBus;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Retrofit;

/**
 * Process-wide singleton whose only fields are static constants, so calls from different screens
 * share nothing but the application Context.
 */
public class OssGalleryService {
    private static final OssGalleryService ourInstance = new OssGalleryService();

    public static OssGalleryService getInstance() {
        return ourInstance;
    }

    private OssGalleryService() {
    }

    /**
     * Static initializers run in textual order when the class loads, so MyApp must already exist
     * by the first getInstance call.
     */
    private static final Context mContext = MyApp.getInstance().getApplicationContext();
    private static final String TAG = "OssGalleryService";

    private Retrofit GetRetrofit() {
        return RetrofitApi.getInstance().mRetrofit;
    }

    /**
     * 上传头像
     *
     * @param filepath
     * @param imgView
     */
    public void uploadAvatar(final String filepath, final ImageView imgView) {
        OssBean ossBean = new OssBean(mContext, TokenUtils.get().getUserId(), TokenUtils.get().getMd5PassWord(), "avatar");
        // upImages takes a list, so the single path is wrapped in a one-element mutable list.
        List<String> urls = new ArrayList<String>(Arrays.asList(filepath));
        // The Observable is subscribed here and the Disposable passed to onSubscribe is dropped,
        // so the caller has no handle to cancel the upload.
        ossBean.upImages(urls, TokenUtils.get().getOssCallbackVars())
                .subscribe(new Observer<PutObjectResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PutObjectResult putObjectResult) {
                        // Only a non-null result with HTTP status 200 is handled; any other status
                        // leaves the stored avatar and the view unchanged, and nothing is logged.
                        if (putObjectResult != null && putObjectResult.getStatusCode() == 200) {
                            try {

                                // The callback body is read as JSON such as {"data":{"ResId":42}};
                                // a non-JSON body or a missing data or ResId key throws
                                // JSONException, which the catch below only logs.
                                String resultStr = putObjectResult.getServerCallbackReturnBody();

                                JSONObject jsonObject = new JSONObject(resultStr);
                                JSONObject subJsObj = jsonObject.getJSONObject("data");
                                int ResId = subJsObj.getInt("ResId");

                                // The same ResId feeds all three steps that follow: the token
                                // store, the image address and the RxBus post.
                                TokenUtils.get().setUserAvatar(ResId);

                                // ResManager turns the numeric id into the encoded id placed in
                                // the image address.
                                String ResEncId = ResManager.getImageEncId(ResId);

                                // Loading with the application Context ties the request to the
                                // application lifecycle rather than to the screen that owns
                                // imgView.
                                Glide.with(mContext)
                                        .load("https://res.campus-photos.example/res/img/" + ResEncId + "?w=320")
                                        .into(imgView);

                                //通知更换(通过发送改变数据集)
                                RxBus.get().post("REFRESH_AVATAR", ResId);

                            } catch (Exception e) {
                                Log.e(TAG, "头像上传出错:" + e.toString());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Upload failures end here with a log entry only, and the caller receives
                        // no signal.
                        Log.e(TAG, "onError: " + e.toString());
                    }

                    @Override
                    public void onComplete() {


                    }
                });
    }

    /**
     * 发送聊天图片
     *
     * @param filepath 待发送的图像
     */
    public Observable<PutObjectResult> uploadChatImage(final String filepath) {
        // Same OssBean setup as uploadAvatar, but the Observable is returned without subscribing,
        // so handling the PutObjectResult is left to the caller.
        OssBean ossBean = new OssBean(mContext, TokenUtils.get().getUserId(), TokenUtils.get().getMd5PassWord(), "sysmsg");
        List<String> urls = new ArrayList<String>(Arrays.asList(filepath));
        return ossBean.upImages(urls, TokenUtils.get().getOssCallbackVars());

    }

    /**
     * 上传活动图片
     *
     * @param filepath 待发送的图像
     */
    public Observable<PutObjectResult> uploadEventImage(final String filepath) {
        OssBean ossBean = new OssBean(mContext, TokenUtils.get().getUserId(), TokenUtils.get().getMd5PassWord(), "activity");
        List<String> urls = new ArrayList<String>(Arrays.asList(filepath));
        return ossBean.upImages(urls, TokenUtils.get().getOssCallbackVars());

    }

    /**
     * 上传宝贝照片->相册
     *
     * @param pic 待传送的照片
     * @return
     */
    public Observable<PutObjectResult> uploadBabybookImage(final AlbumPhoto pic) {
        OssBean ossBean = new OssBean(mContext, TokenUtils.get().getUserId(), TokenUtils.get().getMd5PassWord(), "album");
        List<String> urls = new ArrayList<String>(Arrays.asList(pic.getFilePath()));
        //额外的信息
        HashMap<String, String> extra = TokenUtils.get().getOssCallbackVars();
        // The x:-prefixed entries go with the upload as callback variables, each made a string by
        // concatenating with "".
        extra.put("x:imagetime", "" + pic.getPhotoCreateTime());
        extra.put("x:md5code", "" + pic.getFileMd5());

        return ossBean.upImages(urls, extra);
    }

    /**
     * 上传宝贝照片->相册
     *
     * @param pic 待传送的照片
     * @return
     */
    public Observable<PutObjectResult> uploadBabybookImage(final BabyPhotoInfoModel pic) {
        OssBean ossBean = new OssBean(mContext, TokenUtils.get().getUserId(), TokenUtils.get().getMd5PassWord(), "album");
        // The local file path comes from getLocalUrl here, where the AlbumPhoto overload uses
        // getFilePath.
        List<String> urls = new ArrayList<String>(Arrays.asList(pic.getLocalUrl()));
        //额外的信息
        HashMap<String, String> extra = TokenUtils.get().getOssCallbackVars();
        // Integer division by 1000, e.g. 1500000123456 becomes 1500000123; the AlbumPhoto overload
        // sends getPhotoCreateTime unchanged.
        extra.put("x:imagetime", "" + (pic.getPhotoTime() / 1000L));
        extra.put("x:md5code", "" + pic.getFileMd5());

        return ossBean.upImages(urls, extra);
    }


    /**
     * 发送聊天消息图片
     *
     * @param urls 待发送的图像
     */
    public Observable<PutObjectResult> uploadSysmsgImage(final List<String> urls) {
        // The caller's list is passed as given, so any number of paths go up under one OssBean.
        OssBean ossBean = new OssBean(mContext, TokenUtils.get().getUserId(), TokenUtils.get().getMd5PassWord(), "chatimage");
        return ossBean.upImages(urls, TokenUtils.get().getOssCallbackVars());
    }

    /**
     * 上传消息语音
     */
    public Observable<PutObjectResult> uploadChatVoice(String filepath) {
        OssBean ossBean = new OssBean(mContext, TokenUtils.get().getUserId(), TokenUtils.get().getMd5PassWord(), "chatvoice");
        List<String> urls = new ArrayList<String>(Arrays.asList(filepath));
        // Uses upFiles with the extra argument "voice", unlike the image methods, which call
        // upImages.
        return ossBean.upFiles(urls, TokenUtils.get().getOssCallbackVars(), "voice");
    }

    /**
     * 发送短音频到服务器
     */
    public void sendPhotoVoice(final int photoId, String filepath) {
        OssBean ossBean = new OssBean(mContext, TokenUtils.get().getUserId(), TokenUtils.get().getMd5PassWord(), "voicephoto");
        List<String> urls = new ArrayList<String>(Arrays.asList(filepath));
        // The try only guards building and subscribing; failures during the upload or inside the
        // success consumer go to the error Consumer instead.
        try {
            HashMap<String, String> extra = TokenUtils.get().getOssCallbackVars();
            // x:photoid carries the photo id with the upload, added to the user's callback
            // variables.
            extra.put("x:photoid", "" + photoId);
            ossBean.upFiles(urls, extra, "voice")
                    .subscribe(new Consumer<PutObjectResult>() {
                        @Override
                        public void accept(PutObjectResult putObjectResult) throws Exception {
                            Log.d(TAG, "上传照片语音:photoId=" + photoId + ";result=" + putObjectResult.getStatusCode());
                            // The callback's ResId is the voice note: the photo's records keep its
                            // address, and the photo screens are told it has one (1117). A body
                            // without it goes on to the error consumer below.
                            int voiceId = new JSONObject(putObjectResult.getServerCallbackReturnBody()).getJSONObject("data").getInt("ResId");
                            // The voice address is VOC_SERVER_URL followed by the encoded form of
                            // ResId.
                            String servicePath = ResManager.VOC_SERVER_URL + ResManager.getImageEncId(voiceId);
                            // Fresh models carrying just the photo id and the address are handed
                            // to both the baby-photo DAO and the class-photo DAO.
                            BabyPhotoInfoModel babyPhoto = new BabyPhotoInfoModel();
                            babyPhoto.setPhotoId(photoId);
                            babyPhoto.setVioceServicePath(servicePath);
                            DaoFactory.getBabyPhoto(mContext).updateBabyPicRecordServicePath(babyPhoto);
                            ClassPhotoModel classPhoto = new ClassPhotoModel();
                            classPhoto.setPhotoId(photoId);
                            classPhoto.setVioceServicePath(servicePath);
                            DaoFactory.getBatchPhotoDao(mContext).updatePicRecordServicePath(classPhoto);
                            // Runs only after both DAO updates return; if either throws, RxJava
                            // routes the exception to the error Consumer, which sends
                            // PHOTO_VOICE_NONE instead.
                            dispatchVoice(Source.PHOTO_VOICE_RETURN, photoId);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Log.e(TAG, "上传照片语音出错: " + throwable.toString());
                            // A failed upload or a failed handling step still gives the photo
                            // screens an answer for this photo id.
                            dispatchVoice(Source.PHOTO_VOICE_NONE, photoId);
                        }
                    });
        } catch (Exception e) {
            Log.e(TAG, "sendPhotoVoice: " + e.toString());
        }
    }

    /** Tells the photo screens whether the photo has a voice note; the object is its id. */
    private static void dispatchVoice(short id, int photoId) {
        Event event = new Event(id);
        // photoId is boxed to Integer as the event object.
        event.setObject(photoId);
        EventCenter.dispatch(event);
    }
}
