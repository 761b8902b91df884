/*
 * Plain holder for one course record; Gson fills its two string fields from the JSON keys named in
 * their @SerializedName annotations, not from the Java field names.
 */
package cn.velvodex.social.dao;

import com.google.gson.annotations.SerializedName;

public class CourseBean {
    /**
     *课程名称
     */
    @SerializedName("coursename")
    private String courseName;
    /**
     * 课程签到信息
     */
    @SerializedName("coursesigntime")
    private String courseSignTime;

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseSignTime() {
        return courseSignTime;
    }

    public void setCourseSignTime(String courseSignTime) {
        this.courseSignTime = courseSignTime;
    }
}
