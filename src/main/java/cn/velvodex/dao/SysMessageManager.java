/*
 * Wraps the SysMessageDao obtained from DaoFactory and passes save, mark-read, paged listing by
 * type and delete calls straight through to it. notifySysMsgState builds a HfProtocol
 * NotifySysMessageState message instead, places its bytes in a Packet and dispatches it through
 * EventCenter as a PacketEvent. The update callback is empty, and only the Context from the first
 * getInstance call is used.
 */
package cn.velvodex.dao;

import android.content.Context;

import cn.velvodex.dao.model.SysMessageModel;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.TokenUtils;

import java.util.List;

public class SysMessageManager implements EventUpdateListener {

    private String TAG = getClass().getSimpleName();
    private static SysMessageManager instance;
    private SysMessageDao sysMessageDao;

    private SysMessageManager(Context context){
        sysMessageDao = DaoFactory.getmSysMessageDao(context);
    }

    @Override
    public void update(Event event) {

    }

    public static SysMessageManager getInstance(Context context){
        if (instance == null) {
            synchronized (ChatManager.class) {
                if (instance == null) {
                    instance = new SysMessageManager(context);
                }
            }
        }
        return instance;
    }

    public void saveSysMessage(SysMessageModel sysMessage){
        sysMessageDao.addSysMessageModel(sysMessage);
    }

    public void updateUnReadMsg(int msgID){
        sysMessageDao.updateUnReadState(msgID);
    }

    /**
     * lastId becomes the row offset of the DAO's query, and type filters rows by msgType.
     */
    public List<SysMessageModel> getSysMsgList(int lastId , int pageSize, int type){
        return sysMessageDao.checkSysMessageListByType(lastId,pageSize,type);
    }

    public SysMessageDao getSysMessageDao(){
        return sysMessageDao;
    }

    public void delMsg(int msgId){
        sysMessageDao.deleteSysMessageModelById(msgId);
    }

    public void notifySysMsgState(int msgId){
        HfProtocol.NotifySysMessageState.Builder builder  = HfProtocol.NotifySysMessageState.newBuilder();
        // The user id is read from TokenUtils at call time. Together with the message id and the
        // fixed state value 1 it forms the message, whose protobuf bytes become the body of a
        // packet built with code 470.
        builder.setUserId(TokenUtils.get().getUserId());
        builder.setMsgId(msgId);
        builder.setState(1);
        Packet packet = new Packet((short) 470);
        packet.setBody(builder.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(packet));
    }



}
