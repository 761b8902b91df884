package cn.velvodex.dao.model;

import java.io.Serializable;
import java.util.List;

/**
 * One chat message or one conversation row, as the chat screens, the notifications and the DAOs pass it
 * around. For a MIX message toId holds the comma-joined recipient ids and listItem the recipients.
 */
public class MsgItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private int contextId;
    private int fromId;
    private String toId;
    private String audienceId;
    private int packetID;
    private String name;
    private MsgType msgType;
    private String content;
    private String avaterUrl;
    private String localUrl;
    private String propertyFirst;
    private long msgTime;
    private AudienceType audienceType;
    private GroupType groupType;
    private MsgState msgState;
    private boolean read;
    private List<MsgItem> listItem;
    private int cmd;
    private String announcer;
    private String author;
    private String audioContent;
    private String courseId;
    private String price;
    private String courseUrl;
    private int unReCount;
    private double uploadProgress;
    private boolean moveTop;
    private boolean mixImageSuccess;
    private int groupId;
    private List<Integer> groupIdList;

    public MsgItem() {
    }

    public MsgItem(int fromId, String toId, String audienceId, int packetID, String name, MsgType msgType,
                   String content, String avaterUrl, String localUrl, String propertyFirst, long msgTime,
                   AudienceType audienceType, GroupType groupType, MsgState msgState, boolean read,
                   List<MsgItem> listItem) {
        this.fromId = fromId;
        this.toId = toId;
        this.audienceId = audienceId;
        this.packetID = packetID;
        this.name = name;
        this.msgType = msgType;
        this.content = content;
        this.avaterUrl = avaterUrl;
        this.localUrl = localUrl;
        this.propertyFirst = propertyFirst;
        this.msgTime = msgTime;
        this.audienceType = audienceType;
        this.groupType = groupType;
        this.msgState = msgState;
        this.read = read;
        this.listItem = listItem;
    }

    public MsgItem(int contextId, int fromId, String toId, int packetID, String name, MsgType msgType,
                   String content, String avaterUrl, String localUrl, String propertyFirst, long msgTime,
                   AudienceType audienceType, GroupType groupType, MsgState msgState, boolean read,
                   List<MsgItem> listItem) {
        this(fromId, toId, null, packetID, name, msgType, content, avaterUrl, localUrl, propertyFirst, msgTime,
                audienceType, groupType, msgState, read, listItem);
        this.contextId = contextId;
    }

    public int getContextId() {
        return contextId;
    }

    public void setContextId(int contextId) {
        this.contextId = contextId;
    }

    public int getFromId() {
        return fromId;
    }

    public void setFromId(int fromId) {
        this.fromId = fromId;
    }

    public String getToId() {
        return toId;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public String getAudienceId() {
        return audienceId;
    }

    public void setAudienceId(String audienceId) {
        this.audienceId = audienceId;
    }

    public int getPacketID() {
        return packetID;
    }

    public void setPacketID(int packetID) {
        this.packetID = packetID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public MsgType getMsgType() {
        return msgType;
    }

    public void setMsgType(MsgType msgType) {
        this.msgType = msgType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAvaterUrl() {
        return avaterUrl;
    }

    public void setAvaterUrl(String avaterUrl) {
        this.avaterUrl = avaterUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getPropertyFirst() {
        return propertyFirst;
    }

    public void setPropertyFirst(String propertyFirst) {
        this.propertyFirst = propertyFirst;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public AudienceType getAudienceType() {
        return audienceType;
    }

    public void setAudienceType(AudienceType audienceType) {
        this.audienceType = audienceType;
    }

    public GroupType getGroupType() {
        return groupType;
    }

    public void setGroupType(GroupType groupType) {
        this.groupType = groupType;
    }

    public MsgState getMsgState() {
        return msgState;
    }

    public void setMsgState(MsgState msgState) {
        this.msgState = msgState;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public List<MsgItem> getListItem() {
        return listItem;
    }

    public void setListItem(List<MsgItem> listItem) {
        this.listItem = listItem;
    }

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public String getAnnouncer() {
        return announcer;
    }

    public void setAnnouncer(String announcer) {
        this.announcer = announcer;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAudioContent() {
        return audioContent;
    }

    public void setAudioContent(String audioContent) {
        this.audioContent = audioContent;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCourseUrl() {
        return courseUrl;
    }

    public void setCourseUrl(String courseUrl) {
        this.courseUrl = courseUrl;
    }

    public int getUnReCount() {
        return unReCount;
    }

    public void setUnReCount(int unReCount) {
        this.unReCount = unReCount;
    }

    public double getUploadProgress() {
        return uploadProgress;
    }

    public void setUploadProgress(double uploadProgress) {
        this.uploadProgress = uploadProgress;
    }

    public boolean isMoveTop() {
        return moveTop;
    }

    public void setMoveTop(boolean moveTop) {
        this.moveTop = moveTop;
    }

    public boolean isMixImageSuccess() {
        return mixImageSuccess;
    }

    public void setMixImageSuccess(boolean mixImageSuccess) {
        this.mixImageSuccess = mixImageSuccess;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public List<Integer> getGroupIdList() {
        return groupIdList;
    }

    public void setGroupIdList(List<Integer> groupIdList) {
        this.groupIdList = groupIdList;
    }

    /** A voice message keeps its recorded file in localUrl. */
    public String getVoiceLocalUrl() {
        return localUrl;
    }

    public void setVoiceLocalUrl(String voiceLocalUrl) {
        this.localUrl = voiceLocalUrl;
    }
}
