// Stand-in for PictureSelector's PictureMimeType (com.luck.picture.lib.config): the kinds of media
// a picker can open.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private static final int TYPE_IMAGE = 1;

    private PictureMimeType() {
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
