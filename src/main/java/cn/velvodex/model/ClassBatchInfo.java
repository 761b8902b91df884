package cn.velvodex.model;

import cn.velvodex.dao.model.BatchCommentModel;
import cn.velvodex.dao.model.ClassPhotoModel;
import java.util.List;

/**
 * A class-forum batch with its photos and comments, as ClassBatchDao hands it out.
 */
public class ClassBatchInfo {

    private long id;
    private int batchId;
    private String batchTime;
    private String description;
    private int senderId;
    private String senderLconUri;
    private String senderName;
    private List<BatchCommentModel> commentList;
    private List<ClassPhotoModel> photoList;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getSenderId() {
        return senderId;
    }

    public void setSenderId(int senderId) {
        this.senderId = senderId;
    }

    public String getSenderLconUri() {
        return senderLconUri;
    }

    public void setSenderLconUri(String senderLconUri) {
        this.senderLconUri = senderLconUri;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public List<BatchCommentModel> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<BatchCommentModel> commentList) {
        this.commentList = commentList;
    }

    public List<ClassPhotoModel> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<ClassPhotoModel> photoList) {
        this.photoList = photoList;
    }
}
