package cn.velvodex.model;

/**
 * A lesson of the organiser's own courses, in detail.
 */
public class SocialClassPublishLessonDetailModel {

    private int lessonId;
    private String lessonName;
    private int startTime;
    private int endTime;
    private int allowedCount;
    private int duration;
    private int lessonLimit;

    public int getLessonId() {
        return lessonId;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public String getLessonName() {
        return lessonName;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getAllowedCount() {
        return allowedCount;
    }

    public void setAllowedCount(int allowedCount) {
        this.allowedCount = allowedCount;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getLessonLimit() {
        return lessonLimit;
    }

    public void setLessonLimit(int lessonLimit) {
        this.lessonLimit = lessonLimit;
    }
}
