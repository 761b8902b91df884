package cn.velvodex.adapter;

import android.content.Context;

import cn.velvodex.dao.model.MessageSchoolModel;

import java.util.List;

/**
 * 选择系统消息的学校: the schools to pick from.
 */
public class SysMsgSelectSchoolAdapter extends SelectItemAdapter<MessageSchoolModel> {

    public SysMsgSelectSchoolAdapter(Context context) {
        super(context);
    }

    public void setSchoolNameModelList(List<MessageSchoolModel> list) {
        setList(list);
    }

    @Override
    protected String getName(MessageSchoolModel item) {
        return item.getSchoolName();
    }
}
