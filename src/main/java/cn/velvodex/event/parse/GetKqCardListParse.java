package cn.velvodex.event.parse;

import android.content.Context;

import cn.velvodex.dao.CardInfoDao;
import cn.velvodex.dao.DaoFactory;
import cn.velvodex.dao.KqCardSchoolDao;
import cn.velvodex.dao.model.CardInfoModel;
import cn.velvodex.dao.model.KqCardSchoolModel;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.event.Source;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.protocol.ProtoIncPB;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.TokenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton that asks for the user's attendance cards and their schools since the newest stored
 * school anchor (550). The reply (551) updates kq_card_school_table (action 3 removes a school) and
 * card_table, then dispatches event 146 with the stored schools, or 145 when there are none.
 */
public class GetKqCardListParse implements EventUpdateListener {

    private static GetKqCardListParse instance;

    private final KqCardSchoolDao mKqCardSchoolDao;
    private final CardInfoDao mCardInfoDao;

    public static GetKqCardListParse getInstance(Context context) {
        if (instance == null) {
            instance = new GetKqCardListParse(context);
        }
        return instance;
    }

    private GetKqCardListParse(Context context) {
        mKqCardSchoolDao = DaoFactory.getKqCardSchoolDao(context);
        mCardInfoDao = DaoFactory.getCardInfoDao(context);
        EventCenter.addEventUpdateListener(ProtoIncPB.CMD_GetKqCardListRes, this);
    }

    @Override
    public void update(Event event) {
        switch (event.getId()) {
            case ProtoIncPB.CMD_GetKqCardListRes:
                try {
                    Packet packet = ((PacketEvent) event).getPacket();
                    HfProtocol.GetKqCardListRes res = HfProtocol.GetKqCardListRes.parseFrom(packet.getBody());
                    List<KqCardSchoolModel> schools = new ArrayList<KqCardSchoolModel>();
                    for (HfProtocol.GetKqCardListRes.School school : res.getSchoolListList()) {
                        KqCardSchoolModel model = new KqCardSchoolModel();
                        model.setSchoolId(school.getSchoolId());
                        model.setSchoolName(school.getSchoolName());
                        model.setSchoolIcon(school.getSchoolIcon());
                        model.setAnchor(school.getAnchor());
                        model.setAction(school.getAction());
                        schools.add(model);
                    }
                    mKqCardSchoolDao.addSchool2Dao(schools);
                    for (HfProtocol.GetKqCardListRes.Card card : res.getCardListList()) {
                        CardInfoModel model = new CardInfoModel();
                        model.setCardId(card.getCardId());
                        model.setCardLabel(card.getCardLabel());
                        model.setUserId(card.getUserId());
                        model.setStudentId(card.getStudentId());
                        model.setSchoolId(card.getSchoolId());
                        mCardInfoDao.addCardt(model);
                    }
                    List<KqCardSchoolModel> stored = mKqCardSchoolDao.getSchoolList();
                    if (stored == null || stored.isEmpty()) {
                        EventCenter.dispatch(new Event(Source.KQ_CARD_NO_DATA));
                    } else {
                        Event schoolEvent = new Event(Source.KQ_CARD_DATA_UPDATE);
                        schoolEvent.setObject(stored);
                        EventCenter.dispatch(schoolEvent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public void getKqCardListReq() {
        HfProtocol.GetKqCardListReq.Builder builder = HfProtocol.GetKqCardListReq.newBuilder();
        builder.setUserId(TokenUtils.get().getUserId());
        builder.setClientAnchor(mKqCardSchoolDao.getMaxAnchor());
        Packet pack = new Packet(ProtoIncPB.CMD_GetKqCardListReq);
        pack.setBody(builder.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(pack));
    }
}
