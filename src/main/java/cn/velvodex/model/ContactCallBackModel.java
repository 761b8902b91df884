package cn.velvodex.model;

/**
 * What a contacts reply asks of the contacts screen: clear its list first, and/or reload it.
 */
public class ContactCallBackModel {

    private boolean needClearList;
    private boolean needRefresh;

    public boolean isNeedClearList() {
        return needClearList;
    }

    public void setNeedClearList(boolean needClearList) {
        this.needClearList = needClearList;
    }

    public boolean isNeedRefresh() {
        return needRefresh;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }
}
