/*
 * Serializable holder for a photo's id, anchor value and author id, all of them ints that stay 0
 * until set.
 */
package cn.velvodex.model;

import java.io.Serializable;

public class AlbumPhotos implements Serializable {
	
		private static final long serialVersionUID = 1L;
		/**
		 * 照片id
		 */
		private int photoId;
		/**
		 * 照片创建时间
		 */
		private int photoAnchor;
		
		/**
		 * 照片作者id
		 */
		private int authorId;

		public int getPhotoId() {
			return photoId;
		}

		public void setPhotoId(int photoId) {
			this.photoId = photoId;
		}

		/**
		 * photoAnchor is returned unchanged; as an int, it cannot hold values wider than 32 bits.
		 */
		public int getPhotoAnchor() {
			return photoAnchor;
		}

		public void setPhotoAnchor(int photoAnchor) {
			this.photoAnchor = photoAnchor;
		}

		public int getAuthorId() {
			return authorId;
		}

		public void setAuthorId(int authorId) {
			this.authorId = authorId;
		}
		
		

}
