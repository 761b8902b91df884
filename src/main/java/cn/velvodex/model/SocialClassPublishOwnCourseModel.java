package cn.velvodex.model;

/**
 * A course of the organiser, as an option of the course picker.
 */
public class SocialClassPublishOwnCourseModel {

    private int courseId;
    private String courseName;
    private int sponsorId;
    private String sponsorName;

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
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

    /** The text the course picker shows. */
    public String getPickerViewText() {
        return courseName;
    }
}
