package cn.velvodex.view.new_select_photo;

import cn.velvodex.view.selectimg.SelectImgActivity;

/**
 * The picture picker under the name the photo screens start it by.
 */
public class SelectPhotoActivity extends SelectImgActivity {
}
