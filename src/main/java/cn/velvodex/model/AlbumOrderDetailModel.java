package cn.velvodex.model;

/**
 * An album or photo-service order in detail (GetAlbumOrderDetailRes); money in fen, times in seconds.
 */
public class AlbumOrderDetailModel {

    private int userId;
    private int userIcon;
    private String userName;
    private String orderId;
    private int orderType;
    private int orderStatus;
    private int orderCreateTime;
    private int orderPayTime;
    private String schoolName;
    private int albumId;
    private int albumIcon;
    private String albumName;
    private int albumMoney;
    private String consigneeName;
    private String consigneeTel;
    private String consigneeAddress;
    private String consigneeDesc;
    private int canDownload;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(int userIcon) {
        this.userIcon = userIcon;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getOrderCreateTime() {
        return orderCreateTime;
    }

    public void setOrderCreateTime(int orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    public int getOrderPayTime() {
        return orderPayTime;
    }

    public void setOrderPayTime(int orderPayTime) {
        this.orderPayTime = orderPayTime;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public int getAlbumId() {
        return albumId;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public int getAlbumIcon() {
        return albumIcon;
    }

    public void setAlbumIcon(int albumIcon) {
        this.albumIcon = albumIcon;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public int getAlbumMoney() {
        return albumMoney;
    }

    public void setAlbumMoney(int albumMoney) {
        this.albumMoney = albumMoney;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public void setConsigneeName(String consigneeName) {
        this.consigneeName = consigneeName;
    }

    public String getConsigneeTel() {
        return consigneeTel;
    }

    public void setConsigneeTel(String consigneeTel) {
        this.consigneeTel = consigneeTel;
    }

    public String getConsigneeAddress() {
        return consigneeAddress;
    }

    public void setConsigneeAddress(String consigneeAddress) {
        this.consigneeAddress = consigneeAddress;
    }

    public String getConsigneeDesc() {
        return consigneeDesc;
    }

    public void setConsigneeDesc(String consigneeDesc) {
        this.consigneeDesc = consigneeDesc;
    }

    public int getCanDownload() {
        return canDownload;
    }

    public void setCanDownload(int canDownload) {
        this.canDownload = canDownload;
    }
}
