package cn.velvodex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.velvodex.dao.CityDao;
import cn.velvodex.dao.model.CityModel;

import com.velvodex.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市选择: lists the cities the server sent (city table); the one tapped goes back as the result
 * extra "picked_city".
 */
public class CityPickerActivity extends Activity {

    public static final String KEY_PICKED_CITY = "picked_city";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cp_activity_city_list);
        final List<String> names = new ArrayList<>();
        for (CityModel city : new CityDao(this).getCityList()) {
            names.add(city.getCityName());
        }
        ListView list = findViewById(R.id.listview_all_city);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent().putExtra(KEY_PICKED_CITY, names.get(position)));
            finish();
        });
        findViewById(R.id.bv_back_lh).setOnClickListener(view -> finish());
    }
}
