package cn.velvodex.model;

/**
 * A social-class order; orderPrivs bits: 1 read, 2 comment, 4 sign in.
 */
public class SocialClassOrderModel {

    private int orderStatus;
    private String orderId;
    private int orderTime;
    private int orderFee;
    private int orderType;
    private int courseId;
    private int courseIcon;
    private String courseName;
    private String courseDesc;
    private int fromUserId;
    private String fromUserName;
    private int fromUserIcon;
    private int orderPrivs;

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(int orderTime) {
        this.orderTime = orderTime;
    }

    public int getOrderFee() {
        return orderFee;
    }

    public void setOrderFee(int orderFee) {
        this.orderFee = orderFee;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getCourseIcon() {
        return courseIcon;
    }

    public void setCourseIcon(int courseIcon) {
        this.courseIcon = courseIcon;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseDesc() {
        return courseDesc;
    }

    public void setCourseDesc(String courseDesc) {
        this.courseDesc = courseDesc;
    }

    public int getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(int fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public int getFromUserIcon() {
        return fromUserIcon;
    }

    public void setFromUserIcon(int fromUserIcon) {
        this.fromUserIcon = fromUserIcon;
    }

    public int getOrderPrivs() {
        return orderPrivs;
    }

    public void setOrderPrivs(int orderPrivs) {
        this.orderPrivs = orderPrivs;
    }
}
