// Stand-in for PictureSelector's LocalMedia (com.luck.picture.lib.entity): one picked picture, as a
// file the app can read (a copy of what the system picker returned), with its cropped copy when
// cropping was asked for.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private final String mPath;
    private final String mSourceUri;
    private final String mCutPath;

    public LocalMedia(String path, String sourceUri, String cutPath) {
        mPath = path;
        mSourceUri = sourceUri;
        mCutPath = cutPath;
    }

    public String getPath() {
        return mPath;
    }

    /** The content address the picker returned. */
    public String getSourceUri() {
        return mSourceUri;
    }

    public String getCutPath() {
        return mCutPath;
    }
}
