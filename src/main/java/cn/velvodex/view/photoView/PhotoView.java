package cn.velvodex.view.photoView;

import android.content.Context;
import android.util.AttributeSet;

import cn.velvodex.view.new_select_photo.ZoomImageView;

/**
 * A zoomable photo of a photo pager.
 */
public class PhotoView extends ZoomImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The photo is always fitted and centred (as FIT_CENTER) through the zoom's matrix, so it stays zoomable. */
    @Override
    public void setScaleType(ScaleType scaleType) {
        super.setScaleType(ScaleType.MATRIX);
    }

    /** Makes the photo take touches (pinch and double-tap zoom, clicks). */
    public void enable() {
        setEnabled(true);
    }
}
