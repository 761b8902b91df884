package cn.velvodex.dao.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A batch of the class forum (class_batch_table): one post with its photos and comments. batchTime is
 * in milliseconds (text); sendState 0 came from the server, 2 is unsent, 3 sent.
 */
public class ClassBatchModel implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String TABLE_NAME = "class_batch_table";
    public static final String[] COLUMN_NAME = new String[]{
            "_id",
            "batch_id",
            "batch_time",
            "sender_id",
            "sender_name",
            "sender_icon_uri",
            "description",
            "class_id",
            "last_time",
            "send_state",
            "class_name",
            "school_name",
            "batch_privileges",
            "praise_number",
            "is_praise",
            "content_type",
            "content_url"
    };

    public static final String CREATE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
            + COLUMN_NAME[0] + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + COLUMN_NAME[1] + " INTEGER,"
            + COLUMN_NAME[2] + " TEXT,"
            + COLUMN_NAME[3] + " INTEGER,"
            + COLUMN_NAME[4] + " TEXT,"
            + COLUMN_NAME[5] + " TEXT,"
            + COLUMN_NAME[6] + " TEXT,"
            + COLUMN_NAME[7] + " INTEGER,"
            + COLUMN_NAME[8] + " INTEGER,"
            + COLUMN_NAME[9] + " INTEGER,"
            + COLUMN_NAME[10] + " TEXT,"
            + COLUMN_NAME[11] + " TEXT,"
            + COLUMN_NAME[12] + " INTEGER,"
            + COLUMN_NAME[13] + " INTEGER,"
            + COLUMN_NAME[14] + " INTEGER,"
            + COLUMN_NAME[15] + " INTEGER,"
            + COLUMN_NAME[16] + " TEXT)";

    private long id;
    private int batchId;
    private String batchTime;
    private int senderId;
    private String senderName;
    private String senderIconUri;
    private String description;
    private int classId;
    private int sendState;
    private String className;
    private String schoolName;
    private int batchPrivileges;
    private int praiseNumber;
    private int isPraise;
    private int contentType;
    private String courseId;
    private String contentUrl;
    private List<ClassPhotoModel> photoList;
    private List<BatchCommentModel> commentList;
    private List<ClassPhotoModel> failPhotoList = new ArrayList<>();
    private List<ClassPhotoModel> sendPhotoList = new ArrayList<>();
    private int lastTime;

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
    }

    public String getBatchTime() {
        return batchTime;
    }

    public void setBatchTime(String batchTime) {
        this.batchTime = batchTime;
    }

    public int getSenderId() {
        return senderId;
    }

    public void setSenderId(int senderId) {
        this.senderId = senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSenderIconUri() {
        return senderIconUri;
    }

    public void setSenderIconUri(String senderIconUri) {
        this.senderIconUri = senderIconUri;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public int getSendState() {
        return sendState;
    }

    public void setSendState(int sendState) {
        this.sendState = sendState;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public int getBatchPrivileges() {
        return batchPrivileges;
    }

    public void setBatchPrivileges(int batchPrivileges) {
        this.batchPrivileges = batchPrivileges;
    }

    public int getPraiseNumber() {
        return praiseNumber;
    }

    public void setPraiseNumber(int praiseNumber) {
        this.praiseNumber = praiseNumber;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public List<ClassPhotoModel> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<ClassPhotoModel> photoList) {
        this.photoList = photoList;
    }

    public List<BatchCommentModel> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<BatchCommentModel> commentList) {
        this.commentList = commentList;
    }

    public List<ClassPhotoModel> getFailPhotoList() {
        return failPhotoList;
    }

    public List<ClassPhotoModel> getSendPhotoList() {
        return sendPhotoList;
    }

    public int getLastTime() {
        return lastTime;
    }

    public void setLasTime(int lastTime) {
        this.lastTime = lastTime;
    }
}
