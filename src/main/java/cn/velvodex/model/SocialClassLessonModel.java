package cn.velvodex.model;

import java.io.Serializable;
import java.util.List;

/**
 * A lesson of a social class that can be booked, with its fees.
 */
public class SocialClassLessonModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private int lessonId;
    private String teacher;
    private int teacherId;
    private int totalCount;
    private int joinedCount;
    private int startTime;
    private boolean selected;
    private List<SocialClassFeeModel> feeList;

    public int getLessonId() {
        return lessonId;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getJoinedCount() {
        return joinedCount;
    }

    public void setJoinedCount(int joinedCount) {
        this.joinedCount = joinedCount;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<SocialClassFeeModel> getFeeList() {
        return feeList;
    }

    public void setFeeList(List<SocialClassFeeModel> feeList) {
        this.feeList = feeList;
    }
}
