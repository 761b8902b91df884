package cn.velvodex.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import cn.velvodex.BaseActivity;
import cn.velvodex.dao.DaoFactory;
import cn.velvodex.dao.model.BabyMonthModel;
import cn.velvodex.dao.model.BabyPhotoInfoModel;
import cn.velvodex.utils.PictureSizeUtil;
import cn.velvodex.utils.res.ResManager;

import com.bumptech.glide.Glide;
import com.velvodex.activity.databinding.BabyThumBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A month of the baby book as thumbnails (extra "model": the BabyMonthModel): all its photos by
 * date, and its latest ones.
 */
public class BabyThumActivitiy extends BaseActivity {

    /** How many of the month's newest photos the "latest" grid shows. */
    private static final int LATEST_COUNT = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BabyThumBinding binding = BabyThumBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        BabyMonthModel month = (BabyMonthModel) getIntent().getSerializableExtra("model");
        List<BabyPhotoInfoModel> photos = DaoFactory.getBabyPhoto(this).getPhotoListByDate(month.getYear(), month.getMonth());
        binding.babyThumTvDate.setText(month.getYear() + "年" + month.getMonth() + "月");
        binding.babyThumGridDate.setAdapter(new ThumAdapter(this, photos));
        List<BabyPhotoInfoModel> latest = new ArrayList<>(photos);
        Collections.sort(latest, (a, b) -> Long.compare(b.getPhotoTime(), a.getPhotoTime()));
        binding.babyThumTvLast.setText("最新");
        binding.babyThumGridLast.setAdapter(new ThumAdapter(this, latest.subList(0, Math.min(LATEST_COUNT, latest.size()))));
    }

    /** Square thumbnails of photos, four a row. */
    static class ThumAdapter extends BaseAdapter {
        private final Context mContext;
        private final List<BabyPhotoInfoModel> mPhotos;
        private final int mSize = PictureSizeUtil.getPix(80);

        ThumAdapter(Context context, List<BabyPhotoInfoModel> photos) {
            mContext = context;
            mPhotos = photos;
        }

        @Override
        public int getCount() {
            return mPhotos.size();
        }

        @Override
        public Object getItem(int position) {
            return mPhotos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(mContext);
            image.setLayoutParams(new GridView.LayoutParams(mSize, mSize));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ((GridView) parent).setNumColumns(4);
            Glide.with(mContext).load(ResManager.getImageUrl(mPhotos.get(position).getPhotoId(), mSize, 0)).into(image);
            return image;
        }
    }
}
