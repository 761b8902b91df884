package cn.velvodex.model;

import java.util.List;

/**
 * The form of a new campaign (BuildEventV2Req); times in seconds.
 */
public class PublishCampaignModel {

    private int bannerId;
    private String theme;
    private long beginTime;
    private long endTime;
    private Long registionTime;
    private String location;
    private String serviceTel;
    private boolean onlineEvent;
    private String detial;
    private List<CampaignSignUpSettingModel> signUpSettingList;
    private List<CampaignCostSettingModel> costSettingList;
    private int refundType;
    private int refundDays;
    private int schoolId;
    private int schoolIcon;
    private String schoolName;
    private int classId;
    private String className;

    public int getBannerId() {
        return bannerId;
    }

    public void setBannerId(int bannerId) {
        this.bannerId = bannerId;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public Long getRegistionTime() {
        return registionTime;
    }

    public void setRegistionTime(Long registionTime) {
        this.registionTime = registionTime;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getServiceTel() {
        return serviceTel;
    }

    public void setServiceTel(String serviceTel) {
        this.serviceTel = serviceTel;
    }

    public boolean isOnlineEvent() {
        return onlineEvent;
    }

    public void setOnlineEvent(boolean onlineEvent) {
        this.onlineEvent = onlineEvent;
    }

    public String getDetial() {
        return detial;
    }

    public void setDetial(String detial) {
        this.detial = detial;
    }

    public List<CampaignSignUpSettingModel> getSignUpSettingList() {
        return signUpSettingList;
    }

    public void setSignUpSettingList(List<CampaignSignUpSettingModel> signUpSettingList) {
        this.signUpSettingList = signUpSettingList;
    }

    public List<CampaignCostSettingModel> getCostSettingList() {
        return costSettingList;
    }

    public void setCostSettingList(List<CampaignCostSettingModel> costSettingList) {
        this.costSettingList = costSettingList;
    }

    public int getRefundType() {
        return refundType;
    }

    public void setRefundType(int refundType) {
        this.refundType = refundType;
    }

    public int getRefundDays() {
        return refundDays;
    }

    public void setRefundDays(int refundDays) {
        this.refundDays = refundDays;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public int getSchoolIcon() {
        return schoolIcon;
    }

    public void setSchoolIcon(int schoolIcon) {
        this.schoolIcon = schoolIcon;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
