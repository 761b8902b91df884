package cn.velvodex.social.mod;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to POST /social/addCourseReport: the id of the class-circle batch made of the report.
 */
public class AddCourseReportRes {

    @SerializedName("batchid")
    private long batchId;

    public long getBatchId() {
        return batchId;
    }
}
