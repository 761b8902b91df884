package cn.velvodex.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * A round button floating over a page that can be dragged around it; a tap without dragging is a
 * click.
 */
public final class FloatDragView {

    private static final int SIZE_DP = 48;

    private FloatDragView() {
    }

    @SuppressLint("ClickableViewAccessibility")
    public static ImageView addFloatDragView(Activity activity, RelativeLayout parent, View.OnClickListener onClick) {
        ImageView button = new ImageView(activity);
        button.setImageResource(android.R.drawable.ic_menu_upload);
        int size = (int) (SIZE_DP * activity.getResources().getDisplayMetrics().density);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size, size);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        parent.addView(button, lp);
        int touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        button.setOnTouchListener(new View.OnTouchListener() {
            private float mDownX;
            private float mDownY;
            private boolean mDragging;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        mDownX = event.getRawX() - v.getTranslationX();
                        mDownY = event.getRawY() - v.getTranslationY();
                        mDragging = false;
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        float x = event.getRawX() - mDownX;
                        float y = event.getRawY() - mDownY;
                        if (Math.abs(x - v.getTranslationX()) > touchSlop || Math.abs(y - v.getTranslationY()) > touchSlop) {
                            mDragging = true;
                        }
                        if (mDragging) {
                            v.setTranslationX(x);
                            v.setTranslationY(y);
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                        if (!mDragging) {
                            onClick.onClick(v);
                        }
                        return true;
                    default:
                        return false;
                }
            }
        });
        return button;
    }
}
