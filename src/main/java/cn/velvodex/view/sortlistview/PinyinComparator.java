package cn.velvodex.view.sortlistview;

import java.util.Comparator;

import cn.velvodex.dao.model.AreaModel;

/**
 * Orders areas by the first letter of their pinyin; "#" (no letter) goes last.
 */
public class PinyinComparator implements Comparator<AreaModel> {

    @Override
    public int compare(AreaModel o1, AreaModel o2) {
        return SortLetters.compare(o1.getSortLetters(), o2.getSortLetters());
    }
}
