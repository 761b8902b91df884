package com.velvodex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velvodex.dao.model.ClassBatchModel;
import cn.velvodex.dao.model.ClassPhotoModel;
import cn.velvodex.dao.model.PhotoState;
import cn.velvodex.utils.DateUtils;
import cn.velvodex.utils.HFinalBitmap;
import cn.velvodex.utils.PictureSizeUtil;
import cn.velvodex.utils.res.ResUrlType;

import com.velvodex.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级圈: one row per photo batch with the sender, time, text and a grid of its photos. A batch
 * whose upload failed says so. One instance is shared by the class circle screens.
 */
public class ClassHomeAdapter extends BaseAdapter {
    private static ClassHomeAdapter sInstance;

    private int type;
    private List<ClassBatchModel> classList = new ArrayList<>();
    private HFinalBitmap mFinalBitMap;

    private ClassHomeAdapter(Context context, int type) {
        this.type = type;
        mFinalBitMap = HFinalBitmap.create(context.getApplicationContext());
    }

    /** The shared adapter, bound to the latest type asked for. */
    public static synchronized ClassHomeAdapter getInstance(Context context, int type) {
        if (sInstance == null) {
            sInstance = new ClassHomeAdapter(context, type);
        } else {
            sInstance.type = type;
        }
        return sInstance;
    }

    public void setClassList(List<ClassBatchModel> classList) {
        this.classList = classList;
    }

    @Override
    public int getCount() {
        return classList == null ? 0 : classList.size();
    }

    @Override
    public Object getItem(int position) {
        return classList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.class_social_home_fragment_item, parent, false);
            holder.avatar = (ImageView) convertView.findViewById(R.id.class_home_item_img_avater);
            holder.name = (TextView) convertView.findViewById(R.id.class_home_item_name);
            holder.date = (TextView) convertView.findViewById(R.id.class_home_item_date);
            holder.content = (TextView) convertView.findViewById(R.id.class_home_item_content);
            holder.className = (TextView) convertView.findViewById(R.id.tv_schoolId);
            holder.fail = (TextView) convertView.findViewById(R.id.class_home_item_tv_fail);
            holder.gridView = (GridView) convertView.findViewById(R.id.class_home_item_gridView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ClassBatchModel batch = classList.get(position);
        holder.name.setText(batch.getSenderName());
        holder.date.setText(TextUtils.isEmpty(batch.getBatchTime()) ? "" : DateUtils.strToDateString(batch.getBatchTime()));
        holder.content.setText(batch.getDescription());
        holder.content.setVisibility(TextUtils.isEmpty(batch.getDescription()) ? View.GONE : View.VISIBLE);
        holder.className.setText(batch.getClassName());
        holder.fail.setVisibility(batch.getSendState() == PhotoState.FAIL.value() ? View.VISIBLE : View.GONE);
        int width = PictureSizeUtil.getPix(120);
        if (!TextUtils.isEmpty(batch.getSenderIconUri()) && TextUtils.isDigitsOnly(batch.getSenderIconUri())
                && !"0".equals(batch.getSenderIconUri())) {
            mFinalBitMap.display(holder.avatar, batch.getSenderIconUri(), width, width, ResUrlType.HEAD_PHOTO_GET);
        } else {
            holder.avatar.setImageResource(R.drawable.default_avatar);
        }
        List<ClassPhotoModel> photos = batch.getPhotoList();
        if (photos == null || photos.isEmpty()) {
            holder.gridView.setVisibility(View.GONE);
        } else {
            holder.gridView.setVisibility(View.VISIBLE);
            holder.gridView.setAdapter(new PhotoAdapter(photos));
        }
        return convertView;
    }

    final static class ViewHolder {
        ImageView avatar;
        TextView name;
        TextView date;
        TextView content;
        TextView className;
        TextView fail;
        GridView gridView;
    }

    /** The photos of one batch: the local copy while it is being sent, else the class photo. */
    private class PhotoAdapter extends BaseAdapter {
        private final List<ClassPhotoModel> photos;

        PhotoAdapter(List<ClassPhotoModel> photos) {
            this.photos = photos;
        }

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Object getItem(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.class_social_home_fragment_gridview_item, parent, false);
            }
            ImageView image = (ImageView) convertView.findViewById(R.id.class_home_page_gridview_item_img);
            ClassPhotoModel photo = photos.get(position);
            int width = PictureSizeUtil.getPix(240);
            if (photo.getPhotoId() != 0) {
                mFinalBitMap.classDisplay(image, String.valueOf(photo.getPhotoId()), width, width, ResUrlType.CLASS_GET);
            } else if (!TextUtils.isEmpty(photo.getLocalUrl())) {
                mFinalBitMap.display(image, photo.getLocalUrl());
            } else {
                image.setImageResource(R.drawable.class_social_defult_pic);
            }
            return convertView;
        }
    }
}
