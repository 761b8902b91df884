package cn.velvodex.babybook.dao;

/**
 * A photo of the baby book album waiting for, or done with, its upload to OSS (table
 * ALBUM_PHOTO, see {@link cn.velvodex.greendao.AlbumPhotoDao}). One row per user and file MD5.
 */
public class AlbumPhoto {

    private Long id;
    private int userId;
    private String filePath;
    private String fileTitle;
    private long fileSize;
    private String fileMd5;
    private int ossId;
    private long photoCreateTime;
    private long photoUploadTime;

    public AlbumPhoto() {
    }

    public AlbumPhoto(Long id, int userId, String filePath, String fileTitle, long fileSize, String fileMd5,
                      int ossId, long photoCreateTime, long photoUploadTime) {
        this.id = id;
        this.userId = userId;
        this.filePath = filePath;
        this.fileTitle = fileTitle;
        this.fileSize = fileSize;
        this.fileMd5 = fileMd5;
        this.ossId = ossId;
        this.photoCreateTime = photoCreateTime;
        this.photoUploadTime = photoUploadTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileTitle() {
        return fileTitle;
    }

    public void setFileTitle(String fileTitle) {
        this.fileTitle = fileTitle;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public int getOssId() {
        return ossId;
    }

    public void setOssId(int ossId) {
        this.ossId = ossId;
    }

    public long getPhotoCreateTime() {
        return photoCreateTime;
    }

    public void setPhotoCreateTime(long photoCreateTime) {
        this.photoCreateTime = photoCreateTime;
    }

    public long getPhotoUploadTime() {
        return photoUploadTime;
    }

    public void setPhotoUploadTime(long photoUploadTime) {
        this.photoUploadTime = photoUploadTime;
    }
}
