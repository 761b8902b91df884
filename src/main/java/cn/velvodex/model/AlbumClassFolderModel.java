/*
 * Serializable holder for one album folder: its id, icon, name, description, view setting,
 * timestamps and photo count. It is set and read through plain accessors, with no validation and
 * no defaults beyond Java's zero and null.
 */
package cn.velvodex.model;

import java.io.Serializable;

public class AlbumClassFolderModel implements Serializable {
	/**
	 * A fixed version keeps serialized instances readable after compatible field changes; removing
	 * or retyping a field still breaks old data.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 相册夹ID
	 */
	private int folderId;
	/**
	 * 相册夹图标
	 */
	private int folderIcon;
	/**
	 * 相册夹名称
	 */
	private String folderName;
	/**
	 * 相册夹描述
	 */
	private String folderDesc;
	/**
	 * 相册夹查看权限
	 */
	private int folderAhchor;
	
	/**
	 * 相册夹创建时间
	 */
	private int folderCreateTime;
	
	/**
	 * 相册夹最后更新时间
	 */
	private int folderUpdateTime;
	
	/**
	 * 相册夹内相片数量
	 */
	
	private int folderSize;
	
	
	
	public int getFolderId() {
		return folderId;
	}
	public void setFolderId(int folderId) {
		this.folderId = folderId;
	}
	public int getFolderIcon() {
		return folderIcon;
	}
	public void setFolderIcon(int folderIcon) {
		this.folderIcon = folderIcon;
	}
	public String getFolderName() {
		return folderName;
	}
	public void setFolderName(String folderName) {
		this.folderName = folderName;
	}
	public String getFolderDesc() {
		return folderDesc;
	}
	public void setFolderDesc(String folderDesc) {
		this.folderDesc = folderDesc;
	}
	public int getFolderAhchor() {
		return folderAhchor;
	}
	public void setFolderAhchor(int folderAhchor) {
		this.folderAhchor = folderAhchor;
	}
	/**
	 * Creation and update times are held as int, so any value passed in must fit in 32 bits; the
	 * unit is whatever the caller supplies.
	 */
	public int getFolderCreateTime() {
		return folderCreateTime;
	}
	public void setFolderCreateTime(int folderCreateTime) {
		this.folderCreateTime = folderCreateTime;
	}
	public int getFolderUpdateTime() {
		return folderUpdateTime;
	}
	public void setFolderUpdateTime(int folderUpdateTime) {
		this.folderUpdateTime = folderUpdateTime;
	}
	public int getFolderSize() {
		return folderSize;
	}
	public void setFolderSize(int folderSize) {
		this.folderSize = folderSize;
	}
	
	

}
