/*
 * Orders AlbumGridItem values newest first by comparing their times in reverse, for sorting.
 */
package cn.velvodex.utils;

import cn.velvodex.model.AlbumGridItem;

import java.util.Comparator;

public class YMComparator implements Comparator<AlbumGridItem> {
    @Override
    public int compare(AlbumGridItem p1, AlbumGridItem p2) {
        //获取两个参数的时间 进行比较返回值
        return p2.getTime().compareTo(p1.getTime());//时间越晚越靠前
    }
}
