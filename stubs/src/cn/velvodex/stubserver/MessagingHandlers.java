// Stand-in for the app's real server (not reachable): chat, service channels, user details,
// classes' info and quitting, and notices. A message sent is kept in the server's history and
// pushed to the connections of its addressee (a user, every member of a class, or each user of a
// multicast), and pushed again at each of his logins until he acks it (282); a notice sent goes to the members of its classes, lists for them and can be deleted.
// The service channels and their messages come from the "channels" list of seed.json.
package cn.velvodex.stubserver;

import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.protocol.ProtoIncPB;
import cn.velvodex.stubserver.ServerState.Account;
import cn.velvodex.stubserver.ServerState.Member;
import cn.velvodex.stubserver.StandInServer.Session;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

class MessagingHandlers {

    // audience types, as the client stores and sends them (AudienceType)
    static final int AUDIENCE_GROUP = 1;
    static final int AUDIENCE_SINGLE = 2;
    static final int AUDIENCE_CHANNEL = 3;
    /** The privilege that lets a user send notices in a school. */
    static final int NOTICE_PRIVILEGE = 4;
    // user_direction of a notice: who in the classes receives it
    static final int TO_PARENTS = 2;
    static final int TO_TEACHERS = 3;
    static final int TO_STUDENTS = 4;

    static class Message {
        int id;
        int from;
        /** The user addressed, or the class, or the channel. */
        int to;
        int audienceType;
        String content;
        int type;
        int time;
    }

    static class Channel {
        int id;
        String name;
        int icon;
        int type;
        /** 0: a channel for everyone. */
        int school;
        List<Message> messages = new ArrayList<>();
    }

    static class Notice {
        int id;
        Account from;
        String title;
        String content;
        int type;
        int time;
        List<Integer> images = new ArrayList<>();
        Set<Integer> recipients = new HashSet<>();
        Set<Integer> readBy = new HashSet<>();
    }

    /** What this area keeps for one run of the server. */
    static class State {
        final List<Message> messages = new ArrayList<>();
        final Map<Integer, Notice> notices = new LinkedHashMap<>();
        final Map<Integer, String> pushTokens = new LinkedHashMap<>();
        /** Per user, the chat and class messages pushed to him that he has not acked yet, by id. */
        final Map<Integer, Map<Integer, Message>> unacked = new LinkedHashMap<>();
        List<Channel> channels = new ArrayList<>();
        int nextMessageId = 1;
        int nextNoticeId = 1;
    }

    private static final Map<ServerState, State> STATES = new WeakHashMap<>();

    static void register() {
        StandInServer.on(ProtoIncPB.CMD_SendChatMessageReq, MessagingHandlers::sendChatMessage);
        StandInServer.on(ProtoIncPB.CMD_SendGroupMessageReq, MessagingHandlers::sendGroupMessage);
        StandInServer.on(ProtoIncPB.CMD_MulticastMessageReq, MessagingHandlers::multicastMessage);
        StandInServer.on(ProtoIncPB.CMD_GetChatMessageListByIdReq, MessagingHandlers::getChatMessageList);
        StandInServer.on(ProtoIncPB.CMD_NotifyMessageResult, (session, request) -> received(session, HfProtocol.NotifyMessageResult.parseFrom(request.body).getMsgId()));
        // acks of channel messages and notices: the app catches up on those with its list requests
        StandInServer.on(ProtoIncPB.CMD_NotifyChannelMsgResult, (session, request) -> { });
        StandInServer.on(ProtoIncPB.CMD_NotifySysMessageResult, (session, request) -> { });
        StandInServer.on(ProtoIncPB.CMD_GetChannelUpdatedReq, MessagingHandlers::getChannelUpdated);
        StandInServer.on(ProtoIncPB.CMD_GetChannelListReq, MessagingHandlers::getChannelList);
        StandInServer.on(ProtoIncPB.CMD_GetChannelInfoReq, MessagingHandlers::getChannelInfo);
        StandInServer.on(ProtoIncPB.CMD_GetUserDetailsReq, MessagingHandlers::getUserDetails);
        StandInServer.on(ProtoIncPB.CMD_GetClassInfoReq, MessagingHandlers::getClassInfo);
        StandInServer.on(ProtoIncPB.CMD_QuitClassReq, MessagingHandlers::quitClass);
        StandInServer.on(ProtoIncPB.CMD_GetSysmsgSchoolListReq, MessagingHandlers::getSysmsgSchoolList);
        StandInServer.on(ProtoIncPB.CMD_SendSysMessageReq, MessagingHandlers::sendSysMessage);
        StandInServer.on(ProtoIncPB.CMD_GetSysMessageListByTimeReq, MessagingHandlers::getSysMessageList);
        StandInServer.on(ProtoIncPB.CMD_NotifySysMessageState, MessagingHandlers::sysMessageState);
        StandInServer.on(ProtoIncPB.CMD_DeleteSysMessageReq, MessagingHandlers::deleteSysMessage);
        StandInServer.on(ProtoIncPB.CMD_NotifyPushToken, MessagingHandlers::pushToken);
    }

    /** This area's state for the running server, made with the server's state. */
    static State messaging() {
        synchronized (STATES) {
            return STATES.computeIfAbsent(StandInServer.state(), k -> {
                State state = new State();
                state.channels = loadChannels();
                return state;
            });
        }
    }

    private static ServerState state() {
        return StandInServer.state();
    }

    private static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    /** The user has the message: it is not pushed to him again. */
    private static void received(Session session, int msgId) {
        Map<Integer, Message> unacked = messaging().unacked.get(session.userId);
        if (unacked != null) {
            unacked.remove(msgId);
        }
    }

    /** After a login, the messages that the user has not acked yet, again. */
    static void redeliver(Session session) {
        Map<Integer, Message> unacked = messaging().unacked.get(session.userId);
        if (unacked != null) {
            for (Message message : unacked.values()) {
                push(session, message);
            }
        }
    }

    /** Pushes a message to the user's connections, keeping it for him until he acks it. */
    private static void send(int userId, Message message) {
        messaging().unacked.computeIfAbsent(userId, k -> new LinkedHashMap<>()).put(message.id, message);
        for (Session receiver : StandInServer.sessionsOf(userId)) {
            push(receiver, message);
        }
    }

    /** A message in a class goes as 280, one to a user as 276 (its audience: the sender). */
    private static void push(Session receiver, Message message) {
        if (message.audienceType == AUDIENCE_GROUP) {
            receiver.push(ProtoIncPB.CMD_NotifyGroupMessage, HfProtocol.NotifyGroupMessage.newBuilder()
                    .setMsgId(message.id).setFromUserId(message.from).setToGroupId(message.to).setAudienceId(message.to)
                    .setMsgContent(message.content).setMsgTime(message.time).setMsgType(message.type).build());
        } else {
            receiver.push(ProtoIncPB.CMD_NotifyChatMessage, HfProtocol.NotifyChatMessage.newBuilder()
                    .setMsgId(message.id).setFromUserId(message.from).setToUserId(message.to).setAudienceId(message.from)
                    .setMsgContent(message.content).setMsgTime(message.time).setMsgType(message.type).build());
        }
    }

    private static Message keep(int from, int to, int audienceType, String content, int type) {
        State messaging = messaging();
        Message message = new Message();
        message.id = messaging.nextMessageId++;
        message.from = from;
        message.to = to;
        message.audienceType = audienceType;
        message.content = content;
        message.type = type;
        message.time = now();
        messaging.messages.add(message);
        return message;
    }

    /** Keeps a message to one user and sends it to him; null when he does not exist. */
    private static Message deliver(int from, int to, String content, int type) {
        if (state().account(to) == null) {
            return null;
        }
        Message message = keep(from, to, AUDIENCE_SINGLE, content, type);
        send(to, message);
        return message;
    }

    private static void sendChatMessage(Session session, Frame request) throws Exception {
        HfProtocol.SendChatMessageReq req = HfProtocol.SendChatMessageReq.parseFrom(request.body);
        Message message = deliver(session.userId, req.getToUserId(), req.getMsgContent(), req.getMsgType());
        HfProtocol.SendChatMessageRes.Builder res = HfProtocol.SendChatMessageRes.newBuilder()
                .setContextId(req.getContextId()).setResult(message != null);
        if (message != null) {
            res.setMsgId(message.id).setMsgTime(message.time);
        }
        session.reply(request, ProtoIncPB.CMD_SendChatMessageRes, res.build());
    }

    /** A member of a class writes to it: every other member gets it. */
    private static void sendGroupMessage(Session session, Frame request) throws Exception {
        HfProtocol.SendGroupMessageReq req = HfProtocol.SendGroupMessageReq.parseFrom(request.body);
        int classId = req.getToGroupId();
        HfProtocol.SendGroupMessageRes.Builder res = HfProtocol.SendGroupMessageRes.newBuilder()
                .setContextId(req.getContextId()).setResult(state().member(classId, session.userId) != null);
        if (res.getResult()) {
            Message message = keep(session.userId, classId, AUDIENCE_GROUP, req.getMsgContent(), req.getMsgType());
            for (Member member : state().members(classId)) {
                if (member.userId != session.userId) {
                    send(member.userId, message);
                }
            }
            res.setMsgId(message.id).setMsgTime(message.time);
        }
        session.reply(request, ProtoIncPB.CMD_SendGroupMessageRes, res.build());
    }

    /** One message to several users: each gets it as a message from the sender. */
    private static void multicastMessage(Session session, Frame request) throws Exception {
        HfProtocol.MulticastMessageReq req = HfProtocol.MulticastMessageReq.parseFrom(request.body);
        HfProtocol.MulticastMessageRes.Builder res = HfProtocol.MulticastMessageRes.newBuilder()
                .setContextId(req.getContextId()).setMsgTime(now());
        for (HfProtocol.MulticastMessageReq.ToUser to : req.getToUserListList()) {
            Message message = deliver(session.userId, to.getUserId(), req.getMsgContent(), req.getMsgType());
            res.addResList(HfProtocol.MulticastMessageRes.ResultItem.newBuilder()
                    .setContextId(to.getContextId()).setResult(message != null).setMsgId(message == null ? 0 : message.id));
        }
        session.reply(request, ProtoIncPB.CMD_MulticastMessageRes, res.build());
    }

    /**
     * Up to count messages of one conversation older than msg_id (the newest when it is not a
     * message's id: 0, or -1 for an unsent one), each as a
     * NotifyChatHistory, then the count.
     */
    private static void getChatMessageList(Session session, Frame request) throws Exception {
        HfProtocol.GetChatMessageListByIdReq req = HfProtocol.GetChatMessageListByIdReq.parseFrom(request.body);
        int user = session.userId;
        int audience = req.getAudienceId();
        List<Message> conversation = new ArrayList<>();
        if (req.getAudienceType() == AUDIENCE_CHANNEL) {
            Channel channel = channel(audience);
            if (channel != null) {
                conversation.addAll(channel.messages);
            }
        } else {
            for (Message message : messaging().messages) {
                boolean single = message.audienceType == AUDIENCE_SINGLE && req.getAudienceType() == AUDIENCE_SINGLE
                        && (message.from == user && message.to == audience || message.from == audience && message.to == user);
                boolean group = message.audienceType == AUDIENCE_GROUP && req.getAudienceType() == AUDIENCE_GROUP
                        && message.to == audience;
                if (single || group) {
                    conversation.add(message);
                }
            }
        }
        conversation.removeIf(message -> req.getMsgId() > 0 && message.id >= req.getMsgId());
        int from = Math.max(0, conversation.size() - (req.getCount() > 0 ? req.getCount() : conversation.size()));
        List<Message> page = conversation.subList(from, conversation.size());
        for (Message message : page) {
            session.push(ProtoIncPB.CMD_NotifyChatHistory, HfProtocol.NotifyChatHistory.newBuilder()
                    .setMsgId(message.id).setFromUserId(message.from)
                    .setToUserId(req.getAudienceType() == AUDIENCE_CHANNEL ? user : message.to)
                    .setAudienceId(audience).setAudienceType(req.getAudienceType())
                    .setMsgContent(message.content).setMsgTime(message.time).setMsgType(message.type).build());
        }
        session.reply(request, ProtoIncPB.CMD_GetChatMessageListRes, HfProtocol.GetChatMessageListRes.newBuilder().setCount(page.size()).build());
    }

    /** The channels that the user sees: those for everyone and those of his schools. */
    private static List<Channel> channelsOf(int userId) {
        List<Channel> list = new ArrayList<>();
        Set<Integer> schools = state().schoolsOf(userId).keySet();
        for (Channel channel : messaging().channels) {
            if (channel.school == 0 || schools.contains(channel.school)) {
                list.add(channel);
            }
        }
        return list;
    }

    private static Channel channel(int id) {
        for (Channel channel : messaging().channels) {
            if (channel.id == id) {
                return channel;
            }
        }
        return null;
    }

    /** Per channel, the messages after the client's anchor (a message's id is its anchor). */
    private static void getChannelUpdated(Session session, Frame request) throws Exception {
        HfProtocol.GetChannelUpdatedReq req = HfProtocol.GetChannelUpdatedReq.parseFrom(request.body);
        HfProtocol.GetChannelUpdatedRes.Builder res = HfProtocol.GetChannelUpdatedRes.newBuilder();
        int anchor = req.getAnchor();
        for (Channel channel : channelsOf(session.userId)) {
            int count = 0;
            Message latest = null;
            for (Message message : channel.messages) {
                if (message.id > req.getAnchor()) {
                    count++;
                    latest = message;
                    anchor = Math.max(anchor, message.id);
                }
            }
            if (latest != null) {
                res.addData(HfProtocol.GetChannelUpdatedRes.ChannelData.newBuilder()
                        .setChannelId(channel.id).setChannelIcon(channel.icon).setChannelName(channel.name)
                        .setChannelType(channel.type).setToUserId(session.userId).setNewcount(count)
                        .setMsgId(latest.id).setMsgContent(latest.content).setMsgTime(latest.time).setMsgType(latest.type));
            }
        }
        session.reply(request, ProtoIncPB.CMD_GetChannelUpdatedRes, res.setAnchor(anchor).build());
    }

    /** The channels of a school (school 0: those for everyone). */
    private static void getChannelList(Session session, Frame request) throws Exception {
        HfProtocol.GetChannelListReq req = HfProtocol.GetChannelListReq.parseFrom(request.body);
        HfProtocol.GetChannelListRes.Builder res = HfProtocol.GetChannelListRes.newBuilder().setContextId(req.getContextId());
        int anchor = 0;
        for (Channel channel : messaging().channels) {
            if (channel.school == req.getSchoolId()) {
                anchor++;
                res.addChannelList(HfProtocol.GetChannelListRes.Channel.newBuilder()
                        .setChannelId(channel.id).setChannelName(channel.name).setChannelIcon(channel.icon)
                        .setChannelType(channel.type).setPrivileges(1).setServerAnchor(anchor).setAction(1));
            }
        }
        session.reply(request, ProtoIncPB.CMD_GetChannelListRes, res.setServerAnchor(anchor).build());
    }

    private static void getChannelInfo(Session session, Frame request) throws Exception {
        HfProtocol.GetChannelInfoReq req = HfProtocol.GetChannelInfoReq.parseFrom(request.body);
        HfProtocol.GetChannelInfoRes.Builder res = HfProtocol.GetChannelInfoRes.newBuilder()
                .setChanId(req.getChanId()).setContext(req.getContext());
        Channel channel = channel(req.getChanId());
        if (channel != null) {
            res.setChanName(channel.name).setChanIcon(channel.icon).setSchoolId(channel.school);
        }
        session.reply(request, ProtoIncPB.CMD_GetChannelInfoRes, res.build());
    }

    /** The user's name, icon, type and, as scope and details, the names of his schools. */
    private static void getUserDetails(Session session, Frame request) throws Exception {
        HfProtocol.GetUserDetailsReq req = HfProtocol.GetUserDetailsReq.parseFrom(request.body);
        Account account = state().account(req.getUserId());
        HfProtocol.GetUserDetailsRes.Builder res = HfProtocol.GetUserDetailsRes.newBuilder().setUserId(req.getUserId());
        if (account != null) {
            List<String> schools = new ArrayList<>();
            for (int schoolId : state().schoolsOf(account.id).keySet()) {
                schools.add(state().seed.school(schoolId).name);
            }
            res.setUserName(account.name).setUserIconUri(account.icon).setUserType(account.level)
                    .setUserScope(String.join(",", schools)).setUserDetails(String.join(",", schools));
        }
        session.reply(request, ProtoIncPB.CMD_GetUserDetailsRes, res.build());
    }

    private static void getClassInfo(Session session, Frame request) throws Exception {
        HfProtocol.GetClassInfoReq req = HfProtocol.GetClassInfoReq.parseFrom(request.body);
        Seed.SchoolClass schoolClass = state().seed.schoolClass(req.getClassId());
        HfProtocol.GetClassInfoRes.Builder res = HfProtocol.GetClassInfoRes.newBuilder().setClassId(req.getClassId());
        if (schoolClass != null) {
            res.setClassName(schoolClass.name);
        }
        session.reply(request, ProtoIncPB.CMD_GetClassInfoRes, res.build());
    }

    /** Return code 0 when the user has left the class, 1 when he was not in it. */
    private static void quitClass(Session session, Frame request) throws Exception {
        HfProtocol.QuitClassReq req = HfProtocol.QuitClassReq.parseFrom(request.body);
        boolean left = state().leaveClass(req.getClassId(), session.userId);
        session.reply(request, ProtoIncPB.CMD_QuitClassRes, HfProtocol.QuitClassRes.newBuilder()
                .setClassId(req.getClassId()).setReturnCode(left ? 0 : 1).build());
    }

    /** The schools where the user may send notices. */
    private static void getSysmsgSchoolList(Session session, Frame request) throws Exception {
        HfProtocol.GetSysmsgSchoolListReq req = HfProtocol.GetSysmsgSchoolListReq.parseFrom(request.body);
        HfProtocol.GetSysmsgSchoolListRes.Builder res = HfProtocol.GetSysmsgSchoolListRes.newBuilder()
                .setContextId(req.getContextId());
        int anchor = 0;
        for (Map.Entry<Integer, Integer> entry : state().schoolsOf(session.userId).entrySet()) {
            if ((entry.getValue() & NOTICE_PRIVILEGE) != 0) {
                Seed.School school = state().seed.school(entry.getKey());
                anchor++;
                res.addSchoolList(HfProtocol.GetSysmsgSchoolListRes.School.newBuilder()
                        .setSchoolId(school.id).setSchoolName(school.name).setSchoolIcon(school.logo)
                        .setPrivileges(entry.getValue()).setServerAnchor(anchor).setAction(1));
            }
        }
        session.reply(request, ProtoIncPB.CMD_GetSysmsgSchoolListRes, res.setServerAnchor(anchor).build());
    }

    private static boolean addressed(Member member, int direction) {
        switch (direction) {
            case TO_PARENTS:
                return member.role == 0;
            case TO_TEACHERS:
                return member.role == 1;
            case TO_STUDENTS:
                return member.role == 2;
            default:
                return true;
        }
    }

    /**
     * A notice to classes of a school (class 0: all of them), for the members that user_direction
     * names; it goes to their connections at once. Only a user with the notice privilege in that
     * school may send one.
     */
    private static void sendSysMessage(Session session, Frame request) throws Exception {
        HfProtocol.SendSysMessageReq req = HfProtocol.SendSysMessageReq.parseFrom(request.body);
        Seed.School school = state().seed.school(req.getSchoolId());
        Integer privileges = state().schoolsOf(session.userId).get(req.getSchoolId());
        HfProtocol.SendSysMessageRes.Builder res = HfProtocol.SendSysMessageRes.newBuilder().setContextId(req.getContextId());
        if (school == null || privileges == null || (privileges & NOTICE_PRIVILEGE) == 0 || req.getMsgTitle().isEmpty()) {
            session.reply(request, ProtoIncPB.CMD_SendSysMessageRes, res.setResult(false).build());
            return;
        }
        State messaging = messaging();
        Notice notice = new Notice();
        notice.id = messaging.nextNoticeId++;
        notice.from = state().account(session.userId);
        notice.title = req.getMsgTitle();
        notice.content = req.getMsgContent();
        notice.type = req.getMsgType();
        notice.time = now();
        notice.images.addAll(req.getImagesList());
        for (Seed.SchoolClass schoolClass : school.classes) {
            if (req.getToClassIdList().contains(0) || req.getToClassIdList().contains(schoolClass.id)) {
                for (Member member : state().members(schoolClass.id)) {
                    if (member.userId != session.userId && addressed(member, req.getUserDirection())) {
                        notice.recipients.add(member.userId);
                    }
                }
            }
        }
        messaging.notices.put(notice.id, notice);
        HfProtocol.NotifySysMessage notify = HfProtocol.NotifySysMessage.newBuilder()
                .setSysMsgId(notice.id).setSourceId(req.getSourceId()).setMsgTitle(notice.title)
                .setMsgContent(notice.content).setMsgTime(notice.time).setMsgType(notice.type)
                .setFromId(notice.from.id).setFromName(notice.from.name).setFromIcon(notice.from.icon)
                .addAllImages(notice.images).build();
        for (int recipient : notice.recipients) {
            for (Session receiver : StandInServer.sessionsOf(recipient)) {
                receiver.push(ProtoIncPB.CMD_NotifySysMessage, notify);
            }
        }
        session.reply(request, ProtoIncPB.CMD_SendSysMessageRes, res.setResult(true).setSysMsgId(notice.id).setMsgTime(notice.time).build());
    }

    /**
     * The user's notices (received or sent) of a type (0: all), newest first, older than from_time
     * when it is given, at most count when it is given: each as a NotifySysMessageHistory, then
     * the count.
     */
    private static void getSysMessageList(Session session, Frame request) throws Exception {
        HfProtocol.GetSysMessageListByTimeReq req = HfProtocol.GetSysMessageListByTimeReq.parseFrom(request.body);
        List<Notice> list = new ArrayList<>(messaging().notices.values());
        int sent = 0;
        for (int i = list.size() - 1; i >= 0 && (req.getCount() <= 0 || sent < req.getCount()); i--) {
            Notice notice = list.get(i);
            boolean mine = notice.recipients.contains(session.userId) || notice.from.id == session.userId;
            if (!mine || req.getMsgType() != 0 && notice.type != req.getMsgType()
                    || req.getFromTime() > 0 && notice.time >= req.getFromTime()) {
                continue;
            }
            sent++;
            session.push(ProtoIncPB.CMD_NotifySysMessageHistory, HfProtocol.NotifySysMessageHistory.newBuilder()
                    .setSysMsgId(notice.id).setSourceId(1).setMsgTitle(notice.title).setMsgContent(notice.content)
                    .setMsgTime(notice.time).setMsgType(notice.type).setFromId(notice.from.id)
                    .setFromName(notice.from.name).setFromIcon(notice.from.icon).addAllImages(notice.images)
                    .setState(notice.readBy.contains(session.userId) || notice.from.id == session.userId ? 1 : 0).build());
        }
        session.reply(request, ProtoIncPB.CMD_GetSysMessageListRes, HfProtocol.GetSysMessageListRes.newBuilder().setCount(sent).build());
    }

    private static void sysMessageState(Session session, Frame request) throws Exception {
        HfProtocol.NotifySysMessageState req = HfProtocol.NotifySysMessageState.parseFrom(request.body);
        Notice notice = messaging().notices.get(req.getMsgId());
        if (notice != null && req.getState() == 1) {
            notice.readBy.add(session.userId);
        }
    }

    /** A recipient removes a notice from his list; its sender removes it for everyone. Result 1: done. */
    private static void deleteSysMessage(Session session, Frame request) throws Exception {
        HfProtocol.DeleteSysMessageReq req = HfProtocol.DeleteSysMessageReq.parseFrom(request.body);
        Notice notice = messaging().notices.get(req.getMsgId());
        boolean done = false;
        if (notice != null && notice.from.id == session.userId) {
            messaging().notices.remove(notice.id);
            done = true;
        } else if (notice != null) {
            done = notice.recipients.remove(session.userId);
        }
        session.reply(request, ProtoIncPB.CMD_DeleteSysMessageRes, HfProtocol.DeleteSysMessageRes.newBuilder()
                .setMsgId(req.getMsgId()).setResult(done ? 1 : 0).build());
    }

    private static void pushToken(Session session, Frame request) throws Exception {
        HfProtocol.NotifyPushToken req = HfProtocol.NotifyPushToken.parseFrom(request.body);
        messaging().pushTokens.put(session.userId, req.getDeviceToken());
    }

    /** The part of seed.json that this area reads. */
    static class Channels {
        List<Channel> channels = new ArrayList<>();
    }

    /** The "channels" list of seed.json. */
    private static List<Channel> loadChannels() {
        try {
            InputStream in = Seed.class.getClassLoader().getResourceAsStream(Seed.RESOURCE);
            if (in == null) {
                in = new FileInputStream(new File(Seed.SOURCE_FILE));
            }
            try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                Channels seed = new Gson().fromJson(reader, Channels.class);
                for (Channel channel : seed.channels) {
                    for (Message message : channel.messages) {
                        message.from = channel.id;
                        message.to = channel.id;
                        message.audienceType = AUDIENCE_CHANNEL;
                    }
                }
                return seed.channels;
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
