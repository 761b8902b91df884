/*
 * Keeps the local baby-album month and photo tables in step with the server over a packet
 * protocol. Public request methods build a protobuf request with the current user id, wrap it in a
 * Packet with a fixed command number and dispatch it through EventCenter. The singleton's
 * constructor registers for six event ids, and update routes each one to a parser. Each parser
 * decodes the packet body, reconciles it against BabyMonthDao and BabyPhotoInfoDao, and dispatches
 * plain events for other listeners, often sending further photo-info requests for covers or photos
 * that are missing or stale locally. The list mark saved under "babyPicMonthList" and the
 * monthMarkCount field carry state from one request or response to a later one.
 */
package cn.velvodex.event.parse;

import android.content.Context;
import android.util.Log;

import cn.velvodex.MyApp;
import cn.velvodex.dao.BabyMonthDao;
import cn.velvodex.dao.BabyPhotoInfoDao;
import cn.velvodex.dao.DaoFactory;
import cn.velvodex.dao.model.BabyMonthModel;
import cn.velvodex.dao.model.BabyPhotoInfoModel;
import cn.velvodex.dao.model.PhotoState;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.HFTimeUtil;
import cn.velvodex.utils.T;
import cn.velvodex.utils.TokenUtils;
import cn.velvodex.utils.sp.SharedPrefConstant;
import cn.velvodex.utils.sp.SpUtils;

import com.google.protobuf.InvalidProtocolBufferException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One shared instance receives all six registered events, and its parsing and DAO writes run on
 * whatever thread EventCenter calls update from; only the delete handler explicitly posts its
 * follow-up work to the UI thread.
 */
public class BabyMonthAndPhotoParser implements EventUpdateListener, SharedPrefConstant {
    private String TAG = getClass().getSimpleName();
    private Context mContext;
    /**
     * Created lazily by getInstance and kept for the process lifetime, together with the DAOs and
     * listener registrations it owns.
     */
    private static BabyMonthAndPhotoParser instance;

    private BabyMonthDao mMonthDao;
    private BabyPhotoInfoDao mPhotoInfoDao;
    /**
     * Builds both DAOs from the given context and registers this object for six event ids, so the
     * parsers are only reachable once getInstance has been called at least once.
     */
    private BabyMonthAndPhotoParser(Context context) {
        mMonthDao = DaoFactory.getBabyMonthDao(context);
        mPhotoInfoDao = DaoFactory.getBabyPhoto(context);
        //获取相册所有月份的顶部图片id
        EventCenter.addEventUpdateListener((short) 252,this);
        //获取单张图片的info
        EventCenter.addEventUpdateListener((short) 256,this);
        // 获取当月所有图片id
        EventCenter.addEventUpdateListener((short) 254,this);
        //删除某张图片
        EventCenter.addEventUpdateListener((short) 363,this);
        // BabyBook对封面图片id请求
        EventCenter.addEventUpdateListener((short) 625, this);
        // BabyBook请求当前标签下所有图片
        EventCenter.addEventUpdateListener((short) 623,this);
    }

    /**
     * Only the first caller's context is used to build the DAOs; contexts passed on later calls
     * are ignored.
     */
    public static BabyMonthAndPhotoParser getInstance(Context context) {
        if (instance == null) {
            instance = new BabyMonthAndPhotoParser(context);
        }
        return instance;
    }

    @Override
    public void update(Event event) {
        Log.e(TAG,"" + event.getId());
        // Routes by event id to the matching parser; any other id falls through the switch with no
        // action.
        switch (event.getId()) {
            case 252 :
                parseGetMonthListRes(event);
                break;
            case 256 :
                parseGetPhotoInfoRes(event);
                break;
            case 254 :
                parserGetPictorialMonthPhotosRes(event);
                break;
            case 363:
                Log.e(TAG,"CMD_DeletePhotoFromPictorialRes走了吗走了吗走了吗");
                deletePhotoFromPictorialRes(event);
                break;
            case 625:
                parseBabyBookGetMonthListRes(event);
                break;
            case 623 :
                parserBabyBookGetPhotosByTagRes(event);
                break;

        }
    }

    /**
     * 获取BabyBook对封面图片id请求
     */
    public void babyBookGetMonthList() {
        // Builds a BabyBook month-list request for the current user with client anchor 0 and
        // dispatches it as packet 624.
        final HfProtocol.BabyBookGetMonthListReq.Builder builder = HfProtocol.BabyBookGetMonthListReq.newBuilder();
        int anchor = (Integer) SpUtils.get(MyApp.getContext(),"babyPicMonthList",0);
        builder.setClientAnchor(0);
        builder.setUserId(TokenUtils.get().getUserId());
        Packet packet = new Packet((short) 624);
        packet.setBody(builder.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(packet));
    }

    /**
     * 解析BabyBook对封面图片id请求
     * @param event
     */
    private void parseBabyBookGetMonthListRes(Event event) {
        Log.e(TAG,"BabyBook对封面图片id进行解析");
        // The cast assumes every event delivered for this id is a PacketEvent; a
        // ClassCastException would escape, since only InvalidProtocolBufferException is caught
        // below.
        PacketEvent pEvent = (PacketEvent) event;
        try {
            HfProtocol.BabyBookGetMonthListRes res = HfProtocol.BabyBookGetMonthListRes.parseFrom(pEvent.getPacket().getBody());
                Log.e(TAG, "parseBabyBookGetMonthListRes==" + res.getMonthListList().size() +"getBabyBookMonthListCount()=====" + res.getMonthListCount());
                // A positive month count means there are server months to reconcile; a count of
                // zero only dispatches event 10248 and leaves local months untouched.
                if (res.getMonthListCount() > 0) {
                    Log.e(TAG,"BabyBook网络有更新");
                    ArrayList<BabyMonthModel> monthList = new ArrayList<>();
                    Log.e(TAG,res.getMonthListList().size() + "BabyBook1111");
                    List<BabyMonthModel> localMonths = mMonthDao.getAllMonthList();
                    // If the DAO returns null, the response is dropped: nothing is deleted, saved
                    // or dispatched.
                    if(localMonths == null){
                        return;
                    }
                    if(res.getMonthListList().size() == 0){
                        for(BabyMonthModel model : localMonths){
                            int month = model.getMonth();
                            mMonthDao.delePhotoMonth(month);
                        }
                        EventCenter.dispatch(new Event((short) 38));
                    }else{
                        //删除本地落下的
                        List<Integer> serverMonths = new ArrayList<>();
                        // Local months missing from the server list are deleted; for example,
                        // local months 3, 4 and 5 against server months 4, 5 and 6 delete month 3,
                        // and months 4, 5 and 6 are then saved by the loop below.
                        for (HfProtocol.BabyBookGetMonthListRes.Month month : res.getMonthListList()) serverMonths.add(month.getMonth());
                        for(BabyMonthModel model : localMonths){
                            if(!serverMonths.contains(model.getMonth())){
                                int month = model.getMonth();
                                mMonthDao.delePhotoMonth(month);
                            }
                        }
                        //保存和新建model
                        for (HfProtocol.BabyBookGetMonthListRes.Month month : res.getMonthListList()) {
                            BabyMonthModel model = new BabyMonthModel();
                            model.setMonth(month.getMonth());
                            int photoid = month.getCoverPhotoId();
                            model.setCoverPhotoId(photoid);
                            // A cover not yet stored locally triggers an info request with mark 0;
                            // the month row is saved either way, pointing at that cover id.
                            if(!mPhotoInfoDao.isInPhotoTable(photoid)){
                                getPictorialPhotoInfoReq(photoid,0);
                            }
                            Log.e(TAG,"BabyBook里面包含了吗 " + mPhotoInfoDao.isInPhotoTable(photoid) +" "+photoid + "月份===" + month.getMonth());
                            model.setYear(month.getYear());
                            // The server's anchor is stored as the month mark, which
                            // getGetPictorialMonthPhotosReq later sends back as the request's
                            // month mark.
                            model.setMonthMark(month.getAnchor());
                            model.setNew(true);
                            monthList.add(model);
                        }
                        // The whole batch is written in one call after the deletions, then event
                        // 46 tells listeners the BabyBook months changed.
                        mMonthDao.updateAndAddMonth(monthList);
                        EventCenter.dispatch(new Event((short) 46));
                    }
                }else{
                    EventCenter.dispatch(new Event((short) 10248));
                }
            }catch (InvalidProtocolBufferException e){
            e.printStackTrace();
        }
    }



    /**
     * 获取相册所有月份的顶部图片id
     */
    public void getPictorialMonthListReq(int year) {
        Log.e(TAG,"根据年份,请求封面图片id");
        HfProtocol.GetPictorialMonthListReq.Builder builder = HfProtocol.GetPictorialMonthListReq.newBuilder();
        // The list mark is read from shared preferences, defaulting to 0 when never saved;
        // parseGetMonthListRes writes the server's mark under the same key, so each later request
        // carries the latest mark.
        builder.setListMark((Integer) SpUtils.get(MyApp.getContext(),"babyPicMonthList",0));
        builder.setUserId(TokenUtils.get().getUserId());
        builder.setYear(year);
        Log.e(TAG,"getPictorialMonthListReq" + TokenUtils.get().getUserId());
        Packet packet = new Packet((short) 251);
        packet.setBody(builder.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(packet));
    }

    /**
     * 解析获取相册所有月份的顶部图片id
     *
     * @param event
     */
    private void parseGetMonthListRes(Event event) {
        Log.e(TAG,"对封面图片id进行解析");
        PacketEvent pEvent = (PacketEvent) event;
        try {
            HfProtocol.GetPictorialMonthListRes res = HfProtocol.GetPictorialMonthListRes.parseFrom(pEvent.getPacket().getBody());
                Log.e(TAG, res.getIsUpdate() + "parseGetMonthListRes==" + res.getMonthListList().size() +"getMonthListCount()=====" + res.getMonthListCount());
                // When isUpdate is false nothing is changed or dispatched, and the saved list mark
                // stays as it was.
                if (res.getIsUpdate()) {
                    Log.e(TAG,"网络有更新");
                    ArrayList<BabyMonthModel> monthList = new ArrayList<>();
                    // The mark is saved before the null check below, so it persists even if the
                    // local month query returns null and the response is otherwise dropped.
                    SpUtils.put(MyApp.getContext(), "babyPicMonthList", res.getListMark());
                    int year = res.getYear();
                    Log.e(TAG,res.getMonthListList().size() + "");
                    // Only this year's local months are reconciled, unlike the BabyBook parser,
                    // which loads every local month.
                    List<BabyMonthModel> localMonths = mMonthDao.getMonthList(year);
                    if(localMonths == null){
                        return;
                    }

                    // An updated year with an empty month list removes every local month of that
                    // year, then dispatches event 38.
                    if(res.getMonthListList().size() == 0){
                        for(BabyMonthModel model : localMonths){
                            int month = model.getMonth();
                            mMonthDao.delePhotoMonth(month);
                        }
                        EventCenter.dispatch(new Event((short) 38));
                    }else{
                        //删除本地落下的
                        List<Integer> serverMonths = new ArrayList<>();
                        for (HfProtocol.GetPictorialMonthListRes.Month month : res.getMonthListList()) serverMonths.add(month.getMonth());
                        for(BabyMonthModel model : localMonths){
                            if(!serverMonths.contains(model.getMonth())){
                                int month = model.getMonth();
                                mMonthDao.delePhotoMonth(month);
                            }
                        }
                        //保存和新建model
                        for (HfProtocol.GetPictorialMonthListRes.Month month : res.getMonthListList()) {
                            Log.e(TAG,"这里都有啥 " + month.getCoverPhotoId() + "月份数量" + res.getMonthListList());
                            BabyMonthModel model = new BabyMonthModel();
                            model.setMonth(month.getMonth());
                            int photoid = month.getCoverPhotoId();
                            model.setCoverPhotoId(photoid);
                            if(!mPhotoInfoDao.isInPhotoTable(photoid)){
                                getPictorialPhotoInfoReq(photoid,0);
                            }
                            Log.e(TAG,"里面包含了吗 " + mPhotoInfoDao.isInPhotoTable(photoid) +" "+photoid + "月份===" + month.getMonth());
                            // Every saved row takes the response's top-level year rather than a
                            // per-month value.
                            model.setYear(year);
                            model.setNew(true);
                            monthList.add(model);
                        }
                        mMonthDao.updateAndAddMonth(monthList);
                        // Integer.valueOf yields an Integer that is unboxed for the != test, so
                        // the comparison is numeric; a year other than the current one dispatches
                        // event 46, the current year dispatches event 13.
                        if(Integer.valueOf(new SimpleDateFormat("yyyy").format(new Date())) != year){
                            EventCenter.dispatch(new Event((short) 46));
                        }
                        else EventCenter.dispatch(new Event((short) 13));
                    }
                }

        }catch (InvalidProtocolBufferException e){
            e.printStackTrace();
        }
    }



    /**
     * 获取单张图片的info
     */
    public void getPictorialPhotoInfoReq(int photoid,int photoMark) {
        Log.e(TAG,"根据封面id,请求图片详细信息");
        HfProtocol.GetPictorialPhotoInfoReq.Builder builder = HfProtocol.GetPictorialPhotoInfoReq.newBuilder();
        // Callers pass mark 0 when no local copy exists; parserGetPictorialMonthPhotosRes passes
        // the stored mark when it differs from the server's.
        builder.setUserId(TokenUtils.get().getUserId());
        builder.setPhotoId(photoid);
        builder.setPhotoMark(photoMark);
        Packet packet = new Packet((short) 255);
        packet.setBody(builder.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(packet));
    }

    /**
     * 解析获取单张图片的info
     *
     * @param event
     */
    private void parseGetPhotoInfoRes(Event event) {
         PacketEvent pEvent = (PacketEvent) event;
        try {
        HfProtocol.GetPictorialPhotoInfoRes res = HfProtocol.GetPictorialPhotoInfoRes.parseFrom(pEvent.getPacket().getBody());
            // Only responses flagged as updated touch the database; otherwise no event is
            // dispatched.
            if (res.getIsupdate()) {
                BabyPhotoInfoModel photoInfoModel;
                boolean isInTble = mPhotoInfoDao.isInPhotoTable(res.getPhotoId());
                //更新
                if(isInTble){
                   photoInfoModel= mPhotoInfoDao.getPhotoInfoByPhotoId(res.getPhotoId());
                    //存入
                }else{
                   photoInfoModel = new BabyPhotoInfoModel();
                }
                photoInfoModel.setPhotoId(res.getPhotoId());
                photoInfoModel.setComment(res.getComment());
                photoInfoModel.setMark(res.getPhotoMark());
                photoInfoModel.setPhotoHeight(res.getPhotoHeight());
                photoInfoModel.setPhotoWidth(res.getPhotoWidth());
                // Multiplying by 1000L forces long arithmetic: 1,500,000,000 times 1000 would wrap
                // in int but here gives 1,500,000,000,000.
                photoInfoModel.setPhotoTime(res.getPhotoTime() * 1000L);//转化为long
                // Each update marks the photo unread again, even if the stored row had been read.
                photoInfoModel.setRead(false);
                photoInfoModel.setMonth(HFTimeUtil.getMonth(photoInfoModel.getPhotoTime()) + 1);//日历类型从0开始
                // Year and month come from the photo's own time, so the photo is filed under its
                // date rather than under the month that was requested.
                photoInfoModel.setYear(HFTimeUtil.getYear(photoInfoModel.getPhotoTime()));
                photoInfoModel.setPhotState(PhotoState.SUCCESS.value());//已成功上传
                photoInfoModel.setTipCnt(res.getTipCnt());// 点赞数
                //更新入数据库
                mPhotoInfoDao.updateAndAddPhoto(photoInfoModel);
                Log.e(TAG, "加入到数据库" + mPhotoInfoDao.updateAndAddPhoto(photoInfoModel) );
                // Event 14 carries the saved model so listeners can refresh that single photo.
                Event event_update = new Event((short) 14);
                event_update.setObject(photoInfoModel);
                EventCenter.dispatch(event_update);
            }
        }catch (InvalidProtocolBufferException e){
        e.printStackTrace();

            }
    }





    /**
     * Counts photos in a month response whose local mark equals the server's mark; it is reset
     * only in getGetPictorialMonthPhotosReq, not by the parser, so its value carries from the
     * request into the reply.
     */
    private int monthMarkCount;
    /**
     * BabyBook请求当前标签下所有图片
     * @param tagId  标签id
     * @param photos 当前已加载的图片，取最后一张的id作为起点
     */
    public void babyBookGetPhotosByTagReq(int tagId,List<BabyPhotoInfoModel> photos) {
        Log.e(TAG,"请求服务器,获取当前标签下图片");
        HfProtocol.BabyBookGetPhotosByTagReq.Builder builder = HfProtocol.BabyBookGetPhotosByTagReq.newBuilder();
        builder.setUserId(TokenUtils.get().getUserId());
        builder.setTagId(tagId);
        builder.setFromPhotoId(photos.size() != 0 ? photos.get(photos.size() - 1).getPhotoId() :0);
        builder.setClientAnchor(0);
        builder.setPageSize(15);
        Packet packet = new Packet((short) 622);
        packet.setBody(builder.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(packet));
    }

    /**
     * BabyBook解析当前标签下全部图片
     *
     * @param event
     */

    private void parserBabyBookGetPhotosByTagRes(Event event) {
        PacketEvent pEvent = (PacketEvent) event;
        try {
            HfProtocol.BabyBookGetPhotosByTagRes res = HfProtocol.BabyBookGetPhotosByTagRes.parseFrom(pEvent.getPacket().getBody());
                Log.e(TAG,"parserBabyBookGetPhotosByTagRes，res.getPhotoListCount()===" + res.getPhotoListCount());
                // Each returned photo id triggers an info request with mark 0, including photos
                // already stored; an empty page dispatches event 10246 instead.
                if(res.getPhotoListCount() > 0 ){
                    for(HfProtocol.BabyBookGetPhotosByTagRes.Photo photo : res.getPhotoListList()){
                        getPictorialPhotoInfoReq(photo.getPhotoId(),0);
                    }
                }else {
                    //显示无更多图片标签
                    EventCenter.dispatch(new Event((short) 10246));
                }
        }catch (InvalidProtocolBufferException e){
            e.printStackTrace();
        }
    }

    /**
     * 获取当月所有图片id
     */
    public void getGetPictorialMonthPhotosReq(BabyMonthModel model) {
        Log.e(TAG,"请求服务器,获取当月图片");
        // Resets the shared counter so the reply's mark comparison starts from zero.
        monthMarkCount = 0 ;
        HfProtocol.GetPictorialMonthPhotosReq.Builder builder = HfProtocol.GetPictorialMonthPhotosReq.newBuilder();
        builder.setMonth(model.getMonth());
        builder.setYear(model.getYear());
        Log.e(TAG,"MonthMark" + model.getMonthMark());

        // The month mark comes from the model, for example the anchor stored by
        // parseBabyBookGetMonthListRes.
        builder.setMonthMark(model.getMonthMark());
        builder.setUserId(TokenUtils.get().getUserId());
        Packet packet = new Packet((short) 253);
        packet.setBody(builder.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(packet));
    }




    /**
     * 解析获取当月所有图片的info
     *
     * @param event
     */
    private void parserGetPictorialMonthPhotosRes(Event event) {
        PacketEvent pEvent = (PacketEvent) event;
        try {
            HfProtocol.GetPictorialMonthPhotosRes res = HfProtocol.GetPictorialMonthPhotosRes.parseFrom(pEvent.getPacket().getBody());
            Log.e(TAG,res.getIsUpdate() +"GetPictorialMonthPhotosRes" + res.getPhotoListList().size() + " 月 " + res.getMonth() + " 年 " + res .getYear() + " ListMark " + res.getListMark());
            if (res.getIsUpdate()) {
                Log.e(TAG,"服务器有新的更新");
                List<HfProtocol.GetPictorialMonthPhotosRes.Photo> photos = res.getPhotoListList();
                int year = res.getYear();
                int month = res.getMonth();
                // Local photos are looked up by the response's year and month, not by the
                // request's model.
                List<BabyPhotoInfoModel> localPhotoList = mPhotoInfoDao.getPhotoListByDate(year,month);
                // An empty server list deletes every local photo of that month, regardless of its
                // state.
                if(photos.size() == 0){
                    Log.e(TAG,"服务器有新的更新lele"+photos.size());
                    for(BabyPhotoInfoModel model : localPhotoList){
                        int photoId = model.getPhotoId();
                        mPhotoInfoDao.delePhotoId(photoId);
                    }
                }else{
                    List<Integer> photoIdlist = new ArrayList<>();
                    for(HfProtocol.GetPictorialMonthPhotosRes.Photo photo : photos){
                        photoIdlist.add(photo.getPhotoId());
                    }
                    for(BabyPhotoInfoModel model : localPhotoList){
                        // With a non-empty list, a local photo is deleted only if the server no
                        // longer lists it and its state equals 1; photos in any other state are
                        // kept.
                        if(!photoIdlist.contains(model.getPhotoId()) && model.getPhotState() == 1){
                            int photoId = model.getPhotoId();
                            mPhotoInfoDao.delePhotoId(photoId);
                        }
                    }
                    for(HfProtocol.GetPictorialMonthPhotosRes.Photo photo : photos){
                        // Each server photo takes one of three paths: missing locally requests
                        // info with mark 0, a mark mismatch requests info with the local mark, and
                        // a matching mark is counted.
                        BabyPhotoInfoModel model = mPhotoInfoDao.getPhotoInfoByPhotoId(photo.getPhotoId());
                        if (model == null) {
                            Log.e(TAG,"model為空" + model);
                            getPictorialPhotoInfoReq(photo.getPhotoId(), 0);
                        } else {
                            Log.e(TAG, model.getMark() + "photo.getPhotoMark" + photo.getPhotoMark());
                            if (model.getMark() == photo.getPhotoMark()) {
                                monthMarkCount += 1;
                                // With three server photos whose marks all match, the counter goes
                                // 1, 2, 3, and at 3, equal to the list size, the month mark is
                                // updated and the method returns; one mismatch leaves the counter
                                // at 2, so the month is not updated in this pass.
                                if (monthMarkCount == photos.size()) {
                                    // The model carries only year and month; no mark value is
                                    // passed from here to updateMonthMark.
                                    BabyMonthModel monthModel = new BabyMonthModel();
                                    monthModel.setYear(year);
                                    monthModel.setMonth(month);
                                    mMonthDao.updateMonthMark(monthModel);
                                    return;
                                }
                            } else {
                                getPictorialPhotoInfoReq(photo.getPhotoId(), model.getMark());

                            }
                        }
                    }

                }

            }

        }catch (InvalidProtocolBufferException e){
            e.printStackTrace();
        }
    }

    /**
     * 删除某张图片
     */
    public void deletePhotoFromPictorialReq(int mPhotoId){
        HfProtocol.DeletePhotoFromPictorialReq.Builder builder = HfProtocol.DeletePhotoFromPictorialReq.newBuilder();
        // The photo id is sent both as the uri and as the context id; deletePhotoFromPictorialRes
        // uses the reply's context id to know which local rows to remove.
        builder.setPhotoUri(mPhotoId);
        builder.setUserid(TokenUtils.get().getUserId());
        builder.setContextid(mPhotoId);
        Log.e(TAG,"photoId？"+mPhotoId);
        Packet packet = new Packet((short) 362);
        packet.setBody(builder.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(packet));
    }

    /**
     * 解析删除某张图片的返回
     */
    public void deletePhotoFromPictorialRes(Event event){
        PacketEvent pEvent = (PacketEvent) event;
        try {
            final HfProtocol.DeletePhotoFromPictorialRes delPhoRes = HfProtocol.DeletePhotoFromPictorialRes.parseFrom(pEvent.getPacket().getBody());
            Log.e(TAG,"回来没？"+delPhoRes.getResult()+"photoId:"+delPhoRes.getContextid());
            // On success the photo row and the month references with that id are removed before
            // listeners are notified.
            if(delPhoRes.getResult()){
                mPhotoInfoDao.delePhotoId(delPhoRes.getContextid());
                mMonthDao.delePhotoId(delPhoRes.getContextid());
                // Event 36 carrying the deleted id is dispatched on the UI thread; on failure a
                // short toast is posted to the UI thread instead.
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Event event = new Event((short) 36);
                        event.setObject(delPhoRes.getContextid());
                        EventCenter.dispatch(event);
                    }
                });
            }else{
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        T.showShort(MyApp.getContext(),"删除失败,请重新删除");
                    }
                });

            }
        }catch (Exception e){
            // This handler catches Exception, which is broader than the other parsers, so a cast
            // failure or DAO exception here is also printed and swallowed.
            e.printStackTrace();
        }

    }

}
