/*
 * Gathers one sign-up's answers, namely entered text and item ids keyed by list position, along
 * with the chosen ticket type and the list view.
 */
package cn.velvodex.model;

import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 报名->点击报名按钮跳转到报名选项填写界面
 * 实体类
 */
public class CampaignAnswerModel implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**
	 * 整个列表
	 */
	private transient RecyclerView rlv;
	
	
	/**
	 * 回答者活动报名时填写的内容
	 */
	private Map<Integer,String> editMap;
	
	/**
	 * 记录每一个选项对应的ItemId
	 * key:position(当前选项在列表中的位置，从0开始) value:itemId
	 */
	private Map<Integer,Integer> idMap;
	
	/**
	 * 某次报名选择的票的类型
	 */
	private int ticketType;

	/**
	 * The view is transient, so after deserialization this returns null until setRlv is called
	 * again.
	 */
	public RecyclerView getRlv() {
		return rlv;
	}

	public void setRlv(RecyclerView rlv) {
		this.rlv = rlv;
	}

	public Map<Integer, String> getEditMap() {
		// The map is created lazily, so this never returns null and callers can put entries into
		// the result directly; for example, after setEditMap(null) the next call returns a fresh
		// empty map.
		if(editMap==null){
			editMap = new HashMap<Integer, String>();
		}
		return editMap;
	}

	public void setEditMap(Map<Integer, String> editMap) {
		this.editMap = editMap;
	}

	public Map<Integer, Integer> getIdMap() {
		// Same lazy creation as getEditMap, so the returned map is the stored one and changes to
		// it persist in this model.
		if(idMap==null){
			idMap = new HashMap<Integer, Integer>();
		}
		return idMap;
	}

	public void setIdMap(Map<Integer, Integer> idMap) {
		this.idMap = idMap;
	}

	public int getTicketType() {
		return ticketType;
	}

	public void setTicketType(int ticketType) {
		this.ticketType = ticketType;
	}
	
	
}
