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

    /** Makes the photo take touches (pinch and double-tap zoom, clicks). */
    public void enable() {
        setEnabled(true);
    }
}
