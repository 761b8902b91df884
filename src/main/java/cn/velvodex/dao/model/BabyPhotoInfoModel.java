package cn.velvodex.dao.model;

import cn.velvodex.oss.OssLocalFile;
import java.io.File;
import java.io.Serializable;

/**
 * A photo of the baby book (baby_photo_info_table). photoTime is in milliseconds, month 1-12,
 * photState a PhotoState value.
 */
public class BabyPhotoInfoModel implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String TABLE_NAME = "baby_photo_info_table";
    public static final String[] COLUMN_NAME = new String[]{
            "_id",
            "photo_id",
            "comment",
            "photo_time",
            "photo_width",
            "photo_height",
            "year",
            "month",
            "is_read",
            "mark",
            "local_url",
            "photo_state",
            "tip_cnt",
            "tip_name",
            "upload_url",
            "record_path",
            "voice_oss_path",
            "voice_service_path",
            "voice_upload_success"
    };

    public static final String CREATE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
            + COLUMN_NAME[0] + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + COLUMN_NAME[1] + " INTEGER,"
            + COLUMN_NAME[2] + " TEXT,"
            + COLUMN_NAME[3] + " TEXT,"
            + COLUMN_NAME[4] + " INTEGER,"
            + COLUMN_NAME[5] + " INTEGER,"
            + COLUMN_NAME[6] + " INTEGER,"
            + COLUMN_NAME[7] + " INTEGER,"
            + COLUMN_NAME[8] + " INTEGER,"
            + COLUMN_NAME[9] + " INTEGER,"
            + COLUMN_NAME[10] + " TEXT,"
            + COLUMN_NAME[11] + " INTEGER,"
            + COLUMN_NAME[12] + " INTEGER,"
            + COLUMN_NAME[13] + " TEXT,"
            + COLUMN_NAME[14] + " TEXT,"
            + COLUMN_NAME[15] + " TEXT,"
            + COLUMN_NAME[16] + " TEXT,"
            + COLUMN_NAME[17] + " TEXT,"
            + COLUMN_NAME[18] + " INTEGER)";

    private long id;
    private int photoId;
    private String comment;
    private long photoTime;
    private int photoWidth;
    private int photoHeight;
    private int year;
    private int month;
    private boolean read;
    private int mark;
    private String localUrl;
    private int photState;
    private int tipCnt;
    private String tipName;
    private String uploadUrl;
    private String recordPath;
    private String vioceOssPath;
    private String vioceServicePath;
    private int vioceUploadSuccess;
    private double uploadProgress;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getPhotoId() {
        return photoId;
    }

    public void setPhotoId(int photoId) {
        this.photoId = photoId;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public long getPhotoTime() {
        return photoTime;
    }

    public void setPhotoTime(long photoTime) {
        this.photoTime = photoTime;
    }

    public int getPhotoWidth() {
        return photoWidth;
    }

    public void setPhotoWidth(int photoWidth) {
        this.photoWidth = photoWidth;
    }

    public int getPhotoHeight() {
        return photoHeight;
    }

    public void setPhotoHeight(int photoHeight) {
        this.photoHeight = photoHeight;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public int getMark() {
        return mark;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public int getPhotState() {
        return photState;
    }

    public void setPhotState(int photState) {
        this.photState = photState;
    }

    public int getTipCnt() {
        return tipCnt;
    }

    public void setTipCnt(int tipCnt) {
        this.tipCnt = tipCnt;
    }

    public String getTipName() {
        return tipName;
    }

    public void setTipName(String tipName) {
        this.tipName = tipName;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public String getRecordPath() {
        return recordPath;
    }

    public void setRecordPath(String recordPath) {
        this.recordPath = recordPath;
    }

    public String getVioceOssPath() {
        return vioceOssPath;
    }

    public void setVioceOssPath(String vioceOssPath) {
        this.vioceOssPath = vioceOssPath;
    }

    public String getVioceServicePath() {
        return vioceServicePath;
    }

    public void setVioceServicePath(String vioceServicePath) {
        this.vioceServicePath = vioceServicePath;
    }

    public int getVioceUploadSuccess() {
        return vioceUploadSuccess;
    }

    public void setVioceUploadSuccess(int vioceUploadSuccess) {
        this.vioceUploadSuccess = vioceUploadSuccess;
    }

    public double getUploadProgress() {
        return uploadProgress;
    }

    public void setUploadProgress(double uploadProgress) {
        this.uploadProgress = uploadProgress;
    }

    /** The MD5 of the photo file (localUrl), or null when there is no readable file. */
    public String getFileMd5() {
        return localUrl == null ? null : OssLocalFile.getFileMD5(new File(localUrl));
    }
}
