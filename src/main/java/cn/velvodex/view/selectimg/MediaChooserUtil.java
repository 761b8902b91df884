/*
 * Holds shared selection settings, request codes and extra keys as static fields, plus MediaStore
 * helpers for images. createImgsCursor queries external images in one bucket, getImagesCount
 * counts and closes that cursor, and ChekcMediaFileSize compares a file's size with the limit for
 * its type. The non-final static fields are process-wide state that any caller can change.
 */
package cn.velvodex.view.selectimg;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;

public class MediaChooserUtil {

	public static int MAX_MEDIA_LIMIT = 100;
	public static int SELECTED_MEDIA_COUNT;
	public static String folderName = "learnNcode";
	public static final int MEDIA_TYPE_IMAGE = 1;
	public static final int MEDIA_TYPE_VIDEO = 2;
	public static int SELECTED_IMAGE_SIZE_IN_MB = 20;
	public static int SELECTED_VIDEO_SIZE_IN_MB = 20; // 20 mb

	public static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;
	public static final int CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE = 200;

	public static boolean showCameraVideo = true;
	public static boolean showImage = true;
	public static boolean showVideo = true;
	public static final int BUCKET_SELECT_IMAGE_CODE = 1000;
	public static final int BUCKET_SELECT_VIDEO_CODE = 2000;
	public static final String IMG_LIST = "img_list";
	public static String SELECT_TYPE = "select_type";
	public static final int SELECT_TYPE_SINGLE_CHOICE = 18;
	public static final int SELECT_TYPE_MUTI_CHOICE = 20;
	public static final int REQUEST_GET_IMG_LIST = 0X24;

	/**
	 * Opens the bucket cursor only to read its row count, and closes it before returning so each
	 * call releases its cursor.
	 */
	public static int getImagesCount(Context context, String key) {
		Cursor imagecursor = createImgsCursor(context, key);
		int count = imagecursor.getCount();
		imagecursor.close();
		return count;
	}

	/**
	 * Matches rows whose bucket display name equals key exactly and returns file path and id,
	 * newest first by date taken; the caller owns the cursor and must close it.
	 */
	public static Cursor createImgsCursor(Context context, String key) {

		String selection = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ?";
		String[] selectionArgs = { key };
		String[] projection = { MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID };
		ContentResolver contentResolver = context.getContentResolver();

		Cursor myCursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection,
				selectionArgs, MediaStore.Images.Media.DATE_TAKEN + " DESC");

		return myCursor;

	}

	/**
	 * Returns 0 when the file is within the limit, otherwise its size in whole megabytes; integer
	 * division truncates, so 21,000,000 bytes gives 20507 KB, then 20 MB, and passes a 20 MB
	 * limit, while 22,020,096 bytes gives 21 and is returned.
	 */
	public static long ChekcMediaFileSize(File targetFile, boolean isVideo) {
		long fileSizeInBytes = targetFile.length();
		// Convert the bytes to Kilobytes (1 KB = 1024 Bytes)
		long fileSizeInKB = fileSizeInBytes / 1024;
		// Convert the KB to MegaBytes (1 MB = 1024 KBytes)
		long fileSizeInMB = fileSizeInKB / 1024;

		long maxFileSize = isVideo ? SELECTED_VIDEO_SIZE_IN_MB : SELECTED_IMAGE_SIZE_IN_MB;

		if (fileSizeInMB <= maxFileSize) {
			return 0;
		} else {
			return fileSizeInMB;
		}
	}
}
