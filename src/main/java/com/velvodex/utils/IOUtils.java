/*
 * Builds file paths under a fixed app folder on external storage for cached pictures, chat audio,
 * camera captures and downloads. Each getter creates its directory on demand. The static File
 * fields fix the shared folders when the class loads, while the per-user folders are resolved
 * through getUserSubDir on every call, so they follow the current user id. Helpers at the end
 * delete single files, empty whole folder trees, or check whether external storage is mounted.
 */
package com.velvodex.utils;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import cn.velvodex.utils.TokenUtils;

import java.io.File;

public class IOUtils {
	public static final String APP_NAME = "HappyFace4.0";
	public static final String LOGO = "logo";
	public static final String COVER = "cover";
	public static final String CLASS = "class";
	public static final String CHAT = "chat";
	public static final String BABY = "baby";
	public static final String DOWN_FILE="校脸相册";

	private static String TAG = "IOUtils";

	/**
	 * Root for all app files except downloads; the other folder constants are built relative to
	 * it.
	 */
	private static final File HAPPY_FACE_EXT_DIR = new File(Environment
			.getExternalStorageDirectory() + "/" + APP_NAME);
	private static final File LOGO_EXT_DIR = new File(HAPPY_FACE_EXT_DIR
			+ "/" + LOGO);

	private static final File COVER_EXT_DIR = new File(HAPPY_FACE_EXT_DIR
			+ "/" + COVER);	
	private static final File HAPPY_FACE_EXT_DIR_FOT_AUDIO = new File(
			HAPPY_FACE_EXT_DIR, "/.record");
	private static final File HAPPY_FACE_EXT_DIR_FOT_CAMERA = new File(
			HAPPY_FACE_EXT_DIR, "/.camera");
	private static final File HAPPY_FACE_EXT_DIR_FOT_SAVE_CLASS=new File(
			HAPPY_FACE_EXT_DIR, "/Pic/Class");
	private static final File HAPPY_FACE_EXT_DIR_FOT_SAVE_BABY=new File(
			HAPPY_FACE_EXT_DIR, "/Pic/Baby");
	private static final File HAPPY_FACE_EXT_DIR_FOT_SAVE_Chat=new File(
			HAPPY_FACE_EXT_DIR, "/Pic/Chat");
	private static final File HAPPY_FACE_EXT_DIR_FOT_PUBLIC_PHOTOS=new File(
			HAPPY_FACE_EXT_DIR, "/Pic/PublicPhoto");
	private static final File HAPPY_FACE_EXT_DIR_FOT_DOWN_LOAD=new File(
			HAPPY_FACE_EXT_DIR, "/Pic/Download");
	
	/**
	 * Downloads go to a folder directly under external storage, outside the app root.
	 */
	private static final File DOWNLOAD_FILE_EXT_DIR=new File(
			Environment.getExternalStorageDirectory() + "/" + DOWN_FILE);
	/**
	 * The folder of that child under the current user's folder; the user id is read on each call.
	 * The leading slash in the child name still resolves under the parent directory.
	 */
	private static File getUserSubDir(String child) {
		return new File(new File(HAPPY_FACE_EXT_DIR, "/" + TokenUtils.get().getUserId()), "/" + child);
	}

	/**
	 * @param contextId
	 *            传入的是班级floorID
	 */
	public static File getClassPicFilePath(int contextId, boolean isCompress) {
		File classDir = getUserSubDir(CLASS);
		if (!classDir.exists()) {
			classDir.mkdirs();
		}
		File file = null;
		// Compressed and full-size copies share a folder, told apart by the "_small" suffix:
		// context 42 gives 42_small.jpg or 42.jpg.
		if (isCompress) {
			file = new File(classDir, contextId + "_small" + ".jpg");
		} else {
			file = new File(classDir, contextId + ".jpg");
		}
		return file;
	}

	/**
	 * 获取Baby的头像
	 */
	public static File getBabyPicFilePath(int teamId) {
		File babyDir = getUserSubDir(BABY);
		if (!babyDir.exists()) {
			babyDir.mkdirs();
		}
		File file = new File(babyDir, +teamId + ".jpg");

		return file;
	}
	/**
	 * 获取Logo的头像 logo／
	 */
	public static File getLogoPicFilePath(int floorId) {
		if (!LOGO_EXT_DIR.exists()) {
			LOGO_EXT_DIR.mkdirs();
		}
		File file = new File(LOGO_EXT_DIR, +floorId + ".jpg");

		return file;
	}
	
	/**
	 * 获取封面／
	 */
	public static File getCoverPicFilePath(int floorId) {
		if (!COVER_EXT_DIR.exists()) {
			COVER_EXT_DIR.mkdirs();
		}
		File file = new File(COVER_EXT_DIR, +floorId + ".jpg");

		return file;
	}
	/**
	 * 获取聊天的音频文件
	 * 
	 * @param floorId
	 * @return
	 */
	public static File getChatAudioRecordFilePath(int floorId) {
		// Chat audio lives under the current user's chat folder as <floorId>.amr, so the same id
		// always maps to the same file.
		File audioDir = new File(getUserSubDir(CHAT), "/.record");
		if (!audioDir.exists()) {
			audioDir.mkdirs();
		}
		File file = new File(audioDir, +floorId + ".amr");
		return file;
	}

	public static File getChatPicFilePath(int senderId) {
		File imgDir = new File(getUserSubDir(CHAT), "/.camera");
		if (!imgDir.exists()) {
			imgDir.mkdirs();
		}
		File file = new File(imgDir, +senderId + ".jpg");
		return file;
	}
	public static String getAudioRecordFilePath() {
		if (!HAPPY_FACE_EXT_DIR_FOT_AUDIO.exists()) {
			HAPPY_FACE_EXT_DIR_FOT_AUDIO.mkdirs();
		}
		Log.e(TAG, "File.separator" + File.separator);
		// Returns a path string, not a File. The name is the current time in ms, so two calls
		// within the same millisecond give the same path.
		return HAPPY_FACE_EXT_DIR_FOT_AUDIO + File.separator
				+ System.currentTimeMillis() + ".amr";
	}

	public static boolean deleteFile(String path) {
		// Returns false for an empty path or a file that does not exist; otherwise returns the
		// result of File.delete.
		if (!TextUtils.isEmpty(path)) {
			File file = new File(path);
			if (file.exists()) {
				return file.delete();
			}
		}
		return false;
	}

	public static File getCameraTempFile() {
		if (!HAPPY_FACE_EXT_DIR_FOT_CAMERA.exists()) {
			HAPPY_FACE_EXT_DIR_FOT_CAMERA.mkdirs();
		}
		return new File(HAPPY_FACE_EXT_DIR_FOT_CAMERA,
				System.currentTimeMillis() + ".jpg");
	}
	
   public static File getNativeFile() {
		// Unlike the other getters, this does not create the root folder; the caller must be sure
		// it exists before writing.
		return new File(HAPPY_FACE_EXT_DIR,
				System.currentTimeMillis() + ".jpg");
	}

	/**
	 * Each save* getter names the file by the current time in ms inside its own folder, which is
	 * created if missing.
	 */
	public static File getSaveClassFile() {
		if (!HAPPY_FACE_EXT_DIR_FOT_SAVE_CLASS.exists()) {
			HAPPY_FACE_EXT_DIR_FOT_SAVE_CLASS.mkdirs();
		}
		return new File(HAPPY_FACE_EXT_DIR_FOT_SAVE_CLASS,
				System.currentTimeMillis() + ".jpg");
		
	}
	public static File getSaveBabyFile() {
		if (!HAPPY_FACE_EXT_DIR_FOT_SAVE_BABY.exists()) {
			HAPPY_FACE_EXT_DIR_FOT_SAVE_BABY.mkdirs();
		}
		return new File(HAPPY_FACE_EXT_DIR_FOT_SAVE_BABY,
				System.currentTimeMillis() + ".jpg");
		
	}
	public static File getSaveChatFile() {
		if (!HAPPY_FACE_EXT_DIR_FOT_SAVE_Chat.exists()) {
			HAPPY_FACE_EXT_DIR_FOT_SAVE_Chat.mkdirs();
		}
		return new File(HAPPY_FACE_EXT_DIR_FOT_SAVE_Chat,
				System.currentTimeMillis() + ".jpg");
		
	}
	
	public static File getSavePublicPhotosFile() {
		if (!HAPPY_FACE_EXT_DIR_FOT_PUBLIC_PHOTOS.exists()) {
			HAPPY_FACE_EXT_DIR_FOT_PUBLIC_PHOTOS.mkdirs();
		}
		return new File(HAPPY_FACE_EXT_DIR_FOT_PUBLIC_PHOTOS,
				System.currentTimeMillis() + ".jpg");
		
	}
	
	public static File getDownloadFile(String imageName) {
		if (!DOWNLOAD_FILE_EXT_DIR.exists()) {
			DOWNLOAD_FILE_EXT_DIR.mkdirs();
		}
		return new File(DOWNLOAD_FILE_EXT_DIR,
				imageName);
	}

	/**
	 * 删除文件
	 */
   public static void clearPublicPhotosFiles() {
       clearDir(HAPPY_FACE_EXT_DIR_FOT_PUBLIC_PHOTOS);
   }
   public static void delFile(String picName) {
     	// picName is appended to the folder path with no separator, so it must start with one to
     	// land inside the public photos folder.
     	File file = new File(HAPPY_FACE_EXT_DIR_FOT_PUBLIC_PHOTOS + picName);
       if(file.isFile())
       {
       	file.delete();
       }
       file.exists();
   }
	
	public static void clearExternalFiles() {
		clearDir(HAPPY_FACE_EXT_DIR);
	}

	/**
	 * Deletes files recursively but leaves every directory, including rootDir, in place; a path
	 * that is not a directory is ignored.
	 */
	private static void clearDir(File rootDir) {
		if (rootDir.isDirectory()) {
			File subDirs[] = rootDir.listFiles();
			for (int i = 0; i < subDirs.length; i++) {
				if (subDirs[i].isDirectory()) {
					clearDir(subDirs[i]);
				} else {
					subDirs[i].delete();
				}
			}
		}
	}
	public static boolean ExistSDCard() { 
//		判断SD卡是否已挂载
		String storageState = Environment.getExternalStorageState(); 
		// True only for the MEDIA_MOUNTED state; other states, including a read-only mount, return
		// false.
		if (storageState.equals(Environment.MEDIA_MOUNTED)) { 
		return true; 
		} else {
		return false; 
		}
	} 

}
