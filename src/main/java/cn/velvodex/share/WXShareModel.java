/*
 * Holds the last parsed JSON share request as mutable statics; FLAG 0 selects a chat.
 */
package cn.velvodex.share;

/**
 * 分享model
 */
public class WXShareModel {
    public static String TITLE = "";

    public static String DESC = "";

    public static String IMG_URL = "";

    public static String SHARE_URL = "";

    public static int FLAG = 0;

    public static String FUNCTION_NAME = "functionName";
}
