package com.velvodex.utils.res;

import android.content.Context;

import cn.velvodex.api.SocialApi;
import cn.velvodex.dao.AppBaseDaoFactory;

/**
 * Asks the server for the resource addresses added since the newest one stored (UpdateUriReq);
 * SocialApi stores the reply (545) in ResDao.
 */
public class UpdateResourceParse {

    private static UpdateResourceParse instance;
    private final Context mContext;

    private UpdateResourceParse(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized UpdateResourceParse getInstance(Context context) {
        if (instance == null) {
            instance = new UpdateResourceParse(context);
        }
        return instance;
    }

    public void updateResourceReq() {
        SocialApi.Companion.getInstance().updateResourceReq(AppBaseDaoFactory.getResDao(mContext).getMaxAnchor());
    }
}
