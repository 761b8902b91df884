package com.velvodex.activity.fragment;

import cn.velvodex.event.Source;

/**
 * The buyer's "全部" tab: orders in every state (list context 0).
 */
public class AllAlbumOrderFragment extends AlbumOrderTabFragment {

    public AllAlbumOrderFragment() {
        super(1, 0, new int[]{1, 2, 3, 4, 5, 6, 7}, Source.ALBUM_ALL_ORDER_LIST_RETURN,
                Source.ALBUM_ALL_ORDER_LIST_NO_DATA, Source.USER_ALL_ALBUM_CHANGE, 0);
    }
}
