package com.velvodex.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.velvodex.HFBaseActivity;
import cn.velvodex.dao.ClassPhotoDao;
import cn.velvodex.dao.DaoFactory;
import cn.velvodex.dao.model.ClassBatchModel;
import cn.velvodex.utils.HFinalBitmap;
import cn.velvodex.utils.PictureSizeUtil;
import cn.velvodex.utils.res.ResUrlType;
import com.velvodex.adapter.ClassHomeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One person's posts in the class circle: a head with the person's avatar and name, then the
 * stored batches whose sender is the one of the ClassBatchModel in the "person_class_batchModel"
 * extra, newest first, each with its photos.
 */
public class PersonCenterActivity extends HFBaseActivity {

    @Override
    public int layoutResID() {
        return R.layout.person_center;
    }

    @Override
    public void initView() {
        ClassBatchModel person = (ClassBatchModel) getIntent().getSerializableExtra("person_class_batchModel");
        String name = person.getSenderName() == null ? "" : person.getSenderName();
        setTitleText(name);
        ListView listView = (ListView) findViewById(R.id.person_center_pullToZoomListView);
        View head = getLayoutInflater().inflate(R.layout.person_center_headview, listView, false);
        ((TextView) head.findViewById(R.id.person_center_headview_tv)).setText(name);
        if (!TextUtils.isEmpty(person.getSenderIconUri())) {
            int size = PictureSizeUtil.getPix(80);
            HFinalBitmap.create(this).display((ImageView) head.findViewById(R.id.person_center_headview_avater),
                    person.getSenderIconUri(), size, size, ResUrlType.HEAD_PHOTO_GET, true);
        }
        listView.addHeaderView(head);

        List<ClassBatchModel> batches = DaoFactory.getClassBatchDao(this)
                .getAllClassBatchList(person.getSenderId(), person.getClassId());
        if (batches == null) {
            batches = new ArrayList<ClassBatchModel>();
        }
        ClassPhotoDao photoDao = DaoFactory.getBatchPhotoDao(this);
        for (ClassBatchModel batch : batches) {
            batch.setPhotoList(photoDao.getPhotoList(batch.getId()));
        }
        ClassHomeAdapter adapter = ClassHomeAdapter.getInstance(this, 2);
        adapter.setClassList(batches);
        listView.setAdapter(adapter);
    }
}
