/*
 * Keeps the local card table in step with the server for card list, bind and unbind operations.
 * Each public request method builds a protobuf message from the current token and dispatches it as
 * a PacketEvent. The single listener routes incoming events 407, 409 and 405 to the list, unbind
 * and bind handlers. Bind and unbind requests remember the card in instance fields, and the
 * matching handler reads them back, so a response is applied to whichever card was requested last.
 * Result toasts are posted to the UI thread using the context captured when the instance was first
 * created.
 */
package cn.velvodex.event.parse;

import android.content.Context;
import android.util.Log;

import cn.velvodex.MyApp;
import cn.velvodex.dao.CardInfoDao;
import cn.velvodex.dao.DaoFactory;
import cn.velvodex.dao.model.CardInfoModel;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.T;
import cn.velvodex.utils.TokenUtils;
import cn.velvodex.utils.sp.SharedPrefConstant;
import cn.velvodex.utils.sp.SpUtilsPublic;

import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.List;

public class GetCardListParse implements EventUpdateListener, SharedPrefConstant {

    private String TAG = getClass().getSimpleName();
    private static GetCardListParse instance;
    private Context mcontext;
    /**
     * Static, but assigned in the constructor, so it holds the DAO built from the context of the
     * first getInstance call.
     */
    private static CardInfoDao   cardInfoDao;
    /**
     * Card id and label of the last bind request; the bind handler stores these values, not values
     * from the response.
     */
    private String cardid;
    private String cardlabel;
    /**
     * Card id of the last unbind request, deleted locally when an unbind succeeds; it is kept
     * apart from cardid above.
     */
    private String cardId;
    private GetCardListParse(Context context) {
        mcontext=context;
        cardInfoDao= DaoFactory.getCardInfoDao(context);
        // Registration happens only here, so these events are handled only after getInstance has
        // been called at least once.
        EventCenter.addEventUpdateListener((short) 407, this);
        EventCenter.addEventUpdateListener((short) 409, this);
        EventCenter.addEventUpdateListener((short) 405, this);
    }

    /**
     * Creates the single instance lazily; a context passed on any later call is ignored.
     */
    public static GetCardListParse getInstance(Context context) {
        if (instance == null) {
            instance = new GetCardListParse(context);
        }
        return instance;
    }

    @Override
    public void update(Event event) {
        // Ids other than the three registered ones fall through and are ignored.
        switch (event.getId()) {

            case 407:
                getBindCardListRes(event);
                break;
            case 409:
                getUnBindCardRes(event);
                break;
            case 405:
                getBindCardRes(event);
                break;


        }

    }


    /********
     * 绑定卡列表
     *******/
    public  void getBindCardListReq() {
        HfProtocol.GetBindCardListReq.Builder builder = HfProtocol.GetBindCardListReq.newBuilder();
        builder.setUserId(TokenUtils.get().getUserId());
        int studentId;
        int userType = TokenUtils.get().getUserType();
        // User type 0 sends the token's student id, and any other type sends 0 (a user type of 2
        // gives studentId 0); the same value fills both studentId and contextId.
        if (userType == 0) {
            studentId = TokenUtils.get().getStudentId();
            Log.e(TAG, "22222222222===" + studentId);
        } else {
            studentId = 0;
            Log.e(TAG, "11111111111===" + studentId);
        }
        Log.e(TAG, "studentId===" + studentId);
        builder.setStudentId(studentId);
        builder.setContextId(studentId);
        // The school id is set only when the token holds a nonzero kindergarten id; otherwise the
        // field keeps its protobuf default.
        if (TokenUtils.get().getKindergartenId() != 0) {
            builder.setSchoolId(TokenUtils.get().getKindergartenId());
        }
        // Sends back the mark written by the last successful list response; before any response
        // has been stored it defaults to 0.
        builder.setListMark((Integer) SpUtilsPublic.get(MyApp.getContext(), "cardListMark", 0));
        Packet packet = new Packet((short) 406);
        packet.setBody(builder.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(packet));
    }

    private void getBindCardListRes(Event event) {
        PacketEvent packetEvent = (PacketEvent) event;
        try {
            HfProtocol.GetBindCardListRes res = HfProtocol.GetBindCardListRes.parseFrom(packetEvent.getPacket().getBody());
            Log.e(TAG, "考勤列表返回是什么"+res.getResult()+"返回的List=="+res.getCardlistList().size());

            // A false result leaves both the card table and the stored list mark unchanged.
            if(res.getResult()){
                //先删除掉所有的列表卡，然后再重新添加
                cardInfoDao.deleteAllCard();
                // The new mark is stored before the list is rebuilt, so an empty card list leaves
                // the table empty with a fresh mark.
                SpUtilsPublic.put(MyApp.getContext(), "cardListMark", res.getListMark());
                List<CardInfoModel> list = new ArrayList<>();
                List<HfProtocol.GetBindCardListRes.CardInfo> listInfo = res.getCardlistList();
                for (HfProtocol.GetBindCardListRes.CardInfo info : listInfo) {
                    CardInfoModel model = new CardInfoModel();
                    model.setUserId(TokenUtils.get().getUserId());
                    model.setCardId(info.getCardid());
                    model.setCardLabel(info.getCardLabel());
                    // Every card gets the response's context id as its student id, not the id sent
                    // in the request.
                    model.setStudentId(res.getContextId());
                    list.add(model);
                    Log.e(TAG,"考勤的列表"+model.getCardId()+" "+model.getCardLabel()+" "+listInfo.size()+" "+list.size());
                }
                // All rows are written in one call after the loop has built the whole list.
                cardInfoDao.updateAndAddCard(list);
            }

        } catch (InvalidProtocolBufferException e) {
            // A malformed body is only logged, and the table is untouched because parseFrom throws
            // before deleteAllCard runs.
            e.printStackTrace();
        }

    }



    /********
     * 卡解绑
     *******/
    public  void getUnBindCardReq(String cardid) {
        HfProtocol.UnbindCardReq.Builder builder = HfProtocol.UnbindCardReq.newBuilder();
        builder.setKid(TokenUtils.get().getKindergartenId());
        builder.setCardid(cardid);
        builder.setUserId(TokenUtils.get().getUserId());
        builder.setStudentId(TokenUtils.get().getStudentId());
        // Remembered so that the 409 handler knows which card to delete; a second unbind before
        // the reply replaces it.
        cardId = cardid;
        Packet packet = new Packet((short) 408);
        packet.setBody(builder.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(packet));
    }

    public void getUnBindCardRes(Event event) {
        PacketEvent packetEvent = (PacketEvent) event;
        try {
            HfProtocol.UnbindCardRes res = HfProtocol.UnbindCardRes.parseFrom(packetEvent.getPacket().getBody());
            Log.e(TAG, "解绑返回是什么" + res.getResult());
            // Only a true result deletes the card locally; both outcomes show a toast on the UI
            // thread.
            if(res.getResult()){
                cardInfoDao.deleteCard(cardId);
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Event 147 goes out on the UI thread together with the success toast,
                        // after the local delete.
                        EventCenter.dispatch(new Event((short) 147));
                        T.showShort(mcontext, "解绑成功");
                    }
                });
            }else{
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e(TAG, "解绑失败");
                        T.showShort(mcontext, "解绑失败");
                    }
                });
            }

        } catch (Exception e) {
            // Any exception, including a parse failure, is only printed, and no toast is shown.
            e.printStackTrace();
        }
    }

    /********
     * 卡绑定
     *******/
    public  void getBindCardReq(CardInfoModel card) {
        HfProtocol.BindCardReq.Builder builder = HfProtocol.BindCardReq.newBuilder();
        builder.setKId(TokenUtils.get().getKindergartenId());
        builder.setUserId(TokenUtils.get().getUserId());
        // The kindergarten and student ids come from the token here, while getBindCardReqV2 takes
        // them as arguments.
        builder.setCardid(String.valueOf(card.getCardId()));
        builder.setCardlabel(card.getCardLabel());
        builder.setStudentId(TokenUtils.get().getStudentId());
        builder.setContextId(TokenUtils.get().getStudentId());
        Log.e(TAG, "绑定请求的值是什么" + card.getCardId() + " " + card.getCardLabel()+" "+builder.getCardid()+" "+builder.getCardlabel());
        // Saved for the 405 handler, which builds the local row from these fields; a later bind
        // request overwrites them.
        cardid = card.getCardId();
        cardlabel = card.getCardLabel();
        Packet packet = new Packet((short) 404);
        packet.setBody(builder.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(packet));
    }

    /**** 绑定请求（指定学校和学生）***/
    public  void getBindCardReqV2(CardInfoModel card,int schoolId,int studentId) {
        // Same as getBindCardReq, but with a school id and student id given by the caller, and the
        // student id used for both studentId and contextId.
        HfProtocol.BindCardReq.Builder builder = HfProtocol.BindCardReq.newBuilder();
        builder.setKId(schoolId);
        builder.setUserId(TokenUtils.get().getUserId());
        builder.setCardid(card.getCardId());
        builder.setCardlabel(card.getCardLabel());
        builder.setStudentId(studentId);
        builder.setContextId(studentId);
        Log.e(TAG, "绑定请求的值是什么" + card.getCardId() + " " + card.getCardLabel()+" "+builder.getCardid()+" "+builder.getCardlabel()+"studentId==="+studentId+"schoolId===="+schoolId);
        cardid = card.getCardId();
        cardlabel = card.getCardLabel();
        Packet packet = new Packet((short) 404);
        packet.setBody(builder.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(packet));
    }

    private void getBindCardRes(Event event) {
        PacketEvent packetEvent = (PacketEvent) event;
        try {
            HfProtocol.BindCardRes res = HfProtocol.BindCardRes.parseFrom(packetEvent.getPacket().getBody());
            Log.e(TAG, "绑定返回是什么"+res.getResult());
            if(res.getResult()){
                CardInfoModel model = new CardInfoModel();
                model.setUserId(TokenUtils.get().getUserId());
                model.setCardId(cardid);
                model.setCardLabel(cardlabel);
                // The stored student id is taken from the response's context id.
                model.setStudentId(res.getContextId());
                Log.e(TAG,"绑定返回的值是什么 "+ cardlabel);
                cardInfoDao.addCardt(model);
                // Event 44 is dispatched on the current thread right after the insert; only the
                // toast is posted to the UI thread.
                EventCenter.dispatch(new Event((short) 44));
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        T.showShort(mcontext, "绑定成功");
                    }
                });
            }else{
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e(TAG, "绑定失败"+res.getErrInfo());
                        // The failure toast appends the server's error text.
                        T.showShort(mcontext, "绑定失败，"+res.getErrInfo());
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
