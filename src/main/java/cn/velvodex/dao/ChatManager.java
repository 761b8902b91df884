/*
 * Keeps the chat screens, the local message tables and the event bus in step, as a single shared
 * instance. Reading methods load stored ChatModel and ChatMixModel rows, resolve sender names and
 * icons through the contact, channel and class DAOs, and return MsgItem lists for display. Sending
 * first stores a message with saveSendMsg, which sets its context id; sendMsg then records that id
 * as pending, builds a protobuf request, wraps it in a Packet and dispatches it through
 * EventCenter. Replies and other events arrive in update(), which sets each row to SUCCESS or FAIL
 * and dispatches event 59 so the UI can change too. A mixed send is one ChatMixModel row plus one
 * single-chat ChatModel row per recipient, linked by mixContextId.
 */
package cn.velvodex.dao;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.velvodex.dao.model.AudienceType;
import cn.velvodex.dao.model.ChatMixModel;
import cn.velvodex.dao.model.ChatModel;
import cn.velvodex.dao.model.ContactChannelModel;
import cn.velvodex.dao.model.ContactClassModel;
import cn.velvodex.dao.model.ContactUserModel;
import cn.velvodex.dao.model.GroupType;
import cn.velvodex.dao.model.MsgItem;
import cn.velvodex.dao.model.MsgState;
import cn.velvodex.dao.model.MsgType;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.model.ComparatorMsgItem;
import cn.velvodex.model.ComparatorMsgItemId;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.HfMessageUtil;
import cn.velvodex.utils.TokenUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Description: 聊天界面消息管理
 */
public class ChatManager implements EventUpdateListener {

    /**
     * Stores the combined rows of mixed sends. Each row keeps its recipients as comma-joined toIds
     * and mixNames, and that joined id string is also the key used to query them.
     */
    private ChatMixDao mixDao;
    /**
     * The field is volatile so that the double-checked locking in getInstance never publishes a
     * half-built manager to another thread.
     */
    private static volatile ChatManager instance;
    private ChatDao chatDao;
    private ContactUserModelDao contactUserDao;
    private ContactClassDao contactClassDao;
    private ContactChannelDao channelDao;
    /**
     * Log tag set from the runtime simple class name.
     */
    private String TAG = this.getClass().getSimpleName();

    /**
     * The constructor is private and runs only through getInstance, so these listener
     * registrations are made by the one shared instance. Every id registered here is a case in
     * update(); an id added here without a matching case falls through to the default branch and
     * does nothing.
     */
    private ChatManager(Context pContext) {
        chatDao = DaoFactory.getChatDao(pContext);
        mixDao = DaoFactory.getChatMixDao(pContext);
        contactUserDao = AppBaseDaoFactory.getContactUserDao(pContext);
        channelDao = DaoFactory.getmContactChannelDao(pContext);
        contactClassDao = DaoFactory.getmContactClassDao(pContext);
        EventCenter.addEventUpdateListener((short) 304, this);
        EventCenter.addEventUpdateListener((short) 306, this);
        EventCenter.addEventUpdateListener((short) 275, this);
        EventCenter.addEventUpdateListener((short) 55, this);
        EventCenter.addEventUpdateListener((short) 56, this);
        EventCenter.addEventUpdateListener((short) 30, this);
        EventCenter.addEventUpdateListener((short) 60, this);
    }

    public ChatMixDao getMixDao() {
        return mixDao;
    }

    /**
     * Only the context of the first call is used, to build the DAOs. Later calls return the same
     * instance and ignore their argument. The second null check inside the lock stops two threads
     * that both saw null from each building a manager.
     */
    public static ChatManager getInstance(Context context) {

        if (instance == null) {
            synchronized (ChatManager.class) {
                if (instance == null) {
                    instance = new ChatManager(context);
                }
            }
        }

        return instance;
    }

    /**
     * Loads the full history of one conversation as MsgItems. Rows whose state is not FAIL keep
     * the order the DAO returns them in, and FAIL rows are moved to the end in their own relative
     * order. Any exception, such as a non-numeric audience or to id, is printed and the method
     * returns null instead of a list, so callers must handle null as well as an empty list.
     */
    public LinkedList<MsgItem> getChatListTwo(MsgItem model) {
        try {
            LinkedList<MsgItem> list = new LinkedList<>();
            LinkedList<MsgItem> faillist = new LinkedList<>();
            // A mixed group conversation has no single audience id. It is found by the
            // comma-joined ids of its recipients.
            if (model.getAudienceType() == AudienceType.GROUP && model.getGroupType() == GroupType.MIX) {
                faillist.clear();
                // The key is built in the current order of the list. For recipients with toId 12
                // and 34 it is "12,34". It matches the toIds that saveSendMsg stored only when the
                // list has the same order it had after sorting there.
                StringBuilder aId = new StringBuilder();
                for (int i = 0; i < model.getListItem().size(); i++) {
                    aId.append(model.getListItem().get(i).getToId());
                    if (i != model.getListItem().size() - 1) {
                        aId.append(",");
                    }
                }
                LinkedList<ChatMixModel> modle = (LinkedList<ChatMixModel>) mixDao.getChatList(aId.toString());
                for (int i = 0; i < modle.size(); i++) {
                    ChatMixModel mixModel = modle.get(i);
                    // A mixed row has no server packet id, so -1 is passed. The name is the joined
                    // recipient names, the message is always marked read, and it carries the
                    // caller's recipient list.
                    MsgItem msg = new MsgItem(mixModel.getFromId(), aId.toString(), mixModel.getAudienceId(), -1, mixModel.getMixNames(),
                            MsgType.getType(mixModel.getMsgType()), mixModel.getMsgContent(), null, mixModel.getVoicePath(),
                            mixModel.getPropertyFirst(), mixModel.getMsgTime(), AudienceType.getType(mixModel.getSenderType()), GroupType.MIX,
                            MsgState.getType(mixModel.getMsgState()), true, model.getListItem());
                    // The context id is the local row id. Later state updates and deletes find the
                    // row by this id.
                    msg.setContextId(mixModel.getId());
                    if (msg.getMsgState() == MsgState.FAIL) {
                        faillist.add(msg);
                    } else {
                        list.add(msg);
                    }
                }
                // Appending at list.size() puts each failed message after all other messages.
                for (int i = 0; i < faillist.size(); i++) {
                    list.add(list.size(), faillist.get(i));
                }
                return list;
            } else {
                faillist.clear();
                // Integer.parseInt throws on an empty or non-numeric audience id. The outer catch
                // turns that into a null result.
                LinkedList<ChatModel> modle = (LinkedList<ChatModel>) chatDao.getChatList(Integer.parseInt(model.getAudienceId()),
                        model.getAudienceType().value());
                contactUserDao.getContactUserModelByUserId(Integer.parseInt(model.getToId()));
                // These lookups are made once for the whole conversation: the contact of the
                // item's sender, the channel with the to id and the channel with the sender id.
                // They feed the per-row name choice below.
                ContactUserModel contactUserModel = contactUserDao.getContactUserModelByUserId(model.getFromId());
                ContactChannelModel sendChannel = channelDao.getChannelById(Integer.parseInt(model.getToId()));
                ContactChannelModel toChannel = channelDao.getChannelById(model.getFromId());

                // These are declared outside the loop, so a row for which no branch below assigns
                // a value keeps the previous row's name and icon. Before the first assignment they
                // are empty strings.
                String fromName = "";
                String iconUrl = "";
                for (int i = 0; i < modle.size(); i++) {
                    ChatModel chatModel = modle.get(i);
                    int agentId = chatModel.getAudienceId();
                    // For cmd 2 the name comes from a channel. If the row's audience id matches
                    // the channel found by the sender id, that channel's name is used; otherwise
                    // the channel found by the to id is used. Example: sender channel 7 and a row
                    // with audience 7 give channel 7's name. Cmd 2 never sets an icon.
                    if (chatModel.getCmd() == 2) {
                        if (toChannel != null) {
                            if (agentId == toChannel.getChannelId()) {
                                fromName = toChannel.getChannelName();
                            } else if (sendChannel != null) {
                                fromName = sendChannel.getChannelName();
                            }
                        } else if (sendChannel != null) {
                            fromName = sendChannel.getChannelName();
                        }
                    } else {
                        // When the item's sender is the logged-in user, the name and avatar come
                        // from the token; otherwise they come from the sender's contact, if one
                        // was found.
                        if (model.getFromId() == TokenUtils.get().getUserId()) {
                            fromName = TokenUtils.get().getUserName();
                            iconUrl = TokenUtils.get().getAvatarIdStr();
                        } else if (contactUserModel != null) {
                            fromName = contactUserModel.getUserName();
                            iconUrl = contactUserModel.getIconUrl();
                        }
                    }
                    // The group type is copied from the requested item, not from the row, so every
                    // message in the list shares it.
                    MsgItem msg = new MsgItem(chatModel.getFromId(), String.valueOf(chatModel.getToId()), String.valueOf(chatModel
                            .getAudienceId()), chatModel.getPacketId(), fromName, MsgType.getType(chatModel.getMsgType()),
                            chatModel.getMsgContent(), iconUrl, chatModel.getLocalPath(), chatModel.getPropertyFirst(),
                            chatModel.getMsgTime(), AudienceType.getType(chatModel.getSenderType()), model.getGroupType(),
                            MsgState.getType(chatModel.getMsgState()), chatModel.isRead(), null);

                    msg.setContextId(chatModel.getId());
                    msg.setCmd(chatModel.getCmd());
                    // Cmd 4 rows carry announcer, author and audio content. Cmd 5 rows carry these
                    // plus course id, price and course URL. Other cmds copy none of these fields.
                    if (chatModel.getCmd() == 4) {
                        msg.setAnnouncer(chatModel.getAnnouncer());
                        msg.setAuthor(chatModel.getAuthor());
                        msg.setAudioContent(chatModel.getAudioContent());
                    }
                    if (chatModel.getCmd() == 5) {
                        msg.setAnnouncer(chatModel.getAnnouncer());
                        msg.setAnnouncer(chatModel.getAnnouncer());
                        msg.setAudioContent(chatModel.getAudioContent());
                        msg.setAuthor(chatModel.getAuthor());
                        msg.setCourseId(chatModel.getCouseId());
                        msg.setPrice(chatModel.getCousePrice());
                        msg.setCourseUrl(chatModel.getCouseUrl());
                    }
                    // Same ordering as in the mixed branch: failed messages are collected and
                    // appended after the others.
                    if (msg.getMsgState() == MsgState.FAIL) {
                        faillist.add(msg);
                    } else {
                        list.add(msg);
                    }
                }
                for (int i = 0; i < faillist.size(); i++) {
                    list.add(list.size(), faillist.get(i));
                }
                return list;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 获取聊天记录
     */
    public LinkedList<MsgItem> getChatList(MsgItem model) {
        try {
            LinkedList<MsgItem> list = new LinkedList<>();
            LinkedList<MsgItem> faillist = new LinkedList<>();

            // Mixed conversations are matched by the comma-joined recipient ids, in the list's
            // current order.
            if (model.getAudienceType() == AudienceType.GROUP && model.getGroupType() == GroupType.MIX) {
                faillist.clear();
                StringBuilder aId = new StringBuilder();
                for (int i = 0; i < model.getListItem().size(); i++) {
                    aId.append(model.getListItem().get(i).getToId());
                    if (i != model.getListItem().size() - 1) {
                        aId.append(",");
                    }
                }
                LinkedList<ChatMixModel> modle = (LinkedList<ChatMixModel>) mixDao.getChatList(aId.toString());
                for (int i = 0; i < modle.size(); i++) {
                    ChatMixModel mixModel = modle.get(i);
                    // Mixed rows get packet id -1, the joined names as their title and a read flag
                    // of true.
                    MsgItem msg = new MsgItem(mixModel.getFromId(), aId.toString(), mixModel.getAudienceId(), -1, mixModel.getMixNames(),
                            MsgType.getType(mixModel.getMsgType()), mixModel.getMsgContent(), null, mixModel.getVoicePath(),
                            mixModel.getPropertyFirst(), mixModel.getMsgTime(), AudienceType.getType(mixModel.getSenderType()), GroupType.MIX,
                            MsgState.getType(mixModel.getMsgState()), true, model.getListItem());
                    msg.setContextId(mixModel.getId());
                    if (msg.getMsgState() == MsgState.FAIL) {
                        faillist.add(msg);
                    } else {
                        list.add(msg);
                    }
                }
                // Failed messages go to the end of the result.
                for (int i = 0; i < faillist.size(); i++) {
                    list.add(list.size(), faillist.get(i));
                }
                return list;
            } else {
                faillist.clear();
                // The third argument, the item's message time, is what sets this query apart from
                // getChatListTwo and getChatListThree.
                LinkedList<ChatModel> modle = (LinkedList<ChatModel>) chatDao.getChatList(Integer.parseInt(model.getAudienceId()),
                        model.getAudienceType().value(), model.getMsgTime());

                contactUserDao.getContactUserModelByUserId(Integer.parseInt(model.getToId()));

                ContactUserModel contactUserModel = contactUserDao.getContactUserModelByUserId(model.getFromId());
                ContactChannelModel sendChannel = channelDao.getChannelById(Integer.parseInt(model.getToId()));
                ContactChannelModel toChannel = channelDao.getChannelById(model.getFromId());

                // These keep their values across iterations when no branch assigns them.
                String fromName = "";
                String iconUrl = "";
                for (int i = 0; i < modle.size(); i++) {
                    ChatModel chatModel = modle.get(i);
                    int agentId = chatModel.getAudienceId();
                    // Cmd 2 takes a channel name: the channel found by the sender id if its id
                    // equals the row's audience id, else the channel found by the to id.
                    if (chatModel.getCmd() == 2) {
                        if (toChannel != null) {
                            if (agentId == toChannel.getChannelId()) {
                                fromName = toChannel.getChannelName();
                            } else if (sendChannel != null) {
                                fromName = sendChannel.getChannelName();
                            }
                        } else if (sendChannel != null) {
                            fromName = sendChannel.getChannelName();
                        }
                    } else {
                        // Otherwise the logged-in user's token name and avatar are used when the
                        // item's sender is that user, else the sender contact's name and icon.
                        if (model.getFromId() == TokenUtils.get().getUserId()) {
                            fromName = TokenUtils.get().getUserName();
                            iconUrl = TokenUtils.get().getAvatarIdStr();
                        } else if (contactUserModel != null) {
                            fromName = contactUserModel.getUserName();
                            iconUrl = contactUserModel.getIconUrl();
                        }
                    }
                    MsgItem msg = new MsgItem(chatModel.getFromId(), String.valueOf(chatModel.getToId()), String.valueOf(chatModel
                            .getAudienceId()), chatModel.getPacketId(), fromName, MsgType.getType(chatModel.getMsgType()),
                            chatModel.getMsgContent(), iconUrl, chatModel.getLocalPath(), chatModel.getPropertyFirst(),
                            chatModel.getMsgTime(), AudienceType.getType(chatModel.getSenderType()), model.getGroupType(),
                            MsgState.getType(chatModel.getMsgState()), chatModel.isRead(), null);

                    msg.setContextId(chatModel.getId());
                    msg.setCmd(chatModel.getCmd());
                    // Cmd 4 and cmd 5 rows carry extra fields, and cmd 5 also carries course id,
                    // price and URL.
                    if (chatModel.getCmd() == 4) {
                        msg.setAnnouncer(chatModel.getAnnouncer());
                        msg.setAuthor(chatModel.getAuthor());
                        msg.setAudioContent(chatModel.getAudioContent());
                    }
                    if (chatModel.getCmd() == 5) {
                        msg.setAnnouncer(chatModel.getAnnouncer());
                        msg.setAnnouncer(chatModel.getAnnouncer());
                        msg.setAudioContent(chatModel.getAudioContent());
                        msg.setAuthor(chatModel.getAuthor());
                        msg.setCourseId(chatModel.getCouseId());
                        msg.setPrice(chatModel.getCousePrice());
                        msg.setCourseUrl(chatModel.getCouseUrl());
                    }
                    // Failed messages are held back here and appended after all others below.
                    if (msg.getMsgState() == MsgState.FAIL) {
                        faillist.add(msg);
                    } else {
                        list.add(msg);
                    }
                }
                for (int i = 0; i < faillist.size(); i++) {
                    list.add(list.size(), faillist.get(i));
                }
                return list;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 获取聊天记录
     */
    public LinkedList<MsgItem> getChatListThree(MsgItem model) {
        try {
            LinkedList<MsgItem> list = new LinkedList<>();
            LinkedList<MsgItem> faillist = new LinkedList<>();

            // Mixed group rows are found through the comma-joined recipient ids.
            if (model.getAudienceType() == AudienceType.GROUP && model.getGroupType() == GroupType.MIX) {
                faillist.clear();
                StringBuilder aId = new StringBuilder();
                for (int i = 0; i < model.getListItem().size(); i++) {
                    aId.append(model.getListItem().get(i).getToId());
                    if (i != model.getListItem().size() - 1) {
                        aId.append(",");
                    }
                }
                LinkedList<ChatMixModel> modle = (LinkedList<ChatMixModel>) mixDao.getChatList(aId.toString());
                for (int i = 0; i < modle.size(); i++) {
                    ChatMixModel mixModel = modle.get(i);
                    MsgItem msg = new MsgItem(mixModel.getFromId(), aId.toString(), mixModel.getAudienceId(), -1, mixModel.getMixNames(),
                            MsgType.getType(mixModel.getMsgType()), mixModel.getMsgContent(), null, mixModel.getVoicePath(),
                            mixModel.getPropertyFirst(), mixModel.getMsgTime(), AudienceType.getType(mixModel.getSenderType()), GroupType.MIX,
                            MsgState.getType(mixModel.getMsgState()), true, model.getListItem());
                    msg.setContextId(mixModel.getId());
                    if (msg.getMsgState() == MsgState.FAIL) {
                        faillist.add(msg);
                    } else {
                        list.add(msg);
                    }
                }
                for (int i = 0; i < faillist.size(); i++) {
                    list.add(list.size(), faillist.get(i));
                }
                return list;
            } else {
                faillist.clear();
                // The audience id and type select the rows; no time is passed.
                LinkedList<ChatModel> modle = (LinkedList<ChatModel>) chatDao.getChatList(Integer.parseInt(model.getAudienceId()),
                        model.getAudienceType().value());

                contactUserDao.getContactUserModelByUserId(Integer.parseInt(model.getToId()));

                ContactUserModel contactUserModel = contactUserDao.getContactUserModelByUserId(model.getFromId());
                ContactChannelModel sendChannel = channelDao.getChannelById(Integer.parseInt(model.getToId()));
                ContactChannelModel toChannel = channelDao.getChannelById(model.getFromId());

                // Values carry over between rows when no branch sets them.
                String fromName = "";
                String iconUrl = "";
                for (int i = 0; i < modle.size(); i++) {
                    ChatModel chatModel = modle.get(i);
                    int agentId = chatModel.getAudienceId();
                    // The name is chosen from the two channels for cmd 2, and from the token or
                    // the sender contact for other cmds.
                    if (chatModel.getCmd() == 2) {
                        if (toChannel != null) {
                            if (agentId == toChannel.getChannelId()) {
                                fromName = toChannel.getChannelName();
                            } else if (sendChannel != null) {
                                fromName = sendChannel.getChannelName();
                            }
                        } else if (sendChannel != null) {
                            fromName = sendChannel.getChannelName();
                        }
                    } else {
                        if (model.getFromId() == TokenUtils.get().getUserId()) {
                            fromName = TokenUtils.get().getUserName();
                            iconUrl = TokenUtils.get().getAvatarIdStr();
                        } else if (contactUserModel != null) {
                            fromName = contactUserModel.getUserName();
                            iconUrl = contactUserModel.getIconUrl();
                        }
                    }
                    MsgItem msg = new MsgItem(chatModel.getFromId(), String.valueOf(chatModel.getToId()), String.valueOf(chatModel
                            .getAudienceId()), chatModel.getPacketId(), fromName, MsgType.getType(chatModel.getMsgType()),
                            chatModel.getMsgContent(), iconUrl, chatModel.getLocalPath(), chatModel.getPropertyFirst(),
                            chatModel.getMsgTime(), AudienceType.getType(chatModel.getSenderType()), model.getGroupType(),
                            MsgState.getType(chatModel.getMsgState()), chatModel.isRead(), null);

                    msg.setContextId(chatModel.getId());
                    msg.setCmd(chatModel.getCmd());
                    // Extra fields are copied for cmd 4 and cmd 5 rows only.
                    if (chatModel.getCmd() == 4) {
                        msg.setAnnouncer(chatModel.getAnnouncer());
                        msg.setAuthor(chatModel.getAuthor());
                        msg.setAudioContent(chatModel.getAudioContent());
                    }
                    if (chatModel.getCmd() == 5) {
                        msg.setAnnouncer(chatModel.getAnnouncer());
                        msg.setAnnouncer(chatModel.getAnnouncer());
                        msg.setAudioContent(chatModel.getAudioContent());
                        msg.setAuthor(chatModel.getAuthor());
                        msg.setCourseId(chatModel.getCouseId());
                        msg.setPrice(chatModel.getCousePrice());
                        msg.setCourseUrl(chatModel.getCouseUrl());
                    }
                    // Failed rows are moved behind the others.
                    if (msg.getMsgState() == MsgState.FAIL) {
                        faillist.add(msg);
                    } else {
                        list.add(msg);
                    }
                }
                for (int i = 0; i < faillist.size(); i++) {
                    list.add(list.size(), faillist.get(i));
                }
                return list;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Stores the message first. saveSendMsg writes the new context id into msg, and the copy built
     * below takes that id. The copy is a new MsgItem, but its recipient list is the same object as
     * msg's. The constructor call passes no audience id, so that id is copied on the next line.
     */
    public MsgItem saveUiMsg(MsgItem msg) {
        saveSendMsg(msg);
        MsgItem model = new MsgItem(msg.getContextId(), msg.getFromId(), msg.getToId(), msg.getPacketID(), msg.getName(), msg
                .getMsgType(), msg.getContent(), msg.getAvaterUrl(), msg.getLocalUrl(), msg.getPropertyFirst(), msg.getMsgTime(),
                msg.getAudienceType(), msg.getGroupType(), msg.getMsgState(), msg.isRead(), msg.getListItem());
        model.setAudienceId(msg.getAudienceId());
        return model;
    }

    /**
     * Sends a message that is already stored. Its context id is first recorded as pending, so that
     * event 30 or 60 can mark it failed if no reply removes it. Single and non-mixed group ids go
     * to msgItemIdList, which update() resolves through chatDao. Mixed ids go to mixMsgItemIdList,
     * which it resolves through mixDao. An audience type other than SINGLE or GROUP sends nothing.
     */
    public void sendMsg(MsgItem msg) {
        AudienceType audienceType = msg.getAudienceType();
        if (audienceType == AudienceType.SINGLE) {
            Log.e(TAG, "发送私聊信息");
            // The contains check keeps an id from being listed twice when the same message is sent
            // again.
            if (!TokenUtils.get().msgItemIdList.contains(msg.getContextId())) {
                TokenUtils.get().msgItemIdList.add(msg.getContextId());
            }
            sendChatMsg(msg);
        } else if (audienceType == AudienceType.GROUP) {
            if (msg.getGroupType() == GroupType.MIX) {
                Log.e(TAG, "发送混合组信息");
                if (!TokenUtils.get().mixMsgItemIdList.contains(msg.getContextId())) {
                    TokenUtils.get().mixMsgItemIdList.add(msg.getContextId());
                }
                sendMixMsg(msg);
            } else {
                Log.e(TAG, "发送群组信息");
                if (!TokenUtils.get().msgItemIdList.contains(msg.getContextId())) {
                    TokenUtils.get().msgItemIdList.add(msg.getContextId());
                }
                sendGroupMsg(msg);
            }
        }
    }

    /**
     * The sender is always the logged-in user from the token, not msg's fromId. The to id must
     * parse as an int, or NumberFormatException is thrown to the caller. The context id goes out
     * with the request; update() reads it back from the event 304 reply to find the row.
     */
    private void sendChatMsg(MsgItem msg) {
        HfProtocol.SendChatMessageReq.Builder req = HfProtocol.SendChatMessageReq.newBuilder();
        req.setContextId(msg.getContextId());
        req.setFromUserId(TokenUtils.get().getUserId());
        req.setToUserId(Integer.parseInt(msg.getToId()));
        req.setMsgContent(msg.getContent());
        req.setMsgType(msg.getMsgType().value());
        Packet packet = new Packet((short) 303);
        packet.setBody(req.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(packet));
    }

    /**
     * This is the group form of sendChatMsg, with the group id taken from toId and packet 305.
     * update() parses the event 306 reply as a SendChatMessageRes.
     */
    private void sendGroupMsg(MsgItem msg) {
        HfProtocol.SendGroupMessageReq.Builder req = HfProtocol.SendGroupMessageReq.newBuilder();
        req.setContextId(msg.getContextId());
        req.setFromUserId(TokenUtils.get().getUserId());
        req.setToGroupId(Integer.parseInt(msg.getToId()));
        req.setMsgContent(msg.getContent());
        req.setMsgType(msg.getMsgType().value());
        Packet packet = new Packet((short) 305);
        packet.setBody(req.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(packet));
    }

    /**
     * Sends a mixed message as one multicast request. Each recipient entry carries the id of that
     * recipient's own ChatModel row, found by recipient id and the mixed row id. saveSendMsg must
     * therefore have created those rows first. The event 275 reply reports a result per entry,
     * keyed by these row ids.
     */
    private void sendMixMsg(MsgItem msg) {
        Log.e(TAG, "---------------------------------------发了几次啊");
        HfProtocol.MulticastMessageReq.Builder req = HfProtocol.MulticastMessageReq.newBuilder();
        req.setFromUserId(TokenUtils.get().getUserId());
        req.setContextId(msg.getContextId());
        for (MsgItem item : msg.getListItem()) {
            HfProtocol.MulticastMessageReq.ToUser.Builder usre = req.addToUserListBuilder();
            ChatModel model = getChatDao()
                    .getChatByAudienceIdAndMixId(item.getToId(), msg.getContextId());
            usre.setContextId(model.getId());
            Log.e(TAG, "发送多张图片啊" + model.getId());
            usre.setUserId(Integer.parseInt(item.getToId()));
        }
        req.setMsgContent(msg.getContent());
        req.setMsgType(msg.getMsgType().value());
        Packet packet = new Packet((short) 274);
        packet.setBody(req.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(packet));
    }

    /**
     * Stores an outgoing message and writes the new row id into msg as its context id, then
     * returns the same object. A null msg is returned as is. A mixed message gets a ChatMixModel
     * row and one ChatModel row per recipient; any other message gets a single ChatModel row.
     */
    public MsgItem saveSendMsg(MsgItem msg) {
        if (msg == null) {
            return msg;
        }

        if (msg.getAudienceType() == AudienceType.GROUP && msg.getGroupType() == GroupType.MIX) {
            ComparatorMsgItemId comparator = new ComparatorMsgItemId();
            // Sorting reorders the caller's recipient list in place, and the joined strings below
            // follow that order. The history queries later build their key from the list in its
            // current order.
            Collections.sort(msg.getListItem(), comparator);
            StringBuilder toIds = new StringBuilder();
            StringBuilder names = new StringBuilder();

            // Example: recipients with toId 12 and 34 and names A and B give toIds "12,34" and
            // names "A,B". No separator is added after the last entry.
            for (int i = 0; i < msg.getListItem().size(); i++) {
                MsgItem item = msg.getListItem().get(i);
                toIds.append(item.getToId());
                names.append(item.getName());
                if (i != msg.getListItem().size() - 1) {
                    toIds.append(",");
                    names.append(",");
                }
            }
            // A mixed message with null content is not stored, and its context id is left
            // unchanged. Its recipient list has already been sorted by this point.
            if (msg.getContent() == null) {
                return msg;
            }
            Log.e("json", msg.getContent());

            // The joined id string fills both the toIds and the audience id of the mixed row. That
            // is why mixed conversations are later looked up by this string.
            ChatMixModel model = new ChatMixModel(msg.getFromId(), toIds.toString(), toIds.toString(), names.toString(), msg.getAudienceType().value(),
                    msg.getMsgTime(), msg.getContent(), msg.getMsgType().value(), msg.getPropertyFirst(), msg.getVoiceLocalUrl(), msg.getMsgState().value());
            model.setCmd(msg.getCmd());
            int mixId = mixDao.addChatMixModel(model);
            // From here on, msg's context id is the mixed row id. sendMsg and update() use it with
            // mixDao.
            msg.setContextId(mixId);
            for (int i = 0; i < msg.getListItem().size(); i++) {
                MsgItem item = msg.getListItem().get(i);
                int toId = Integer.parseInt(item.getToId());
                int audienceId = toId;
                int fromId = TokenUtils.get().getUserId();

                // Each recipient gets a SINGLE row with audience and to set to that recipient and
                // from set to the logged-in user. The message therefore also shows in the
                // one-to-one conversation with each recipient.
                ChatModel chatModel = new ChatModel(item.getPacketID(), audienceId, fromId, toId,
                        AudienceType.SINGLE.value(), msg.getMsgTime(), msg.getContent(), msg.getMsgType().value(), msg.getMsgState()
                        .value(), msg.isRead(), msg.getPropertyFirst(), msg.getVoiceLocalUrl());
                chatModel.setCmd(msg.getCmd());
                // mixContextId links the row back to the mixed row. sendMixMsg, the image-upload
                // update and deleteChatByMix all find these rows through it.
                chatModel.setMixContextId(mixId);
                int contextId = chatDao.addChatModel(chatModel);
                // Each recipient item's context id becomes its own row id.
                item.setContextId(contextId);
            }
            return msg;

        } else {
            // An empty audience id is replaced with "0" on msg itself so that the parse below does
            // not fail.
            if (TextUtils.isEmpty(msg.getAudienceId())) {
                msg.setAudienceId("0");
            }
            try {
                ChatModel model = new ChatModel(msg.getPacketID(), Integer.parseInt(msg.getAudienceId()), msg.getFromId(),
                        Integer.parseInt(msg.getToId()), msg.getAudienceType().value(), msg.getMsgTime(), msg.getContent(), msg
                        .getMsgType().value(), msg.getMsgState().value(), msg.isRead(), msg.getPropertyFirst(), msg.getVoiceLocalUrl());
                model.setCmd(msg.getCmd());
                // Cmd 4 stores author, announcer and audio content. Cmd 5 stores these plus course
                // id, price and URL.
                if (msg.getCmd() == 4) {
                    model.setAuthor(msg.getAuthor());
                    model.setAnnouncer(msg.getAnnouncer());
                    model.setAudioContent(msg.getAudioContent());
                }
                if (model.getCmd() == 5) {
                    model.setAnnouncer(msg.getAnnouncer());
                    model.setAnnouncer(msg.getAnnouncer());
                    model.setAudioContent(msg.getAudioContent());
                    model.setAuthor(msg.getAuthor());

                    model.setCouseId(msg.getCourseId());
                    model.setCousePrice(msg.getPrice());
                    model.setCouseUrl(msg.getCourseUrl());
                }
                int contextId = 0;
                // Cmds 2 to 5 are written through addChatChannelModel; any other cmd is written
                // through addChatModel. Both return the new row id.
                if (msg.getCmd() == 2 || msg.getCmd() == 3 || msg.getCmd() == 4 || msg.getCmd() == 5) {
                    contextId = chatDao.addChatChannelModel(model);
                } else {
                    contextId = chatDao.addChatModel(model);
                }
                msg.setContextId(contextId);
            } catch (NumberFormatException e) {
            }
            return msg;
        }
    }

    /**
     * @param audienceId 接收人Id
     * @param type       群或者个人
     */
    public void updateChatDaoReadState(String audienceId, int type) {
        if (!audienceId.contains(",")) {
            chatDao.updateUnReadState(audienceId, type);
        }
    }

    /**
     * Builds a ChatModel holding only the row id, packet id, state and time, and passes it to
     * updateSendState with content updating off. isUpdateImg is passed through unchanged.
     */
    public void updateChatDao(int id, int msgId, int state, long time, boolean isUpdateImg) {
        ChatModel upModel = new ChatModel();
        upModel.setId(id);
        upModel.setPacketId(msgId);
        upModel.setMsgState(state);
        upModel.setMsgTime(time);
        chatDao.updateSendState(upModel, isUpdateImg, false);
    }

    /**
     * Sets only the send state of the chat row with this id.
     */
    public void updateChatSendState(int id, int state) {
        chatDao.updateChatSendState(id, state);
    }

    /**
     * Sets only the send state of the mixed row with this id.
     */
    public void updateMixSendState(int id, int state) {
        mixDao.updateMixSendState(id, state);
    }

    /**
     * Updates a per-recipient row of a mixed send. Content goes into the update model only when
     * isUpdateContent is true, and the same flag tells the DAO to write it.
     */
    public void updateChatDaoByMixContextId(int id, int mixContextId, int state, long time, boolean isUpdateImg, boolean isUpdateContent,
                                            String content) {
        ChatModel upModel = new ChatModel();
        upModel.setId(id);
        upModel.setMixContextId(mixContextId);
        upModel.setMsgState(state);
        upModel.setMsgTime(time);
        if (isUpdateContent) {
            upModel.setMsgContent(content);
        }
        chatDao.updateSendState(upModel, isUpdateImg, isUpdateContent);
    }

    /**
     * Does the same as updateChatDaoByMixContextId but also stores the packet id the server gave
     * for that recipient.
     */
    public void updatePacketIdByMixContextId(int id, int mixContextId, int state, long time, boolean isUpdateImg, boolean isUpdateContent,
                                             String content, int msgId) {
        ChatModel upModel = new ChatModel();
        upModel.setId(id);
        upModel.setMixContextId(mixContextId);
        upModel.setMsgState(state);
        upModel.setMsgTime(time);
        if (isUpdateContent) {
            upModel.setMsgContent(content);
        }
        upModel.setPacketId(msgId);
        Log.e(TAG, "msgId=============" + msgId);
        chatDao.updateSendState(upModel, isUpdateImg, isUpdateContent);
    }

    /**
     * Stores the row's new message content, for example after a file has been uploaded. Only the
     * id and content of the model are set by callers here.
     */
    public void updateChatDaoUrl(ChatModel model) {
        Log.e(TAG, "ChatModel---------" + model.getMsgContent());
        chatDao.updateSendUrl(model);
    }

    public ChatDao getChatDao() {
        return chatDao;
    }

    /**
     * Updates a mixed row's state and time. Here isUpdateImg both sets the content and tells the
     * DAO to write it; when it is false the content argument is ignored.
     */
    public void updateChatMixDao(int id, int state, long time, boolean isUpdateImg, String content) {
        ChatMixModel mixMode = new ChatMixModel();
        mixMode.setId(id);
        mixMode.setMsgState(state);
        mixMode.setMsgTime(time);
        if (isUpdateImg) {
            mixMode.setMsgContent(content);
        }
        mixDao.updateSendState(mixMode, isUpdateImg);

    }

    /**
     * 精编会话列表
     */
    public synchronized List<MsgItem> getMessageList() throws NullPointerException {
        List<MsgItem> list = new ArrayList<>();
        List<ChatModel> chatList = chatDao.getMessageList();
        if (chatList != null && chatList.size() != 0) {
            for (ChatModel modle : chatList) {
                // SINGLE and AUDIENCE_AD rows are named from a contact or a channel. Every other
                // sender type is treated as a group and named from its class.
                if (modle.getSenderType() == AudienceType.SINGLE.value() || modle.getSenderType() == AudienceType.AUDIENCE_AD.value()) {
                    Log.e(TAG, "modle.getSenderType()----- == " + modle.getSenderType() + " " + modle.getMsgContent() + " "
                            + modle.getMsgTime() + " " + modle.getAudienceId() + "");
                    String name = "";
                    // Without a matching contact or channel, the icon stays "0" and the name stays
                    // empty.
                    String iconUrl = "0";
                    if (modle.getSenderType() == AudienceType.SINGLE.value()) {
                        ContactUserModel contactUser = contactUserDao.getContactUserModelByUserId(modle.getAudienceId());
                        if (contactUser != null && !TextUtils.isEmpty(contactUser.getUserName())) {
                            name = contactUser.getUserName();
                        }
                        if (contactUser != null) {
                            iconUrl = contactUser.getIconUrl();
                        }
                    } else {
                        // An AUDIENCE_AD row looks for a channel first and uses the contact with
                        // that id only when no channel is found.
                        ContactChannelModel channel = channelDao.getChannelById(modle.getAudienceId());
                        if (channel != null) {
                            name = channel.getChannelName();
                            iconUrl = String.valueOf(channel.getChannelIcon());
                        } else {
                            ContactUserModel contactUser = contactUserDao.getContactUserModelByUserId(modle.getAudienceId());
                            if (contactUser != null) {
                                name = contactUser.getUserName();
                                iconUrl = String.valueOf(contactUser.getIconUrl());
                            }
                        }
                    }
                    MsgItem msg = new MsgItem(modle.getFromId(), String.valueOf(modle.getToId()), String.valueOf(modle.getAudienceId()),
                            modle.getPacketId(), name, MsgType.getType(modle.getMsgType()), modle.getMsgContent(), iconUrl,
                            modle.getLocalPath(), modle.getPropertyFirst(), modle.getMsgTime(),
                            AudienceType.getType(modle.getSenderType()), null, MsgState.getType(modle.getMsgState()), modle.isRead(), null);
                    // The unread count is taken per audience and sender type, so each conversation
                    // shows its own count.
                    msg.setUnReCount(chatDao.getUnReadCountByAudience(modle.getAudienceId(), modle.getSenderType()));
                    msg.setCmd(modle.getCmd());
                    if (modle.getCmd() == 4) {
                        msg.setAnnouncer(modle.getAnnouncer());
                        msg.setAuthor(modle.getAuthor());
                        msg.setAudioContent(modle.getAudioContent());
                    }
                    if (modle.getCmd() == 5) {
                        msg.setAnnouncer(modle.getAnnouncer());
                        msg.setAnnouncer(modle.getAnnouncer());
                        msg.setAudioContent(modle.getAudioContent());
                        msg.setAuthor(modle.getAuthor());

                        msg.setCourseId(modle.getCouseId());
                        msg.setPrice(modle.getCousePrice());
                        msg.setCourseUrl(modle.getCouseUrl());
                    }
                    msg.setContextId(modle.getId());
                    list.add(msg);
                } else {
                    Log.e(TAG, "modle.getSenderType() == AudienceType.GROUP");
                    ContactClassModel contactClassModel = new ContactClassModel();
                    // With no class found, the group name is empty and the class type 0 is given
                    // to GroupType.getType.
                    contactClassModel = contactClassDao.getClassByClassId(modle.getAudienceId());
                    String groupName = "";
                    int type = 0;
                    if (contactClassModel != null) {
                        groupName = contactClassModel.getClassName();
                        type = contactClassModel.getClassType();
                    }
                    MsgItem msg = new MsgItem(modle.getFromId(), String.valueOf(modle.getToId()), String.valueOf(modle.getAudienceId()),
                            modle.getPacketId(), groupName, MsgType.getType(modle.getMsgType()), modle.getMsgContent(), null,
                            modle.getLocalPath(), modle.getPropertyFirst(), modle.getMsgTime(),
                            AudienceType.getType(modle.getSenderType()), GroupType.getType(type), MsgState.getType(modle.getMsgState()),
                            modle.isRead(), null);
                    msg.setUnReCount(chatDao.getUnReadCountByAudience(modle.getAudienceId(), modle.getSenderType()));
                    msg.setCmd(modle.getCmd());
                    if (modle.getCmd() == 4) {
                        msg.setAnnouncer(modle.getAnnouncer());
                        msg.setAuthor(modle.getAuthor());
                        msg.setAudioContent(modle.getAudioContent());
                    }
                    if (modle.getCmd() == 5) {
                        msg.setAnnouncer(modle.getAnnouncer());
                        msg.setAnnouncer(modle.getAnnouncer());
                        msg.setAudioContent(modle.getAudioContent());
                        msg.setAuthor(modle.getAuthor());

                        msg.setCourseId(modle.getCouseId());
                        msg.setPrice(modle.getCousePrice());
                        msg.setCourseUrl(modle.getCouseUrl());
                    }

                    msg.setContextId(modle.getId());
                    list.add(msg);
                }
            }
        }
        List<ChatMixModel> mixList = mixDao.getMessageList();
        if (mixList != null) {
            for (ChatMixModel model : mixList) {
                List<MsgItem> listModel = new ArrayList<>();
                // The stored toIds and mixNames must split into the same number of parts. A names
                // array shorter than the ids array makes names[i] throw
                // ArrayIndexOutOfBoundsException, which is not caught here.
                String ids[] = model.getToIds().split(",");
                String names[] = model.getMixNames().split(",");
                for (int i = 0; i < ids.length; i++) {
                    MsgItem msg = new MsgItem();
                    msg.setToId(ids[i]);
                    msg.setName(names[i]);
                    listModel.add(msg);
                }
                // The to id of the summary item is the whole joined id string. An empty string
                // leaves the row out of the list below.
                MsgItem msgModel = new MsgItem(model.getFromId(), model.getToIds(), model.getAudienceId(), -1, model.getMixNames(),
                        MsgType.getType(model.getMsgType()), model.getMsgContent(), null, model.getVoicePath(),
                        model.getPropertyFirst(), model.getMsgTime(), AudienceType.getType(model.getSenderType()), GroupType.MIX,
                        MsgState.getType(model.getMsgState()), true, listModel);
                Log.e(TAG, "modle.getMsgState()" + model.getMsgState());
                msgModel.setContextId(model.getId());
                msgModel.setCmd(model.getCmd());
                if (msgModel.getToId() != null && !TextUtils.isEmpty(msgModel.getToId())) {
                    list.add(msgModel);
                }
            }
        }
        Collections.sort(list, new ComparatorMsgItem());
        // Entries whose to id equals this fixed string are removed after sorting. The i-- makes
        // the next element, which has moved into the freed index, get checked too.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getToId().equals("1234567")) {
                Log.e(TAG, "删除自己给自己发的了吗?");
                list.remove(i--);
            }
        }
        return list;
    }

    /**
     * 删除聊天记录
     */
    public boolean deleteChatByAudienceId(int id, GroupType groupType, String audienceId, int audienceType) {
        if (groupType != null && groupType == GroupType.MIX) {
            List<Integer> msgItemIdList = TokenUtils.get().mixMsgItemIdList;
            if (msgItemIdList.size() != 0) {
                List<ChatMixModel> models = mixDao.getChatList(audienceId);
                for (ChatMixModel model : models) {
                    msgItemIdList.remove(new Integer(model.getId()));
                }
            }
            // The mixed row is deleted through a model that holds only the id and audience key;
            // the other fields are zeroed or empty.
            ChatMixModel mixModel = new ChatMixModel();
            mixModel.setId(id);
            mixModel.setFromId(0);
            mixModel.setToIds("");
            mixModel.setAudienceId(audienceId);
            mixModel.setMixNames("");
            mixModel.setMsgTime(0);
            mixModel.setMsgContent("");
            return mixDao.deleteChatMixModel(mixModel);
        } else {
            List<Integer> msgItemIdList = TokenUtils.get().msgItemIdList;
            if (msgItemIdList.size() != 0) {
                // A non-numeric audienceId throws NumberFormatException here, which is not caught.
                List<ChatModel> models = chatDao.getChatList(Integer.parseInt(audienceId), audienceType);
                for (ChatModel model : models) {
                    msgItemIdList.remove(new Integer(model.getId()));
                }
            }
            return chatDao.deleteChatByAudience(Integer.parseInt(audienceId), audienceType);
        }
    }

    /**
     * 删除聊天记录
     */
    public boolean deleteChatByMix(int mixContextId) {
        return chatDao.deleteChatByMixContextId(mixContextId);
    }

    /**
     * 删除一条聊天信息
     */
    public boolean deleteChatById(GroupType type, long id) {
        if (type != null && type == GroupType.MIX) {
            return mixDao.deleteChatById(id);
        } else {
            return chatDao.deleteChatById(id);
        }
    }

    /**
     * 返回接收到消息的总数
     */
    public int getNotifyMsgCount() {
        return chatDao.getNotifyMsgCount();
    }

    /**
     * 返回发送者的总数
     */
    public int getNofifySenderCount() {
        return chatDao.getNofifySenderCount();
    }

    /**
     * Resets the notification counters kept by chatDao.
     */
    public void resetNotifyCount() {
        chatDao.resetNotifyCount();
    }

    public ContactUserModelDao getContactDao() {
        return contactUserDao;
    }

    /**
     * 获取未发送的信息
     */
    public List<MsgItem> getUnSendMsg() {
        List<MsgItem> list = new ArrayList<>();
        List<ChatModel> models = chatDao.getUnSendChatList();
        for (ChatModel chatModel : models) {
            MsgItem msg = new MsgItem();
            msg.setAudienceType(AudienceType.getType(chatModel.getSenderType()));
            msg.setContextId(chatModel.getId());
            msg.setFromId(chatModel.getFromId());
            msg.setToId(String.valueOf(chatModel.getToId()));
            msg.setContent(chatModel.getMsgContent());
            msg.setLocalUrl(chatModel.getLocalPath());
            msg.setPropertyFirst(chatModel.getPropertyFirst());
            msg.setMsgType(MsgType.getType(chatModel.getMsgType()));
            list.add(msg);
        }
        List<ChatMixModel> mixModes = mixDao.getUnSendChatList();
        for (ChatMixModel chatModel : mixModes) {
            MsgItem msg = new MsgItem();
            msg.setAudienceType(AudienceType.getType(chatModel.getSenderType()));
            msg.setContextId(chatModel.getId());
            msg.setFromId(chatModel.getFromId());
            // A mixed item's to id is the joined id string. The recipient list below is rebuilt
            // from the same string, as in getMessageList.
            msg.setToId(chatModel.getToIds());
            msg.setContent(chatModel.getMsgContent());
            msg.setLocalUrl(chatModel.getVoicePath());
            msg.setPropertyFirst(chatModel.getPropertyFirst());
            msg.setMsgType(MsgType.getType(chatModel.getMsgType()));
            List<MsgItem> mixItems = new ArrayList<>();
            String ids[] = chatModel.getToIds().split(",");
            String names[] = chatModel.getMixNames().split(",");
            // Recipient items carry only a to id and a name. sendMixMsg finds each recipient's row
            // through the to id and the mixed row id, not through the item.
            for (int i = 0; i < ids.length; i++) {
                MsgItem itemModel = new MsgItem();
                itemModel.setToId(ids[i]);
                itemModel.setName(names[i]);
                mixItems.add(itemModel);
            }
            msg.setGroupType(GroupType.MIX);
            msg.setListItem(mixItems);
            list.add(msg);
        }
        return list;
    }

    /**
     * 转发MSG到指定的消息列表
     */
    public void sendTansmitMsg(MsgItem fromMsg, MsgItem toMsg) {
        if (fromMsg.getGroupType() != null && fromMsg.getGroupType() == GroupType.MIX) {
            ChatMixModel mixModel = mixDao.getMixChatById(fromMsg.getContextId());
            toMsg.setContent(mixModel.getMsgContent());
            toMsg.setMsgType(MsgType.getType(mixModel.getMsgType()));
            toMsg.setMsgState(MsgState.SENDING);
            toMsg.setVoiceLocalUrl(mixModel.getVoicePath());
        } else {
            ChatModel mixModel = chatDao.getChatById(fromMsg.getContextId());
            toMsg.setContent(mixModel.getMsgContent());
            toMsg.setMsgType(MsgType.getType(mixModel.getMsgType()));
            toMsg.setMsgState(MsgState.SENDING);
            toMsg.setVoiceLocalUrl(mixModel.getLocalPath());
        }
        toMsg.setRead(true);
        // The forwarded copy is timed now and marked read, since it is the user's own outgoing
        // message.
        toMsg.setMsgTime(System.currentTimeMillis());
        saveSendMsg(toMsg);
        // The token flag records whether the latest forward went to a mixed group; it is set
        // before sending.
        if (toMsg.getAudienceType() == AudienceType.GROUP && toMsg.getGroupType() == GroupType.MIX) {
            TokenUtils.get().setTansmitMixMsg(true);
        } else {
            TokenUtils.get().setTansmitMixMsg(false);
        }
        sendMsg(toMsg);
    }

    /**
     * Builds the small item carried by event 59: only id, packet id, state, time, the mixed-image
     * flag and content are set. The last argument becomes the content.
     */
    private MsgItem data2Msg(int contextId, int msgId, MsgState msgState, long send_time, boolean isImagSucWord, String mixModel) {
        MsgItem item = new MsgItem();
        item.setContextId(contextId);
        item.setPacketID(msgId);
        item.setMsgState(msgState);
        item.setMsgTime(send_time);
        item.setMixImageSuccess(isImagSucWord);
        item.setContent(mixModel);
        return item;
    }

    /**
     * Runs after the file of a mixed message has been uploaded. The state stays SENDING because
     * the message itself has not been sent yet. The UI event goes first, then the mixed row and
     * each linked recipient row get the new content.
     */
    public void updateMixChatDaoAndUIForImageSuccess(MsgItem msgItem) {
        MsgState state = MsgState.SENDING;
        //先更新UI
        Event event = new Event((short) 59);
        event.setObject(data2Msg(msgItem.getContextId(), msgItem.getPacketID(), state, msgItem.getMsgTime(),
                true, msgItem.getContent()));
        EventCenter.dispatch(event);

        //更新混合聊天的数据库
        updateChatMixDao(msgItem.getContextId(), state.value(),
                msgItem.getMsgTime(), true, msgItem.getContent());

        //根据混合聊天的id contextid 找出对应的聊天数据来更新数据库
        List<ChatModel> ls = getChatDao().getChatListByMixContextId(msgItem.getContextId());
        // Each recipient row keeps its own message time; only state and content change.
        for (ChatModel chatModel : ls) {
            updateChatDaoByMixContextId(chatModel.getId(), msgItem.getContextId(), state.value(), chatModel.getMsgTime(), true, true, msgItem.getContent());
        }
    }

    /**
     * Turns a send result into SUCCESS or FAIL and applies it to both the UI, through event 59,
     * and the database. Content is sent as empty with the image flag false, so no content is
     * changed. For a mixed row, msgId is not stored; for a single or group row, the packet id is
     * stored as well.
     */
    public void updateChatDaoAndUI(boolean res, int contextId, int msgId, long time, boolean isMix) {
        Log.e(TAG, "走的是我啊1111111111111111111,msgId===" + msgId + ",isMix===" + isMix + ",contextId===" + contextId);
        MsgState state = res ? MsgState.SUCCESS : MsgState.FAIL;
        //更新UI
        Event event = new Event((short) 59);
        event.setObject(data2Msg(contextId, msgId, state, time, false, ""));
        EventCenter.dispatch(event);

        //更新数据库
        if (isMix) {
            updateChatMixDao(contextId, state.value(), time, false, "");
        } else {
            updateChatDao(contextId, msgId, state.value(), time, true);
        }
    }


    /**
     * Applies one recipient's result from a mixed reply. mixChatId is that recipient's row id;
     * mixId goes in as its mixContextId, and msgId becomes its packet id.
     */
    public void updateChatDaoForMix(boolean isFlag, int mixId, int mixChatId, int msgId, long msgTime) {
        MsgState state = isFlag ? MsgState.SUCCESS : MsgState.FAIL;
        ChatModel model = getChatDao().getChatById(mixChatId);
        updatePacketIdByMixContextId(model.getId(), mixId, state.value(), msgTime, true, false, "", msgId);
    }

    /**
     * Turns contacts into recipient items whose to id is the user id as a string, with name and
     * icon copied.
     */
    public List<MsgItem> rosteModelToMsgItem(List<ContactUserModel> list) {
        List<MsgItem> listItem = new ArrayList<>();
        for (ContactUserModel contactUserModel : list) {
            MsgItem item = new MsgItem();
            item.setToId(String.valueOf(contactUserModel.getUserId()));
            item.setName(contactUserModel.getUserName());
            item.setAvaterUrl(contactUserModel.getIconUrl());
            listItem.add(item);
        }
        return listItem;
    }

    @Override
    public void update(Event event) {
        try {
            switch (event.getId()) {
                case 304:
                    HfProtocol.SendChatMessageRes chatMsgRes = HfProtocol.SendChatMessageRes.parseFrom(((PacketEvent) event).getPacket().getBody());
                    Log.e(TAG, event.getId() + "CMD_SendChatMessageRes....." + chatMsgRes.getMsgId() + "发送状态" + chatMsgRes.getResult() + "contextId" + chatMsgRes.getContextId());
                    // The pending id is removed by value through an Integer. Replies with a
                    // context id that is not pending are still applied.
                    if (TokenUtils.get().msgItemIdList.contains(chatMsgRes.getContextId())) {
                        TokenUtils.get().msgItemIdList.remove(new Integer((chatMsgRes.getContextId())));
                    }
                    // The reply time is multiplied by 1000L, so 5 becomes 5000. The long
                    // multiplication keeps large values from overflowing int.
                    updateChatDaoAndUI(chatMsgRes.getResult(), chatMsgRes.getContextId(), chatMsgRes.getMsgId(),
                            chatMsgRes.getMsgTime() * 1000L, false);
                    break;
                case 306:
                    // Group replies are parsed with the same SendChatMessageRes type as single
                    // replies and handled in the same way.
                    HfProtocol.SendChatMessageRes groupMsgRes = HfProtocol.SendChatMessageRes.parseFrom(((PacketEvent) event).getPacket().getBody());
                    Log.e(TAG, event.getId() + "CMD_SendGroupMessageRes" + groupMsgRes.getMsgId());
                    if (TokenUtils.get().msgItemIdList.contains(groupMsgRes.getContextId())) {
                        TokenUtils.get().msgItemIdList.remove(new Integer((groupMsgRes.getContextId())));
                    }
                    updateChatDaoAndUI(groupMsgRes.getResult(), groupMsgRes.getContextId(), groupMsgRes.getMsgId(),
                            groupMsgRes.getMsgTime() * 1000L, false);
                    break;
                case 55:
                    // Event 55 carries the MsgItem itself. Its new content is stored before it is
                    // sent, so the stored row and the outgoing request hold the same content.
                    MsgItem object = (MsgItem) event.getObject();
                    Log.e(TAG, "聊天界面发送图片完成");
                    if (object.getAudienceType() == AudienceType.GROUP && object.getGroupType() == GroupType.MIX) {
                        updateMixChatDaoAndUIForImageSuccess(object);
                    } else {
                        ChatModel model = new ChatModel();
                        model.setId(object.getContextId());
                        model.setMsgContent(object.getContent());
                        updateChatDaoUrl(model);
                    }
                    sendMsg(object);
                    break;

                case 56:    // 中间消息发送处理
                    MsgItem msg1 = (MsgItem) event.getObject();
                    // msg2 is what gets sent, and msg1 is what gets checked and stored.
                    MsgItem msg2 = HfMessageUtil.msgCmdContentToJson(msg1);
                    if (msg1.getAudienceType() == AudienceType.GROUP && msg1.getGroupType() == GroupType.MIX) {
                        ChatMixModel mixModel = mixDao.getMixChatById(msg1.getContextId());
                        // A row that is found (id not 0) and already SUCCESS is not sent again.
                        // Event 81 is dispatched instead, and handling stops here.
                        if (mixModel.getId() != 0 && mixModel.getMsgState() == MsgState.SUCCESS.value()) {
                            // 成功
                            Event event1 = new Event((short) 81);
                            EventCenter.dispatch(event1);
                            return;
                        }
                    } else {
                        ChatModel chatModel = chatDao.getChatById(msg1.getContextId());
                        if (chatModel.getId() != 0 && chatModel.getMsgState() == MsgState.SUCCESS.value()) {
                            // 成功
                            Event event1 = new Event((short) 81);
                            EventCenter.dispatch(event1);
                            return;
                        }
                    }
                    Log.e(TAG, msg2.getContent() + "语音");
                    sendMsg(msg2);
                    ChatModel upModel = new ChatModel();
                    upModel.setId(msg1.getContextId());
                    // The content of the original item is stored under its context id after the
                    // converted item has been sent.
                    upModel.setMsgContent(msg1.getContent());
                    updateChatDaoUrl(upModel);
                    break;
                case 275:
                    Log.e(TAG, "---------------------------------------收到了几次啊");
                    HfProtocol.MulticastMessageRes mixModel = HfProtocol.MulticastMessageRes.parseFrom(((PacketEvent) event).getPacket().getBody());
                    List<HfProtocol.MulticastMessageRes.ResultItem> list = mixModel.getResListList();
                    // The mixed row is set to success only when the reply lists at least one
                    // recipient result. An empty list leaves its state unchanged.
                    if (list != null && list.size() > 0) {
                        updateChatDaoAndUI(true, mixModel.getContextId(), -1, mixModel.getMsgTime() * 1000L, true);
                    }
                    // The pending id is removed whatever the results, so later events 30 and 60
                    // will not mark this mixed row failed.
                    if (TokenUtils.get().mixMsgItemIdList.contains(mixModel.getContextId())) {
                        TokenUtils.get().mixMsgItemIdList.remove(new Integer((mixModel.getContextId())));
                    }
                    // Each recipient row gets its own result and packet id. The context id in each
                    // result is the row id that sendMixMsg put in the request.
                    for (HfProtocol.MulticastMessageRes.ResultItem resultItem : list) {
                        Log.e(TAG, "list.size========" + list.size() + ",---" + resultItem.getContextId() + "..用户Id" + resultItem.getMsgId());
                        updateChatDaoForMix(resultItem.getResult(), mixModel.getContextId(), resultItem.getContextId(), resultItem.getMsgId(),
                                mixModel.getMsgTime() * 1000L);
                    }

                    break;
                // Events 30 and 60 mark every message still pending as failed, in both the
                // database and the UI. The pending lists are not cleared here; ids stay listed
                // until a reply or a delete removes them, so the next such event marks them again.
                case 30:
                case 60:
                    // 通过数据库更新信息状态，并更新UI
                    List<Integer> msgItemIdList = TokenUtils.get().msgItemIdList;
                    if (msgItemIdList.size() != 0) {
                        for (Integer item : msgItemIdList) {
                            ChatModel model = getChatDao().getChatById(item);
                            updateChatDaoAndUI(false, model.getId(), model.getPacketId(), model.getMsgTime(), false);
                        }
                    }
                    List<Integer> mixMsgItemIdList = TokenUtils.get().mixMsgItemIdList;
                    if (mixMsgItemIdList.size() != 0) {
                        for (Integer item : mixMsgItemIdList) {
                            ChatMixModel model = getMixDao().getMixChatById(item);
                            // Mixed rows have no packet id, so -1 is passed, and the row's stored
                            // time is kept.
                            updateChatDaoAndUI(false, model.getId(), -1, model.getMsgTime(), true);
                        }
                    }
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
