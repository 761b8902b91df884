package com.velvodex.activity.fragment;

/**
 * The buyer's "未选片" tab: orders not shot or whose photos are not chosen yet (list context 2).
 */
public class UnSelectAlbumOrderFragment extends AlbumOrderTabFragment {

    public UnSelectAlbumOrderFragment() {
        super(1, 2, new int[]{2, 3}, 162, 176, 172, 2);
    }
}
