/*
 * Gives each kind of remote resource or web page a fixed number, and stores the base addresses
 * keyed by that number. The constants are declared out of numeric order, and 16 is unused. getType
 * reverses value(), and ResManager reads strResUrls with these numbers.
 */
package cn.velvodex.utils.res;

import java.util.HashMap;
import java.util.Map;

/**
 * 资源服地址
 */
public enum ResUrlType{
    /**
     * 班级图片上传
     */
    CLASS_PUT(1),
    /**
     * 班级图片显示
     */
    CLASS_GET(2),
    /***
     * 个人头像图片上传
     */
    BABY_PUT(7),
    /***
     * 个人头像图片显示
     */
    BABY_GET(8),
    /***
     * 健康报告logo图片上传
     */
    LOGO_PUT(5),
    /***
     * 健康报告logo图片显示
     */
    LOGO_GET(6),
    /***
     * 宝宝封面图片上传
     */
    COVER_PUT(3),

    /***
     * 宝宝封面图片显示
     */
    COVER_GET(4),
    /***
     * 聊天语音存储
     */
    CHAT_VOC_PUT(9),
    /***
     * 聊天语音下载
     */
    CHAT_VOC_GET(10),
    /***
     * 聊天图片存储
     */
    CHAT_PIC_PUT(13),
    /***
     * 聊天图像（头像）下载
     */
    CHAT_PIC_GET(14),
    /***
     * 图片（头像）上传
     */
    HEAD_PHOTO_PUT(11),
    /***
     * 个人头像下载
     */
    HEAD_PHOTO_GET(12),
    /***
     * 广告图片下载
     */
    AD_GET(15),
    /**
     * 商城地址
     */
    SHOP_GET_URL(17),
    /***
     * 系统消息通知地址
     */
    SYS_MSG_GET_URL(18),
    /***
     * 相册详情地址
     */
    ALBUM_DETAIL_URL(19),
    /***
     * 宝宝心愿地址
     */
    BABYBOOK_HEART_URL(20),
    /**
     * 寻找学校地址
     */
    CREATE_SCHOOL_URL(21),

    /***
     * 我的财富
     */
    MY_FORTUNE_URL(22),
    /***
     * 我的二维码地址
     */
    MY_QR_CODE_URL(23),


    /***
     * 班级猫经理地址
     */
    CLASS_MANAGER_URL(24),
    /***
     * 社会课堂H5地址
     */
    SOCIAL_HOME_URL(25),

    /**
     * 账单报表地址
     */
    BILL_REPORT_URL(26);

    /**
     * A plain static HashMap from type number to base address. Its keys are the value() numbers
     * and also the HfProtocol resource numbers. Nothing in this enum fills it, so it must be
     * populated before ResManager builds any address, and a number with no entry reads as null.
     */
    public static Map<Integer, String> strResUrls = new HashMap<Integer, String>();
    /**
     * The number passed to the constructor. It differs from ordinal(): BABY_PUT is declared third
     * but holds 7.
     */
    private int type;

    ResUrlType(int type){
        this.type = type;
    }

    /**
     * This number, not ordinal(), is the key for strResUrls.
     */
    public int value(){
        return type;
    }

    /**
     * Inverse of value() for the numbers 1 to 15 and 17 to 26.
     */
    public static ResUrlType getType(int i){
        ResUrlType result = null;
        // The cases are written out by hand, so a new constant needs its own case here as well.
        switch(i){
            case 1:
                result = CLASS_PUT;
                break;
            case 2:
                result = CLASS_GET;
                break;
            case 3:
                result = COVER_PUT;
                break;
            case 4:
                result = COVER_GET;
                break;
            case 5:
                result = LOGO_PUT;
                break;
            case 6:
                result = LOGO_GET;
                break;
            case 7:
                result = BABY_PUT;
                break;
            case 8:
                result = BABY_GET;
                break;
            case 9:
                result = CHAT_VOC_PUT;
                break;

            case 10:
                result = CHAT_VOC_GET;
                break;
            case 11:
                result = HEAD_PHOTO_PUT;
                break;
            case 12:
                result = HEAD_PHOTO_GET;
                break;

            case 13:
                result = CHAT_PIC_PUT;
                break;
            case 14:
                result = CHAT_PIC_GET;
                break;
            case 15:
                result = AD_GET;
                break;
            case 17:
                result = SHOP_GET_URL;
                break;
            case 18:
                result = SYS_MSG_GET_URL;
                break;
            case 19:
                result = ALBUM_DETAIL_URL;
                break;
            case 20:
                result  =BABYBOOK_HEART_URL;
                break;
            case 21:
                result  =CREATE_SCHOOL_URL;
                break;
            case 22:

                result = MY_FORTUNE_URL;
                break;
            case 23:

                result = MY_QR_CODE_URL;
                break;
            case 24:
                result = CLASS_MANAGER_URL;
                break;
            case 25:
                result = SOCIAL_HOME_URL;
                break;
            case 26:
                result = BILL_REPORT_URL;
                break;

            // 16 and every other unknown number, including zero and negatives, fall back to
            // CHAT_VOC_PUT. The result is therefore never null, and getType(16) returns
            // CHAT_VOC_PUT.
            default:
                result = CHAT_VOC_PUT;
                break;
        }
        return result;
    }

}
