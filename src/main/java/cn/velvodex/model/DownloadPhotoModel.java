package cn.velvodex.model;

/**
 * The answer to a photo download request: the url when it may be downloaded, else the fee to pay.
 */
public class DownloadPhotoModel {

    private int userId;
    private int photoId;
    private int returnCode;
    private String photoUrl;
    private String orderId;
    private int photoFee;
    private String photoAuthorName;
    private int photoAuthorIcon;
    private int photoAuthorId;
    private String fileName;
    private int platformId;
    private int transType;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getPhotoId() {
        return photoId;
    }

    public void setPhotoId(int photoId) {
        this.photoId = photoId;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getPhotoFee() {
        return photoFee;
    }

    public void setPhotoFee(int photoFee) {
        this.photoFee = photoFee;
    }

    public String getPhotoAuthorName() {
        return photoAuthorName;
    }

    public void setPhotoAuthorName(String photoAuthorName) {
        this.photoAuthorName = photoAuthorName;
    }

    public int getPhotoAuthorIcon() {
        return photoAuthorIcon;
    }

    public void setPhotoAuthorIcon(int photoAuthorIcon) {
        this.photoAuthorIcon = photoAuthorIcon;
    }

    public int getPhotoAuthorId() {
        return photoAuthorId;
    }

    public void setPhotoAuthorId(int photoAuthorId) {
        this.photoAuthorId = photoAuthorId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getPlatformId() {
        return platformId;
    }

    public void setPlatformId(int platformId) {
        this.platformId = platformId;
    }

    public int getTransType() {
        return transType;
    }

    public void setTransType(int transType) {
        this.transType = transType;
    }
}
