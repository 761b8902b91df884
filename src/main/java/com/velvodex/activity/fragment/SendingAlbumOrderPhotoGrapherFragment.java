package com.velvodex.activity.fragment;

/**
 * The photographer's "进行中" tab: orders to ship or shipped (list context 3).
 */
public class SendingAlbumOrderPhotoGrapherFragment extends AlbumOrderTabFragment {

    public SendingAlbumOrderPhotoGrapherFragment() {
        super(2, 3, new int[]{5, 6}, 180, 185, 170, 5);
    }
}
