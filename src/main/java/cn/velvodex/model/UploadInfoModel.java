/*
 * Serializable bean describing one upload: an identifier string, audience and group types,
 * progress, current and average speed, a completion flag, a position and a client context value.
 * Implementing BaseColumns adds only the _ID and _COUNT column-name constants. Every field is set
 * and read through plain accessors without validation.
 */
package cn.velvodex.model;

import android.provider.BaseColumns;

import cn.velvodex.dao.model.AudienceType;
import cn.velvodex.dao.model.GroupType;

import java.io.Serializable;

/**
 * 上传信息的model
 */
public class UploadInfoModel implements BaseColumns, Serializable {
    private static final long serialVersionUID = 1L;
    private String fnonce;
    private AudienceType audienceType;
    private GroupType groupType;
    private double uploadProgress;
    /**
     * The current speed is held as text while the average speed is numeric, and neither value is
     * derived from the other in this class.
     */
    private String currentSpeed;
    private double averageSpeed;
    /**
     * Starts false, and only setComplete changes it.
     */
    private boolean isComplete = false;
    private int position;
    private long clientContext;

    /**
     * Explicit no-argument constructor; every field keeps its Java default (null, 0 or false)
     * until a setter assigns it.
     */
    public UploadInfoModel(){}

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public double getUploadProgress() {
        return uploadProgress;
    }

    public void setUploadProgress(double uploadProgress) {
        this.uploadProgress = uploadProgress;
    }

    public String getCurrentSpeed() {
        return currentSpeed;
    }

    public void setCurrentSpeed(String currentSpeed) {
        this.currentSpeed = currentSpeed;
    }

    public double getAverageSpeed() {
        return averageSpeed;
    }

    public void setAverageSpeed(double averageSpeed) {
        this.averageSpeed = averageSpeed;
    }

    public boolean isComplete() {
        return isComplete;
    }

    public void setComplete(boolean isComplete) {
        this.isComplete = isComplete;
    }

    public String getFnonce() {
        return fnonce;
    }

    public void setFnonce(String fnonce) {
        this.fnonce = fnonce;
    }

    public long getClientContext() {
        return clientContext;
    }

    public void setClientContext(long clientContext) {
        this.clientContext = clientContext;
    }
    public AudienceType getAudienceType() {
        return audienceType;
    }

    public void setAudienceType(AudienceType audienceType) {
        this.audienceType = audienceType;
    }

    public GroupType getGroupType() {
        return groupType;
    }

    public void setGroupType(GroupType groupType) {
        this.groupType = groupType;
    }
}
