/*
 * initData builds one PhotoView per path and keeps them in listImageview, which the ViewPager
 * adapter adds and removes as pages. Myadapter shows the same paths as a thumbnail grid and
 * outlines the entry at mIndex. mIndex is the shared current position: grid taps, the pager's
 * getCount and the crop result all read or move it. onCreate must run initViews before initData
 * and setupListeners, since both use the views it finds. A crop result rewrites mImageList at
 * mIndex and reloads that page and the grid.
 */
package cn.velvodex.view.selectimg;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.velvodex.activity.ClipImageActivity;

import com.bumptech.glide.Glide;
import com.velvodex.activity.R;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * Pages through the images in the "img_list" extra, with a thumbnail grid below. The right top
 * view returns the list as the result, a cropped image in place of the one it was cut from.
 */
public class ImageBrowser extends Activity {

    private static final int REQUEST_CODE_CROP_PIC = 0x04;

    private ViewPager viewpager;
    private View topLeftView, topRightView;
    private ImageView mImageView, topLeftIv, cutImagevImageView;
    /**
     * Half-resolution decode of the first image, set in setViewBySelectType.
     */
    private Bitmap mbitmap;
    private int selectType;
    private TextView title, topRightIv, count;
    private Myadapter adapter;
    private int mIndex = 0;
    private ArrayList<String> mImageList = new ArrayList<>();
    private List<ImageView> listImageview;
    private GridView gridView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.look_bitmap);
        initViews();
        initData();
        setupListeners();
    }
    /**
     * The left view finishes without setting a result. The right view returns RESULT_OK with the
     * list. The crop button opens the crop screen on the current image.
     */
    View.OnClickListener mClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.top_layout_left_view:
                    finish();
                    break;
                case R.id.top_layout_right_view:
                    //返回选择的图片
                    Intent intent = new Intent();
                    intent.putExtra("img_list", mImageList);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                case R.id.cut:
                    // Opens the crop screen on the path at mIndex; its result is handled in
                    // onActivityResult under REQUEST_CODE_CROP_PIC.
                    ClipImageActivity.startActivity(ImageBrowser.this, mImageList.get(mIndex), REQUEST_CODE_CROP_PIC);
                    break;
                default:
                    break;
            }
        }
    };
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 裁剪后的图片替换当前这张
        if (requestCode == REQUEST_CODE_CROP_PIC && resultCode == RESULT_OK) {
            // For example, with three images and mIndex 1, only element 1 becomes the cropped
            // path. The PhotoView at index 1 is reloaded and the grid redraws its thumbnail.
            mImageList.set(mIndex, data.getStringExtra(ClipImageActivity.KEY_CROP_IMAGE));
            setImageView(listImageview.get(mIndex), UriUtil.CheckUri(mImageList.get(mIndex)));
            adapter.notifyDataSetChanged();
        }
    }

    private void setupListeners() {
        cutImagevImageView.setOnClickListener(mClickListener);
        topLeftView.setOnClickListener(mClickListener);
        topRightView.setOnClickListener(mClickListener);


        // A grid tap shows a 1-based counter, moves the pager to the tapped page and sets mIndex.
        // For example, position 2 of five shows 3/5.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //显示下标
                count.setText((position+1) + "/" + mImageList.size());
                viewpager.setCurrentItem(position);
                mIndex =position;
                adapter.setAdapter(mImageList);
                // Invalidating redraws every cell, so the outline moves to the new mIndex.
                adapter.notifyDataSetInvalidated();
            }
        });
    }

    private void initData() {
        adapter = new Myadapter();
        mImageList = getIntent().getStringArrayListExtra("img_list");
        listImageview = new ArrayList<ImageView>();
        // Every page view is created up front, one per path, and reused for the activity's
        // lifetime.
        for (int i = 0; i < mImageList.size(); i++) {
            String urlImg = UriUtil.CheckUri(mImageList.get(i));
            PhotoView mImage = new PhotoView(this);
            setImageView(mImage, urlImg);
            listImageview.add(mImage);
        }
        // The pager adapter is attached after listImageview is filled, because its getCount reads
        // that list.
        viewpager.setAdapter(pagerAdapter);
        selectType = getIntent().getIntExtra(MediaChooserUtil.SELECT_TYPE, 0);
        setViewBySelectType();
    }

    private void initViews() {
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        topLeftView = findViewById(R.id.top_layout_left_view);
        topRightView = findViewById(R.id.top_layout_right_view);
        cutImagevImageView = (ImageView) findViewById(com.xuexiang.xui.R.id.cut);
        count = (TextView) findViewById(R.id.geshu);
        topLeftIv = (ImageView) findViewById(R.id.whisper_mainactivity_top_left_iv);
        title = (TextView) findViewById(R.id.whisper_mainactivity_top_center_tv);
        title.setText("图片浏览");
        topRightIv = (TextView) findViewById(R.id.whisper_mainactivity_top_right_iv);
        topRightIv.setText(R.string.photo_finish);
        gridView=(GridView)findViewById(R.id.browsegridview);
    }

    private void setViewBySelectType() {
        // 非图片选择类型时隐藏裁剪按钮
        if (mImageList.size() > 0 && selectType != 20) {
            cutImagevImageView.setVisibility(View.GONE);
        }
        // For a non-empty list the counter starts at 1/N. The grid adapter is given the mImageList
        // instance itself, so a crop replacement reaches it without another setAdapter.
        if (mImageList != null && mImageList.size() > 0) {
            int a = 1;
            // 设置图片张数
            count.setText(a + "/" + mImageList.size());
            mbitmap = saveBefore(mImageList.get(0));
            adapter.setAdapter(mImageList);
            gridView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    private void setImageView(ImageView mImageView, String img) {
        // Glide loads asynchronously into the view, so images appear after this call returns.
        Glide.with(this).load(img).into(mImageView);
    }

    /**
     * Decodes first with inJustDecodeBounds, which fills outWidth and outHeight and returns no
     * bitmap. It then decodes for real at inSampleSize 2, halving each side: a 4000x3000 file
     * yields a 2000x1500 bitmap.
     */
    public static Bitmap saveBefore(String img) {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        bitmap = BitmapFactory.decodeFile(img, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 2;
        int heigh = options.outHeight;
        bitmap = BitmapFactory.decodeFile(img, options);
        return bitmap;
    }

    PagerAdapter pagerAdapter = new PagerAdapter() {

        @Override
        public int getCount() {
            // getCount has side effects. Each time the ViewPager asks for the count, it resyncs
            // mIndex to the current page, refreshes the grid outline and rewrites the counter. For
            // example, page 0 of four shows 1/4.
            mIndex = viewpager.getCurrentItem();
            adapter.setAdapter(mImageList);
            adapter.notifyDataSetChanged();
            //下标
            int selcetcount = viewpager.getCurrentItem() + 1;
            count.setText(selcetcount+"/" +listImageview.size());
            return listImageview.size();
        }
        @Override
        public Object instantiateItem(View view, int position) {
            ((ViewPager)view).addView(listImageview.get(position));
            return listImageview.get(position);
        }
        // Removing a page only detaches its view; the view stays in listImageview and is added
        // again when that page returns.
        @Override
        public void destroyItem(View arg0, int arg1, Object arg2) {
            ((ViewPager)arg0).removeView(listImageview.get(arg1));//删除页卡
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0==arg1;
        }
    };

    public class Myadapter extends BaseAdapter {
        Bitmap bm = null;
        List<String> list = new ArrayList<String>();

        public void setAdapter(List<String> list) {
            // Keeps a reference to the caller's list rather than copying it.
            this.list = list;
        }


        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The path's hashCode serves as the row id, so equal paths share an id.
            return list.get(position).hashCode();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            ViewHolder viewHolder = null;
            // New rows inflate the cell layout and cache its two image views in a ViewHolder tag;
            // recycled rows read the holder back.
            if (convertView == null){
                viewHolder = new ViewHolder();
                view = getLayoutInflater().inflate(R.layout.look_bitmap_adapter, null);
                viewHolder.imageView = (ImageView) view.findViewById(R.id.selected_Imageview);
                viewHolder.stroke=(ImageView) view.findViewById(R.id.stroke);
                view.setTag(viewHolder);
            }else{
                view = convertView;
                viewHolder = (ViewHolder) view.getTag();
            }
            // Only the cell at mIndex shows the stroke outline and every other cell hides it,
            // which matters because recycled views keep their old visibility.
            if(mIndex ==position){
                System.out.println("mindex--------"+position+"------position------"+mIndex);
                viewHolder.stroke.setVisibility(View.VISIBLE);
            }else{
                viewHolder.stroke.setVisibility(View.GONE);
            }

            String test1 = UriUtil.CheckUri(list.get(position));

            setImageView(viewHolder.imageView,test1);
            return view;
        }

        class ViewHolder{
            ImageView imageView,stroke;
        }

    }
}
