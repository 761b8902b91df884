package cn.velvodex.model;

import java.util.List;

/**
 * A channel of the home classes (MCGetListRes.Channel) with its courses.
 */
public class HomeClassChannelModel {

    private int channelId;
    private String channelName;
    private String channelDesc;
    private int channelLogo;
    private int channelRanking;
    private List<HomeClassCourseModel> courses;

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelDesc() {
        return channelDesc;
    }

    public void setChannelDesc(String channelDesc) {
        this.channelDesc = channelDesc;
    }

    public int getChannelLogo() {
        return channelLogo;
    }

    public void setChannelLogo(int channelLogo) {
        this.channelLogo = channelLogo;
    }

    public int getChannelRanking() {
        return channelRanking;
    }

    public void setChannelRanking(int channelRanking) {
        this.channelRanking = channelRanking;
    }

    public List<HomeClassCourseModel> getCourses() {
        return courses;
    }

    public void setCourses(List<HomeClassCourseModel> courses) {
        this.courses = courses;
    }
}
