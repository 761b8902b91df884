/*
 * Event subclass that carries a BabyPhotoInfoModel. The short id passed to Event's constructor is
 * what EventCenter uses to choose its listeners.
 */
package cn.velvodex.event;

import cn.velvodex.dao.model.BabyPhotoInfoModel;

import java.io.Serializable;

public class BabyMonthUpdateDescriptionEvent extends Event implements Serializable {
    private BabyPhotoInfoModel model;
    public BabyMonthUpdateDescriptionEvent(BabyPhotoInfoModel model, short id) {
        super(id);
        this.model = model;
    }

    public BabyPhotoInfoModel getModel() {
        return model;
    }

    public void setModel(BabyPhotoInfoModel model) {
        this.model = model;
    }
}
