package cn.velvodex.dao.model;

import java.io.Serializable;

/**
 * A comment of a class-forum batch (batch_comment_table); senderTime is in milliseconds (text).
 */
public class BatchCommentModel implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String TABLE_NAME = "batch_comment_table";
    public static final String[] COLUMN_NAME = new String[]{
            "_id",
            "batch_id",
            "comment_id",
            "sender_name",
            "sender_time",
            "content",
            "sender_id"
    };

    public static final String CREATE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
            + COLUMN_NAME[0] + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + COLUMN_NAME[1] + " INTEGER,"
            + COLUMN_NAME[2] + " INTEGER,"
            + COLUMN_NAME[3] + " TEXT,"
            + COLUMN_NAME[4] + " TEXT,"
            + COLUMN_NAME[5] + " TEXT,"
            + COLUMN_NAME[6] + " INTEGER)";

    private int batchId;
    private int commentId;
    private String senderName;
    private String senderTime;
    private String content;
    private int senderId;

    public int getBatchId() {
        return batchId;
    }

    public void setBatchId(int batchId) {
        this.batchId = batchId;
    }

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSenderTime() {
        return senderTime;
    }

    public void setSenderTime(String senderTime) {
        this.senderTime = senderTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getSenderId() {
        return senderId;
    }

    public void setSenderId(int senderId) {
        this.senderId = senderId;
    }
}
