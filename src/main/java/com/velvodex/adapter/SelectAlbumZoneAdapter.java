package com.velvodex.adapter;

import android.content.Context;

import cn.velvodex.adapter.SelectAlbumAdapter;
import cn.velvodex.model.AlbumGridItem;

import java.util.List;

/**
 * The photo grid of an album zone: the grid of SelectAlbumAdapter with no limit on how many
 * photos are picked.
 */
public class SelectAlbumZoneAdapter extends SelectAlbumAdapter {

    public SelectAlbumZoneAdapter(Context context, List<AlbumGridItem> list, int selectMode,
                                  onPhotoItemCheckedListener listener, onPhotoItemClickListener itemClickListener) {
        super(context, list, selectMode, Integer.MAX_VALUE, listener, itemClickListener);
    }
}
