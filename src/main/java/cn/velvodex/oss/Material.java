package cn.velvodex.oss;

/**
 * A row of oss_upload_table: one gallery photo queued for backup to OSS, keyed by its MD5.
 */
public class Material {

    public static final String TABLE_NAME = "oss_upload_table";
    public static final String[] COLUMN_NAME = new String[]{
            "_id",
            "request_id",
            "photo_url",
            "photo_title",
            "anchor",
            "photo_id",
            "photo_md5",
            "photo_type",
            "oss_id",
            "photo_time",
            "photo_anchor"
    };

    public static final String CREATE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
            + COLUMN_NAME[0] + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + COLUMN_NAME[1] + " TEXT,"
            + COLUMN_NAME[2] + " TEXT,"
            + COLUMN_NAME[3] + " TEXT,"
            + COLUMN_NAME[4] + " INTEGER,"
            + COLUMN_NAME[5] + " INTEGER,"
            + COLUMN_NAME[6] + " TEXT,"
            + COLUMN_NAME[7] + " TEXT,"
            + COLUMN_NAME[8] + " TEXT,"
            + COLUMN_NAME[9] + " INTEGER,"
            + COLUMN_NAME[10] + " INTEGER)";

    private int id;
    private String requestId;
    private String photoUrl;
    private String photoTitle;
    private int anchor;
    private int photoId;
    private String photoMd5;
    private String photoType;
    private String ossId;
    private long photoTime;
    private int photoAnchor;

    public void setId(int id) {
        this.id = id;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getPhotoTitle() {
        return photoTitle;
    }

    public void setPhotoTitle(String photoTitle) {
        this.photoTitle = photoTitle;
    }

    public int getAnchor() {
        return anchor;
    }

    public void setAnchor(int anchor) {
        this.anchor = anchor;
    }

    public int getPhotoId() {
        return photoId;
    }

    public void setPhotoId(int photoId) {
        this.photoId = photoId;
    }

    public String getPhotoMd5() {
        return photoMd5;
    }

    public void setPhotoMd5(String photoMd5) {
        this.photoMd5 = photoMd5;
    }

    public String getPhotoType() {
        return photoType;
    }

    public void setPhotoType(String photoType) {
        this.photoType = photoType;
    }

    public String getOssId() {
        return ossId;
    }

    public void setOssId(String ossId) {
        this.ossId = ossId;
    }

    public long getPhotoTime() {
        return photoTime;
    }

    public void setPhotoTime(long photoTime) {
        this.photoTime = photoTime;
    }

    public int getPhotoAnchor() {
        return photoAnchor;
    }

    public void setPhotoAnchor(int photoAnchor) {
        this.photoAnchor = photoAnchor;
    }
}
