// Stand-in for XUI's BottomSheet: a dialog at the bottom of the screen, built either as a list
// of text items or as a grid of icon items in two lines, that reports the item tapped.
package cn.velvodex.xui.widget.dialog.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class BottomSheet extends Dialog {

    public BottomSheet(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    void setSheetContent(View content) {
        setContentView(content);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** A sheet of text rows, one per addItem; the row's text is also its tag. */
    public static class BottomListSheetBuilder {

        public interface OnSheetItemClickListener {
            void onClick(BottomSheet dialog, View itemView, int position, String tag);
        }

        private final Context mContext;
        private final List<String> mItems = new ArrayList<>();
        private boolean mIsCenter;
        private OnSheetItemClickListener mListener;

        public BottomListSheetBuilder(Context context) {
            mContext = context;
        }

        public BottomListSheetBuilder addItem(String text) {
            mItems.add(text);
            return this;
        }

        /** Centres the rows' texts (else they start at the left). */
        public BottomListSheetBuilder setIsCenter(boolean isCenter) {
            mIsCenter = isCenter;
            return this;
        }

        public BottomListSheetBuilder setOnSheetItemClickListener(OnSheetItemClickListener listener) {
            mListener = listener;
            return this;
        }

        public BottomSheet build() {
            final BottomSheet sheet = new BottomSheet(mContext);
            LinearLayout list = new LinearLayout(mContext);
            list.setOrientation(LinearLayout.VERTICAL);
            for (int i = 0; i < mItems.size(); i++) {
                final int position = i;
                final String text = mItems.get(i);
                TextView row = new TextView(mContext);
                row.setText(text);
                row.setTag(text);
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                row.setTextColor(Color.DKGRAY);
                row.setGravity((mIsCenter ? Gravity.CENTER_HORIZONTAL : Gravity.START) | Gravity.CENTER_VERTICAL);
                row.setPadding(dp(mContext, 16), 0, dp(mContext, 16), 0);
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onClick(sheet, v, position, text);
                        } else {
                            sheet.dismiss();
                        }
                    }
                });
                list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(mContext, 52)));
            }
            ScrollView scroll = new ScrollView(mContext);
            scroll.addView(list);
            sheet.setSheetContent(scroll);
            return sheet;
        }
    }

    /** A sheet of icon cells in two lines (FIRST_LINE, SECOND_LINE); a cell's tag is its tag. */
    public static class BottomGridSheetBuilder {

        public static final int FIRST_LINE = 0;
        public static final int SECOND_LINE = 1;

        public interface OnSheetItemClickListener {
            void onClick(BottomSheet bottomSheet, BottomSheetItemView itemView);
        }

        private static final class Item {
            final int icon;
            final CharSequence text;
            final Object tag;

            Item(int icon, CharSequence text, Object tag) {
                this.icon = icon;
                this.text = text;
                this.tag = tag;
            }
        }

        private final Context mContext;
        private final List<Item> mFirstLine = new ArrayList<>();
        private final List<Item> mSecondLine = new ArrayList<>();
        private OnSheetItemClickListener mListener;

        public BottomGridSheetBuilder(Context context) {
            mContext = context;
        }

        public BottomGridSheetBuilder addItem(int imageRes, CharSequence text, Object tag, int line) {
            (line == SECOND_LINE ? mSecondLine : mFirstLine).add(new Item(imageRes, text, tag));
            return this;
        }

        public BottomGridSheetBuilder setOnSheetItemClickListener(OnSheetItemClickListener listener) {
            mListener = listener;
            return this;
        }

        public BottomSheet build() {
            BottomSheet sheet = new BottomSheet(mContext);
            LinearLayout lines = new LinearLayout(mContext);
            lines.setOrientation(LinearLayout.VERTICAL);
            lines.setPadding(0, dp(mContext, 8), 0, dp(mContext, 8));
            addLine(sheet, lines, mFirstLine);
            addLine(sheet, lines, mSecondLine);
            sheet.setSheetContent(lines);
            return sheet;
        }

        private void addLine(final BottomSheet sheet, LinearLayout lines, List<Item> items) {
            if (items.isEmpty()) {
                return;
            }
            LinearLayout line = new LinearLayout(mContext);
            line.setOrientation(LinearLayout.HORIZONTAL);
            for (Item item : items) {
                final BottomSheetItemView cell = new BottomSheetItemView(mContext);
                cell.bind(item.icon, item.text, item.tag);
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onClick(sheet, cell);
                        } else {
                            sheet.dismiss();
                        }
                    }
                });
                line.addView(cell, new LinearLayout.LayoutParams(dp(mContext, 80), ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            HorizontalScrollView scroll = new HorizontalScrollView(mContext);
            scroll.addView(line);
            lines.addView(scroll);
        }
    }
}
