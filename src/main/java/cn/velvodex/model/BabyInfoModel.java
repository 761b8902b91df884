/*
 * Serializable holder for a baby's id, class name and an extra relations string, read and written
 * through plain accessors.
 */
package cn.velvodex.model;

import java.io.Serializable;

public class BabyInfoModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 宝宝ID
	 */
	private int babyId;

	/**
	 * 班级名称
	 */
	private String className;

	/**
	 * 其他关系宝妈界面才需要用到
	 */
	private String otherRelations;

	public int getBabyId() {
		return babyId;
	}

	public void setBabyId(int babyId) {
		this.babyId = babyId;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	/**
	 * This stays null until setOtherRelations is called, since nothing in this class fills it.
	 */
	public String getOtherRelations() {
		return otherRelations;
	}

	public void setOtherRelations(String otherRelations) {
		this.otherRelations = otherRelations;
	}

}
