package cn.velvodex.view.new_select_photo;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velvodex.activity.databinding.ShowPhotosActivityBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.velvodex.BaseActivity;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.Source;

/**
 * The pictures chosen for a post, one per page, starting at the one tapped ("position" of
 * "selectedImage"). Deleting a picture tells the post screen (event 42) its index, or its path
 * when the screen handed a map of original path to compressed path (its keys are the pictures).
 */
public class ShowPhotosActivity extends BaseActivity {

    private ShowPhotosActivityBinding mBinding;
    private final List<String> mPhotos = new ArrayList<>();
    private PagerAdapter mAdapter;
    private boolean mByPath;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ShowPhotosActivityBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        Object photos = getIntent().getSerializableExtra("selectedImage");
        if (photos instanceof Map) {
            mPhotos.addAll(((Map<String, String>) photos).keySet());
            mByPath = true;
        } else if (photos != null) {
            mPhotos.addAll((List<String>) photos);
        }
        mAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return mPhotos.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ZoomImageView view = new ZoomImageView(ShowPhotosActivity.this);
                ImageLoader.getInstance().loadImage(mPhotos.get(position), view);
                container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        };
        mBinding.idViewpager.setAdapter(mAdapter);
        mBinding.idViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle();
            }
        });
        mBinding.idViewpager.setCurrentItem(getIntent().getIntExtra("position", 0), false);
        mBinding.bvBackLh.setOnClickListener(v -> finish());
        mBinding.ivDelPhoto.setOnClickListener(v -> deleteCurrent());
        showTitle();
    }

    private void deleteCurrent() {
        int position = mBinding.idViewpager.getCurrentItem();
        if (position >= mPhotos.size()) {
            return;
        }
        String path = mPhotos.remove(position);
        Event event = new Event(Source.DELETE_PUBLIC_PHOTO);
        event.setObject(mByPath ? path : (Object) position);
        EventCenter.dispatch(event);
        if (mPhotos.isEmpty()) {
            finish();
            return;
        }
        mAdapter.notifyDataSetChanged();
        showTitle();
    }

    private void showTitle() {
        mBinding.tvTitleVb.setText((mBinding.idViewpager.getCurrentItem() + 1) + "/" + mPhotos.size());
    }
}
