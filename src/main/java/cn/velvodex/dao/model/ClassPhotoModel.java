package cn.velvodex.dao.model;

import java.io.Serializable;

/**
 * A photo of a class-forum batch (batch_photo_table). nativeClassBatchId is the _id of its batch row.
 * Setting the batch id or the send state marks it for the DAO's partial updates.
 */
public class ClassPhotoModel implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String TABLE_NAME = "batch_photo_table";
    public static final String[] COLUMN_NAME = new String[]{
            "_id",
            "batch_id",
            "photo_id",
            "sender_time",
            "praises_number",
            "praises_name",
            "is_praised",
            "send_state",
            "local_url",
            "native_class_batch_id",
            "b_nonce",
            "upload_url",
            "record_path",
            "voice_oss_path",
            "voice_service_path",
            "voice_upload_success"
    };

    public static final String CREATE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
            + COLUMN_NAME[0] + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + COLUMN_NAME[1] + " INTEGER,"
            + COLUMN_NAME[2] + " INTEGER,"
            + COLUMN_NAME[3] + " TEXT,"
            + COLUMN_NAME[4] + " INTEGER,"
            + COLUMN_NAME[5] + " TEXT,"
            + COLUMN_NAME[6] + " INTEGER,"
            + COLUMN_NAME[7] + " INTEGER,"
            + COLUMN_NAME[8] + " TEXT,"
            + COLUMN_NAME[9] + " INTEGER,"
            + COLUMN_NAME[10] + " TEXT,"
            + COLUMN_NAME[11] + " TEXT,"
            + COLUMN_NAME[12] + " TEXT,"
            + COLUMN_NAME[13] + " TEXT,"
            + COLUMN_NAME[14] + " TEXT,"
            + COLUMN_NAME[15] + " INTEGER)";

    private long id;
    private int batchId;
    private int photoId;
    private String senderTime;
    private int praisesNumber;
    private String praisesName;
    private int isPraised;
    private int sendState;
    private String localUrl;
    private long nativeClassBatchId;
    private String bNonce;
    private String uploadUrl;
    private String recordPath;
    private String vioceOssPath;
    private String vioceServicePath;
    private int vioceUploadSuccess;
    private boolean hasClassBatchId;
    private boolean hasSendState;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getBatchId() {
        return batchId;
    }

    public void setBatchId(int batchId) {
        this.batchId = batchId;
        this.hasClassBatchId = true;
    }

    public int getPhotoId() {
        return photoId;
    }

    public void setPhotoId(int photoId) {
        this.photoId = photoId;
    }

    public String getSenderTime() {
        return senderTime;
    }

    public void setSenderTime(String senderTime) {
        this.senderTime = senderTime;
    }

    public int getPraisesNumber() {
        return praisesNumber;
    }

    public void setPraisesNumber(int praisesNumber) {
        this.praisesNumber = praisesNumber;
    }

    public String getPraisesName() {
        return praisesName;
    }

    public void setPraisesName(String praisesName) {
        this.praisesName = praisesName;
    }

    public int getIsPraised() {
        return isPraised;
    }

    public void setIsPraised(int isPraised) {
        this.isPraised = isPraised;
    }

    public int getSendState() {
        return sendState;
    }

    public void setSendState(int sendState) {
        this.sendState = sendState;
        this.hasSendState = true;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public long getNativeClassBatchId() {
        return nativeClassBatchId;
    }

    public void setNativeClassBatchId(long nativeClassBatchId) {
        this.nativeClassBatchId = nativeClassBatchId;
    }

    public String getbNonce() {
        return bNonce;
    }

    public void setbNonce(String bNonce) {
        this.bNonce = bNonce;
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

    public boolean isHasClassBatchId() {
        return hasClassBatchId;
    }

    public boolean isHasSendState() {
        return hasSendState;
    }
}
