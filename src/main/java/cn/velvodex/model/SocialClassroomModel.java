package cn.velvodex.model;

import cn.velvodex.protocol.HfProtocol;
import java.util.List;

/**
 * A social class of the class list (GetActivityListRes).
 */
public class SocialClassroomModel {

    private int activityId;
    private int bannerId;
    private String title;
    private String desc;
    private int ranking;
    private int sponsorId;
    private String sponsorName;
    private int joinedCount;
    private int totalCount;
    private List<Integer> feeList;
    private List<String> tagList;
    private List<HfProtocol.GetActivityListRes.Tag> tagsList;

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public int getBannerId() {
        return bannerId;
    }

    public void setBannerId(int bannerId) {
        this.bannerId = bannerId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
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

    public int getJoinedCount() {
        return joinedCount;
    }

    public void setJoinedCount(int joinedCount) {
        this.joinedCount = joinedCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<Integer> getFeeList() {
        return feeList;
    }

    public void setFeeList(List<Integer> feeList) {
        this.feeList = feeList;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    public List<HfProtocol.GetActivityListRes.Tag> getTagsList() {
        return tagsList;
    }

    public void setTagsList(List<HfProtocol.GetActivityListRes.Tag> tagsList) {
        this.tagsList = tagsList;
    }
}
