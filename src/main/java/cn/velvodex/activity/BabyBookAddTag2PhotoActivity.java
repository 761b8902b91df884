/*
 * Lets the user choose tags for one photo, create new tags, and send the choice to the server.
 * initView registers this activity for three event ids and hides the tag area. initData reads the
 * photo id, wires the "完成" button and requests the tag list. update answers each event: it draws
 * the tag list as tappable chips, adds a chip for each newly created tag, and closes the screen
 * once the photo's tags are saved. Each chip's selection lives on its BabyBookTagModel in
 * babyTagList, which the submit handler reads; onDestroy removes the three listeners.
 */
package cn.velvodex.activity;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.velvodex.HFBaseActivity;
import cn.velvodex.MyApp;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.parse.BabyBookCreateTagParse;
import cn.velvodex.event.parse.BabyBookGetTagParse;
import cn.velvodex.event.parse.BabyBookSetPhotoTagParse;
import cn.velvodex.model.BabyBookTagModel;
import cn.velvodex.utils.DialogUtil;
import cn.velvodex.utils.T;
import cn.velvodex.utils.ViewUtils;
import cn.velvodex.view.FlowLayout;

import com.velvodex.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 宝贝秀2给照片添加标签
 */
public class BabyBookAddTag2PhotoActivity extends HFBaseActivity implements View.OnClickListener, EventUpdateListener {

    private String TAG = getClass().getSimpleName();
    /**
     * The application context is used to build every chip view and to convert dp values to pixels.
     */
    private Context mContext = MyApp.getContext();
    private FlowLayout flowLayout;
    private LinearLayout mlinRight;
    private BabyBookSetPhotoTagParse mBabyBookSetPhotoTagParse;
    private BabyBookGetTagParse mBabyBookGetTagParse;
    private BabyBookCreateTagParse mBabyBookCreateTagParse;
    /**
     * Replaced entirely by each 10242 event, then grows by one for each tag created; the submit
     * handler reads the selected flags from it.
     */
    private List<BabyBookTagModel> babyTagList = new ArrayList<>();
    /**
     * Holds only the photo id taken from the intent; it is a list because babyBookSetPhotoTag
     * takes a list of ids.
     */
    private List<Integer> photoIds = new ArrayList<>();
    private List<Integer> tagIds = new ArrayList<>();

    @Override
    public void initView() {

        setTitleText("添加标签");

        // 10247: set photo tag, 10242: get tag list, 10245: create tag
        EventCenter.addEventUpdateListener((short) 10247, this);
        EventCenter.addEventUpdateListener((short) 10242, this);
        EventCenter.addEventUpdateListener((short) 10245, this);

        flowLayout = findViewById(R.id.flowlayout);
        // Stays hidden until the first tag list has been drawn, so an empty container is never
        // shown.
        flowLayout.setVisibility(View.GONE);

    }

    @Override
    public void initData() {
        mBabyBookSetPhotoTagParse = BabyBookSetPhotoTagParse.getInstance(this);
        mBabyBookGetTagParse = BabyBookGetTagParse.getInstance(this);
        mBabyBookCreateTagParse = BabyBookCreateTagParse.getInstance(this);

        // A missing extra reads as 0, so a photo id of 0 counts as invalid. finish() does not
        // return, so the rest of initData still runs after the toast.
        int photoId = getIntent().getIntExtra("photoId", 0);
        if (photoId == 0) {
            T.showShort(MyApp.getContext(), "照片id有误,请返回重试");
            finish();
        } else {
            photoIds.add(photoId);
        }

        mlinRight = getRightTvLin("完成", 18);
        mlinRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared first so that tapping again after a failed attempt does not add the same
                // ids twice. For example, if tags 3 and 7 are selected, the request carries
                // photoIds [photoId] and tagIds [3, 7].
                tagIds.clear();
                for (BabyBookTagModel model : babyTagList) {
                    if (model.isSelected()) {
                        tagIds.add(model.getTagId());
                    }
                }
                // With no tag selected, no request is sent and only a hint is shown.
                if (tagIds.size() == 0){
                    T.showShort(MyApp.getContext(),"请选择要给照片添加的标签");
                } else {
                    mBabyBookSetPhotoTagParse.babyBookSetPhotoTag(photoIds, tagIds);
                }

            }
        });

        // The tag list comes back later as event 10242 through update.
        mBabyBookGetTagParse.babyBookGetTag(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public int layoutResID() {
        return R.layout.activity_babybook_add_tag2photo;
    }


    @Override
    public void update(Event event) {
        // Every branch passes its view work to MyApp's runOnUiThread rather than touching views on
        // the thread that delivered the event.
        switch (event.getId()) {
            // The tags were saved to the photo, so the screen shows a toast and closes.
            case 10247:
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        T.showShort(MyApp.getContext(),"添加标签成功");
                        finish();
                    }
                });

                break;
            case 10242:
                // The field is replaced before the runnable is posted, and the runnable reads it
                // when it runs, so it draws the latest list.
                babyTagList = (List<BabyBookTagModel>) event.getObject();
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing first means a list that arrives again rebuilds the chips
                        // instead of adding duplicates.
                        flowLayout.removeAllViews();
                        for (final BabyBookTagModel tagModel : babyTagList) {
                            // Each chip is 20dp tall with 5dp side margins and 10dp side padding,
                            // all converted to pixels for the current screen density.
                            int height = ViewUtils.dip2px(mContext, 20);
                            ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
                            margin.setMargins(ViewUtils.dip2px(mContext, 5), 0, ViewUtils.dip2px(mContext, 5), 0);
                            final TextView itemTextView = new TextView(mContext);
                            itemTextView.setPadding(ViewUtils.dip2px(mContext, 10), 0, ViewUtils.dip2px(mContext, 10), 0);// 设置左右间距
                            itemTextView.setTextColor(ContextCompat.getColor(MyApp.getContext(), R.color.baby_image_date));// 文字颜色
                            itemTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);// 字体大小
                            itemTextView.setText(tagModel.getTagName());// 文字内容
                            itemTextView.setGravity(Gravity.CENTER_VERTICAL);// 垂直居中显示
                            itemTextView.setLines(1);
                            itemTextView.setBackgroundResource(R.drawable.baby_book_tag_g_bg);
                            itemTextView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // For a real tag, a tap flips the model's selected flag and
                                    // switches the text colour and background between the two
                                    // drawables, so what the user sees matches the flag that
                                    // submit reads.
                                    if (tagModel.getTagId() != 0) {
                                        if (tagModel.isSelected()) {
                                            itemTextView.setTextColor(ContextCompat.getColor(MyApp.getContext(), R.color.baby_image_date));
                                            itemTextView.setBackgroundResource(R.drawable.baby_book_tag_g_bg);
                                            tagModel.setSelected(false);
                                        } else {
                                            itemTextView.setTextColor(ContextCompat.getColor(MyApp.getContext(), R.color.cr_white));
                                            itemTextView.setBackgroundResource(R.drawable.baby_book_tag_o_bg);
                                            tagModel.setSelected(true);
                                        }
                                    } else {
                                        // a tag with id 0 is the entry for creating a new tag
                                        new DialogUtil(BabyBookAddTag2PhotoActivity.this).customEditDialog("新建标签", "创建", "取消",2,
                                                new DialogUtil.ClickEditYes() {
                                                    @Override
                                                    public void onClickEditYes(String content) {
                                                        // The created tag comes back as event 10245, where a
                                                        // chip is added for it.
                                                        mBabyBookCreateTagParse.createTag(content);
                                                    }
                                                },
                                                new DialogUtil.ClickNo() {
                                                    @Override
                                                    public void onClickNo() {

                                                    }
                                                });
                                    }
                                }
                            });
                            // Chips are added in list order, so the view index of each chip
                            // matches its position in babyTagList until a created tag is inserted.
                            flowLayout.addView(itemTextView, margin);
                        }
                        flowLayout.setVisibility(View.VISIBLE);
                    }
                });
                break;

            // A newly created tag comes back from the server as a single model.
            case 10245:
                final BabyBookTagModel tagModel = (BabyBookTagModel) event.getObject();
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int height = ViewUtils.dip2px(mContext, 20);
                        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
                        margin.setMargins(ViewUtils.dip2px(mContext, 5), 0, ViewUtils.dip2px(mContext, 5), 0);
                        final TextView itemTextView = new TextView(mContext);
                        itemTextView.setPadding(ViewUtils.dip2px(mContext, 10), 0, ViewUtils.dip2px(mContext, 10), 0);// 设置左右间距
                        itemTextView.setTextColor(ContextCompat.getColor(MyApp.getContext(), R.color.baby_image_date));// 文字颜色
                        itemTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);// 字体大小
                        itemTextView.setText(tagModel.getTagName());// 文字内容
                        itemTextView.setGravity(Gravity.CENTER_VERTICAL);// 垂直居中显示
                        itemTextView.setLines(1);
                        itemTextView.setBackgroundResource(R.drawable.baby_book_tag_g_bg);
                        itemTextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // This chip has no branch for id 0; it only toggles selection,
                                // because a created tag always carries its own id.
                                if (tagModel.getTagId() != 0) {
                                    if (tagModel.isSelected()) {
                                        itemTextView.setTextColor(ContextCompat.getColor(MyApp.getContext(), R.color.baby_image_date));
                                        itemTextView.setBackgroundResource(R.drawable.baby_book_tag_g_bg);
                                        tagModel.setSelected(false);
                                    } else {
                                        itemTextView.setTextColor(ContextCompat.getColor(MyApp.getContext(), R.color.cr_white));
                                        itemTextView.setBackgroundResource(R.drawable.baby_book_tag_o_bg);
                                        tagModel.setSelected(true);
                                    }
                                }
                            }
                        });
                        // The index is taken before the list grows, so the new chip goes just
                        // before the chip that is currently last. With four models, the index is
                        // 3: the chip lands in slot 3 and the model is added at the end of the
                        // list, in position 4. If the list is empty the index is -1, which
                        // ViewGroup.addView treats as adding at the end.
                        flowLayout.addView(itemTextView, babyTagList.size() - 1, margin);
                        babyTagList.add(tagModel);
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The same three ids are removed so that the closed activity receives no more events from
        // EventCenter.
        EventCenter.removeListener((short) 10247, this);
        EventCenter.removeListener((short) 10242, this);
        EventCenter.removeListener((short) 10245, this);
    }
}
