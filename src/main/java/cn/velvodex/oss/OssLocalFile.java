/*
 * Describes one local file to upload: it computes the file's MD5 as hex, stored after the first
 * successful read, and builds the object key from an optional prefix, a date folder for album
 * prefixes, the digest and a shortened file name.
 */
package cn.velvodex.oss;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class OssLocalFile {

    private String mLocalFilepath;
    private String mMD5Code;

    public OssLocalFile(String path) {
        mLocalFilepath = path;
    }

    public String getLocalPath() {
        return mLocalFilepath;
    }

    /**
     * A null result is not stored, so a missing or unreadable file is read again on the next call.
     */
    public String getmMD5Code() {
        if (mMD5Code == null)
            mMD5Code = getFileMD5(new File(mLocalFilepath));
        return mMD5Code;
    }

    public static String getFileMD5(File file) {
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest = null;
        byte buffer[] = new byte[1024];
        int len;
        try (FileInputStream in = new FileInputStream(file);) {
            digest = MessageDigest.getInstance("MD5");
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // Signum 1 makes the digest a positive number; toString(16) drops leading zeros, so a
        // digest starting with byte 0x0a gives 31 hex digits instead of 32.
        BigInteger bigInteger = new BigInteger(1, digest.digest());
        return bigInteger.toString(16);
    }

    public static String getDateTime(long strTime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd/", Locale.getDefault());
        Date d = new Date(strTime);
        return simpleDateFormat.format(d);
    }

    public String getRemotePathName(String ObjectPath) {
        File file = new File(mLocalFilepath);
        String fileName = file.getName();
        // Names over 80 characters keep their first 80 plus the extension, so a 90-character name
        // ending in .jpg becomes 84 characters.
        if (fileName.length() > 80) {
            int dot = fileName.lastIndexOf(".");
            String subfilename = dot >= 0 ? fileName.substring(dot) : "";
            fileName = fileName.substring(0, 80) + subfilename;
        }
        StringBuilder nameBuilder = new StringBuilder();
        if (ObjectPath != null)
            nameBuilder.append(ObjectPath);
        // Only album prefixes get a date folder, built from the file's modification time as
        // year-month-day plus a slash in the default time zone.
        if (ObjectPath != null && ObjectPath.endsWith("/album/"))
        nameBuilder.append(getDateTime(file.lastModified()));
        nameBuilder.append(getmMD5Code()).append("-").append(fileName);
        return nameBuilder.toString();
    }
}
