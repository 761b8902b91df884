/*
 * Keeps the local kindergarten tables in step with the server by sending list and info requests as
 * packets and handling the replies that come back as events 244 and 242. getKindergartenListReq
 * records the area in areaCode and mNativeMode and sends packet 243. The list reply deletes local
 * rows of that area missing from the reply, inserts id-only rows for the rest and dispatches 65,
 * 66 or 69. getKindergartenInfo and getKindergartenListInfo send packet 241 per kindergarten, and
 * the info reply fills in the full row or hands it on as event 68. The list reply handler reads
 * mNativeMode, so a list request or an info request naming an area must come first; otherwise the
 * resulting exception is caught and only printed.
 */
package cn.velvodex.event.parse;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.velvodex.dao.AppBaseDaoFactory;
import cn.velvodex.dao.AreaDao;
import cn.velvodex.dao.KindergartenDao;
import cn.velvodex.dao.model.AreaModel;
import cn.velvodex.dao.model.KindergartenModel;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.TokenUtils;
import cn.velvodex.utils.sp.SharedPrefConstant;
import cn.velvodex.view.sortlistview.CharacterParser;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Process-wide singleton that both sends requests and listens for their replies, keeping request
 * context in fields between the two.
 */
public class KindgartenListAndInfoParse implements EventUpdateListener, SharedPrefConstant {
    private final String TAG = this.getClass().getSimpleName();
    private AreaDao mAreaDao;
    private KindergartenDao mKinderDao;
    /**
     * Area used for the area code of rows created from replies; set by getKindergartenListReq, and
     * replaced by getKindergartenInfo when its model names an area, which can leave it null if
     * that area is not stored.
     */
    private AreaModel mNativeMode;
    /**
     * Area code from the caller's model in the last list request; deleteKindgartens and
     * checkAndUpdateKinderDao use it rather than the code in the reply.
     */
    private String areaCode;
    private static KindgartenListAndInfoParse instance;
    /**
     * Id of the last model in the most recent batch sent by getKindergartenListInfo or walked by
     * checkAndUpdateKinderDao; info replies with this id are treated as the end of the batch.
     */
    private int lastGartenId;
    private CharacterParser characterParser;
    private int kinderCount;
    /**
     * Creates the instance on the first call, and so registers the listeners once; context
     * arguments of later calls are ignored.
     */
    public static KindgartenListAndInfoParse getInstance(Context context) {
        if (instance == null) {
            instance = new KindgartenListAndInfoParse(context);
        }
        return instance;
    }

    private KindgartenListAndInfoParse(Context context) {
        super();
        mKinderDao = AppBaseDaoFactory.getKindergartenDao(context);
        mAreaDao = AppBaseDaoFactory.getAreaDao(context);
        // Events 244 and 242 are routed by update to the list and info reply parsers; no other ids
        // reach this listener.
        EventCenter.addEventUpdateListener((short) 244, this);
        EventCenter.addEventUpdateListener((short) 242, this);
        characterParser = CharacterParser.getInstance();
    }

    @Override
    public void update(Event event) {
        switch (event.getId()) {
            case 242:
                parseGetKindergartenInfoRes(event);
                break;
            case 244:
                parseGetKindergartenListRes(event);
                break;
        }

    }

    /**
     * Prefers the stored area row when it has both a code and a name, otherwise uses the caller's
     * model, so a missing or partial local row still yields a request. The chosen model's kinder
     * mark and area code go into packet 243.
     */
    public void getKindergartenListReq(AreaModel model) {
        areaCode = model.getAreaCode();
        AreaModel areaModel = mAreaDao.getAreaById(areaCode);

        if (areaModel == null|| TextUtils.isEmpty (areaModel.getAreaCode ()) || TextUtils.isEmpty (areaModel.getAreaName())) {
            mNativeMode = model;
        } else {
            mNativeMode = areaModel;
        }
        HfProtocol.GetKindergartenListReq.Builder builder = HfProtocol.GetKindergartenListReq
                .newBuilder();
        builder.setListMark(mNativeMode.getKinderMark());
        Log.e(this.TAG, "KinderMark()==" + mNativeMode.getKinderMark());
        Log.e(this.TAG, "activity地区列表请求" + mNativeMode.getAreaCode() + " "
                + (areaModel == null ? null : areaModel.getAreaCode()));

        builder.setAreaCode(mNativeMode.getAreaCode());
        Packet packet = new Packet((short) 243);
        packet.setBody(builder.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(packet));
    }

    public List<KindergartenModel> getKinderList(String areaCode) {
        return mKinderDao.getKinderList(areaCode);
    }

    /**
     * Sends the model's id and mark as packet 241. When the model carries an area code,
     * mNativeMode is reloaded from the area table so the reply handler can give a new row that
     * area.
     */
    public void getKindergartenInfo(KindergartenModel model) {
        HfProtocol.GetKindergartenInfoReq.Builder builder = HfProtocol.GetKindergartenInfoReq
                .newBuilder();
        builder.setKindergartenId(model.getKindergartenId());
        Log.e(this.TAG, "请求园的mark" + model.getKinderMark());
        builder.setMark(model.getKinderMark());
        if (!TextUtils.isEmpty(model.getAreaCode())) {
            mNativeMode = mAreaDao.getAreaById(model.getAreaCode());
        }
        Packet packet = new Packet((short) 241);
        packet.setBody(builder.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(packet));
    }

    private void parseGetKindergartenListRes(Event event) {
        try {
            HfProtocol.GetKindergartenListRes res = HfProtocol.GetKindergartenListRes.parseFrom(((PacketEvent) event).getPacket().getBody());
            Log.e(this.TAG, "学校列表是否有更新" + res.getIsupdate() + ".." + res.getItemListList().size() + "res.getListMark()==" + res.getListMark());
            // An empty reply with no local rows for the area dispatches 69 and stops. An empty
            // reply with local rows falls through, and if it is marked updated, deleteKindgartens
            // removes every local row of areaCode.
            if (res.getItemListCount() == 0) {
                if (!mKinderDao.isHaveData(mNativeMode.getAreaCode())) {
                    EventCenter.dispatch(new Event((short) 69));
                    return;
                }
            }
            // On update the area's mark is saved first, then stale rows are deleted and id-only
            // rows written with flag false, and 65 is dispatched; a reply not marked updated only
            // dispatches 66.
            if (res.getIsupdate()) {
                 mAreaDao.updateAreaKinderMark(res.getListMark(), res.getAreaCode());
                 List<HfProtocol.GetKindergartenListRes.KindergartenItem> itemColl = res.getItemListList();
                deleteKindgartens(itemColl);
                checkAndUpdateIdKinderDao(itemColl);
                EventCenter.dispatch(new Event((short) 65));
            } else {
                EventCenter.dispatch(new Event((short) 66));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Public so it can be called directly, but normally reached through update for event 242.
     */
    public void parseGetKindergartenInfoRes(Event event) {
        try {
            HfProtocol.GetKindergartenInfoRes res = HfProtocol.GetKindergartenInfoRes
                    .parseFrom(((PacketEvent) event).getPacket().getBody());
            Log.e(this.TAG, res.getIsUpdate() + ".." + res.getName() + "园mark" + res.getKinderMark());
            if (res.getIsUpdate()) {
                KindergartenModel mKinderModel = mKinderDao.getKindergartenById(res
                        .getKindergartenId());
                if (mKinderModel != null) {
                    Log.e(this.TAG, mKinderModel.getName() + mKinderModel.getPhone());
                }
                // The stored row is reused only when it has a nonzero id and an area code;
                // otherwise a fresh model takes the id from the reply and the area code from
                // mNativeMode, or null if none is set.
                if (mKinderModel == null || mKinderModel.getKindergartenId() == 0 || TextUtils.isEmpty(mKinderModel.getAreaCode())) {
                    mKinderModel = new KindergartenModel();
                    mKinderModel.setHasKindergartenId(res.hasKindergartenId());
                    mKinderModel.setKindergartenId(res.getKindergartenId());
                    mKinderModel.setAreaCode(mNativeMode == null ? null : mNativeMode.getAreaCode());
                }
                // Each presence flag mirrors the reply's matching has-method, and the values
                // follow, so a field absent from the reply still overwrites the stored value with
                // the reply's default.
                mKinderModel.setHasName(res.hasName());
                mKinderModel.setHasPhone(res.hasPhone());
                mKinderModel.setHasAddress(res.hasAddress());
                mKinderModel.setHasLogoUrl(res.hasLogoUri());
                mKinderModel.setHasDetails(res.hasDetails());
                mKinderModel.setHasOthers(res.hasOthers());
                mKinderModel.setHasMark(res.hasKinderMark());
                mKinderModel.setHasBannerUri(res.hasBannerUri());
                mKinderModel.setName(res.getName());
                // Must come after setName, since the sort letter is derived from the name just
                // set.
                mKinderModel = chineseToLetter(mKinderModel);
                mKinderModel.setPhone(res.getPhone());
                mKinderModel.setAdress(res.getAddress());
                mKinderModel.setLogoUri(String.valueOf(res.getLogoUri()));
                mKinderModel.setDetails(res.getDetails());
                mKinderModel.setOthers(res.getOthers());
                mKinderModel.setKindMark(res.getKinderMark());
                mKinderModel.setBannerUri(res.getBannerUri());
                // In search mode the model is only handed to listeners as event 68 and not stored;
                // the flag is cleared so the next info reply is stored again.
                if (TokenUtils.get().isSearchKindergartenInfo()) {
                    Event mEvent = new Event((short) 68);
                    mEvent.setObject(mKinderModel);
                    EventCenter.dispatch(mEvent);
                    TokenUtils.get().setSearchKindergartenInfo(false);
                } else {
                    // True is passed to updateAndAddKinder only for the id recorded as the last of
                    // the batch, so the DAO can tell the final row from the others.
                    if (mKinderModel.getKindergartenId() == lastGartenId) {
                     mKinderDao.updateAndAddKinder(mKinderModel, true);
                    } else {
                        mKinderDao.updateAndAddKinder(mKinderModel, false);
                    }
                }
            } else {
                // A reply not marked updated is ignored unless it is for the batch's last id, in
                // which case event 6 carries the area code, or null when mNativeMode is unset.
                if (res.getKindergartenId() == lastGartenId) {
                    Event mEvent = new Event((short) 6);
                    mEvent.setObject(mNativeMode == null ? null : mNativeMode.getAreaCode());
                    EventCenter.dispatch(mEvent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks the reply items: an id not in the table gets an info request with the current area
     * code; a stored id whose mark differs from the item's mark gets an info request; a matching
     * mark dispatches event 6 with areaCode. The length argument is not read.
     */
    private void checkAndUpdateKinderDao(int length, List<HfProtocol.GetKindergartenListRes.KindergartenItem> itemColl) {
        for (int i = 0; i < itemColl.size(); i++) {
            if (!mKinderDao.isInKinderTable(itemColl.get(i).getKindergartenId())) {
                KindergartenModel mKinderModel = new KindergartenModel();
                mKinderModel.setKindergartenId(itemColl.get(i).getKindergartenId());
                mKinderModel.setAreaCode(mNativeMode.getAreaCode());
                getKindergartenInfo(mKinderModel);
            } else {
                KindergartenModel mKinderModel = mKinderDao
                        .getKindergartenById(itemColl.get(i)
                                .getKindergartenId());

                if (mKinderModel.getKinderMark() != itemColl.get(i).getMark()) {
                    getKindergartenInfo(mKinderModel);
                } else {
                    Event mEvent = new Event((short) 6);
                    mEvent.setObject(areaCode);
                    EventCenter.dispatch(mEvent);
                }
            }
            // Records the last item's id so its info reply can be recognised; an empty list leaves
            // lastGartenId unchanged.
            if (i == itemColl.size() - 1) {
                lastGartenId = itemColl.get(i).getKindergartenId();
            }
        }
    }

    /**
     * Writes one row per item holding only the id, hasKindergartenId true and the current area
     * code; the rest of each row is filled by later info replies.
     */
    private void checkAndUpdateIdKinderDao(List<HfProtocol.GetKindergartenListRes.KindergartenItem> itemColl) {
        for (int i = 0; i < itemColl.size(); i++) {
            KindergartenModel mKinderModel = new KindergartenModel();
            Log.e(this.TAG, itemColl.get(i).getKindergartenId() + "");
            mKinderModel.setHasKindergartenId(true);
            mKinderModel.setKindergartenId(itemColl.get(i).getKindergartenId());
            mKinderModel.setAreaCode(mNativeMode.getAreaCode());
            mKinderDao.updateAndAddKinder(mKinderModel, false);
        }
    }

    /**
     * Takes the first character of characterParser.getSelling for the name, upper-cased. A name
     * whose result starts with "b" gets "B"; a result starting with "1" gets "#"; an empty result
     * leaves the sort letters unchanged.
     */
    private KindergartenModel chineseToLetter(KindergartenModel model) {

        String pinyin = characterParser.getSelling(model.getName());
        if (!TextUtils.isEmpty(pinyin)) {
            String sortString = pinyin.substring(0, 1).toUpperCase();

            if (sortString.matches("[A-Z]")) {
                model.setSortLetters(sortString.toUpperCase());
            } else {
                model.setSortLetters("#");
            }
        }
        return model;

    }

    /**
     * Deletes the local rows of areaCode whose ids are not in the reply. Local {1,2,3} with reply
     * {2,3,4} deletes 1. Local {1,2} with reply {5}, or with an empty reply, deletes 1 and 2.
     */
    private void deleteKindgartens(List<HfProtocol.GetKindergartenListRes.KindergartenItem> itemColl) {
        Set<Integer> getGartenIds = new HashSet<>();
        Set<Integer> kindergartenIds = new HashSet<>();
        for (HfProtocol.GetKindergartenListRes.KindergartenItem integer : itemColl) {
            getGartenIds.add(integer.getKindergartenId());
        }
        // Local rows are looked up by the areaCode field from the last list request, not by the
        // area code in the reply.
        List<KindergartenModel> kindergartens = mKinderDao.getKinderList(areaCode);
        for (KindergartenModel model : kindergartens) {
            kindergartenIds.add(model.getKindergartenId());
        }
        kindergartenIds.removeAll(getGartenIds);
        for (Integer integer : kindergartenIds) {
            mKinderDao.deleteKindergartenById(integer);
        }
    }

    /**
     * Sends one info request per model in list order and records the last model's id, so that
     * reply is handled as the end of the batch; an empty list sends nothing.
     */
    public void getKindergartenListInfo(List<KindergartenModel> kindergartens) {
        for (int i = 0; i < kindergartens.size(); i++) {
            KindergartenModel model = kindergartens.get(i);
            getKindergartenInfo(model);
            if (i == kindergartens.size() - 1) {
                lastGartenId = model.getKindergartenId();
            }
        }
    }

}
