package com.velvodex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import cn.velvodex.BaseActivity;
import cn.velvodex.utils.HFUtil;
import cn.velvodex.utils.res.ResManager;
import cn.velvodex.utils.res.ResUrlType;
import cn.velvodex.view.new_select_photo.ZoomImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Full-size pages of class album photos for AlbumZoneActivity: model 1 pages the photos already
 * chosen ("selectedImage"), model 2 every photo ("allPhotoIds") from "position". The check box
 * chooses the photo shown. Back returns the choice with RESULT_CANCELED, the confirm button with
 * RESULT_OK, both under "selectImagesList".
 */
public class AlbumZonePreviewActivity extends BaseActivity implements View.OnClickListener {

    private final List<String> pagerImagesList = new ArrayList<String>();
    private ArrayList<String> selectImagesList;
    private TextView tvTitle;
    private TextView selectCounts;
    private CheckBox cbSelect;
    private String strCurrent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_preview_activity);
        Intent intent = getIntent();
        selectImagesList = intent.getStringArrayListExtra("selectedImage");
        if (selectImagesList == null) {
            selectImagesList = new ArrayList<String>();
        }
        int position = 0;
        if (intent.getIntExtra("model", 0) == 2) {
            position = intent.getIntExtra("position", 0);
            List<String> all = intent.getStringArrayListExtra("allPhotoIds");
            if (all != null) {
                pagerImagesList.addAll(all);
            }
        } else {
            pagerImagesList.addAll(selectImagesList);
        }
        findViewById(R.id.bv_back_lh).setOnClickListener(this);
        findViewById(R.id.ll_right_lh).setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_title_vb);
        selectCounts = (TextView) findViewById(R.id.select_pic_counts);
        cbSelect = (CheckBox) findViewById(R.id.cb_select_photo);
        ViewPager pager = (ViewPager) findViewById(R.id.id_viewpager);
        pager.setAdapter(new ZonePagerAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                if (strCurrent == null) {
                    return;
                }
                if (isChecked && !selectImagesList.contains(strCurrent)) {
                    selectImagesList.add(strCurrent);
                } else if (!isChecked) {
                    selectImagesList.remove(strCurrent);
                }
                selectCounts.setText("(" + selectImagesList.size() + ")");
            }
        });
        if (!pagerImagesList.isEmpty()) {
            position = Math.min(position, pagerImagesList.size() - 1);
            pager.setCurrentItem(position);
            showPage(position);
        }
    }

    private void showPage(int position) {
        strCurrent = pagerImagesList.get(position);
        tvTitle.setText((position + 1) + "/" + pagerImagesList.size());
        cbSelect.setChecked(selectImagesList.contains(strCurrent));
        selectCounts.setText("(" + selectImagesList.size() + ")");
    }

    private void back(int resultCode) {
        Intent data = new Intent();
        data.putExtra("selectImagesList", (Serializable) selectImagesList);
        setResult(resultCode, data);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_right_lh) {
            back(RESULT_OK);
        } else if (v.getId() == R.id.bv_back_lh) {
            back(RESULT_CANCELED);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back(RESULT_CANCELED);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private class ZonePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pagerImagesList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ZoomImageView image = new ZoomImageView(getApplicationContext());
            String url = ResManager.getDownLoadUrl(ResUrlType.BABY_GET, Integer.parseInt(pagerImagesList.get(position)),
                    HFUtil.getScreenResolutionWidth(), HFUtil.getScreenResolutionHeight());
            Glide.with(AlbumZonePreviewActivity.this).load(url).into(image);
            container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
