/*
 * Holds the most recently parsed WeChat payment fields as mutable static strings, empty until a
 * request is parsed.
 */
package cn.velvodex.pay;

/**
 * 微信支付model
 */
public class WXPayModel {
    public static String APP_ID = "";

    public static String PARTNER_ID = "";

    public static String PREPAY_ID = "";

    public static String PACKAGE = "";

    public static String NONCESTR = "";

    public static String TIME_STAMP = "";

    public static String SIGN = "";

    public static String FUNCTION_NAME = "";
}
