// Stand-in for XUI's XUIGroupListView: a vertical list of sections of XUICommonListItemView
// rows; it creates the rows, and a Section adds them to it with their click listeners.
package cn.velvodex.xui.widget.grouplist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class XUIGroupListView extends LinearLayout {

    public XUIGroupListView(Context context) {
        this(context, null);
    }

    public XUIGroupListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public XUICommonListItemView createItemView(CharSequence title) {
        return createItemView(null, title, null, XUICommonListItemView.HORIZONTAL, XUICommonListItemView.ACCESSORY_TYPE_NONE);
    }

    public XUICommonListItemView createItemView(Drawable icon, CharSequence title, String detailText,
                                                int orientation, int accessoryType) {
        XUICommonListItemView item = new XUICommonListItemView(getContext());
        item.setImageDrawable(icon);
        item.setText(title);
        item.setDetailText(detailText);
        item.setOrientationOfTexts(orientation);
        item.setAccessoryType(accessoryType);
        return item;
    }

    public static Section newSection(Context context) {
        return new Section(context);
    }

    /** A group of rows, added to a XUIGroupListView in the order they were added here. */
    public static class Section {
        private final Context mContext;
        private final List<XUICommonListItemView> mItems = new ArrayList<>();
        private int mIconWidth = -1;
        private int mIconHeight = -1;

        public Section(Context context) {
            mContext = context;
        }

        /** Width and height of every row's icon. */
        public Section setLeftIconSize(int width, int height) {
            mIconWidth = width;
            mIconHeight = height;
            return this;
        }

        public Section addItemView(XUICommonListItemView itemView, View.OnClickListener listener) {
            if (listener != null) {
                itemView.setOnClickListener(listener);
            }
            mItems.add(itemView);
            return this;
        }

        public void addTo(XUIGroupListView groupListView) {
            int gap = (int) (10 * mContext.getResources().getDisplayMetrics().density);
            LinearLayout.LayoutParams sectionGap = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, gap);
            groupListView.addView(new View(mContext), sectionGap);
            for (int i = 0; i < mItems.size(); i++) {
                XUICommonListItemView item = mItems.get(i);
                if (mIconWidth >= 0 && mIconHeight >= 0) {
                    item.setIconSize(mIconWidth, mIconHeight);
                }
                if (i > 0) {
                    groupListView.addView(XUICommonListItemView.divider(mContext), new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1));
                }
                groupListView.addView(item, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
        }
    }
}
