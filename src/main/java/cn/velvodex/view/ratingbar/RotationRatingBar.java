package cn.velvodex.view.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * A row of stars showing a score.
 */
public class RotationRatingBar extends RatingBar {

    public RotationRatingBar(Context context) {
        this(context, null);
    }

    public RotationRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.ratingBarStyle);
    }
}
