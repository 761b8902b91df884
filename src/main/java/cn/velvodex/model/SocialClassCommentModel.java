package cn.velvodex.model;

import java.util.List;

/**
 * A comment on a social class.
 */
public class SocialClassCommentModel {

    private int commentId;
    private int commentTime;
    private int commentRanking;
    private String commentContent;
    private int fromId;
    private int fromIcon;
    private String fromName;
    private List<Integer> commentList;

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public int getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(int commentTime) {
        this.commentTime = commentTime;
    }

    public int getCommentRanking() {
        return commentRanking;
    }

    public void setCommentRanking(int commentRanking) {
        this.commentRanking = commentRanking;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public int getFromId() {
        return fromId;
    }

    public void setFromId(int fromId) {
        this.fromId = fromId;
    }

    public int getFromIcon() {
        return fromIcon;
    }

    public void setFromIcon(int fromIcon) {
        this.fromIcon = fromIcon;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public List<Integer> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<Integer> commentList) {
        this.commentList = commentList;
    }
}
