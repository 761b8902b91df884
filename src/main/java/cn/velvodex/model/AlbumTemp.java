/*
 * Serializable album template: its id, icon, name, price, photo count, and the range of photos
 * that may be selected, exposed through plain accessors.
 */
package cn.velvodex.model;

import java.io.Serializable;

public class AlbumTemp implements Serializable {
	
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
		 * 相册价格
		 */
		private int albumPrice;
		
		/**
		 * 相册照片数量
		 */
		private int ptotoCounts;
		
		/**
		 * 相册最多可选照片数
		 */
		private int maxPhotos;
		
		/**
		 * 相册最少可选照片数
		 */
		private int minPhotos;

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

		public int getAlbumPrice() {
			return albumPrice;
		}

		public void setAlbumPrice(int albumPrice) {
			this.albumPrice = albumPrice;
		}

		/**
		 * The accessors keep the field's spelling ptotoCounts, so bean introspection sees a
		 * property by that name.
		 */
		public int getPtotoCounts() {
			return ptotoCounts;
		}

		public void setPtotoCounts(int ptotoCounts) {
			this.ptotoCounts = ptotoCounts;
		}

		public int getMaxPhotos() {
			return maxPhotos;
		}

		/**
		 * No setter compares maxPhotos with minPhotos, so a caller that needs min <= max must
		 * check it; for example, setting min 10 and then max 5 is accepted as it is.
		 */
		public void setMaxPhotos(int maxPhotos) {
			this.maxPhotos = maxPhotos;
		}

		public int getMinPhotos() {
			return minPhotos;
		}

		public void setMinPhotos(int minPhotos) {
			this.minPhotos = minPhotos;
		}
		
		
		

}
