package com.velvodex.adapter;

import android.content.Context;

/**
 * The photographer's album order list: the rows of AlbumOrderListAdapter on the photographer's
 * side (dir 2), with the buyer's name and the shooting, making and shipping steps.
 */
public class AlbumOrderListPhotoGrapherAdapter extends AlbumOrderListAdapter {

    public AlbumOrderListPhotoGrapherAdapter(Context context, int dir, onSubmitClickListener submitClickListener) {
        super(context, dir, submitClickListener);
    }
}
