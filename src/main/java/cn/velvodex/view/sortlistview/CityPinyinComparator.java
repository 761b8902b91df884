package cn.velvodex.view.sortlistview;

import java.util.Comparator;

import cn.velvodex.dao.model.CityModel;

/**
 * Orders cities by the first letter of their pinyin; "#" (no letter) goes last.
 */
public class CityPinyinComparator implements Comparator<CityModel> {

    @Override
    public int compare(CityModel o1, CityModel o2) {
        return SortLetters.compare(o1.getSortLetters(), o2.getSortLetters());
    }
}
