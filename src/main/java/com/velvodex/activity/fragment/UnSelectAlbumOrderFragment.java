package com.velvodex.activity.fragment;

import cn.velvodex.event.Source;

/**
 * The buyer's "未选片" tab: orders not shot or whose photos are not chosen yet (list context 2).
 */
public class UnSelectAlbumOrderFragment extends AlbumOrderTabFragment {

    public UnSelectAlbumOrderFragment() {
        super(1, 2, new int[]{2, 3}, Source.ALBUM_UN_SELECT_PIC_ORDER_LIST_RETURN,
                Source.ALBUM_UN_SELECT_PIC_ORDER_LIST_NO_DATA, 172, 2);
    }
}
