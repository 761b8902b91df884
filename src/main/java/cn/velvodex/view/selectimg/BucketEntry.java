/*
 * Holds one media bucket's id, display name and path string. Equality and hash use the id alone,
 * so entries with the same id but a different name or path count as duplicates in lists and hash
 * sets.
 */
package cn.velvodex.view.selectimg;

public class BucketEntry {

    private int bucketId;
    private String bucketName;
    private String bucketUrl = null;

    public BucketEntry(int bucketInt, String bucketName, String bucketUrl) {
        this.bucketId = bucketInt;
        // A null name becomes the empty string, so getBucketName never returns null, while the
        // path may stay null.
        setBucketName(ensureNotNull(bucketName));
        setBucketUrl(bucketUrl);
    }

    public int hashCode() {
        return this.bucketId;
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof BucketEntry)) {
            return false;
        }
        BucketEntry another = (BucketEntry)obj;
        return this.bucketId == another.bucketId;
    }

    public String getBucketName() {
        return this.bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getBucketUrl() {
        return this.bucketUrl;
    }

    public void setBucketUrl(String bucketUrl) {
        this.bucketUrl = bucketUrl;
    }

    public static String ensureNotNull(String value) {
        return value == null ? "" : value;
    }

}
