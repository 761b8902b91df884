package com.velvodex.activity.fragment;

/**
 * The photographer's "全部" tab: orders in every state (list context 0).
 */
public class AllAlbumOrderPhotoGrapherFragment extends AlbumOrderTabFragment {

    public AllAlbumOrderPhotoGrapherFragment() {
        super(2, 0, new int[]{1, 2, 3, 4, 5, 6, 7}, 179, 184, 168, 0);
    }
}
