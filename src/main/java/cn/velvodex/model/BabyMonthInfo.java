package cn.velvodex.model;

import cn.velvodex.dao.model.BabyPhotoInfoModel;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * BabyMonthInfo 
 * 用于包装 从Map 里面取出来的数据，判断是否为空的问题 
 */


public class BabyMonthInfo implements Serializable{

	
	/**
	 * Keeps the caller's list reference as given, without a copy. Later changes to that list show
	 * here, and null is accepted.
	 */
	public BabyMonthInfo(int position,List<BabyPhotoInfoModel> _list){
		this.position=position;
		this.mListBaby=_list;
	}

	/**
	 * Not set by the constructor, so it stays null until setDescr is called.
	 */
	private String descr;// 图片描述
	
	
	private int position;//位置

	private List<BabyPhotoInfoModel> mListBaby; // 图片

	
	/**
	 * Gets the position
	 *
	 * @return the position.
	 */
	
	public int getPosition() {
		return position;
	}

	/**
	 * Sets the position
	 *
	 * @param position.
	 */
	
	public void setPosition(int position) {
		this.position = position;
	}

	/**
	 * Gets the mListBaby
	 *
	 * @return the mListBaby.
	 */
	
	public List<BabyPhotoInfoModel> getmListBaby() {
		// Returns the stored list itself, which may be null.
		return mListBaby;
	}

	/**
	 * Sets the mListBaby
	 *
	 * @param mListBaby.
	 */
	
	public void setmListBaby(List<BabyPhotoInfoModel> mListBaby) {
		this.mListBaby = mListBaby;
	}

	/**
	 * Gets the descr
	 *
	 * @return the descr.
	 */
	
	public String getDescr() {
		return descr;
	}

	/**
	 * Sets the descr
	 *
	 * @param descr.
	 */
	
	public void setDescr(String descr) {
		this.descr = descr;
	}
}
