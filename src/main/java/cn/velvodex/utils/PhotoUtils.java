package cn.velvodex.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import cn.velvodex.dao.DaoFactory;
import cn.velvodex.oss.Material;
import cn.velvodex.oss.OssLocalFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The phone's photos: saving a bitmap, and listing the gallery for the backup to OSS.
 */
public class PhotoUtils {

    /** Writes the bitmap to path as a PNG (the folders are made); false when it cannot be written. */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Lists the gallery's photos that exist as files, newest first, and queues those not yet known
     * (by MD5) in oss_upload_table with anchor 0 (not backed up). Returns the photos listed.
     */
    public static List<Material> getAllLocalPhotos(Context context) {
        List<Material> photos = new ArrayList<>();
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.MIME_TYPE};
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
        if (cursor == null) {
            return photos;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                File file = path == null ? null : new File(path);
                if (file == null || !file.isFile()) {
                    continue;
                }
                Material photo = new Material();
                photo.setPhotoUrl(path);
                photo.setPhotoTitle(cursor.getString(1));
                photo.setPhotoTime(cursor.getLong(2) > 0 ? cursor.getLong(2) : file.lastModified());
                photo.setPhotoType(cursor.getString(3));
                photo.setPhotoMd5(new OssLocalFile(path).getmMD5Code());
                photo.setRequestId(photo.getPhotoMd5());
                photos.add(photo);
            }
        } finally {
            cursor.close();
        }
        for (Material photo : photos) {
            DaoFactory.getOssUploadPhotoDao(context).addMaterial2Dao(photo);
        }
        return photos;
    }
}
