/*
 * Serializable description of one campaign: theme, times, place, type, contact, details, the fee
 * and sign-up option lists, refund settings and publisher fields. All of it is set and read
 * through plain accessors, without checks across fields.
 */
package cn.velvodex.model;

import java.io.Serializable;
import java.util.List;

/**
 * 活动实体类
 */
public class CampaignInfoModel implements Serializable{
	
	/**
	 * Serializing an instance also serializes both lists, so their elements must be Serializable
	 * or writeObject throws NotSerializableException.
	 */
	private static final long serialVersionUID = 1L;
	
	private int bannerId;

	/**
	 * 主题
	 */
	private String theme;

	/**
	 * 活动开始时间
	 */
	private long beginTime;

	/**
	 * 活动结束时间
	 */
	private long endTime;

	/**
	 * 活动地点(线上时为网站)
	 */
	private String location;

	/**
	 * 报名截止时间
	 */
	private long registionTime;
	
	/**
	 * 活动类型
	 */
	private int type;

	/**
	 * 客服电话
	 */
	private String serviceTel;

	/**
	 * 详情
	 */
	private String detial;

	/**
	 * 费用选项
	 */
	private List<FeeOptions> feeOptionsesList;

	/**
	 * 报名选项
	 */
	private List<RegistionOptions> registionOptionsList;

	/**
	 * 是否是线上活动
	 */
	private boolean isOnlineEvent;
	
	/**
	 * 退款类型
	 */
	private int refundType;
	
	private int refundDays;
	
	/**
	 * 活动发起时间
	 */
	private int publishTime;
	
	/**
	 * 活动发起人id
	 */
	private int publisherId;
	
	/**
	 * 活动发起人头像
	 */
	private int publisherIcon;
	
	/**
	 * 活动发起人名称
	 */
	private String publisherName;
	
	public String getTheme() {
		return theme;
	}

	public void setTheme(String theme) {
		this.theme = theme;
	}

	public int getBannerId() {
		return bannerId;
	}

	public void setBannerId(int bannerId) {
		this.bannerId = bannerId;
	}

	/**
	 * Begin, end and registration times are longs, while publishTime below is an int, so a value
	 * copied from the long fields into it must fit in 32 bits.
	 */
	public long getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(long beginTime) {
		this.beginTime = beginTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	/**
	 * Nothing here keeps registionTime at or before beginTime, or endTime after beginTime; callers
	 * must supply consistent values.
	 */
	public long getRegistionTime() {
		return registionTime;
	}

	public void setRegistionTime(long registionTime) {
		this.registionTime = registionTime;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getServiceTel() {
		return serviceTel;
	}

	public void setServiceTel(String serviceTel) {
		this.serviceTel = serviceTel;
	}

	public String getDetial() {
		return detial;
	}

	public void setDetial(String detial) {
		this.detial = detial;
	}

	/**
	 * Returns the stored list itself, or null if it was never set; unlike the maps in
	 * CampaignAnswerModel, no empty list is created on demand.
	 */
	public List<FeeOptions> getFeeOptionsesList() {
		return feeOptionsesList;
	}

	public void setFeeOptionsesList(List<FeeOptions> feeOptionsesList) {
		this.feeOptionsesList = feeOptionsesList;
	}

	/**
	 * Same as the fee list: this returns the caller's list by reference, so changes made through
	 * it show up in this model.
	 */
	public List<RegistionOptions> getRegistionOptionsList() {
		return registionOptionsList;
	}

	public void setRegistionOptionsList(
			List<RegistionOptions> registionOptionsList) {
		this.registionOptionsList = registionOptionsList;
	}

	/**
	 * The field is named isOnlineEvent, but the accessors are isOnlineEvent() and setOnlineEvent,
	 * so bean tools see a property called onlineEvent.
	 */
	public boolean isOnlineEvent() {
		return isOnlineEvent;
	}

	public void setOnlineEvent(boolean isOnlineEvent) {
		this.isOnlineEvent = isOnlineEvent;
	}

	public int getRefundType() {
		return refundType;
	}

	public void setRefundType(int refundType) {
		this.refundType = refundType;
	}

	/**
	 * refundDays is held separately from refundType; nothing here links the two, so it keeps its
	 * value whatever type is set.
	 */
	public int getRefundDays() {
		return refundDays;
	}

	public void setRefundDays(int refundDays) {
		this.refundDays = refundDays;
	}

	public int getPublishTime() {
		return publishTime;
	}

	public void setPublishTime(int publishTime) {
		this.publishTime = publishTime;
	}

	public int getPublisherId() {
		return publisherId;
	}

	public void setPublisherId(int publisherId) {
		this.publisherId = publisherId;
	}

	public int getPublisherIcon() {
		return publisherIcon;
	}

	public void setPublisherIcon(int publisherIcon) {
		this.publisherIcon = publisherIcon;
	}

	public String getPublisherName() {
		return publisherName;
	}

	public void setPublisherName(String publisherName) {
		this.publisherName = publisherName;
	}
	
	
}
