package cn.velvodex.model;

/**
 * A lesson of a home-class course (video or audio).
 */
public class HomeClassHourModel {

    private int lessonId;
    private int lessonLogo;
    private String lessonTitle;
    private String lessonDesc;
    private int lessonDuration;
    private int plays;
    private int flags;
    private String videoUrl;
    private String audioUrl;
    private boolean selected;
    private int courseDurations;

    public int getLessonId() {
        return lessonId;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public int getLessonLogo() {
        return lessonLogo;
    }

    public void setLessonLogo(int lessonLogo) {
        this.lessonLogo = lessonLogo;
    }

    public String getLessonTitle() {
        return lessonTitle;
    }

    public void setLessonTitle(String lessonTitle) {
        this.lessonTitle = lessonTitle;
    }

    public String getLessonDesc() {
        return lessonDesc;
    }

    public void setLessonDesc(String lessonDesc) {
        this.lessonDesc = lessonDesc;
    }

    public int getLessonDuration() {
        return lessonDuration;
    }

    public void setLessonDuration(int lessonDuration) {
        this.lessonDuration = lessonDuration;
    }

    public int getPlays() {
        return plays;
    }

    public void setPlays(int plays) {
        this.plays = plays;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getCourseDurations() {
        return courseDurations;
    }

    public void setCourseDurations(int courseDurations) {
        this.courseDurations = courseDurations;
    }
}
