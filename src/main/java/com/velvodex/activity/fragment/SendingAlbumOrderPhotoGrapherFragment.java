package com.velvodex.activity.fragment;

import cn.velvodex.event.Source;

/**
 * The photographer's "进行中" tab: orders to ship or shipped (list context 3).
 */
public class SendingAlbumOrderPhotoGrapherFragment extends AlbumOrderTabFragment {

    public SendingAlbumOrderPhotoGrapherFragment() {
        super(2, 3, new int[]{5, 6}, Source.PHOTOGRAPHER_ALBUM_SENDING_ORDER_LIST_RETURN,
                Source.PHOTOGRAPHER_ALBUM_SENDING_ORDER_LIST_NO_DATA, Source.PHOTOGRAPHER_SENDING_ALBUM_CHANGE, 5);
    }
}
