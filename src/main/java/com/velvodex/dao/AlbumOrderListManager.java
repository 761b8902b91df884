package com.velvodex.dao;

import android.content.Context;

import cn.velvodex.event.parse.GetAlbumOrderListParse;

import java.util.List;

/**
 * Pages of album orders for the old order tabs (GetAlbumOrderListReq 558). The reply comes back
 * as the list event of the tab's dir (1 buyer, 2 photographer) and context.
 */
public class AlbumOrderListManager {

    /** Orders per page; the next page starts after the last order id shown. */
    private static final int PAGE_SIZE = 10;
    private static AlbumOrderListManager instance;
    private final GetAlbumOrderListParse mGetAlbumOrderListParse;

    private AlbumOrderListManager(Context context) {
        mGetAlbumOrderListParse = GetAlbumOrderListParse.getInstance(context);
    }

    public static synchronized AlbumOrderListManager getInstance(Context context) {
        if (instance == null) {
            instance = new AlbumOrderListManager(context);
        }
        return instance;
    }

    public void getOrderList(int dir, String fromOrderId, int contextId, List<Integer> orderStatus) {
        mGetAlbumOrderListParse.getAlbumOrderList(dir, fromOrderId, PAGE_SIZE, contextId, orderStatus);
    }
}
