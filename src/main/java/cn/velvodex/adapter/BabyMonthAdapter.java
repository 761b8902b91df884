/*
 * Shows a month's baby photos as a list, each row with a date, a comment, the image and an overlay
 * for its upload state. getView maps the model's state through PhotoState to one of three looks:
 * uploaded, failed with a message, or sending with a dimmed image and a percentage. The percentage
 * comes from the model, or from the shared progress map in TokenUtils keyed by record id. The
 * image comes from a local path when there is one, otherwise it is fetched by photo id. Each row's
 * two buttons open the description and tag screens, and the first also records the row for
 * getOnclickPosition.
 */
package cn.velvodex.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velvodex.activity.BabyBookAddTag2PhotoActivity;
import cn.velvodex.activity.BabyMonthDescription;
import cn.velvodex.dao.BabyPhotoInfoDao;
import cn.velvodex.dao.DaoFactory;
import cn.velvodex.dao.model.BabyPhotoInfoModel;
import cn.velvodex.dao.model.PhotoState;
import cn.velvodex.model.UploadInfoModel;
import cn.velvodex.utils.HFTimeUtil;
import cn.velvodex.utils.HFUtil;
import cn.velvodex.utils.HFinalBitmap;
import cn.velvodex.utils.TokenUtils;
import cn.velvodex.utils.res.ResUrlType;

import com.velvodex.activity.R;

import java.util.ArrayList;
import java.util.List;

public class BabyMonthAdapter extends BaseAdapter {
    private List<BabyPhotoInfoModel> mList;
    private Context mContext;
    private HFinalBitmap mHFinalBitmap;

    private int mScreenWidth, mScreenHeight;

    private final String TAG = "BabyMonthAdapter";


    private View titleLayout;

    /**
     * Position of the last row whose publish button was clicked; it is 0 until the first click.
     */
    private int onclickPosition;
    /**
     * Starts as a new model and is replaced through setInfo.
     */
    private UploadInfoModel infoModel = new UploadInfoModel();


    private BabyPhotoInfoDao mBabyPhotoInfoDao;


    public void setInfo(UploadInfoModel infoModel) {
        this.infoModel = infoModel;
    }

    public void setList(List<BabyPhotoInfoModel> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    public BabyMonthAdapter(Context context) {
        mContext = context;
        // The bitmap loader, the screen size and the DAO are all set up once from the context
        // passed in.
        mHFinalBitmap = HFinalBitmap.create(mContext);

        mScreenWidth = HFUtil.getScreenResolutionWidth(context);
        mScreenHeight = HFUtil.getScreenResolutionHeight(context);

        mBabyPhotoInfoDao = DaoFactory.getBabyPhoto(mContext);

    }

    /**
     * @return the onclickPosition
     */
    public int getOnclickPosition() {
        return onclickPosition;
    }


    @Override
    public int getCount() {
        // Lazily creates an empty list so there are zero rows before setList is called.
        if (mList == null) {
            mList = new ArrayList<>();
        }

        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the model, so callers get an Integer back.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final BabyPhotoInfoModel currMode = mList.get(position);
        ViewHolder holdr;
        if (convertView == null) {
            holdr = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.baby_month_item, null);
            holdr.tvDate = (TextView) convertView.findViewById(R.id.baby_month_item_date);
            holdr.imgContent = (ImageView) convertView.findViewById(R.id.baby_month_item_img_content);
            // The image tag is set only when a row is first inflated, so a recycled row keeps the
            // position it was created for; the log below prints that tag.
            holdr.imgContent.setTag(position);
            holdr.imagLin = (LinearLayout) convertView.findViewById(R.id.baby_month_img_lin);
            holdr.imgItemtv = (TextView) convertView.findViewById(R.id.baby_month_item_tv);
            holdr.imgPbtv = (TextView) convertView.findViewById(R.id.baby_img_pbtv);
            holdr.tvDescribe = (TextView) convertView.findViewById(R.id.baby_month_item_tv_content);
            holdr.imgPublish = (ImageView) convertView.findViewById(R.id.baby_month_item_img_public);
            holdr.addTagIv = (ImageView) convertView.findViewById(R.id.baby_month_item_img_add_tag);
            convertView.setTag(holdr);
        } else {
            holdr = (ViewHolder) convertView.getTag();
        }

        // HFTimeUtil.getDate1 formats the photo time into the date text.
        String formatDate = HFTimeUtil.getDate1(mList.get(position).getPhotoTime());
        holdr.tvDate.setText(formatDate);
        holdr.tvDescribe.setText(mList.get(position).getComment());

        int photoState = currMode.getPhotState();

        Log.e(TAG, "这个状态是什么 " + photoState + " " + currMode.getPhotoId() + " " + currMode.getId());
        // A state matching none of these cases changes nothing, so a recycled row keeps its
        // previous overlay.
        switch (PhotoState.getType(photoState)) {
            case SUCCESS:
                holdr.imagLin.setVisibility(View.GONE);
                holdr.imgContent.setColorFilter(null);
                holdr.imgPbtv.setVisibility(View.GONE);
                break;

            case FAIL:

                holdr.imagLin.setVisibility(View.VISIBLE);
                holdr.imgItemtv.setVisibility(View.VISIBLE);
                holdr.imgContent.setColorFilter(null);
                holdr.imgPbtv.setVisibility(View.GONE);
                break;

            case SENDING:
                holdr.imagLin.setVisibility(View.VISIBLE);
                holdr.imgItemtv.setVisibility(View.GONE);
                holdr.imgPbtv.setVisibility(View.VISIBLE);
                // The color filter dims the image while it is sending; the other two cases clear
                // it with null so a recycled row does not stay dimmed.
                holdr.imgContent.setColorFilter(Color.parseColor("#77000000"));


                // With no record id yet or zero progress on the model, the percentage is looked up
                // in the shared map. Otherwise the model's own value is shown, e.g. 40 gives
                // "40%".
                if (currMode.getId() == 0 || currMode.getUploadProgress() == 0) {
                    // 从全局上传进度表中查找当前照片的进度
                    for (Long iterator : TokenUtils.get().babyPhotoProgressMap.keySet()) {
                        // parseLong yields a primitive long, so each Long key is unboxed and
                        // compared by value. A matching key with a null value shows "0%", and if
                        // no key matches the text keeps its previous value.
                        if (Long.parseLong(String.valueOf(currMode.getId())) == iterator) {
                            Log.e(TAG, "应该显示的百分数为" + String.valueOf(TokenUtils.get().babyPhotoProgressMap.get(iterator)));
                            if (TokenUtils.get().babyPhotoProgressMap.get(iterator) == null) {
                                holdr.imgPbtv.setText("0%");
                                continue;
                            }
                            holdr.imgPbtv.setText(String.valueOf(TokenUtils.get().babyPhotoProgressMap.get(iterator)) + "%");
                        }
                    }
                } else {
                    holdr.imgPbtv.setText(currMode.getUploadProgress() + "%");
                }

                break;
        }

        Log.e(TAG, "tag" + currMode.getPhotoId() + "holder" + holdr.imgContent.getTag());

        // A local path, when present, is shown directly. Otherwise the photo is loaded by its id
        // at screen size through the BABY_GET URL type.
        if (!TextUtils.isEmpty(currMode.getLocalUrl())) {
            mHFinalBitmap.classDisplay(holdr.imgContent, currMode.getLocalUrl());
        } else {
            mHFinalBitmap.classDisplay(holdr.imgContent, "" + currMode.getPhotoId(), HFUtil.getScreenResolutionWidth(), HFUtil.getScreenResolutionHeight()
                    , ResUrlType.BABY_GET);
        }

        holdr.imgPublish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Recorded so that getOnclickPosition reports this row once the description screen
                // has been opened.
                onclickPosition = position;
                Intent intent = new Intent(mContext, BabyMonthDescription.class);
                intent.putExtra("info", mList.get(position));
                mContext.startActivity(intent);
            }
        });


        holdr.addTagIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BabyBookAddTag2PhotoActivity.class);
                // The tag screen receives only the photo id, while the description screen receives
                // the whole model.
                intent.putExtra("photoId", mList.get(position).getPhotoId());
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }


    /**
     * Views are cached once per inflated row and rebound on every getView call.
     */
    static class ViewHolder {
        TextView tvDate, tvDescribe;
        ImageView imgContent;
        LinearLayout imagLin;
        ImageView imgPublish;
        TextView imgPbtv;
        ImageView addTagIv;
        TextView imgItemtv;
    }


}
