package cn.velvodex.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The picture of a photo being picked or uploaded, in the picture grids.
 */
public class ProgressImageView extends AppCompatImageView {

    public ProgressImageView(Context context) {
        this(context, null);
    }

    public ProgressImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
