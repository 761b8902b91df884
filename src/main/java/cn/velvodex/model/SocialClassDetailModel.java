package cn.velvodex.model;

import cn.velvodex.protocol.HfProtocol;
import java.util.List;

/**
 * A social class in detail (GetActivityDetailsRes).
 */
public class SocialClassDetailModel {

    private int courseId;
    private String courseTitle;
    private String courseDesc;
    private int courseBannerId;
    private int courseRanking;
    private int courseCapacity;
    private int courseDuration;
    private String courseContent;
    private String courseTel;
    private int commentCount;
    private int sponsorId;
    private String sponsorName;
    private String sponsorDesc;
    private String sponsorHomeUrl;
    private String sponsorVrUrl;
    private List<HfProtocol.GetActivityDetailsRes.Tag> sponsorTagList;
    private List<HfProtocol.GetActivityDetailsRes.Lesson> lessonList;
    private boolean bFavourite;

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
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

    public int getCourseBannerId() {
        return courseBannerId;
    }

    public void setCourseBannerId(int courseBannerId) {
        this.courseBannerId = courseBannerId;
    }

    public int getCourseRanking() {
        return courseRanking;
    }

    public void setCourseRanking(int courseRanking) {
        this.courseRanking = courseRanking;
    }

    public int getCourseCapacity() {
        return courseCapacity;
    }

    public void setCourseCapacity(int courseCapacity) {
        this.courseCapacity = courseCapacity;
    }

    public int getCourseDuration() {
        return courseDuration;
    }

    public void setCourseDuration(int courseDuration) {
        this.courseDuration = courseDuration;
    }

    public String getCourseContent() {
        return courseContent;
    }

    public void setCourseContent(String courseContent) {
        this.courseContent = courseContent;
    }

    public String getCourseTel() {
        return courseTel;
    }

    public void setCourseTel(String courseTel) {
        this.courseTel = courseTel;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getSponsorId() {
        return sponsorId;
    }

    public void setSponsorId(int sponsorId) {
        this.sponsorId = sponsorId;
    }

    public String getSponsorName() {
        return sponsorName;
    }

    public void setSponsorName(String sponsorName) {
        this.sponsorName = sponsorName;
    }

    public String getSponsorDesc() {
        return sponsorDesc;
    }

    public void setSponsorDesc(String sponsorDesc) {
        this.sponsorDesc = sponsorDesc;
    }

    public String getSponsorHomeUrl() {
        return sponsorHomeUrl;
    }

    public void setSponsorHomeUrl(String sponsorHomeUrl) {
        this.sponsorHomeUrl = sponsorHomeUrl;
    }

    public String getSponsorVrUrl() {
        return sponsorVrUrl;
    }

    public void setSponsorVrUrl(String sponsorVrUrl) {
        this.sponsorVrUrl = sponsorVrUrl;
    }

    public List<HfProtocol.GetActivityDetailsRes.Tag> getSponsorTagList() {
        return sponsorTagList;
    }

    public void setSponsorTagList(List<HfProtocol.GetActivityDetailsRes.Tag> sponsorTagList) {
        this.sponsorTagList = sponsorTagList;
    }

    public List<HfProtocol.GetActivityDetailsRes.Lesson> getLessonList() {
        return lessonList;
    }

    public void setLessonList(List<HfProtocol.GetActivityDetailsRes.Lesson> lessonList) {
        this.lessonList = lessonList;
    }

    public boolean isbFavourite() {
        return bFavourite;
    }

    public void setbFavourite(boolean bFavourite) {
        this.bFavourite = bFavourite;
    }
}
