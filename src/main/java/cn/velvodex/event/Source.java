/*
 * Holds a flat table of compile-time constants, nearly all of them short codes that each name an
 * event or outcome, such as a list refresh, an upload step, a payment result or a playback change.
 * A few int values hold connection and auth states, and two ints are picture counts. The class has
 * no methods and no mutable state, so other code reads the fields directly. Each field is a static
 * final primitive with a constant initializer, so javac copies its value into every class that
 * reads it, and a changed number takes effect there only after those classes are recompiled.
 * Fields are grouped loosely by feature, not by numeric order.
 */
package cn.velvodex.event;

/**
 * Declares no constructor, so Java supplies a public no-argument one; every member is static, so
 * an instance adds nothing.
 */
public class Source {
    //数据刷新----------------------------------------------------------------------------------------
    public static final short KINDERGARDENT_LIST_REFRESH = 6;//园所列表刷新
    /**
     * Empty-result counterpart to the kindergarten list refresh code just above, which is 6. With
     * a value of its own, a receiver can tell "list arrived" from "nothing to show" by the code
     * alone.
     */
    public static final short KINDERGARDENT_LIST_NO_DATA = 69;
    public static final short CITY_LIST_REFRESH = 62;//城市列表刷新
    public static final short AREA_LIST_REFRESH = 35;//区域列表刷新
    public static final short EVENT_MEMBER_LIST_RETURN = 113;//活动报名名单列表返回
    public static final short MY_CHILDREN_RETURN = 132; //我的孩子列表返回
    /**
     * Empty-result counterpart to MY_CHILDREN_RETURN: 144 against 132.
     */
    public static final short MY_CHILDREN_IS_NULL = 144;
    /**
     * Refresh and load-more for school classes take the adjacent values 130 and 131. Their no-data
     * variants sit much further down, at 129, 139 and 142.
     */
    public static final short SCHOOL_CLASS_REFRESH = 130;
    public static final short SCHOOL_CLASS_LOAD_MORE = 131;
    //创建课程-----------------------------------------------------------------------------------------
    public static final short SOCIAL_CLASS_PUBLISH_SUCCESS = 10228;
    /**
     * The publish, sign and sign-photo-upload codes here are consecutive: 10228, 10229 and 10230.
     */
    public static final short SOCIAL_CLASS_SIGN_SUCCESS = 10229;
    public static final short UPLOAD_SOCIAL_CLASS_SIGN_PHOTO_COMPLETE = 10230;

    //提交订单------------------------------------------------------------------------------
    //点击观看直播课
    public static final short CLICK_CLASS_SOCIAL = 83;
    /**
     * Takes 84, the value right after CLICK_CLASS_SOCIAL's 83.
     */
    public static final short CLICK_MESSAGE_LIST = 84;
    /**
     * 10238 belongs numerically to the 10200 block declared near the end of the class, so before
     * picking a new value, check it against the whole file and not just this section.
     */
    public static final short ACTIVITY_LIST_RETURN_REFRESH_NODATA = 10238;

    //课程排课------------------------------------------------------------------------------
    public static final short SET_PHOTO_PRICE_COMPLETE = 10271; //设置照片价格完成
    /**
     * 10272 sits beside SET_PHOTO_PRICE_COMPLETE's 10271, though its name points to media seeking
     * rather than pricing.
     */
    public static final short CAN_SEEK_TO = 10272;

    //网络状态变化----------------------------------------------------------------------------------
    public static final short CONNECT_STATUS_CHANGE = 1001;//网络状态变化
    /**
     * Declared int, not short: 100101 is above the short maximum of 32767, so a short field could
     * not take this literal without a cast. These three are the state values grouped under
     * CONNECT_STATUS_CHANGE, not event codes themselves.
     */
    public static final int CONNECT_SUCCESS = 100101;
    public static final int CONNECT_FAIL = 100102;
    public static final int CONNECTING = 100103;
    //缴费认证状态变化----------------------------------------------------------------------------------
    public static final short AUTH_STATUS_CHANGE = 1002;//缴费认证状态
    /**
     * Continues the same int run as the connection states, 100101 to 100105. No auth state
     * therefore equals a connection state, and one int variable can hold either kind without
     * ambiguity.
     */
    public static final int AUTH_SUCCESS = 100104;
    public static final int AUTH_START = 100105;
    /**
     * 1003 follows 1001 and 1002 in value but is a plain short event code, with no int state group
     * of its own.
     */
    public static final short CLASS_NAME_CLICK = 1003;
    /*-----------ClassBatchNotificationFragment-----------------*/
    public static final short MY_INFO_NOTIFY = 29;//地址、电话等个人信息修改页面跳转
    public static final short CLASS_BATCH_COMMENT = 20;//评论
    public static final short CLASS_BATCH_DELETE = 21;//删除别人发布的图片
    public static final short CLASS_BATCH_PRAISER = 22;//点赞
    public static final short CLASS_BATCH_PUBLIC_ADD = 24;//发布新图片
    /**
     * Refresh takes 23 and public add takes 24. Declaration order has no effect in Java; only the
     * value matters, so the out-of-order lines here are harmless.
     */
    public static final short CLASS_BATCH_PUBLIC_REFRESH = 23;//刷新
    public static final short CLASS_NAME_CHANGE = 19;//班级发生变化
    public static final short CLASS_TITLE_CLICK = 18;//班级标题点击
    /**
     * 68 sits among much lower class-batch codes. Its numeric neighbours are 67 (search result)
     * and 69 (kindergarten list no data).
     */
    public static final short SEARCH_KINDERGARTEN_INFO = 68;//搜索园所
    /*-----------AddClassBatchPublicActivity-----------------*/
    public static final short DELETE_PUBLIC_PHOTO = 42;//删除公共图片
    /**
     * 156 follows the reserve success and fail codes, 154 and 155, in value, even though it is
     * declared far from them.
     */
    public static final short ALBUM_PAY_FAIL = 156;
    public static final short PHOTOGRAPHER_ALL_ALBUM_CHANGE = 168;
    public static final short USER_ALL_ALBUM_CHANGE = 167;

    /**
     * The Alipay and WeChat Pay results interleave by value: success is 70 and 71, and failure is
     * 76 and 77, with Alipay one below WeChat Pay each time.
     */
    public static final short ALIPAY_FAIL = 76;//支付宝支付取消
    public static final short ALIPAY_SUCCESS = 70;//支付宝支付成功
    /**
     * Each album order tab has a RETURN code and a NO_DATA code exactly 14 apart. Unpaid is 161
     * and 175, un-select is 162 and 176, un-take is 163 and 177, completed is 164 and 178. The
     * all-orders pair further down, 160 and 174, keeps the same gap.
     */
    public static final short ALBUM_COMPLETED_ORDER_LIST_NO_DATA = 178;
    public static final short ALBUM_COMPLETED_ORDER_LIST_RETURN = 164;
    public static final short ALBUM_UNPAID_ORDER_LIST_NO_DATA = 175;
    public static final short ALBUM_UNPAID_ORDER_LIST_RETURN = 161;
    public static final short ALBUM_UN_SELECT_PIC_ORDER_LIST_NO_DATA = 176;
    public static final short ALBUM_UN_SELECT_PIC_ORDER_LIST_RETURN = 162;
    public static final short ALBUM_UN_TAKE_ORDER_LIST_NO_DATA = 177;
    public static final short ALBUM_UN_TAKE_ORDER_LIST_RETURN = 163;

    public static final short BIND_CARD_SUCCESS = 44;//绑定卡
    /**
     * The baby-month codes take the consecutive values 13 to 16, declared here from highest to
     * lowest.
     */
    public static final short BABY_MONTH_UPDATE_HOME_BY_MONTH = 16;//刷新本月照片信息图片+数量
    public static final short BABY_MONTH_UPDATE_DESCRIPTION = 15;//宝宝照片描述信息修改
    public static final short BABY_MONTH_PHOTO_REFRESH = 14;//下拉刷新
    public static final short BABY_MONTH_LIST = 13;
    /**
     * 34 is the refresh-side counterpart of CONTACTS_LIST_CHANGED, which is 7 and declared lower
     * down.
     */
    public static final short CONTACTS_LIST_ON_REFRESH = 34;//好友列表刷新OnRefresh

    public static final short CONNECTION_UPLOAD_SERVER_SUCCESSFUL = 49;//私信回调接口
    /**
     * The two course scheduling results, 10277 and 10278, sit beside the audio codes 10279 and
     * 10281, not beside the scheduling heading's 10271 and 10272.
     */
    public static final short COURSE_FLAG_RERURN = 10277;//排课完成
    public static final short COURSE_RANKING_RERURN = 10278;//首播录播设置完成
    /**
     * The class list load states are 25 (refresh complete), 26 (load more complete) and 27 (no
     * more to load). The other two are declared further down under the mixed-case ClASS_ prefix.
     */
    public static final short CLASS_LOADMORE_COMPLETE = 26;//加载完成
    public static final short CLOSE_MEDIAPLAYER = 75;//暂停音频 释放播放对象
    public static final short CLOSE_SHOP = 72;
    public static final short CHANGE_MUSIC = 78;
    public static final short AUDIO_FINISH = 79;
    /**
     * AUDIO_STATUS and AUDIO_PLAY_CLOSE live in the 10200 block, while CLOSE_MEDIAPLAYER,
     * CHANGE_MUSIC and AUDIO_FINISH above use two-digit values.
     */
    public static final short AUDIO_STATUS = 10279;
    public static final short AUDIO_PLAY_CLOSE = 10281;
    /**
     * 32 is one of three low codes for network state, 30, 31 and 32. They are separate from
     * CONNECT_STATUS_CHANGE's 1001 and its int states, so code reacting to connectivity may need
     * to consider both sets.
     */
    public static final short CONNECTION_SUCCESSFUL = 32;//网络联通
    public static final short CONTACTS_LIST_CHANGED = 7;//好友列表刷新OnChanged
    /**
     * The identifier's mixed case, ClASS, must be used exactly as written, since Java names are
     * case-sensitive.
     */
    public static final short ClASS_CAN_NOT_LOADMORE = 27;//不能加载更多了
    public static final short ClASS_REFRESH_COMPLETE = 25;//刷新完成
    public static final short ClASS_SAVE_PHOTO_TO_PICTORIAL = 28;//保存图片成功
    public static final short NET_ERROR = 30;//网络掉线
    public static final short NET_GOOD = 31;//网络畅通
    public static final short CALCULATE_TIME_OUT = 33;//计时超时
    /**
     * 126 sits right after GET_BALANCE_RETURN's 123 and the bill list codes 124 and 125 declared
     * lower down.
     */
    public static final short ENCASH_SUCCESS = 126;//重新绑定微信号成功了，刷新账单，共富余金额显示0
    public static final short GET_BALANCE_RETURN = 123;
    public static final short OWN_SCHOOL_LIST_LOADMORE_RESULT = 73;//OwnKindergartenListFragment 获取园所列表
    public static final short OWN_SCHOOL_LIST_SEARCH_LOADMORE_RESULT = 74;//SearchFragment获取园所列表
    public static final short REFRESH_CHAT_LIST_UI = 59;//session 刷新chat
    public static final short RELATION_CHILD_SUCCESS = 133;//幼儿园老师邀请家长
    /**
     * 138 is the failure counterpart of RELATION_CHILD_SUCCESS's 133. UNRELATION_CHILD_SUCCESS
     * below takes 200, outside this range.
     */
    public static final short RELATION_CHILD_FAIL = 138;
    public static final short REMOVE_CONTACT_FRAGMENT = 100;//好友列表界面移除,隐藏
    public static final short RESEND_FILE = 60;//session 重发
    public static final short SEARCH_RESULT = 67;//搜索结果返回
    /**
     * 66 and 65 mark the two outcomes of a kindergarten list page, no more and more available, so
     * a receiver can branch on the code alone.
     */
    public static final short KINDERGARDENT_LIST_NO_UPDATE = 66;//查园师列表,没有更多了
    public static final short KINDERGARDENT_LIST_IS_UPDATE = 65;//查园师列表,有更多数据
    public static final short SELECT_SCHOOL_SUCESS = 63;//查园师列表,点击完成按钮,带回参数
    public static final short UNRELATION_CHILD_SUCCESS = 200;
    /**
     * 10285 sits between the WeChat codes 10284 and 10286, though it is declared away from them.
     */
    public static final short MODIFY_USERNAME_SUCCESS = 10285;
    public static final short UPLOAD_BABY_PHOTO_AGENT = 61;//第三方上传图片
    public static final short UPLOAD_BABY_PHOTO_COMPLETE = 57;
    /**
     * The school and class list codes for public photos and notifications take the consecutive
     * values 96 to 99.
     */
    public static final short PUBLIC_PHOTO_SCHOOL_LIST = 96;//公共图片，校园列表加载完成
    public static final short SEND_NOTIFY_SHCOOL_LIST = 97;
    public static final short PUBLIC_PHOTO_CLASS_LIST = 98;
    public static final short SEND_NOTIFY_CLASS_LIST = 99;//公共图片，课堂列表加载完成

    public static final short UPLOAD_CHAT_PHOTO_COMPLETE = 55;//聊天上传图片成功,55
    public static final short UPLOAD_CHAT_PHOTO_PROGRESS = 58;//聊天上传图片进度,58
    public static final short UPLOAD_CHAT_VOICE_COMPLETE = 56;//聊天上传语音,56
    /**
     * The comment-photo upload codes, 10212 and 10213, fall inside the social-class order block
     * that starts at 10210.
     */
    public static final short UPLOAD_COMMENT_PHOTO_PROGRESS = 10212;//朋友圈回复图片上传
    public static final short UPLOAD_COMMENT_PHOTO_COMPLETE = 10213;//朋友圈上传图片成功完
    public static final short UPLOAD_AVATAR_PHOTO_COMPLETE = 64;//上传头像返回
    //特殊上传错误---------------------------------------
    public static final short UPLOAD_NET_ERROR = 53;//网络断开链接
    public static final short UPLOAD_PROGRESS = 52;//传输进度
    public static final short UPLOAD_TIME_OUT = 54;//传跟上传超时
    /**
     * The transfer states form the consecutive run 50 to 54: status 50, complete 51, progress 52,
     * net error 53, timeout 54.
     */
    public static final short UPLOAD_TRANS_COMPLETE = 51;//传输完成状态返回
    //传输状态
    public static final short UPLOAD_TRANS_STATUS = 50;//传输状态

    //package cn.velvodex.media---------------------------------------------------------
    public static final short WXSHARE_SUCCESS = 85;//微信分享成功
    public static final short WXSHARE_FAIL = 86;//微信分享失败
    public static final short WXSHARE_UNINSTALL = 87;//微信未安装
    /**
     * 77 is one above ALIPAY_FAIL's 76, just as WXPAY_SUCCESS's 71 is one above ALIPAY_SUCCESS's
     * 70.
     */
    public static final short WXPAY_FAIL = 77;
    public static final short WXPAY_SUCCESS = 71;//微信支付成功
    /**
     * The WeChat auth, login, bind and unbind codes are 10282, 10283, 10284 and 10286.
     * MODIFY_USERNAME_SUCCESS takes 10285, between bind and unbind.
     */
    public static final short WX_AUTH_SUCCESS = 10282;
    public static final short WX_LOGIN_SUCCESS = 10283;
    public static final short WX_BIND_SUCCESS = 10284;
    public static final short WX_UNBIND_SUCCESS = 10286;

    /**
     * The photo sync and voice codes are consecutive at 1116, 1117 and 1118, inside the 1111 to
     * 1127 run spread across this class.
     */
    public static final short SYNCHRONIZATION_PHOTO = 1116;//刷新播放器,视频之间同步,
    public static final short PHOTO_VOICE_RETURN = 1117;
    public static final short PHOTO_VOICE_NONE = 1118;


    /**
     * An int count, not an event code. Its value 9 equals MSG_RECEIVE_NOTIFY, so this field must
     * never be compared against event codes.
     */
    public static final int PICTURE_MAX_SELECT=9;
    /**
     * Another plain int count, outside the event code space like the field above.
     */
    public static final int PICTURE_PAN_COUNT=3;

    //更新type发送成功
    public static final short UPDATE_CHAT_LIST = 81;
    //收到别人发送过来的响应msgid消息，更新状态3
    public static final short UPDATE_MSG_STATE = 82;

    /**
     * The temp album codes pair as 152 (return) and 153 (no data). The reserve outcomes follow at
     * 154 and 155.
     */
    public static final short ALBUM_TEMP_LIST_RETURN = 152;//相册数据未支付返回
    public static final short ALBUM_ALL_ORDER_LIST_NO_DATA = 174;
    public static final short ALBUM_ALL_ORDER_LIST_RETURN = 160;
    public static final short ALBUM_TEMP_NO_DATA = 153;
    public static final short ALBUM_RESERVE_SUCCESS = 154;
    public static final short ALBUM_RESERVE_FAIL = 155;

    /**
     * The album photo list pair is 165 and 166. The class photo list pair, declared next, is 192
     * and 193.
     */
    public static final short ALBUM_PHOTOS_LIST_RETURN = 165;
    public static final short ALBUM_PHOTOS_LIST_NO_DATA = 166;
    public static final short ALBUM_CLASS_PHOTOS_LIST_RETURN = 192;
    public static final short ALBUM_CLASS_LIST_RETURN = 151;
    public static final short ALBUM_CLASS_PHOTOS_LIST_NO_DATA = 193;
    public static final short SAVE_PHOTO_TO_MY_ALBUM_SUCCESS = 196;
    public static final short ALBUM_SCHOOL_RETURN = 197;


    public static final short ADD_ALBUM_PHOTOS_SUCCESS = 191;
    public static final short ALBUM_ALI_PAY_RETURN_PAY = 195;
    /**
     * The WeChat Pay album returns take 157 (pay), 158 (all) and 159 (unpaid), declared on three
     * separate lines.
     */
    public static final short ALBUM_WX_PAY_RETURN_PAY = 157;
    public static final short CAHNGE_ALBUM_STATUS_FAIL = 173;
    public static final short ALBUM_ORDER_DETAIL_RETURN = 189;
    public static final short DELIVERY_ADDRESS_RETURN = 194;
    public static final short ALBUM_ORDER_PACKAGE_SUCCESS = 190;
    /**
     * The 1111 to 1115 codes for timers, system messages and summaries are declared here out of
     * numeric order.
     */
    public static final short TIMER_RESTAR = 1115;
    public static final short DEL_SYS_MSG = 1111;
    public static final short GET_SUMMARY_RUTURN=1113;
    public static final short CONTACT_FINISH=1112;
    public static final short HAVE_NO_SYS_MESSAGE = 1114;



    /**
     * The social-class photo and menu codes are consecutive: 1121 (open), 1122 (close), 1123
     * (hide), 1124 (show), 1125 (class name).
     */
    public static final short OPEN_CLASS_SOCIAL_BIG_PHOTO = 1121;
    public static final short CLOSE_CLASS_SOCIAL_BIG_PHOTO = 1122;
    public static final short SOCIAL_CLASS_HIDE_MENU = 1123;
    public static final short SOCIAL_CLASS_SHOW_MENU = 1124;
    public static final short SEND_CLASS_NAME = 1125;//班级回调

    public static final short ALBUM_WX_PAY_RETURN_UNPAID = 159;
    /**
     * The album change codes run from 167 to 172 and are split between this group and the two
     * declared after ALBUM_PAY_FAIL.
     */
    public static final short PHOTOGRAPHER_MAKING_ALBUM_CHANGE = 171;
    public static final short PHOTOGRAPHER_TAKING_ALBUM_CHANGE = 172;
    public static final short USER_RECVING_ALBUM_CHANGE = 169;
    public static final short PHOTOGRAPHER_SENDING_ALBUM_CHANGE = 170;
    /**
     * The join-class outcomes take the consecutive values 134 to 137.
     */
    public static final short JOIN_CLASS_SUCCESS = 134;
    public static final short JOINED_CLASS = 135;
    public static final short JOIN_CLASS_FAIL = 136;
    public static final short SUBMIT_JOIN_CLASS = 137;
    public static final short ACTIVITY_CATEGORY_LIST_RETURN = 199;
    public static final short ALBUM_WX_PAY_RETURN_ALL = 158;
    /**
     * 119 heads the campaign order list values, although it is declared just above the campaign
     * heading. The other returns, 120 to 122, are declared lower down.
     */
    public static final short CAMPAIGN_ALL_ORDER_LIST_RETURN = 119;
    //********************************************************活动
    public static final short CAMPAIGN_WX_PAY_RETURN_UNPAID = 141;//活动 微信支付返回未参加的界面
    public static final short CAMPAIGN_WX_PAY_RETURN_ALL = 140;//活动 微信支付返回全部界面
    public static final short CAMPAIGN_WX_PAY_RETURN_JOIN = 117;//活动 微信支付返回参加界面
    public static final short ACTIVITY_LIST_RETURN_REFRESH = 198; //活动列表界面刷新
    public static final short CAMPAIGN_PUBLISH_SUCCESS = 127; //界面刷新
    public static final short CAMPAIGN_GET_ACTIVITY_ROSTER_SUCCESS = 143; //报名名单
    public static final short CAMPAIGN_JOIN_SUCCESS = 128;
    public static final short CAMPAIGN_JOIN_RETURN = 116;
    public static final short CAMPAIGN_INFO_RETURN = 112;
    public static final short CAMPAIGN_LIST_RETURN = 111; //活动列表

    public static final short BABY_PHOTO_NO_DATA = 38;
    public static final short BABY_PHOTO_DELETE = 36;
    /**
     * Written in hex: 0x0025 is 37 in decimal, so it falls between BABY_PHOTO_DELETE's 36 and
     * BABY_PHOTO_NO_DATA's 38.
     */
    public static final short CLASS_REFRESH_NEW_DATA = 0x0025;
    public static final short GET_INTO_BABY = 39;
    public static final short GET_USER_DETAIL = 40;//个人信息
    public static final short BABY_PHOTO_CHANGE = 46;//图片位置
    public static final short BABY_PHOTO_THUM = 45;
    public static final short BABY_PHOTO_UPLOAD = 47;
    public static final short RECONNECT_UPLOAD_SOCKET = 48;//重连
    public static final short CARD_LIST = 43;//银行卡列表页面跳转
    public static final short PLUS_MIX_ROSTER = 41;//期数，订单信息

    /**
     * 0xC is 12, one below BABY_MONTH_LIST's 13. Hex and decimal literals name the same short
     * values, so only the number counts when looking for a clash.
     */
    public static final short MSG_HISTORY_REFRESH_FINISH = 0xC;//消息记录刷新完成 *_*
    public static final short MSG_RECEIVE_NOTIFY = 9;//收到消息 *_*
    /**
     * 0x8 is 8. With MSG_RECEIVE_NOTIFY at 9, MSG_READ_STATE at 10, NOTIFY_UNREAD_MSG at 0x0B (11)
     * and this history code at 12, the message codes form the run 8 to 12.
     */
    public static final short MSG_SEND_NOTIFY = 0x8;//发送消息 *_*
    /**
     * 0x5f, 0x5e and 0x5d are 95, 94 and 93. Together with the school and class updates at 91 and
     * 92, the contact updates form the run 91 to 95.
     */
    public static final short CONTACT_CLICK = 0x5f;//公众号点击
    public static final short CONTACT_CHANNEL_UPDATE = 0x5e;//友讯列表刷新
    public static final short CONTACT_USER_UPDATE = 0x5d;//用户，课堂
    public static final short CONTACT_CLASS_UPDATE = 92;
    public static final short CONTACT_SCHOOL_UPDATE = 91;//学校列表刷新
    /**
     * The system message codes run 88 to 90, just below the contact updates.
     */
    public static final short SEND_SYS_MSG_TO_NOTIFY_LIST = 90;
    public static final short RECEIVE_SYS_MSG = 89;
    public static final short GET_SYSMSG_LIST_RETURN = 88;
    public static final short CONTACT_NO_DATA = 104;//找不到任何联系人
    public static final short CLASS_GET_USER_INFO = 105;
    public static final short NOTIFY_UNREAD_MSG = 0x0B;
    public static final short MSG_READ_STATE = 10;//已读消息状态
    public static final short PERSON_CENTER_PRISE = 80;//个人页面点赞状态
    public static final short MY_SCHOOL_INFO_RETURN = 148;
    public static final short KQ_CARD_SCHOOL_NO_DATA = 149;
    public static final short MSG_HISTORY_NO_DATA = 150;
    /**
     * The transmit targets are 101 (school), 102 (class) and 103 (user), declared here in a
     * different order.
     */
    public static final short TRANSMIT_SCHOOL_LIST = 101;//转发到校园
    public static final short TRANSMIT_USER_LIST = 103;//转发到用户
    public static final short TRANSMIT_CLASS_LIST = 102;//转发到课堂
    /**
     * The card codes run 145 to 149, split between these lines and the school info lines around
     * them.
     */
    public static final short KQ_CARD_NO_DATA = 145;//没有卡了
    public static final short KQ_CARD_DATA_UPDATE = 146;//卡数据更新
    public static final short KQ_CARD_UNBINDING_SUCCESS = 147;//卡
    public static final short MY_SCHOOL_LIST = 106;
    public static final short NOTIFY_MY_SCHOOL_LIST = 107;
    public static final short MY_SCHOOL_INFO = 108;
    public static final short SELECT_STUDENT = 109;//学生选择
    public static final short CAMPAIGN_AMOUNT_ZERO = 110;//数量归零
    public static final short CLASS_PUBLISH_PHOTO_HEART = 1119;
    public static final short UPDATE_USER_MEMBERS = 1126;//课堂详情更新
    public static final short FINISH_SCHOOL_CLASS = 1127;
    /**
     * One declaration with two declarators, so both names are static final short, with values 181
     * and 182.
     */
    public static final short
            PHOTOGRAPHER_ALBUM_UN_SELECT_PIC_ORDER_LIST_RETURN = 181, PHOTOGRAPHER_ALBUM_MAKING_ORDER_LIST_RETURN = 182;

    public static final short QUERY_BILL_STATE_RETURN = 118;
    public static final short MY_BILL_LIST_RETURN = 124;
    public static final short MY_BILL_LIST_NO_DATA = 125;
    /**
     * Three declarators in one statement, so all are static final short, with values 122, 121 and
     * 120.
     */
    public static final short
            CAMPAIGN_COMPLETED_ORDER_LIST_RETURN = 122, CAMPAIGN_UNPARTICIPATE_ORDER_LIST_RETURN = 121, CAMPAIGN_UNPAID_ORDER_LIST_RETURN = 120;
    /**
     * The three school-class no-data variants are 129, 139 and 142, so a receiver must check each
     * value separately.
     */
    public static final short SCHOOL_CLASS_NO_DATA = 129;//没有数据
    public static final short SCHOOL_CLASS_NO_NEW_DATA = 139;//没有数据
    public static final short SCHOOL_CLASS_LOAD_MORE_NO_NEW_DATA = 142;//没有数据
    /**
     * The photographer order tabs pair RETURN with NO_DATA exactly 5 apart: all 179 and 184,
     * sending 180 and 185, un-select 181 and 186, making 182 and 187, completed 183 and 188.
     */
    public static final short PHOTOGRAPHER_ALBUM_ALL_ORDER_LIST_RETURN = 179;
    public static final short PHOTOGRAPHER_ALBUM_ALL_ORDER_LIST_NO_DATA = 184;//没有数据
    public static final short PHOTOGRAPHER_ALBUM_UN_SELECT_PIC_ORDER_LIST_NO_DATA = 186;//没有数据
    public static final short PHOTOGRAPHER_ALBUM_SENDING_ORDER_LIST_NO_DATA = 185;//没有数据
    public static final short PHOTOGRAPHER_ALBUM_SENDING_ORDER_LIST_RETURN = 180;
    public static final short PHOTOGRAPHER_ALBUM_MAKING_ORDER_LIST_NO_DATA = 187;//没有数据
    public static final short PHOTOGRAPHER_ALBUM_COMPLETED_ORDER_LIST_RETURN = 183;
    public static final short PHOTOGRAPHER_ALBUM_COMPLETED_ORDER_LIST_NO_DATA = 188;

    public static final short SOCIAL_CLASS_CREATE_SUCCESS = 10240;//发布课程成功
    public static final short FINISH_SOCIAL_CLASSROOM_DETAIL = 10239;//课程详情关闭
    /**
     * The tip outcomes are 10250 (success), 10251 (not enough) and 10252 (self as target), so a
     * tip result can be routed by value.
     */
    public static final short GIVE_TIP_SUCCESS = 10250;//打赏成功
    public static final short GIVE_TIP_NOT_ENOUGH = 10251;//打赏不足
    public static final short GIVE_TIP_ONESELF = 10252;//打赏对象是自己
    public static final short TIP_LOG_LIST_RETURN = 10255;//打赏列表
    public static final short ACTIVITY_COMMENT_LIST_NODATA = 10241;//评论列表没有数据
    public static final short ACTIVITY_LIST_RETURN_LOADMORE = 10237; //活动列表界面加载更多
    public static final short ACTIVITY_ITEM_CLICK = 10200;//活动.点击item回调
    public static final short ACTIVITY_SUB_CATEGORY_LIST_RETURN = 10201;
    public static final short ACTIVITY_AREA_LIST_RETURN = 10202; //区域列表
    public static final short ACTIVITY_DETAIL_RETURN = 10203; //查看活动详情
    public static final short ACTIVITY_CLASS_HOUR_RETURN = 10204; //购买后获取的课程列表返回
    public static final short ACTIVITY_COMMENT_LIST_RETURN = 10205; //评论列表
    public static final short ACTIVITY_COMMENT_DATA = 10206;
    public static final short ACTIVITY_DETAIL_OTHER_DATA = 10207; //查看活动详情里的progress。报名人数等
    public static final short ACTIVITY_FAVOURITE_RETURN = 10208; //活动收藏
    public static final short ACTIVITY_CREATE_RESULT = 10209; //创建活动返回
    //----------------------------------------------------------------------------------------------
    public static final short WITHDRAWALS_ACCOUNT_TYPE_CHANGE = 10265; //提现类型变化
    public static final short WITHDRAWALS_ACCOUNT_RETURN = 10266; //提现账单界面刷新
    public static final short WITHDRAWALS_ACCOUNT_NODATA = 10267; //提现账单无数据
    //下载照片
    public static final short DOWNLOAD_PHOTO_PAUSE = 10261;
    /**
     * The download lifecycle codes run 10260 to 10264: progress, pause, complete, error, start.
     */
    public static final short DOWNLOAD_PHOTO_COMPLETE = 10262;
    public static final short DOWNLOAD_PHOTO_ERROR = 10263;
    public static final short DOWNLOAD_PHOTO_PROGRESS = 10260; //下载进度
    public static final short DOWNLOAD_PHOTO_START = 10264;
    //打赏
    public static final short TIP_ENCASH_SUCCESS = 10254; //提现成功
    //课程页面刷新
    public static final short SELECT_HOME_CLASS_PLAY = 10274;//选择课程变化，课程刷新，视频播放
    /**
     * The order and payment results follow SELECT_HOME_CLASS_PLAY's 10274 as 10275 and 10276.
     */
    public static final short MC_ORDER_CREAT_SUCCESS = 10275;//订单申请成功
    public static final short HOME_CLASS_PAY_SUCCESS = 10276;//支付成功
    //课程列表刷新
    public static final short HOME_CLASS_LIST_RETURN_REFRESH = 10268;//首页课程列表刷新
    public static final short HOME_CLASS_LIST_RETURN_LOADMORE = 10269;//首页课程列表加载更多
    public static final short HOME_CLASS_LIST_RETURN_REFRESH_NODATA = 10270;//课程列表已经刷新完
    public static final short HOME_CLASS_HOUR_LIST_RETURN = 10273;
    //下载照片
    public static final short PAY_SUCCESS_PHOTO_DOWNLOAD_AGIAN = 10259; //支付成功下载照片
    public static final short PHOTO_CAN_DOWNLOAD = 10257;
    public static final short PHOTO_NEED_PAY = 10258;
    public static final short SET_PHOTO_TAG_SUCCESS = 10247;
    /**
     * The baby book and tag codes 10242 to 10249 are declared here out of order.
     */
    public static final short BABY_BOOK_MONTH_NODATA = 10248;
    public static final short BUY_FLOWER_ORDER_RETURN = 10249;
    public static final short TIP_LOG_LIST_NODATA = 10256;
    public static final short BABYBOOK_PHOTO_TAG_NODATA = 10246; //没有图片
    public static final short BABY_BOOK_TAG_RETURN = 10242;//班级画像
    public static final short CREATE_TAG_SUCCESS = 10245; //创建标签
    public static final short CLASS_BATCH_PRAISE_SUCCESS = 10253; //课程点赞
    //课程
    public static final short SOCIAL_CLASS_ALI_PAY_RETURN_PAY = 10211;//支付宝支付成功
    /**
     * WeChat Pay takes 10210 and Alipay 10211 for social-class orders, the reverse of the album
     * codes, where the WeChat Pay return is the lower value.
     */
    public static final short SOCIAL_CLASS_WX_PAY_RETURN_PAY = 10210;//微信支付成功
    /**
     * Each social-class order tab pairs RETURN with NO_DATA exactly 4 apart: all 10214 and 10218,
     * unpaid 10215 and 10219, unfinished 10216 and 10220, completed 10217 and 10221.
     */
    public static final short SOCIAL_CLASS_ALL_ORDER_LIST_RETURN = 10214;//全部课程订单
    public static final short SOCIAL_CLASS_COMPLETED_ORDER_LIST_RETURN = 10217;//订单完成
    public static final short SOCIAL_CLASS_ALL_ORDER_LIST_NO_DATA = 10218;//全部课程订单
    public static final short SOCIAL_CLASS_UNPAID_ORDER_LIST_RETURN = 10215;//课程未支付订单
    public static final short SOCIAL_CLASS_UNPAID_ORDER_LIST_NO_DATA = 10219;//课程未支付订单
    public static final short SOCIAL_CLASS_UN_FINISH_ORDER_LIST_RETURN = 10216;//订单未完成
    public static final short SOCIAL_CLASS_UN_FINISH_ORDER_LIST_NO_DATA = 10220;
    public static final short SOCIAL_CLASS_COMPLETED_ORDER_LIST_NO_DATA = 10221;//订单完成无数据
    public static final short SOCIAL_CLASS_ORDER_COMMENT_SUCCESS = 10222; //订单评论成功
    public static final short SOCIAL_CLASS_GET_OWN_LESSON_RETURN = 10223;
    public static final short SOCIAL_CLASS_GET_OWN_LESSON_NO_DATA = 10224;
    public static final short SOCIAL_CLASS_GET_LESSON_DETAIL_RETURN = 10225;
    public static final short SOCIAL_CLASS_GET_OWN_COURSE_RETURN = 10226;
    public static final short SOCIAL_CLASS_GET_OWN_COURSE_NO_DATA = 10227;
    /**
     * The order comment failure, 10231, is not adjacent to the success code, 10222.
     */
    public static final short SOCIAL_CLASS_ORDER_COMMENT_FAIL = 10231; //订单评论失败
    public static final short SOCIAL_CLASS_ORDER_DETAIL_RETURN = 10235;
    /**
     * The filter codes run 10232 to 10234, and the time filter takes 10236, one past the order
     * detail's 10235.
     */
    public static final short SOCIAL_CLASS_LIST_AREAID_FILTER = 10232; //根据AREAID查找
    public static final short SOCIAL_CLASS_LIST_CATEGORYID_FILTER = 10233; //根据CategoryId查找
    public static final short SOCIAL_CLASS_LIST_SUBCATEGORYID_FILTER = 10234; //根据SubCategoryId查找
    public static final short SOCIAL_CLASS_TIME_FILLTER_INTENT = 10236; //根据时间过滤后跳转回调
    /**
     * 10287 is the largest short value in the class and still well below the short maximum of
     * 32767, so more codes can be added as short.
     */
    public static final short QUIT_CLASS_SUCCESS = 10287; //退出课程
}
