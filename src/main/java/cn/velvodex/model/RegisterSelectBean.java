package cn.velvodex.model;

/**
 * A group of the expandable pickers (relation, sex, ...): its name, its choices and whether it is open.
 */
public class RegisterSelectBean {

    private String groupName;
    private String[] listSelects;
    private boolean expend;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String[] getListSelects() {
        return listSelects;
    }

    public void setListSelects(String[] listSelects) {
        this.listSelects = listSelects;
    }

    public boolean isExpend() {
        return expend;
    }

    public void setExpend(boolean expend) {
        this.expend = expend;
    }

    public int getChildCount() {
        return listSelects == null ? 0 : listSelects.length;
    }

    public String getSingleContant(int position) {
        return listSelects[position];
    }
}
