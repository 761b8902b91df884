package cn.velvodex.adapter;

import android.content.Context;

import cn.velvodex.dao.model.ContactClassModel;

import java.util.List;

/**
 * 选择班级: the classes to pick from.
 */
public class SelectClassAdapter extends SelectItemAdapter<ContactClassModel> {

    public SelectClassAdapter(Context context) {
        super(context);
    }

    public void setClassNameModelList(List<ContactClassModel> list) {
        setList(list);
    }

    @Override
    protected String getName(ContactClassModel item) {
        return item.getClassName();
    }
}
