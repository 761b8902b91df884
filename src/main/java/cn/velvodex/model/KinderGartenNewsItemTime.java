package cn.velvodex.model;

import java.util.Comparator;

/**
 * Orders a school's news newest first (time is milliseconds as text).
 */
public class KinderGartenNewsItemTime implements Comparator<KindergartenNewsEntity> {

    @Override
    public int compare(KindergartenNewsEntity lhs, KindergartenNewsEntity rhs) {
        return Long.compare(Long.parseLong(rhs.getTime()), Long.parseLong(lhs.getTime()));
    }
}
