/*
 * Serializable fee option holding a name, an int amount and an int number of places; the setters
 * do no validation.
 */
package cn.velvodex.model;

import java.io.Serializable;

public class CampaignCostSettingModel implements Serializable{
	
	private static final long serialVersionUID = 1L;

	/**
	 * 费用名称
	 */
	private String costName;
	
	/**
	 * 费用值
	 */
	private int amount;
	
	/**
	 * 名额
	 */
	private int places;

	public String getCostName() {
		return costName;
	}

	public void setCostName(String costName) {
		this.costName = costName;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	/**
	 * places is 0 until set.
	 */
	public int getPlaces() {
		return places;
	}

	public void setPlaces(int places) {
		this.places = places;
	}
	
}
