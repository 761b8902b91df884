/*
 * Receives a finished recording's file path and its length in seconds.
 */
package cn.velvodex.view.media.record;

public interface RecordResultCallBack {
    void recordResult(String filePath, long recordTime);
}
