package cn.velvodex.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.velvodex.BaseActivity;
import cn.velvodex.dao.BabyPhotoInfoDao;
import cn.velvodex.dao.DaoFactory;

import com.velvodex.activity.databinding.BabyThum2Binding;
import com.velvodex.activity.databinding.BabyThum2ItemBinding;

/**
 * The twelve months of a year of the baby book as thumbnails (extras "YEAR", "MONTH"), a row a
 * month with its photos, the month shown last opened at the top.
 */
public class BabyThum2Activity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BabyThum2Binding binding = BabyThum2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        final int year = getIntent().getIntExtra("YEAR", 0);
        final int month = getIntent().getIntExtra("MONTH", 1);
        final BabyPhotoInfoDao dao = DaoFactory.getBabyPhoto(this);
        binding.lvBabythum2.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return 12;
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                BabyThum2ItemBinding item = convertView == null
                        ? BabyThum2ItemBinding.inflate(getLayoutInflater(), parent, false)
                        : BabyThum2ItemBinding.bind(convertView);
                int shown = (month - 1 + position) % 12 + 1;
                item.babyThumTv.setText(year + "年" + shown + "月");
                item.babyThumGrid.setAdapter(new BabyThumActivitiy.ThumAdapter(BabyThum2Activity.this,
                        dao.getPhotoListByDate(year, shown)));
                return item.getRoot();
            }
        });
    }
}
