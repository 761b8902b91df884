package cn.velvodex.classforum.api;

import android.content.Context;
import android.util.Log;

import cn.velvodex.MyApp;
import cn.velvodex.babybook.dao.AlbumPhoto;
import cn.velvodex.classforum.service.OssGalleryService;
import cn.velvodex.greendao.AlbumPhotoDao;
import cn.velvodex.oss.Material;
import cn.velvodex.utils.PhotoUtils;
import cn.velvodex.utils.TokenUtils;

import com.velvodex.utils.NetWorkUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import org.json.JSONObject;

/**
 * The backup of the phone's gallery to the user's private album (OSS "album"). Each photo goes up
 * once a user: the greenDAO table ALBUM_PHOTO keeps those backed up (user id, MD5) with the
 * resource id (ossId) the upload got.
 */
public class OssGalleryApi {
    private static final String TAG = "OssGalleryApi";
    private static final OssGalleryApi ourInstance = new OssGalleryApi();

    private Disposable mSync;

    public static OssGalleryApi getInstance() {
        return ourInstance;
    }

    private OssGalleryApi() {
    }

    /**
     * Stops the backup running and starts it again when the settings allow it on the current
     * network: wifi when wifiUpload is 2, mobile data when trafficUpload is 2 (1 or 0: off).
     */
    public synchronized void resetSyncPhotos() {
        if (mSync != null) {
            mSync.dispose();
            mSync = null;
        }
        final Context context = MyApp.getContext();
        int network = NetWorkUtil.getNetWorkType(context);
        boolean allowed = network == NetWorkUtil.NETWORKTYPE_WIFI ? TokenUtils.get().getWifiUpload() == 2
                : network != NetWorkUtil.NETWORKTYPE_INVALID && TokenUtils.get().getTrafficUpload() == 2;
        if (!allowed) {
            return;
        }
        final int userId = TokenUtils.get().getUserId();
        final AlbumPhotoDao dao = MyApp.getmDaoSession().getAlbumPhotoDao();
        mSync = Observable.fromCallable(() -> PhotoUtils.getAllLocalPhotos(context))
                .subscribeOn(Schedulers.io())
                .flatMapIterable(list -> list)
                .filter(material -> dao.queryBuilder().where(AlbumPhotoDao.Properties.UserId.eq(userId),
                        AlbumPhotoDao.Properties.FileMd5.eq(material.getPhotoMd5())).count() == 0)
                .concatMap(material -> {
                    AlbumPhoto photo = toAlbumPhoto(userId, material);
                    return OssGalleryService.getInstance().uploadBabybookImage(photo).map(result -> {
                        JSONObject data = new JSONObject(result.getServerCallbackReturnBody()).getJSONObject("data");
                        photo.setOssId(data.getInt("ResId"));
                        photo.setPhotoUploadTime(System.currentTimeMillis() / 1000);
                        dao.insertOrReplace(photo);
                        return photo;
                    });
                })
                .subscribe(photo -> Log.d(TAG, "backed up " + photo.getFilePath() + " as " + photo.getOssId()),
                        throwable -> Log.e(TAG, "backup stopped: " + throwable));
    }

    private static AlbumPhoto toAlbumPhoto(int userId, Material material) {
        File file = new File(material.getPhotoUrl());
        return new AlbumPhoto(null, userId, material.getPhotoUrl(), material.getPhotoTitle(), file.length(),
                material.getPhotoMd5(), 0, material.getPhotoTime() / 1000, 0);
    }
}
