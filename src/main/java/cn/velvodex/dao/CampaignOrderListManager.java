/*
 * A lazily created singleton that keeps the GetOrderListParse instance obtained in its private
 * constructor. getOrderList forwards page requests to it.
 */
package cn.velvodex.dao;

import android.content.Context;

import cn.velvodex.event.Event;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.parse.GetOrderListParse;

/**
 * 宝宝活动助手类
 */
public class CampaignOrderListManager implements EventUpdateListener {

  private GetOrderListParse mGetOrderListParse;
  private String TAG = getClass().getSimpleName();

  private static CampaignOrderListManager instance;

  private CampaignOrderListManager(Context context) {
    mGetOrderListParse = GetOrderListParse.getInstance(context);
  }

  /**
   * Created on the first call, which supplies the context; later calls return the same instance.
   */
  public static CampaignOrderListManager getInstance(Context context) {
    if (instance == null) {
      synchronized (ChatManager.class) {
        if (instance == null) {
          instance = new CampaignOrderListManager(context);
        }
      }
    }
    return instance;
  }


  // 获取订单列表
  public void getOrderList(int pageNow) {
    // The first two arguments are fixed at 0 and 100; only the page number changes between calls.
    mGetOrderListParse.getOrderList(0, 100,pageNow);
  }

  @Override public void update(Event ev) {

  }

}
