package com.velvodex.dao;

import android.content.Context;

import cn.velvodex.event.parse.AddAlbumPhotosParse;
import cn.velvodex.event.parse.SavePhotoToMyAlbumParse;
import cn.velvodex.model.AlbumPhotos;

import java.util.List;

/**
 * The album requests of the old album screens: photos chosen for an order (AddAlbumPhotosReq 562,
 * success event 191) and class photos saved to the user's own album (SavePhotoToMyAlbumReq 584,
 * success event 196).
 */
public class AlbumManager {

    private static AlbumManager instance;
    private final AddAlbumPhotosParse mAddAlbumPhotosParse;
    private final SavePhotoToMyAlbumParse mSavePhotoToMyAlbumParse;

    private AlbumManager(Context context) {
        mAddAlbumPhotosParse = AddAlbumPhotosParse.getInstance(context);
        mSavePhotoToMyAlbumParse = SavePhotoToMyAlbumParse.getInstance(context);
    }

    public static synchronized AlbumManager getInstance(Context context) {
        if (instance == null) {
            instance = new AlbumManager(context.getApplicationContext());
        }
        return instance;
    }

    public void addPhotos(String orderId, List<Integer> photoIds) {
        mAddAlbumPhotosParse.addAlbumPhotos(orderId, photoIds);
    }

    public void savePhotos(List<AlbumPhotos> photos, int classId) {
        mSavePhotoToMyAlbumParse.savePhotoToMyAlbum(photos, classId);
    }
}
