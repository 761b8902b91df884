package cn.velvodex.model;

import java.util.List;

/**
 * A home-class course; fee in fen, flags from HfConst.COURSE_FLAG.
 */
public class HomeClassCourseModel {

    private int courseId;
    private int courseLogo;
    private String courseTitle;
    private String courseDesc;
    private int courseRanking;
    private int plays;
    private int fee;
    private int flags;
    private String teacherName;
    private String teacherDesc;
    private List<String> tags;
    private String courseUrl;

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getCourseLogo() {
        return courseLogo;
    }

    public void setCourseLogo(int courseLogo) {
        this.courseLogo = courseLogo;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public String getCourseDesc() {
        return courseDesc;
    }

    public void setCourseDesc(String courseDesc) {
        this.courseDesc = courseDesc;
    }

    public int getCourseRanking() {
        return courseRanking;
    }

    public void setCourseRanking(int courseRanking) {
        this.courseRanking = courseRanking;
    }

    public int getPlays() {
        return plays;
    }

    public void setPlays(int plays) {
        this.plays = plays;
    }

    public int getFee() {
        return fee;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherDesc() {
        return teacherDesc;
    }

    public void setTeacherDesc(String teacherDesc) {
        this.teacherDesc = teacherDesc;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public String getCourseUrl() {
        return courseUrl;
    }

    public void setCourseUrl(String courseUrl) {
        this.courseUrl = courseUrl;
    }
}
