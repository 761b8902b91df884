package cn.velvodex.dao.model;

/**
 * What an uploaded photo batch is for: a class-forum post or a social-class report.
 */
public enum UploadFileResType {
    CLASS_PHOTO(1), SOCIAL_REPORT(2);

    private final int value;

    UploadFileResType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
