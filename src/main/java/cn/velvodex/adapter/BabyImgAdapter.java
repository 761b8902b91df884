/*
 * Pages through month records in a ViewPager, each page showing that month's cover photo and a
 * year-month caption. setPicList swaps the list, and because getItemPosition returns POSITION_NONE
 * every existing page is rebuilt. instantiateItem inflates a page, loads the cover through Glide
 * and makes the image open the month screen with the month model and a source marker. The page
 * view is the key object returned to the pager, matched in isViewFromObject and removed in
 * destroyItem.
 */
package cn.velvodex.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import cn.velvodex.activity.BabyMonthActivity;
import cn.velvodex.activity.BabyPublicPtoActivity;
import cn.velvodex.dao.model.BabyMonthModel;
import cn.velvodex.utils.res.ResManager;

import com.bumptech.glide.Glide;
import com.velvodex.activity.R;

import java.util.ArrayList;
import java.util.List;

public class BabyImgAdapter extends PagerAdapter {
    private List<BabyMonthModel> mMonthList;
    private Context context;
    private static final String[] monthEngsish = {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
    private static final String[] monthChinese = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二"};
    private String TAG = this.getClass().getSimpleName();


    public BabyImgAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Lazily creates an empty list so the pager sees zero pages before setPicList is called.
        if (mMonthList == null) {
            mMonthList = new ArrayList<>();

        }

        return mMonthList.size();
    }

    public void setPicList(List<BabyMonthModel> list) {
        this.mMonthList = list;
        notifyDataSetChanged();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // The key object from instantiateItem is the page view itself, so a page matches only its
        // own view.
        return arg0.equals(arg1);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes pages already created rebuild their views after
        // notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.baby_home_item, null);

        ImageView bgImg = (ImageView) contentView.findViewById(R.id.baby_home_item_img);
        TextView rqTv = (TextView) contentView.findViewById(R.id.baby_home_item_month);

        BabyMonthModel currModel = mMonthList.get(position);
        // The caption joins the year and month with the Chinese characters for year and month,
        // with nothing between the parts.
        initView(rqTv, currModel.getYear() + "年" + currModel.getMonth() + "月");

        Log.e(TAG, currModel.getCoverPhotoId() + "....");
        // ResManager turns the stored cover photo id into a loadable URL before Glide fetches it
        // into the page image.
        String coverPhotoId = ResManager.getImageUrl(currModel.getCoverPhotoId());
        Glide.with(context).load(coverPhotoId).into(bgImg);


        bgImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(context, BabyMonthActivity.class);
                // The list is read at click time, so after setPicList the click sends whichever
                // model now sits at the captured position.
                intent.putExtra("model", mMonthList.get(position));
                Log.e("position", position + "当前点击了ImageAdapter");
                // The extra marks the month screen as opened from the baby fragment.
                intent.putExtra(BabyPublicPtoActivity.FROM_WHERE, BabyPublicPtoActivity.IS_FROM_BABYFRAGMENT);
                context.startActivity(intent);
            }
        });

        // The page is inserted into the container and returned as the key object the pager keeps
        // for this position.
        container.addView(contentView, 0);
        return contentView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private void initView(TextView date, String time) {
        date.setText(time);
    }
}
