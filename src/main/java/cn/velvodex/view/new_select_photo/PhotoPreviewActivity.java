/*
 * Shows photos full screen in a swipeable pager, where a checkbox adds the current photo to a
 * selection list or removes it, and the list is handed back to the calling screen. onCreate reads
 * the mode from the intent. In mode 1 the pager pages through the selected paths themselves. In
 * mode 2 it pages through file names from TokenUtils' directory list, starting at the given
 * position, and joins each name with dirPath to get a full path. The page listener and the adapter
 * store the shown photo's path in strCurrent, and the checkbox listener edits selectImagesList
 * using that path. The back button and the back key return the list as RESULT_CANCELED; the done
 * button returns it as RESULT_OK, but only when the list is non-empty.
 */
package cn.velvodex.view.new_select_photo;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.velvodex.BaseActivity;
import cn.velvodex.utils.T;
import cn.velvodex.utils.TokenUtils;

import com.velvodex.activity.R;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * 从相册中文件夹中预览图片的页面
 * "model", "selectedImage", "dirPath", "position"
 */
public class PhotoPreviewActivity extends BaseActivity implements View.OnClickListener {
    // 顶部栏
    private RelativeLayout mStatusBar, mHeadBar, mTitleLin;
    // 左上角返回按钮
    private LinearLayout bv_back_lh;
    // 顶部栏中间文字
    private TextView tv_title_vb;
    // 完成按钮
    private LinearLayout ll_right_lh;
    // 已选择图片数量的文字
    private TextView select_pic_counts;
    // 选择图片勾选按钮
    private CheckBox cb_select_photo;
    // 页面滑动对象
    private MutipleTouchViewPager mViewPager;
    // 已选择的图片集合
    private List<String> selectImagesList = new LinkedList<String>();
    // 全部图片集合
    private List<String> pagerImagesList = new LinkedList<String>();
    // 最近一个被移除的页面view
    private ImageView view = null;
    // 页面图片缓存
    private HashMap<Integer, ImageView> bmMap = new HashMap<Integer, ImageView>();
    // 从预览按钮打开
    private static final int MODEL_FROM_PRIVEW = 1;
    // 从相册中文件夹中打开
    private static final int MODEL_FROM_PHOTO_ALLBUM = 2;
    // 表示从哪个页面点击进来
    private int model;
    // dirPath
    private String dirPath;
    // position
    private int gvPosition;
    // 当前页面图片路径
    private String strCurrent;
    /**
     * Upper limit for the selection, set in data2Views as 9 minus the photo count held by
     * TokenUtils; for example, with 4 photos already held, at most 5 may be selected here.
     */
    private int maxCounts;
    private ViewPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_preview_activity);
        if (getIntent() != null) {
            model = getIntent().getIntExtra("model", 0);
            // The selection list comes from the caller. In preview mode, addAll copies it into
            // pagerImagesList, so unchecking a photo removes it from the selection but keeps its
            // page.
            selectImagesList = getIntent().getStringArrayListExtra("selectedImage");
            if (model == MODEL_FROM_PRIVEW) {
                pagerImagesList.addAll(selectImagesList);
            } else if (model == MODEL_FROM_PHOTO_ALLBUM) {
                gvPosition = getIntent().getIntExtra("position", 0);
                // In album mode the pager list holds bare file names, so every use adds the
                // dirPath + "/" prefix.
                pagerImagesList = TokenUtils.get().getDirList();
                dirPath = getIntent().getStringExtra("dirPath");
            }
        } else {
            finish();
        }
        Log.e("PhotoPreviewActivity", "" + pagerImagesList.size() + "=========" + pagerImagesList.toString());
        initView();
        data2Views();
        setListener();
        // Selecting item 0 while the pager is already on item 0 fires no page-selected callback.
        // This block therefore sets strCurrent and the checkbox by hand for the first page; for
        // any other position, onPageSelected sets them.
        if (model == MODEL_FROM_PHOTO_ALLBUM) {
            mViewPager.setCurrentItem(gvPosition);
            if (gvPosition == 0) {
                strCurrent = dirPath + "/" + pagerImagesList.get(gvPosition);
                if (selectImagesList.contains(strCurrent))
                    cb_select_photo.setChecked(true);
                else
                    cb_select_photo.setChecked(false);
            }
            Log.e("PhotoPreviewActivity", "" + gvPosition);
        }
    }

    /**
     * 找到View
     */
    private void initView() {
        // The title row comes from the picture library's layout ids and is pushed down by the
        // status bar height on API 19 and above.
        mTitleLin = (RelativeLayout) findViewById(com.luck.picture.lib.R.id.rl_title);
        if (Build.VERSION.SDK_INT >= 19) {
            mTitleLin.setPadding(0,getStatusBarHeight(),0,0);
        }
        // 左上角返回按钮
        bv_back_lh = (LinearLayout) findViewById(R.id.bv_back_lh);
        bv_back_lh.setOnClickListener(this);
        // 顶部栏中间文字
        tv_title_vb = (TextView) findViewById(R.id.tv_title_vb);
        // 完成按钮
        ll_right_lh = (LinearLayout) findViewById(R.id.ll_right_lh);
        ll_right_lh.setOnClickListener(this);
        // 已选择图片数量的文字
        select_pic_counts = (TextView) findViewById(R.id.select_pic_counts);
        // 选择图片勾选按钮
        cb_select_photo = (CheckBox) findViewById(R.id.cb_select_photo);
        // 页面滑动对象
        mViewPager = (MutipleTouchViewPager) findViewById(R.id.id_viewpager);
    }

    /**
     * 设置控件
     */
    private void data2Views() {
        // 相册中选择照片的最大数量=9-已有照片数量
        maxCounts = 9 - TokenUtils.get().getPhotoCounts();
        // 设置顶部栏中间文字
        if (model == MODEL_FROM_PRIVEW) {
            // Preview mode always opens on the first page, so with 3 selected photos the title
            // reads "1/3".
            tv_title_vb.setText("1/" + selectImagesList.size());
        } else if (model == MODEL_FROM_PHOTO_ALLBUM) {
            // Album mode opens at the tapped position, so position 4 in a folder of 20 shows
            // "5/20".
            tv_title_vb.setText((gvPosition + 1) + "/" + pagerImagesList.size());
        }
        // An empty selection shows no count rather than "(0)"; the checkbox listener may later
        // write "(0)" after a removal.
        if (selectImagesList != null && !selectImagesList.isEmpty()) {
            select_pic_counts.setText("(" + selectImagesList.size() + ")");
        } else {
            select_pic_counts.setText("");
        }
        pagerAdapter = new ViewPagerAdapter(pagerImagesList);
        mViewPager.setAdapter(pagerAdapter);
    }

    /**
     * 设置监听器
     */
    private void setListener() {
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // 将图片路径设为当前显示的图片路径
                if (model == MODEL_FROM_PRIVEW) {
                    // Preview entries are already full paths, so no prefix is added.
                    strCurrent = pagerImagesList.get(position);
                    tv_title_vb.setText(position + 1 + "/" + pagerImagesList.size());
                } else if (model == MODEL_FROM_PHOTO_ALLBUM) {
                    strCurrent = dirPath + "/" + pagerImagesList.get(position);
                    tv_title_vb.setText(position + 1 + "/" + pagerImagesList.size());
                    Log.e("PhotoPreviewActivity", "" + position);
                }
                // The checkbox is only synced when the selection is non-empty.
                if (selectImagesList != null && !selectImagesList.isEmpty())
                    if (selectImagesList.contains(strCurrent))
                        cb_select_photo.setChecked(true);
                    else
                        cb_select_photo.setChecked(false);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Calling setChecked from code also fires this listener, for example on page changes and
        // for the adapter's first page. Those calls match the list's contents, so the contains
        // check skips a duplicate add, and removing a path that is absent leaves the list
        // unchanged.
        cb_select_photo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // 添加图片
                    if (!selectImagesList.contains(strCurrent)) {
                        selectImagesList.add(strCurrent);
                    }
                    // 更新已选择图片上面显示的图片数量的文字
                    select_pic_counts.setText("(" + selectImagesList.size() + ")");
                    // The limit is checked after adding. With maxCounts 5, a sixth add makes the
                    // size 6, which is greater than 5. setChecked(false) then re-enters this
                    // listener's removal branch, the second remove finds nothing, and the count is
                    // restored and the limit shown in a toast.
                    if (selectImagesList.size() > maxCounts){
                        cb_select_photo.setChecked(false);
                        selectImagesList.remove(strCurrent);
                        select_pic_counts.setText("(" + selectImagesList.size() + ")");
                        T.showShort(PhotoPreviewActivity.this,getString(R.string.select_max)+maxCounts+getString(R.string.select_max_photos));
                    }
                } else {
                    // 删除图片
                    selectImagesList.remove(strCurrent);
                    // 更新已选择图片上面显示的图片数量的文字
                    select_pic_counts.setText("(" + selectImagesList.size() + ")");
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 返回按钮
            case R.id.bv_back_lh:
                // 返回时带回已选择的图片
                Intent intent = new Intent();
                // The list is the ArrayList read from the intent, so the cast to Serializable
                // holds.
                intent.putExtra("selectImagesList", (Serializable) selectImagesList);
                // Back still carries the edited selection, so the caller can keep photos the user
                // checked or unchecked here, even though the result code is RESULT_CANCELED.
                setResult(RESULT_CANCELED, intent);
                finish();
                break;
            case R.id.ll_right_lh:
                // 完成按钮,带回已选择的图片并结束页面
                if (selectImagesList.size() != 0) {
                    Intent intent1 = new Intent();
                    intent1.putExtra("selectImagesList", (Serializable) selectImagesList);
                    setResult(RESULT_OK, intent1);
                    finish();
                } else {
                    T.showShort(this, getString(R.string.select_no_photo));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // 返回键也将关闭本Activity
            case KeyEvent.KEYCODE_BACK:
                // The hardware back key returns the same result as the back button.
                Intent intent = new Intent();
                intent.putExtra("selectImagesList", (Serializable) selectImagesList);
                setResult(RESULT_CANCELED, intent);
                finish();
                break;
            default:
                break;
        }
        return false;

    }

    /**
     * ViewPager适配器
     */
    private class ViewPagerAdapter extends PagerAdapter {
        /**
         * Replaced in the constructor by the list the activity passes in, so page count and paths
         * follow that same list object.
         */
        List<String> viewLists = new LinkedList<String>();

        // 构造方法，参数是页卡对应的图片路径
        public ViewPagerAdapter(List<String> viewLists) {
            this.viewLists = viewLists;
        }

        @Override
        // 判断是否由对象生成界面
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is its view, as returned by instantiateItem.
            return (view == object);
        }

        @Override
        // 返回页卡的数量
        public int getCount() {
            return viewLists.size();
        }

        @Override
        // 创建position对应的页卡并添加到container中
        public Object instantiateItem(ViewGroup container, int position) {
            // Every page gets a new zoomable image view sized to fill the pager.
            ZoomImageView view = new ZoomImageView(getApplicationContext());
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            view.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            if (model == MODEL_FROM_PRIVEW) {
                // Preview entries are passed to the loader unchanged, since they are full paths.
                ImageLoader.getInstance(3, ImageLoader.Type.LIFO).loadImage(
                        viewLists.get(position), view);
                Log.e("PhotoViewActivity", viewLists.get(position));
                // Builds page 0's state here as well, because opening on the first page triggers
                // no page-selected callback.
                if (position == 0) {
                    strCurrent = viewLists.get(position);
                    if (selectImagesList.contains(strCurrent))
                        cb_select_photo.setChecked(true);
                    else
                        cb_select_photo.setChecked(false);
                }
            } else if (model == MODEL_FROM_PHOTO_ALLBUM) {
                // Album pages load dirPath joined with the file name.
                ImageLoader.getInstance(3, ImageLoader.Type.LIFO).loadImage(
                        dirPath + "/" + viewLists.get(position), view);
            }
            // 把view添加到container中
            container.addView(view);
            // 返回页卡本身
            return view;
        }

        @Override
        // 移除一个页卡，类似于list的remove的那个方法，销毁页卡
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Keeps the removed page in the view field and clears its bitmap before taking it out
            // of the container.
            view = (ImageView) object;
            view.setImageBitmap(null);
            container.removeView(view);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bmMap.clear();
        // Drops the pager and adapter references once the activity is destroyed.
        mViewPager = null;
        pagerAdapter = null;
    }
}
