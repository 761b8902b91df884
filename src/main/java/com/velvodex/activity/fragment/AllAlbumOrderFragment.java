package com.velvodex.activity.fragment;

/**
 * The buyer's "全部" tab: orders in every state (list context 0).
 */
public class AllAlbumOrderFragment extends AlbumOrderTabFragment {

    public AllAlbumOrderFragment() {
        super(1, 0, new int[]{1, 2, 3, 4, 5, 6, 7}, 160, 174, 167, 0);
    }
}
