package cn.velvodex.social.mod;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The body of POST /social/addCourseReport: a course report posted to a class circle, with the
 * resource ids of its photos.
 */
public class AddCourseReportReq {

    @SerializedName("courseid")
    private int courseId;
    @SerializedName("userid")
    private int userId;
    @SerializedName("classid")
    private int classId;
    @SerializedName("batchdesc")
    private String batchDesc;
    @SerializedName("photolist")
    public List<Long> photoList = new ArrayList<>();

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public void setBatchDesc(String batchDesc) {
        this.batchDesc = batchDesc;
    }
}
