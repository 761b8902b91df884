package cn.velvodex.classforum.proto;

import java.util.ArrayList;
import java.util.List;

/**
 * The JSON body of POST /classforum/addBatch: a new class-forum batch, its text, its sender, its
 * class and the resource ids of its photos (the ResId of each OSS upload). The keys are those of
 * BatchEntity, which the list returns.
 */
public class AddBatchReq {

    private String batchDesc;
    private int userId;
    private int classId;
    public List<Long> photoList = new ArrayList<>();

    public void setBatchDesc(String batchDesc) {
        this.batchDesc = batchDesc;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }
}
