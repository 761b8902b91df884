package cn.velvodex.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.velvodex.activity.databinding.ActivityCircleHomePageSelectedMenu3Binding;

/**
 * The photo source menu at the bottom of the screen: camera, gallery or dismiss. A choice goes to
 * the listener as the id of the chosen row, and the menu closes.
 */
public class HomePageSelectedMenu extends PopupWindow {

    public interface onItemClickListener {
        void onItemClick(int resId);
    }

    private onItemClickListener mListener;

    public HomePageSelectedMenu(Activity activity) {
        super(ActivityCircleHomePageSelectedMenu3Binding.inflate(activity.getLayoutInflater()).getRoot(),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ActivityCircleHomePageSelectedMenu3Binding binding = ActivityCircleHomePageSelectedMenu3Binding.bind(getContentView());
        View.OnClickListener onClick = v -> {
            dismiss();
            if (mListener != null) {
                mListener.onItemClick(v.getId());
            }
        };
        binding.llCamera.setOnClickListener(onClick);
        binding.llGallery.setOnClickListener(onClick);
        binding.classSocialItemDismiss.setOnClickListener(onClick);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    public void setListener(onItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Shows the menu at the bottom of the window of the given view.
     */
    public void show(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public void hide() {
        dismiss();
    }
}
