/*
 * Two static entry points that call getInstance on a series of parser classes. The returned
 * objects are discarded, so each call is made only for what getInstance itself does when it runs.
 * The first method passes a Context to every parser except NotifyChannelHasnewParse. The second
 * method takes a Context but passes it to none of its parsers.
 */
package cn.velvodex.event;

import android.content.Context;

import cn.velvodex.event.parse.GetChannelListParse;
import cn.velvodex.event.parse.GetClassListV2Parse;
import cn.velvodex.event.parse.GetClassMembersParse;
import cn.velvodex.event.parse.GetOwnSchoolListV2Parse;
import cn.velvodex.event.parse.GetUserInfoParse;
import cn.velvodex.event.parse.NotifyChannelHasnewParse;
import cn.velvodex.event.parse.NotifyChannelMessageParse;
import cn.velvodex.event.parse.NotifyChatMessageParse;
import cn.velvodex.event.parse.NotifyContactParse;
import cn.velvodex.event.parse.NotifyGroupMessageParse;
import cn.velvodex.event.parse.NotifyRosterItemChangedParser;
import cn.velvodex.event.parse.NotifySysMessageHistoryParse;
import cn.velvodex.event.parse.NotifySysMessageParse;

/**
 * Has no state; callers choose which of the two parser groups to set up.
 */
public class HfReqAndResRigiter {
    // 接收服务端推送信息
    public static void regiterNotifyListener(Context context) {
        //获取学校列表
        GetOwnSchoolListV2Parse.getInstance(context);
        //获取班级列表
        GetClassListV2Parse.getInstance(context);
        //获取班级成员
        GetClassMembersParse.getInstance(context);
        //获取频道列表
        GetChannelListParse.getInstance(context);
        //获取联系人
        NotifyContactParse.getInstance(context);
        // 获取用户详情
        GetUserInfoParse.getInstance(context);
        // 接收好友添加推送消息
        NotifyRosterItemChangedParser.getInstance(context);
        // 接收新动态推送消息
        NotifyChannelHasnewParse.getInstance();
    }

    // 注册消息推送监听
    public static void regiterMessageNotifyListener(Context context) {
        // 接收聊天消息
        NotifyChatMessageParse.getInstance();
        // 接收公共频道消息
        NotifyChannelMessageParse.getInstance();
        // 接收群消息
        NotifyGroupMessageParse.getInstance();
        // 接收系统消息
        NotifySysMessageParse.getInstance();
        // Called with the other message parsers and, like them, without the Context.
        NotifySysMessageHistoryParse.getInstance();
    }
}
