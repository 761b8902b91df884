/*
 * Shows a grid of the image paths passed in the img_list extra and lets the user pick either one
 * image or up to six numbered images. Each path becomes an ImageVO whose index records its
 * selection, and choosedList holds the picked items in pick order. In multi-choice mode that list
 * is shared with BitmapAdapter, which draws them in the bottom strip. MyAdapter's tap handlers
 * keep index and choosedList in step and refresh both grids. The next button sends the picked
 * paths to ImageBrowser, and this activity passes that result back to its own caller.
 */
package cn.velvodex.view.selectimg;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.velvodex.utils.TokenUtils;

import com.bumptech.glide.Glide;
import com.velvodex.activity.R;

import java.util.ArrayList;
import java.util.List;

public class SelectImgGridViewActivity extends Activity implements OnClickListener {

    private View topLeftView;
    private View topRightView;
    private GridView gridviwe;
    private TextView titleTv;
    private ImageView backIv;
    private TextView rightIv;
    private int selectType;
    private MyAdapter adapter;
    private GridView selectGridView;
    private LinearLayout bottomGallary;
    /**
     * Picked images in pick order; in multi-choice mode the item at position i has index i + 1.
     */
    ArrayList<ImageVO> choosedList = new ArrayList<ImageVO>();
    private BitmapAdapter bitmapAdapter;
    /**
     * Every image passed in, in intent order; MyAdapter holds this same list object.
     */
    List<ImageVO> mImageList;
    private TextView selectedCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_img_gridview_layout);
        // Views must be looked up first, because initData and addListtner use bottomGallary, both
        // grids and the top bar views.
        initview();
        initData();
        addListtner();
    }

    private void addListtner() {
        topLeftView.setOnClickListener(mClickListener);
        topRightView.setOnClickListener(mClickListener);
    }

    private void initData() {

        // Becomes -1 when the extra is missing, and that value is handled like multi-choice
        // because only SELECT_TYPE_SINGLE_CHOICE is tested.
        selectType = getIntent().getIntExtra(MediaChooserUtil.SELECT_TYPE, -1);

        // The bottom strip is shown in every mode except single choice.
        if (selectType != MediaChooserUtil.SELECT_TYPE_SINGLE_CHOICE) {
            bottomGallary.setVisibility(View.VISIBLE);
        }

        adapter = new MyAdapter();
        bitmapAdapter = new BitmapAdapter();
        selectGridView.setAdapter(bitmapAdapter);

        // mImageList has to be built here, before it is handed to the adapter below.
        list2MyList(getIntent().getStringArrayListExtra("img_list"));

        adapter.setAdapterData(mImageList);

        gridviwe.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    private void initview() {
        topLeftView = findViewById(R.id.top_layout_left_view);
        topRightView = findViewById(R.id.top_layout_right_view);

        selectGridView = (GridView) findViewById(R.id.selectGridView);
        selectedCount = (TextView) findViewById(R.id.selected_count);
        bottomGallary = (LinearLayout) findViewById(R.id.bottomgallary);
        gridviwe = (GridView) findViewById(R.id.select_img_gridview);
        titleTv = (TextView) findViewById(R.id.whisper_mainactivity_top_center_tv);
        titleTv.setText("图片预览");
        rightIv = (TextView) findViewById(R.id.whisper_mainactivity_top_right_iv);
        rightIv.setText(R.string.photo_next);
        backIv = (ImageView) findViewById(R.id.whisper_mainactivity_top_left_iv);
    }

    /**
     * Wraps each path in an unpicked ImageVO; a null or empty list leaves mImageList empty rather
     * than null, so the adapter can still count it.
     */
    private void list2MyList(List<String> list) {
        mImageList = new ArrayList<SelectImgGridViewActivity.ImageVO>();

        if (list == null || (list != null && list.size() == 0)) {
            return;
        } else {
            for (String string : list) {
                ImageVO mImageVO = new ImageVO();
                mImageVO.uri = string;
                mImageList.add(mImageVO);
            }
        }

    }

    /**
     * An index of 0 means not picked; otherwise it is the 1-based pick position in multi-choice
     * mode, or 1 in single-choice mode.
     */
    public class ImageVO {
        int index = 0;
        String uri;

    }

    /**
     * Adapter for the bottom strip of picked images; setselectData stores the list reference, so
     * later changes to choosedList show after notifyDataSetChanged.
     */
    public class BitmapAdapter extends BaseAdapter {

        ArrayList<ImageVO> list = new ArrayList<ImageVO>();
        LayoutInflater mInflater;

        public void setselectData(ArrayList<ImageVO> list2) {
            list = list2;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolders holders = null;

            if (convertView == null) {

                mInflater = LayoutInflater.from(getApplicationContext());
                holders = new ViewHolders();

                convertView = mInflater.inflate(R.layout.look_bitmap_adapter, null);
                holders.imageView = (ImageView) convertView.findViewById(R.id.selected_Imageview);
                convertView.setTag(holders);

            } else {

                holders = (ViewHolders) convertView.getTag();
            }
            // Converts the stored path to a decoded file URI string before Glide loads it.
            String uri = UriUtil.CheckUri(list.get(position).uri);
            Glide.with(holders.imageView.getContext()).load(uri).into(holders.imageView);
            return convertView;
        }

        class ViewHolders {

            ImageView imageView;
        }

    }

    /**
     * Main grid adapter; because rows are recycled, getView resets the selection markers and
     * attaches a new click listener on each bind, so a reused row reflects the image now at that
     * position.
     */
    public class MyAdapter extends BaseAdapter {

        ContentResolver resolver = getContentResolver();
        LayoutInflater mInflater;
        List<ImageVO> imageVos = new ArrayList<SelectImgGridViewActivity.ImageVO>();
        Bitmap bm = null;

        public void setAdapterData(List<ImageVO> list) {

            imageVos = list;
        }

        @Override
        public int getCount() {
            return imageVos.size();
        }

        @Override
        public Object getItem(int position) {
            return imageVos.get(position);
        }

        @Override
        public long getItemId(int position) {
            // ImageVO does not override hashCode here, so the id is the object's identity hash.
            return imageVos.get(position).hashCode();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                mInflater = LayoutInflater.from(getApplicationContext());
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.select_img_gv_item_layout, null);

                holder.imageView = (ImageView) convertView.findViewById(R.id.imageViewviewview);
                holder.selectorImage = (ImageView) convertView.findViewById(R.id.selector);
                holder.countTV = (TextView) convertView.findViewById(R.id.select_count);
                holder.frameLayout = (RelativeLayout) convertView.findViewById(R.id.FrameLayout);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final ImageVO mImageVO = imageVos.get(position);

            setImageView(holder, imageVos.get(position).uri);
            // Resource 0 clears a highlight that a recycled row may still carry.
            holder.imageView.setBackgroundResource(mImageVO.index != 0
                    && selectType != MediaChooserUtil.SELECT_TYPE_SINGLE_CHOICE ? R.drawable.tmoban : 0);

            // Multi-choice shows the pick number, single-choice shows the selector mark instead,
            // and unpicked rows hide both.
            if (mImageVO.index != 0 && (selectType != MediaChooserUtil.SELECT_TYPE_SINGLE_CHOICE)) {

                holder.countTV.setText("" + mImageVO.index);
                holder.countTV.setVisibility(View.VISIBLE);
            } else if (mImageVO.index != 0 && (selectType == MediaChooserUtil.SELECT_TYPE_SINGLE_CHOICE)) {

                holder.countTV.setVisibility(View.GONE);
                holder.selectorImage.setVisibility(View.VISIBLE);
            } else {
                holder.countTV.setVisibility(View.GONE);
                holder.selectorImage.setVisibility(View.GONE);
            }

            // Final copy so the click listeners below can reach this row's views.
            final ViewHolder viewHolder = holder;

            if (selectType == MediaChooserUtil.SELECT_TYPE_SINGLE_CHOICE) {
                convertView.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (mImageVO.index == 0) {

                            // Only one pick is held at a time; the current pick must be tapped off
                            // before another can be chosen.
                            if (choosedList.size() >=1) {
                                Toast.makeText(getApplicationContext(), "请选择图片", Toast.LENGTH_SHORT).show();
                            } else {

                                // A single pick always uses index 1.
                                mImageVO.index = 1;
                                choosedList.add(mImageList.get(position));

                                adapter.notifyDataSetChanged();
                                bitmapAdapter.notifyDataSetChanged();

                            }

                        } else {

                            // Unpicking updates this row's views in place instead of refreshing
                            // the grids.
                            mImageVO.index = 0;
                            viewHolder.selectorImage.setVisibility(View.GONE);
                            viewHolder.frameLayout.setBackgroundResource(R.drawable.tbitmapnormar);
                            choosedList.remove(mImageList.get(position));
                            viewHolder.selectorImage.setVisibility(View.GONE);
                        }
                    }
                });
            } else {
                convertView.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        if (mImageVO.index == 0) {
                            // The limit of six counts the images picked here plus the photo count
                            // from TokenUtils: with a count of 2, picks one to four pass (0+2 up
                            // to 3+2 are below 6) and a fifth is refused at 4+2.
                            if (choosedList.size() + TokenUtils.get().getPhotoCounts() < 6) {
                                // Appending with index size + 1 keeps each item's index equal to
                                // its list position plus one.
                                mImageVO.index = choosedList.size() + 1;

                                choosedList.add(mImageVO);
                                viewHolder.imageView.setBackgroundResource(R.drawable.tmoban);

                                bitmapAdapter.setselectData(choosedList);
                                bitmapAdapter.notifyDataSetChanged();
                                adapter.notifyDataSetChanged();
                                // The counter shows only the picks made on this screen, out of
                                // six.
                                selectedCount.setText(choosedList.size() + "/6");
                            } else {
                                Toast.makeText(getApplicationContext(), "最多选择六张图片", Toast.LENGTH_SHORT).show();
                            }

                        } else {

                            viewHolder.selectorImage.setVisibility(View.GONE);
                            viewHolder.frameLayout.setBackgroundResource(R.drawable.tbitmapnormar);

                            // index is 1-based, so the list position is one less.
                            int mIndex = mImageVO.index - 1;

                            // For picks A(1), B(2), C(3), removing B at position 1 leaves [A, C],
                            // and the loop then lowers C from 3 to 2, so the numbers stay
                            // consecutive.
                            choosedList.remove(mIndex);

                            // shift the selection numbers of the following images down by one
                            for (int i = mIndex; i < choosedList.size(); i++) {
                                choosedList.get(i).index = choosedList.get(i).index - 1;

                            }

                            // Cleared only after the shift, since mIndex was taken from it.
                            mImageVO.index = 0;

                            viewHolder.selectorImage.setVisibility(View.GONE);
                            viewHolder.countTV.setVisibility(View.GONE);

                            // Both grids refresh so the renumbered rows redraw.
                            bitmapAdapter.setselectData(choosedList);
                            bitmapAdapter.notifyDataSetChanged();
                            adapter.notifyDataSetChanged();
                            selectedCount.setText(choosedList.size() + "/6");
                        }
                    }

                });
            }
            return convertView;
        }

        private void setImageView(ViewHolder mHolder, String path) {
            String uri = UriUtil.CheckUri(path);
            Glide.with(mHolder.imageView.getContext()).load(uri).into(mHolder.imageView);
        }

        class ViewHolder {
            ImageView imageView;
            ImageView selectorImage;
            RelativeLayout frameLayout;
            TextView countTV;
        }
    }

    /**
     * Back closes without a result; next needs at least one pick and sends the paths in pick order
     * together with the selection mode.
     */
    OnClickListener mClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.top_layout_left_view:
                    finish();

                    break;
                case R.id.top_layout_right_view:
                    if (choosedList.size() > 0) {
                        Intent intent = new Intent(SelectImgGridViewActivity.this, ImageBrowser.class);
                        ArrayList<String> list = new ArrayList<String>();
                        for (ImageVO imageVO : choosedList) {
                            list.add(imageVO.uri);
                        }
                        intent.putExtra(MediaChooserUtil.IMG_LIST, list);
                        intent.putExtra(MediaChooserUtil.SELECT_TYPE, selectType);
                        // The result comes back through onActivityResult below.
                        startActivityForResult(intent, MediaChooserUtil.REQUEST_GET_IMG_LIST);
                    } else {
                        Toast.makeText(getApplicationContext(), "请选择图片", Toast.LENGTH_SHORT).show();
                    }
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {

    }

    /**
     * Passes ImageBrowser's result code and data straight to this activity's caller for any
     * request; only RESULT_OK closes the grid, and any other code keeps it open with its picks.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setResult(resultCode, data);
        if (resultCode == RESULT_OK) {
            finish();
        }
    }
}
