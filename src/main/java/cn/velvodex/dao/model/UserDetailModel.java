/*
 * A serializable holder for one user's detail fields: id, name, icon URL, type, mark, scope, a
 * details string and a boolean named contextId. It also keeps a separate boolean per optional
 * field for whether that field is present. Every method only stores or returns one field, with no
 * checks or conversion. Implementing BaseColumns brings in the _ID and _COUNT column-name
 * constants for code that maps these objects to database rows.
 */
package cn.velvodex.dao.model;

import android.provider.BaseColumns;

import java.io.Serializable;

public class UserDetailModel implements BaseColumns,Serializable {
	/**
	 * Fixed at 1 so that serialized instances stay readable while the field set stays compatible.
	 * Changing it makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

    /** 用户ID */
    private int userId;
    /** 用户姓名 */
    private String userName;
    /** 用户头像 */
    private String iconUrl;
    /** 用户类型 */
    private int userType;
    /** 用户标记 */
    private int userMark;

    /**contextID*/
    private boolean contextId;

    /**判断当前用户详情是否包含userName*/
    private boolean isHasUseName;
    /**判断当前用户详情是否包含iconUrl*/
    private boolean isHasIconUrl;
    /**判断当前用户详情是否包含userType*/
    private boolean isHasUserType;
    /**判断当前用户详情是否包含userMark*/
    private boolean isHasUserMark;
    /**判断当前用户详情是否包含userScope*/
    private boolean isHasUserScope;

    /** 用户权限 */
    private String userScope;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getUserMark() {
        return userMark;
    }

    public void setUserMark(int userMark) {
        this.userMark = userMark;
    }

    public boolean isHasUseName() {
        return isHasUseName;
    }

    public void setHasUseName(boolean isHasUseName) {
        this.isHasUseName = isHasUseName;
    }

    public boolean isHasIconUrl() {
        return isHasIconUrl;
    }

    public void setHasIconUrl(boolean isHasIconUrl) {
        this.isHasIconUrl = isHasIconUrl;
    }

    public boolean isHasUserType() {
        return isHasUserType;
    }

    public void setHasUserType(boolean isHasUserType) {
        this.isHasUserType = isHasUserType;
    }

    public boolean isHasUserMark() {
        return isHasUserMark;
    }

    public void setHasUserMark(boolean isHasUserMark) {
        this.isHasUserMark = isHasUserMark;
    }

    public boolean isContextId() {
        return contextId;
    }

    public void setContextId(boolean contextId) {
        this.contextId = contextId;
    }

    public String getUserScope() {
        return userScope;
    }

    public void setUserScope(String userScope) {
        this.userScope = userScope;
    }

    public boolean isHasUserScope() {
        return isHasUserScope;
    }

    public void setHasUserScope(boolean isHasUserScope) {
        this.isHasUserScope = isHasUserScope;
    }

    /**
     * Declared below the accessors but serialized like every other non-static field. It has no
     * presence flag.
     */
    private String userDetails;

    public String getUserDetails() {
        return userDetails;
    }

    public void setUserDetails(String userDetails) {
        this.userDetails = userDetails;
    }
}
