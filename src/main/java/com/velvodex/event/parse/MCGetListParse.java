/*
 * Turns home-class list replies into channel models, each holding its course models, and publishes
 * them; it also builds the paged request that asks for those lists. The single instance registers
 * with EventCenter for id 651 when first created. getHomeClassList encodes an MCGetListReq into
 * packet 650 and dispatches it, and update handles the 651 reply. update reads contextid from the
 * reply to choose the outgoing event: 10268 for 1 (refresh) or 10269 otherwise. A refresh reply
 * with no channels sends 10270 with no object.
 */
package com.velvodex.event.parse;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.TokenUtils;

import com.velvodex.event.Event;
import com.velvodex.event.EventCenter;
import com.velvodex.event.EventUpdateListener;
import com.velvodex.event.PacketEvent;
import cn.velvodex.model.HomeClassChannelModel;
import cn.velvodex.model.HomeClassCourseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取首页课堂列表
 */

public class MCGetListParse implements EventUpdateListener{
    private String TAG = getClass().getSimpleName();
    /**
     * Lazily created by getInstance, so the constructor's listener registration happens once per
     * process.
     */
    private static MCGetListParse instance;

    private MCGetListParse(Context context) {
        EventCenter.addEventUpdateListener((short) 651,this);
    }

    /**
     * Only the first call creates the instance and registers the listener; later calls return the
     * same object.
     */
    public static MCGetListParse getInstance(Context context) {
        if (instance == null) {
            instance = new MCGetListParse(context);
        }
        return instance;
    }

    @Override
    public void update(Event event) {
        // Only 651 is parsed. The cast assumes that 651 always arrives as a PacketEvent; if not,
        // the ClassCastException lands in the catch below.
        if (event.getId() == 651) {
            try {
                HfProtocol.MCGetListRes res = HfProtocol.MCGetListRes.parseFrom(((PacketEvent) event).getPacket().getBody());
                // An empty channel list skips model building entirely.
                if(res.getChannelListCount()>0) {
                    List<HomeClassChannelModel> list = new ArrayList<HomeClassChannelModel>();
                    // Channels are converted in reply order, and each one gets its own fresh
                    // course list so courses never leak between channels.
                    for (HfProtocol.MCGetListRes.Channel channel : res.getChannelListList()) {
                        HomeClassChannelModel model = new HomeClassChannelModel();
                        List<HomeClassCourseModel>  courseModels = new ArrayList<HomeClassCourseModel>();
                        Log.e(TAG, "res.getContextid()===" + res.getContextid() + "ChannelId()===" + channel.getChannelId() + "ChannelName()===" + channel.getChannelName());
                        model.setChannelId(channel.getChannelId());
                        model.setChannelDesc(channel.getChannelDesc());
                        model.setChannelLogo(channel.getChannelLogo());
                        model.setChannelName(channel.getChannelName());
                        model.setChannelRanking(channel.getChannelRanking());
                        // Courses keep their reply order inside the channel. Tags are handed over
                        // as the list the reply returns.
                        for(HfProtocol.MCGetListRes.Course course : channel.getCourseListList()){
                            Log.e(TAG,"CourseTitle()===" + course.getCourseTitle() + "CourseDesc()===" + course.getCourseDesc() + "CourseLogo()===" + course.getCourseLogo() + "CourseFlags()===" + course.getFlags()+"model.getCourseUrl()"+course.getCourseUrl());

                            HomeClassCourseModel homeCourseModel = new HomeClassCourseModel();
                            homeCourseModel.setCourseId(course.getCourseId());
                            homeCourseModel.setCourseLogo(course.getCourseLogo());
                            homeCourseModel.setCourseTitle(course.getCourseTitle());
                            homeCourseModel.setCourseDesc(course.getCourseDesc());
                            homeCourseModel.setCourseRanking(course.getCourseRanking());
                            homeCourseModel.setPlays(course.getPlays());
                            homeCourseModel.setFee(course.getFee());
                            homeCourseModel.setFlags(course.getFlags());
                            homeCourseModel.setTeacherName(course.getTeacherName());
                            homeCourseModel.setTeacherDesc(course.getTeacherDesc());
                            homeCourseModel.setTags(course.getTagListList());
                            homeCourseModel.setCourseUrl(course.getCourseUrl());
                            courseModels.add(homeCourseModel);
                        }
                        model.setCourses(courseModels);
                        list.add(model);
                    }
                    Event e = null;
                    // A contextid of 1 means the request was a refresh. Any other value, including
                    // 2 for load-more, goes out as 10269.
                    if (res.getContextid() == 1) {
                        e = new Event((short) 10268);
                    } else {
                        e = new Event((short) 10269);
                    }
                    // Subscribers receive a List<HomeClassChannelModel> as the event object.
                    e.setObject(list);
                    EventCenter.dispatch(e);
                }else{
                    // Only an empty refresh is reported. An empty load-more reply dispatches
                    // nothing, so the list simply stops growing.
                    if(res.getContextid()==1){
                        Event e = new Event((short) 10270);
                        EventCenter.dispatch(e);
                    }
                }
            } catch (Exception e) {
                // Parse or cast failures are only printed, and no event is dispatched for that
                // reply.
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取首页课堂列表请求
     */
    public void getHomeClassList(List<HomeClassChannelModel> homeClassChannelModels ,boolean isRefresh ,int categoryId,int subCategoryId,int tagId ,String key ,int x) {
        // homeClassChannelModels must not be null: size() is called here for logging even when
        // refreshing.
        Log.e(TAG,"x========="+x+"isRefresh==="+isRefresh+"categoryId==="+categoryId+"subCategoryId===" + subCategoryId+"tagId===" + tagId+"key===" + key+"eventList.size===" + homeClassChannelModels.size());
        HfProtocol.MCGetListReq.Builder req = HfProtocol.MCGetListReq.newBuilder();
        /**
         * 上下拉刷新的标记位
         */
        if (isRefresh) {
            // 1 marks a pull-down refresh and 2 a load-more. update reads this value back from the
            // reply.
            req.setContextid(1);
        } else {
            req.setContextid(2);
        }
        //用户的id
        req.setUserId(TokenUtils.get().getUserId());
        //开始的频道
        int fromItemId = 0;
        // Paging cursor: a refresh always starts at 0. A load-more uses the channelId of the last
        // channel already held, e.g. a list ending in channel 37 sends fromItemId 37. An empty
        // list falls back to 0.
        if (!isRefresh) {
            if (homeClassChannelModels.size() == 0) {
                fromItemId = 0;
            } else {
                fromItemId = homeClassChannelModels.get(homeClassChannelModels.size() - 1).getChannelId();
            }
        }
        //类目，为0全部类目
        if (categoryId != 0) {
            req.setCategoryId(categoryId);
        }

        //子类目,0全部子类目
        req.setSubCategoryId(subCategoryId);
        //标记id 0为全部标签
        if (tagId != 0) {
            req.setTagId(tagId);
        }
        //关键字
        if (!TextUtils.isEmpty(key)) {
            req.setKey(key);
        }
        //首页课堂列表获取频道的开始下标值
        req.setFromItemId(fromItemId);
        //一页获取的数量
        req.setPageSize(8);
        // The reply to packet 650 comes back through update as event 651.
        Packet od = new Packet((short) 650);
        od.setBody(req.build().toByteArray());
        PacketEvent event = new PacketEvent(od);
        EventCenter.dispatch(event);
    }
}
