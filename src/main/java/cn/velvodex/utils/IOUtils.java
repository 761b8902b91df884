/*
 * Builds File paths under an app folder on external storage, creating missing parent directories
 * on demand, and deletes files there. Per-user paths place the current user id from TokenUtils
 * between the app folder and the category folder, while the other paths use fixed folders shared
 * by all users. A file name comes either from a caller's numeric id, so the same id always maps to
 * the same file, or from the current time in milliseconds, so each call gets a new name. The
 * cleanup methods delete files recursively but leave the directories in place.
 */
package cn.velvodex.utils;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

public class IOUtils {
    /**
     * APP_NAME is a compile-time constant, so its value is used here even though it is declared
     * further down.
     */
    private static final File HAPPY_FACE_EXT_DIR = new File(Environment.getExternalStorageDirectory()
            + "/"+IOUtils.APP_NAME);
    private static String TAG = "IOUtils";
    public static final String APP_NAME ="HappyFace4.0";
    public static final String LOGO = "logo";
    public static final String COVER = "cover";
    public static final String CLASS = "class";
    public static final String CHAT = "chat";
    public static final String BABY = "baby";
    private static final File LOGO_EXT_DIR = new File(HAPPY_FACE_EXT_DIR + "/"
            + LOGO);
    private static final File COVER_EXT_DIR = new File(HAPPY_FACE_EXT_DIR + "/"
            + COVER);
    private static final File HAPPY_FACE_EXT_DIR_FOT_AUDIO = new File(HAPPY_FACE_EXT_DIR, "/.record");
    private static final File HAPPY_FACE_EXT_DIR_FOT_CAMERA = new File(HAPPY_FACE_EXT_DIR, "/.camera");
    //校脸 --- 相册 ---班级相册
    private static final File HAPPY_FACE_EXT_DIR_FOT_SAVE_CLASS = new File(HAPPY_FACE_EXT_DIR, "/Pic/Class");
    //校脸 --- 相册 ---宝宝相册
    private static final File HAPPY_FACE_EXT_DIR_FOT_SAVE_BABY = new File(HAPPY_FACE_EXT_DIR, "/Pic/Baby");
    private static final File HAPPY_FACE_EXT_DIR_FOT_SAVE_Chat = new File(HAPPY_FACE_EXT_DIR, "/Pic/Chat");
    private static final File HAPPY_FACE_EXT_DIR_FOT_PUBLIC_PHOTOS = new File(HAPPY_FACE_EXT_DIR, "/Pic/PublicPhoto");
    private static final File HAPPY_FACE_EXT_DIR_FOT_DOWN_LOAD = new File(HAPPY_FACE_EXT_DIR, "/Pic/Download");

    /**
     * DOWN_FILE is a compile-time constant, so its value is already in place although it is
     * declared below. This folder sits at the root of external storage, not inside the app folder.
     */
    private final static File DOWNLOAD_FILE_EXT_DIR= new File(Environment.getExternalStorageDirectory()+"/"+IOUtils.DOWN_FILE);
    /**存放图片sd卡目录名*/
    public static final String DOWN_FILE = "校脸相册";

    /**
     * The folder of that child under the current user's folder; the user id is read on each call.
     * A leading "/" in a child name still resolves under the parent.
     */
    private static File getUserSubDir(String child) {
        return new File(new File(HAPPY_FACE_EXT_DIR, "/" + TokenUtils.get().getUserId()), "/" + child);
    }

    /**
     * 获取班级照片文件路径
     * @return path
     */
    public static File getClassPicFilePath(int id, boolean isThumbnail) {
        // For a user id of 42 this is <external storage>/HappyFace4.0/42/class.
        File file = getUserSubDir(CLASS);
        // Creates the folder and any missing parents before building the file, so callers can
        // write to the returned File directly.
        if (!file.exists()) {
            file.mkdirs();
        }
        // The thumbnail and the full image share an id, e.g. id 7 gives 7_small.jpg and 7.jpg in
        // the same folder.
        if (isThumbnail)
            return new File(file, id + "_small.jpg");

        return new File(file, id + ".jpg");
    }

    /**
     * 获取宝宝相册文件路径
     * @return path
     */
    public static File getBabyPicFilePath(int id) {
        File file = getUserSubDir(BABY);
        if (!file.exists()) {
            file.mkdirs();
        }
        return new File(file, id + ".jpg");
    }

    /**
     * 获取个人头像文件路径
     * @return path
     */
    public static File getLogoPicFilePath(int id) {
        // Logo and cover folders are not per user, so the same id maps to the same file whichever
        // user is signed in.
        File file = LOGO_EXT_DIR;
        if (!file.exists()) {
            file.mkdirs();
        }
        return new File(file, id + ".jpg");
    }

    /**
     * 获取会话背景文件路径
     * @return path
     */
    public static File getCoverPicFilePath(int id) {
        File file = COVER_EXT_DIR;
        if (!file.exists()) {
            file.mkdirs();
        }
        return new File(file, id + ".jpg");
    }

    /**
     * 获取会话语音文件路径
     * @return path
     */
    public static File getChatAudioRecordFilePath(int id) {
        // Chat voice files go in the per-user chat folder, separate from the app-wide .record
        // folder that getAudioRecordFilePath uses.
        File file = new File(getUserSubDir(CHAT), "/.record");
        if (!file.exists()) {
            file.mkdirs();
        }
        return new File(file, id + ".amr");
    }

    /**
     * 获取会话图片文件路径
     * @return path
     */
    public static File getChatPicFilePath(int id) {
        File file = new File(getUserSubDir(CHAT), "/.camera");
        if (!file.exists()) {
            file.mkdirs();
        }
        return new File(file, id + ".jpg");
    }
    public static String getAudioRecordFilePath() {
        File file = HAPPY_FACE_EXT_DIR_FOT_AUDIO;
        if (!file.exists()) {
            file.mkdirs();
        }
        Log.e(TAG,"File.separator"+File.separator);
        // Returns a path string instead of a File. Two calls within the same millisecond give the
        // same path.
        return file + File.separator + System.currentTimeMillis() + ".amr";
    }

    /**
     * Returns true only if a file existed at the path and was deleted; a null or empty path or a
     * missing file gives false.
     */
    public static boolean deleteFile(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists()) {
                return file.delete();
            }
        }
        return false;
    }

    public static File getCameraTempFile() {
        File file = HAPPY_FACE_EXT_DIR_FOT_CAMERA;
        if (!file.exists()) {
            file.mkdirs();
        }
        return new File(file, System.currentTimeMillis() + ".jpg");
    }

    public static File getNativeFile() {
        // Unlike the other getters, this one does not create the folder first.
        return new File(HAPPY_FACE_EXT_DIR, System.currentTimeMillis() + ".jpg");
    }

    //保存照片到班级文件
    public static File getSaveClassFile() {
        File file = HAPPY_FACE_EXT_DIR_FOT_SAVE_CLASS;
        if (!file.exists()) {
            file.mkdirs();
        }
        return new File(file, System.currentTimeMillis() + ".jpg");
    }

    //保存照片宝宝相册文件
    public static File getSaveBabyFile() {
        File file = HAPPY_FACE_EXT_DIR_FOT_SAVE_BABY;
        if (!file.exists()) {
            file.mkdirs();
        }
        return new File(file, System.currentTimeMillis() + ".jpg");
    }

    //保存照片到Chat文件
    public static File getSaveChatFile() {
        File file = HAPPY_FACE_EXT_DIR_FOT_SAVE_Chat;
        if (!file.exists()) {
            file.mkdirs();
        }
        return new File(file, System.currentTimeMillis() + ".jpg");
    }

    //本地图片上传后保存目录的文件
    public static File getSavePublicPhotosFile() {
        File file = HAPPY_FACE_EXT_DIR_FOT_PUBLIC_PHOTOS;
        if (!file.exists()) {
            file.mkdirs();
        }
        return new File(file, System.currentTimeMillis() + ".jpg");
    }

    public static File getDownloadFile(String fileName) {
        File file = DOWNLOAD_FILE_EXT_DIR;
        if (!file.exists()) {
            file.mkdirs();
        }
        // fileName is used as given, relative to the album folder.
        return new File(file, fileName);
    }


    /** 清理上传文件夹 */
    public static void clearPublicPhotosFiles(){
        clearDir(HAPPY_FACE_EXT_DIR_FOT_PUBLIC_PHOTOS);
    }

    public static void delFile(String imagePath) {
        // The path is joined with no separator, so imagePath must start with "/", e.g. "/a.jpg"
        // gives .../Pic/PublicPhoto/a.jpg.
        File file = new File(HAPPY_FACE_EXT_DIR_FOT_PUBLIC_PHOTOS+imagePath);
        // Only a regular file is deleted; a directory at that path is left alone.
        if (file.isFile()) {
            file.delete();
        }
        file.exists();
    }

    /**
     * 清理外部存储上所有文件
     */
    public static void clearExternalFiles() {
        // Removes the files of every user folder and fixed folder under the app folder, but keeps
        // the folder tree.
        clearDir(HAPPY_FACE_EXT_DIR);
    }

    /**
     * Recurses into each subdirectory and deletes only files, so the directories themselves
     * remain. A path that is not a directory is ignored.
     */
    private static void clearDir(File dir) {
        if (dir.isDirectory()) {
            // 递规的方式删除子文件
            File[] files = dir.listFiles();
            for (int index = 0; index < files.length; index++) {
                if (files[index].isDirectory()) {
                    clearDir(files[index]);
                } else {
                    files[index].delete();
                }
            }
        }
    }
    public static boolean ExistSDCard(){
        // A read-only mount reports a different state, so it gives false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }


}
