/*
 * Serializable definition of one sign-up form item: its name, its type, whether it may be removed,
 * and two string lists of choices.
 */
package cn.velvodex.model;

import java.io.Serializable;
import java.util.List;

public class CampaignSignUpSettingModel implements Serializable{
	
	private static final long serialVersionUID = 1L;

	/**
	 * 选项的标识
	 */
	private String itemName;
	
	/**
	 * 选项的类型
	 */
	private int itemType;
	
	/**
	 * 是否可以删除
	 * true-可以 false-不可以
	 */
	private boolean canRemove;
	
	/**
	 * 单行选项的类型
	 */
	private List<String> singleItem;
	
	/**
	 * 多行选项的类型
	 */
	private List<String> multiselectItem;

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	/**
	 * Both list getters return the stored list, so adding to the result changes this item, and
	 * each returns null until set.
	 */
	public List<String> getSingleItem() {
		return singleItem;
	}

	public void setSingleItem(List<String> singleItem) {
		this.singleItem = singleItem;
	}

	public List<String> getMultiselectItem() {
		return multiselectItem;
	}

	public void setMultiselectItem(List<String> multiselectItem) {
		this.multiselectItem = multiselectItem;
	}

	public int getItemType() {
		return itemType;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	/**
	 * This reports false until setCanRemove(true) is called.
	 */
	public boolean isCanRemove() {
		return canRemove;
	}

	public void setCanRemove(boolean canRemove) {
		this.canRemove = canRemove;
	}
}
