package cn.velvodex.adapter;

import android.content.Context;

import cn.velvodex.dao.model.ContactSchoolModel;

import java.util.List;

/**
 * 选择学校: the schools to pick from.
 */
public class SelectSchoolAdapter extends SelectItemAdapter<ContactSchoolModel> {

    public SelectSchoolAdapter(Context context) {
        super(context);
    }

    public void setSchoolNameModelList(List<ContactSchoolModel> list) {
        setList(list);
    }

    @Override
    protected String getName(ContactSchoolModel item) {
        return item.getSchoolName();
    }
}
