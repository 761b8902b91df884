package cn.velvodex.model;

/**
 * A news item of a school's brief page: time in milliseconds (text); url holds the news id.
 */
public class KindergartenNewsEntity {

    private int newsId;
    private String title;
    private String time;
    private String url;

    public int getNewsId() {
        return newsId;
    }

    public void setNewsId(int newsId) {
        this.newsId = newsId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
