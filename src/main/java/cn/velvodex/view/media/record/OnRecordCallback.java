/*
 * Callbacks for the press-to-record UI: cancel-hint visibility changes and recording start and
 * stop.
 */
package cn.velvodex.view.media.record;

public interface OnRecordCallback {

    /**
     * 是否取消录制
     * @param isShow
     */
    void onShowCancelStateChanged(boolean isShow);

    /**
     * 开启录制
     */
    void onStartRecord();

    /**
     * 停止录制
     */
    void onStopRecord();
}
