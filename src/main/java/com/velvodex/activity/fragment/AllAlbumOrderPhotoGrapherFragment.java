package com.velvodex.activity.fragment;

import cn.velvodex.event.Source;

/**
 * The photographer's "全部" tab: orders in every state (list context 0).
 */
public class AllAlbumOrderPhotoGrapherFragment extends AlbumOrderTabFragment {

    public AllAlbumOrderPhotoGrapherFragment() {
        super(2, 0, new int[]{1, 2, 3, 4, 5, 6, 7}, Source.PHOTOGRAPHER_ALBUM_ALL_ORDER_LIST_RETURN,
                Source.PHOTOGRAPHER_ALBUM_ALL_ORDER_LIST_NO_DATA, Source.PHOTOGRAPHER_ALL_ALBUM_CHANGE, 0);
    }
}
