package cn.velvodex.classforum.dao;

import java.io.Serializable;
import java.util.List;

/**
 * A class-forum batch as the REST API (classforum/getBatchList, getBatchInfo) returns it in JSON:
 * its text, its photos (resource ids) and its sender. batchTime is in seconds.
 */
public class BatchEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private int batchId;
    private int batchType;
    private String batchDesc;
    private List<Integer> photoList;
    private int senderId;
    private String senderName;
    private int senderIcon;
    private int batchTime;
    private String className;

    public int getBatchId() {
        return batchId;
    }

    public int getBatchType() {
        return batchType;
    }

    public String getBatchDesc() {
        return batchDesc;
    }

    public List<Integer> getPhotoList() {
        return photoList;
    }

    public int getSenderId() {
        return senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public int getSenderIcon() {
        return senderIcon;
    }

    public int getBatchTime() {
        return batchTime;
    }

    public String getClassName() {
        return className;
    }
}
