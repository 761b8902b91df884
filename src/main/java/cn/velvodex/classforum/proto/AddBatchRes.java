package cn.velvodex.classforum.proto;

/**
 * The data of the answer to POST /classforum/addBatch: the id of the new batch.
 */
public class AddBatchRes {

    private int batchId;

    public int getBatchId() {
        return batchId;
    }
}
