/*
 * Requests pages of class channels, each holding its courses, and converts the reply into
 * HomeClassChannelModel lists for listeners. getHomeClassList builds packet 650 with a context id
 * of 1 for a refresh or 2 for the next page, plus filters and a starting channel id. update parses
 * reply event 651 and dispatches 10268, 10269 or 10270 depending on the reply's context id and
 * whether it holds any channels.
 */
package cn.velvodex.event.parse;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.model.HomeClassChannelModel;
import cn.velvodex.model.HomeClassCourseModel;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.TokenUtils;

import java.util.ArrayList;
import java.util.List;

public class MCGetListParse implements EventUpdateListener {
    private String TAG = this.getClass().getSimpleName();
    private static MCGetListParse instance;

    /**
     * Creates the single instance on the first call, which also registers the listener; later
     * context arguments are ignored.
     */
    public static MCGetListParse getInstance(Context context) {
        if (instance == null) {
            instance = new MCGetListParse(context);
        }
        return instance;
    }

    private MCGetListParse(Context context) {
        EventCenter.addEventUpdateListener((short) 651, this);
    }

    @Override
    public void update(Event event) {
        switch (event.getId()) {
            case 651:
                try {
                    HfProtocol.MCGetListRes res = HfProtocol.MCGetListRes.parseFrom(((PacketEvent) event).getPacket().getBody());
                    // A non-empty reply is converted in full, courses nested inside their channel,
                    // before one event carries the whole list.
                    if (res.getChannelListCount() > 0) {
                        List<HomeClassChannelModel> channelList = new ArrayList<>();
                        List<HfProtocol.MCGetListRes.Channel> channels = res.getChannelListList();
                        for (HfProtocol.MCGetListRes.Channel channel : channels) {
                            HomeClassChannelModel channelModel = new HomeClassChannelModel();
                            List<HomeClassCourseModel> courseList = new ArrayList<>();
                            Log.e(TAG, "res.getContextid()===" + res.getContextid() + "ChannelId()===" + channel.getChannelId() + "ChannelName()===" + channel.getChannelName());
                            channelModel.setChannelId(channel.getChannelId());
                            channelModel.setChannelDesc(channel.getChannelDesc());
                            channelModel.setChannelLogo(channel.getChannelLogo());
                            channelModel.setChannelName(channel.getChannelName());
                            channelModel.setChannelRanking(channel.getChannelRanking());
                            for (HfProtocol.MCGetListRes.Course course : channel.getCourseListList()) {
                                Log.e(TAG, "CourseTitle()===" + course.getCourseTitle() + "CourseDesc()===" + course.getCourseDesc()
                                        + "CourseLogo()===" + course.getCourseLogo() + "CourseFlags()===" + course.getFlags() + "model.getCourseUrl()"+course.getCourseUrl());
                                HomeClassCourseModel courseModel = new HomeClassCourseModel();
                                courseModel.setCourseId(course.getCourseId());
                                courseModel.setCourseLogo(course.getCourseLogo());
                                courseModel.setCourseTitle(course.getCourseTitle());
                                courseModel.setCourseDesc(course.getCourseDesc());
                                courseModel.setCourseRanking(course.getCourseRanking());
                                courseModel.setPlays(course.getPlays());
                                courseModel.setFee(course.getFee());
                                courseModel.setFlags(course.getFlags());
                                courseModel.setTeacherName(course.getTeacherName());
                                courseModel.setTeacherDesc(course.getTeacherDesc());
                                // The tag list is passed straight from the reply to the model.
                                courseModel.setTags(course.getTagListList());
                                courseModel.setCourseUrl(course.getCourseUrl());
                                courseList.add(courseModel);
                            }
                            channelModel.setCourses(courseList);
                            channelList.add(channelModel);
                        }
                        Event mEvent;
                        // context id 1 marks a refresh, anything else a load of the next page
                        if (res.getContextid() == 1) {
                            mEvent = new Event((short) 10268);
                        } else {
                            mEvent = new Event((short) 10269);
                        }
                        mEvent.setObject(channelList);
                        EventCenter.dispatch(mEvent);
                    } else {
                        if (res.getContextid() == 1) {
                            Event mEvent = new Event((short) 10270);
                            EventCenter.dispatch(mEvent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * On refresh the request starts from channel id 0. Otherwise it starts after the last channel
     * already held: a list ending with channel id 12 sends 12, and an empty list still sends 0.
     * loadNewKinder is only logged.
     */
    public void getHomeClassList(List<HomeClassChannelModel> eventList, boolean refresh, int category, int subCategoryId, int tagId, String key, int loadNewKinder) {
        Log.e(TAG, "x=========" + loadNewKinder + "isRefresh===" + refresh + "categoryId===" + category + "subCategoryId==="+subCategoryId + "tagId==="+tagId+"key===" + key+"eventList.size==="+eventList.size());
        HfProtocol.MCGetListReq.Builder builder = HfProtocol.MCGetListReq.newBuilder();
        if (refresh) {
            builder.setContextid(1);
        } else {
            builder.setContextid(2);
        }
        builder.setUserId(TokenUtils.get().getUserId());
        int fromItemId = 0;
        if (!refresh) {
            if (eventList.size() != 0) {
                fromItemId = eventList.get(eventList.size() - 1).getChannelId();
            }
        }
        // Category and tag are sent only when nonzero and the key only when non-empty, while the
        // sub-category is always sent, zero included.
        if (category != 0) {
            builder.setCategoryId(category);
        }
        builder.setSubCategoryId(subCategoryId);
        if (tagId != 0) {
            builder.setTagId(tagId);
        }
        if (!TextUtils.isEmpty(key)) {
            builder.setKey(key);
        }
        builder.setFromItemId(fromItemId);
        // Asks for at most 8 channels per page.
        builder.setPageSize(8);
        Packet packet = new Packet((short) 650);
        packet.setBody(builder.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(packet));
    }

}
