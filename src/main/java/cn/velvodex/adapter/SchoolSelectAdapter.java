/*
 * Shows kindergartens to pick from, each row with a logo, a name and an address. getView recycles
 * rows through a holder kept in the tag. Logos are loaded with one HFinalBitmap, which the
 * constructor creates for the adapter's context. The rows come from the list passed to setList.
 */
package cn.velvodex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velvodex.dao.model.KindergartenModel;
import cn.velvodex.utils.HFinalBitmap;
import cn.velvodex.utils.PictureSizeUtil;
import cn.velvodex.utils.res.ResUrlType;

import com.velvodex.activity.R;

import java.util.ArrayList;
import java.util.List;

public class SchoolSelectAdapter extends BaseAdapter {
    private String TAG = getClass().getSimpleName();
    /**
     * Null until setList is called; getCount then replaces it with an empty list, so the count is
     * 0.
     */
    private List<KindergartenModel> mList;
    private LayoutInflater mLayoutInflater;
    private HFinalBitmap mFinalBitMap;

    public SchoolSelectAdapter(Context context) {
        this.mFinalBitMap = HFinalBitmap.create(context);
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if (mList == null) {
            mList = new ArrayList<>();
        }

        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * icon
     * name
     * adress
     */
    static class ViewHolder {
        ImageView logoImg;
        TextView tvName;
        TextView tvAdress;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder hodler;
        View view;
        KindergartenModel model = mList.get(position);
        if (convertView == null) {
            hodler = new ViewHolder();
            view = mLayoutInflater.inflate(R.layout.login_school_select_item, null);
            hodler.logoImg = (ImageView) view.findViewById(R.id.login_school_img_icon);
            hodler.tvName = (TextView) view.findViewById(R.id.login_school_name);
            hodler.tvAdress = (TextView) view.findViewById(R.id.login_school_adress);
            view.setTag(hodler);
        } else {
            hodler = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        // The logo is requested at the pixel size PictureSizeUtil returns for 56, used for both
        // width and height.
        int corPix = PictureSizeUtil.getPix(56);
        // An empty or null logo URI shows a placeholder instead; setting it also replaces any
        // image left from a recycled row.
        if (!TextUtils.isEmpty(model.getLogoUri())) {
            mFinalBitMap.display(hodler.logoImg, model.getLogoUri(), corPix, corPix, ResUrlType.COVER_GET);
        } else {
            hodler.logoImg.setImageResource(R.drawable.pictures_no);
        }
        hodler.tvName.setText(model.getName());
        hodler.tvAdress.setText(model.getAdress());
        return view;
    }

    /**
     * Replaces only the reference; the list view redraws from it the next time the adapter is
     * notified.
     */
    public void setList(List<KindergartenModel> list) {
        this.mList = list;
    }

}
