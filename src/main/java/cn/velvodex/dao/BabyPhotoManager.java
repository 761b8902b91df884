/*
 * Follows photo uploads to a pictorial through the event bus; the private constructor registers
 * the single instance for events 302, 57, 30 and 60. Event 57 carries a locally saved
 * BabyPhotoInfoModel: its row id is added to the shared TokenUtils babyPhotoIdList, and request
 * packet 301 is dispatched. Event 302 carries the reply: the row is found by photo id, its state
 * is set to SUCCESS or FAIL and stored, and on success its id leaves the list. Events 30 and 60
 * mark every listed row that still exists as FAIL, so the list acts as the record of uploads still
 * pending.
 */
package cn.velvodex.dao;

import android.content.Context;
import android.util.Log;

import cn.velvodex.MyApp;
import cn.velvodex.dao.model.BabyPhotoInfoModel;
import cn.velvodex.dao.model.PhotoState;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.T;
import cn.velvodex.utils.TokenUtils;

import java.util.List;

/**
 * 本地美照管理器
 */
public class BabyPhotoManager implements EventUpdateListener {

  /**
   * Obtained from DaoFactory; used to find photo rows by row id or photo id and to store their
   * state.
   */
  private BabyPhotoInfoDao mPhotoInfoDao;
  private String TAG = getClass().getSimpleName();

  private static BabyPhotoManager instance;

  /**
   * Event registration happens here, so no event is handled until getInstance has been called
   * once. The context is used only to obtain the DAO.
   */
  private BabyPhotoManager(Context context) {
    mPhotoInfoDao = DaoFactory.getBabyPhoto(context);

    EventCenter.addEventUpdateListener((short) 302, BabyPhotoManager.this);
    EventCenter.addEventUpdateListener((short) 57,
        BabyPhotoManager.this);// 刷新宝宝美照
    EventCenter.addEventUpdateListener((short) 30,
        BabyPhotoManager.this);
    //美照列表上传发送
    EventCenter.addEventUpdateListener((short) 60,
        BabyPhotoManager.this);
  }

  /**
   * Double-checked creation on the class lock. The context from the first call is the one used,
   * and later contexts are ignored.
   */
  public static BabyPhotoManager getInstance(Context context) {
    if (instance == null) {
      synchronized (BabyPhotoManager.class) {
        if (instance == null) {
          instance = new BabyPhotoManager(context);
        }
      }
    }
    return instance;
  }

  @Override public void update(Event ev) {
    switch (ev.getId()) {
      // 美照本地保存和刷新成功之后刷新
      case 57:
        // The cast requires event 57 to carry a BabyPhotoInfoModel. Any other payload throws here.
        BabyPhotoInfoModel infol = (BabyPhotoInfoModel) ev.getObject();
        Log.e(TAG, infol.getMonth()
            + " "
            + infol.getPhotoId()
            + " "
            + infol.getPhotoTime()
            + " "
            + infol.getPhotState()
            + " "
            + infol.getId());
        // The list holds local row ids, not server photo ids. The contains check keeps a repeated
        // event 57 from adding the same id twice.
        if (!TokenUtils.get().babyPhotoIdList.contains(infol.getId())) {
          TokenUtils.get().babyPhotoIdList.add(Long.valueOf(infol.getId()));
        }

        // Sends the server photo id and comment. The reply is handled in case 302.
        savePhotoToPictorialReq(infol.getPhotoId(), infol.getComment());

        break;

      // 美照保存应答回来了
      case 302:
        try {
          // The packet body is parsed as a protobuf SavePhotoToPictorialRes. A parse error jumps
          // to the catch block, and nothing is stored.
          HfProtocol.SavePhotoToPictorialRes savePhotoToPictorialRes =
              HfProtocol.SavePhotoToPictorialRes.parseFrom(
                  ((PacketEvent) ev).getPacket().getBody());
          Log.e(TAG, savePhotoToPictorialRes.getResult()
              + "..photoId"
              + savePhotoToPictorialRes.getPhotoId());
          // Finds the local row by the photo id echoed back in the reply.
          final BabyPhotoInfoModel infoMo =
              mPhotoInfoDao.getPhotoInfoByPhotoId(savePhotoToPictorialRes.getPhotoId());

          if (savePhotoToPictorialRes.getResult()) {
            EventCenter.dispatch(new Event((short) 47));
            // 从ids中移除
            if (TokenUtils.get().babyPhotoIdList.contains(infoMo.getId())) {
              // Removal uses a boxed Long so it matches by value. Passing a primitive int would
              // call List.remove(int) and remove by index instead.
              TokenUtils.get().babyPhotoIdList.remove(new Long(infoMo.getId()));
            }
            Log.e(TAG, "上传成功代理服务器成功!");
            MyApp.getInstance().runOnUiThread(new Runnable() {
              @Override public void run() {
                T.showShort(MyApp.getContext(), "上传成功!");
              }
            });
            infoMo.setPhotState(PhotoState.SUCCESS.value());
          } else {
            Log.e(TAG, "上传代理服务器失败!");
            // FAIL is set here, before updateState below stores it.
            if (infoMo != null) {
              infoMo.setPhotState(PhotoState.FAIL.value());
            }
            MyApp.getInstance().runOnUiThread(new Runnable() {
              @Override public void run() {
                if (infoMo != null) {
                  T.showShort(MyApp.getContext(), "上传失败！");
                }
              }
            });
          }
          // Stores whichever state the branch above set, then dispatches event 14.
          mPhotoInfoDao.updateState(infoMo);
          EventCenter.dispatch(new Event((short) 14));
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;

      // 网络异常时，将待上传的图片标记为失败
      case 30:
        // Ids are not removed from the list here, so a later event marks them again. Rows that
        // no longer exist are skipped.
        List<Long> ids = TokenUtils.get().babyPhotoIdList;
        if (ids.size() != 0) {
          for (Long id : ids) {
            // Looked up by row id, which matches what case 57 added.
            final BabyPhotoInfoModel photoInfoModel = mPhotoInfoDao.getPhotoInfoById(id);
            if (photoInfoModel != null) {
              photoInfoModel.setPhotState(PhotoState.FAIL.value());
              mPhotoInfoDao.updateState(photoInfoModel);
            }
          }
        }
        break;

      // 将表中仍存在的待上传图片标记为失败
      case 60:
        List<Long> ids2 = TokenUtils.get().babyPhotoIdList;
        if (ids2.size() != 0) {
          for (Long id : ids2) {
            // Only rows still in the table are fetched and marked FAIL.
            if (mPhotoInfoDao.isHasIdInTable(id)) {
              final BabyPhotoInfoModel photoInfoModel = mPhotoInfoDao.getPhotoInfoById(id);
              photoInfoModel.setPhotState(PhotoState.FAIL.value());
              mPhotoInfoDao.updateState(photoInfoModel);
            }
          }
        }
        break;

      default:
        break;
    }
  }

  //SavePhotoToPictorialReq保存美照到照片册
  private void savePhotoToPictorialReq(int photoId, String photoContent) {
    // Builds the request with the current user as both user id and from user id. Its serialized
    // bytes become the body of packet 301, which is dispatched as a PacketEvent.
    HfProtocol.SavePhotoToPictorialReq.Builder bu =
        HfProtocol.SavePhotoToPictorialReq.newBuilder();
    bu.setUserId(TokenUtils.get().getUserId());
    Log.e(TAG, TokenUtils.get().getUserId() + "photoId" + photoId + "描述" + photoContent);
    bu.setPhotoId(photoId);
    bu.setComment(photoContent);
    bu.setFromUserId(TokenUtils.get().getUserId());
    Log.e(TAG, "public_fromId" + TokenUtils.get().getUserId());
    final Packet rePkt =
        new Packet((short) 301);
    rePkt.setBody(bu.build().toByteArray());
    EventCenter.dispatch(new PacketEvent(rePkt));
  }
}
