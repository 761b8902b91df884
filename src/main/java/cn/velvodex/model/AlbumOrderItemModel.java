/*
 * Serializable record of one album purchase order: the album, its school, the selling user, and
 * the order's id, type, fee, time and status. It uses plain getters and setters, with no checks
 * between fields.
 */
package cn.velvodex.model;

import java.io.Serializable;

public class AlbumOrderItemModel implements Serializable {
	
		/**
		 * A fixed version keeps serialized orders readable after compatible changes to the fields.
		 */
		private static final long serialVersionUID = 1L;
		/**
		 * 相册id
		 */
		private int albumId;
		/**
		 * 相册封面
		 */
		private int albumIcon;
		
		/**
		 * 相册名称
		 */
		private String albumName;
		
		/**
		 * 相册内照片数量
		 */
		private int albumPhotoCnt;
		
		/**
		 * 所属学校
		 */
		private String schoolName;
		
		/**
		 * 所属学校id
		 */
		private int schoolId;
		
		/**
		 * 出售方用户id
		 */
		private int fromUserId;
		
		/**
		 * 出售方用户头像
		 */
		private int fromUserIcon;
		
		/**
		 * 出售方用户名称
		 */
		private String fromUserName;
		
		/**
		 * 订单号
		 */
		private String orderId;
		
		/**
		 * 订单类型
		 */
		private int orderType;
		
		/**
		 * 订单交易金额
		 */
		private int orderFee;
		
		/**
		 * 订单创建时间
		 */
		private int orderTime;
		
		/**
		 * 订单状态
		 */
		private int orderStatus;

		
		public int getOrderStatus() {
			return orderStatus;
		}

		public void setOrderStatus(int orderStatus) {
			this.orderStatus = orderStatus;
		}

		/**
		 * Order time is an int, so any value passed in must fit in 32 bits.
		 */
		public int getOrderTime() {
			return orderTime;
		}

		public void setOrderTime(int orderTime) {
			this.orderTime = orderTime;
		}

		/**
		 * The fee passes through as a plain int with no unit conversion, so whatever scale the
		 * producer uses is kept, and values outside the int range cannot be stored.
		 */
		public int getOrderFee() {
			return orderFee;
		}

		public void setOrderFee(int orderFee) {
			this.orderFee = orderFee;
		}

		public int getAlbumId() {
			return albumId;
		}

		public void setAlbumId(int albumId) {
			this.albumId = albumId;
		}

		public int getAlbumIcon() {
			return albumIcon;
		}

		public void setAlbumIcon(int albumIcon) {
			this.albumIcon = albumIcon;
		}

		public String getAlbumName() {
			return albumName;
		}

		public void setAlbumName(String albumName) {
			this.albumName = albumName;
		}

		public String getSchoolName() {
			return schoolName;
		}

		public void setSchoolName(String schoolName) {
			this.schoolName = schoolName;
		}

		public int getFromUserId() {
			return fromUserId;
		}

		public void setFromUserId(int fromUserId) {
			this.fromUserId = fromUserId;
		}

		/**
		 * fromUserIcon and albumIcon are int values, not image data or paths.
		 */
		public int getFromUserIcon() {
			return fromUserIcon;
		}

		public void setFromUserIcon(int fromUserIcon) {
			this.fromUserIcon = fromUserIcon;
		}

		public String getFromUserName() {
			return fromUserName;
		}

		public void setFromUserName(String fromUserName) {
			this.fromUserName = fromUserName;
		}

		/**
		 * orderId is a String and stays null until set, whereas the numeric ids albumId, schoolId
		 * and fromUserId default to 0.
		 */
		public String getOrderId() {
			return orderId;
		}

		public void setOrderId(String orderId) {
			this.orderId = orderId;
		}

		public int getOrderType() {
			return orderType;
		}

		public void setOrderType(int orderType) {
			this.orderType = orderType;
		}

		public int getAlbumPhotoCnt() {
			return albumPhotoCnt;
		}

		public void setAlbumPhotoCnt(int albumPhotoCnt) {
			this.albumPhotoCnt = albumPhotoCnt;
		}

		public int getSchoolId() {
			return schoolId;
		}

		public void setSchoolId(int schoolId) {
			this.schoolId = schoolId;
		}
		
		

}
