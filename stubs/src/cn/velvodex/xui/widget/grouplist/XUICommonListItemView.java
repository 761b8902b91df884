// Stand-in for XUI's XUICommonListItemView: a list row with an optional icon, a title, an
// optional detail text (beside or below the title) and an optional chevron at the right end.
package cn.velvodex.xui.widget.grouplist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class XUICommonListItemView extends LinearLayout {

    /** Detail text below the title. */
    public static final int VERTICAL = LinearLayout.VERTICAL;
    /** Detail text beside the title. */
    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;

    public static final int ACCESSORY_TYPE_NONE = 0;
    public static final int ACCESSORY_TYPE_CHEVRON = 1;

    private final ImageView mIcon;
    private final LinearLayout mTexts;
    private final TextView mTitle;
    private final TextView mDetail;
    private final TextView mChevron;

    public XUICommonListItemView(Context context) {
        this(context, null);
    }

    public XUICommonListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        int padding = dp(16);
        setPadding(padding, 0, padding, 0);
        setMinimumHeight(dp(56));

        mIcon = new ImageView(context);
        mIcon.setVisibility(GONE);
        addView(mIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mTexts = new LinearLayout(context);
        mTexts.setGravity(Gravity.CENTER_VERTICAL);
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.BLACK);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTexts.addView(mTitle);
        mDetail = new TextView(context);
        mDetail.setTextColor(Color.GRAY);
        mDetail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mDetail.setVisibility(GONE);
        mTexts.addView(mDetail);
        addView(mTexts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        mChevron = new TextView(context);
        mChevron.setText("›");
        mChevron.setTextColor(Color.GRAY);
        mChevron.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        mChevron.setVisibility(GONE);
        addView(mChevron, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOrientationOfTexts(HORIZONTAL);
    }

    void setImageDrawable(Drawable drawable) {
        mIcon.setImageDrawable(drawable);
        mIcon.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    void setIconSize(int width, int height) {
        LayoutParams lp = (LayoutParams) mIcon.getLayoutParams();
        lp.width = width;
        lp.height = height;
        lp.rightMargin = dp(12);
        mIcon.setLayoutParams(lp);
        mIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    void setText(CharSequence text) {
        mTitle.setText(text);
    }

    void setDetailText(CharSequence detail) {
        mDetail.setText(detail);
        mDetail.setVisibility(TextUtils.isEmpty(detail) ? GONE : VISIBLE);
    }

    void setOrientationOfTexts(int orientation) {
        mTexts.setOrientation(orientation == VERTICAL ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        mDetail.setPadding(orientation == VERTICAL ? 0 : dp(8), 0, 0, 0);
    }

    public void setAccessoryType(int type) {
        mChevron.setVisibility(type == ACCESSORY_TYPE_CHEVRON ? VISIBLE : GONE);
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    static View divider(Context context) {
        View line = new View(context);
        line.setBackgroundColor(0xFFDDDDDD);
        return line;
    }
}
