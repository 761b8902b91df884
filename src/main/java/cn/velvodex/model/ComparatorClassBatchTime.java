package cn.velvodex.model;

import cn.velvodex.dao.model.ClassBatchModel;

import java.util.Comparator;

/**
 * Orders class-forum batches newest first (batchTime is milliseconds as text).
 */
public class ComparatorClassBatchTime implements Comparator<ClassBatchModel> {

    @Override
    public int compare(ClassBatchModel lhs, ClassBatchModel rhs) {
        return Long.compare(Long.parseLong(rhs.getBatchTime()), Long.parseLong(lhs.getBatchTime()));
    }
}
