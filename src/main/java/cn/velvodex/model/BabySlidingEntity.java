/*
 * Pairs a month string with a selection flag that starts as false; unlike the other models, this
 * class is not Serializable.
 */
package cn.velvodex.model;

/**
 * Title: 侧滑月份选择状态实体类 
 */

public class BabySlidingEntity {
	
	private String month;
	private boolean state = false;

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public boolean isState() {
		return state;
	}

	public void setState(boolean state) {
		this.state = state;
	}
	
	

}
