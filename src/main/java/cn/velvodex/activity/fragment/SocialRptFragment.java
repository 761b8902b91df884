/*
 * Shows a timeline of growth log entries and offers a menu to publish or export a course report.
 * initViews binds the views and registers with RxBus. It then builds a VirtualLayoutManager with
 * one delegate adapter, shows the loading state and sends the log request through SocialApi. The
 * reply arrives on the RxBus tag "684" in OnGrowthGetLogRes, which appends the entries, refreshes
 * the adapter and switches the stateful layout to content or empty. The menu's export item sends
 * socialGetRptReq, and its reply on tag "686" appears in a MaterialDialog. The RxBus registration
 * made in initViews is undone in onDestroyView, which also closes any open dialog.
 */
package cn.velvodex.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import cn.velvodex.api.SocialApi;
import cn.velvodex.base.BaseFragment;
import cn.velvodex.base.adapter.SimpleDelegateAdapter;
import cn.velvodex.base.utils.DateConvertor;
import cn.velvodex.base.utils.Utils;
import cn.velvodex.base.utils.XToastUtils;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.social.activity.SocialReportActivity;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.TimeConverterUtil;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.protobuf.InvalidProtocolBufferException;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.velvodex.activity.R;
import com.velvodex.activity.databinding.FragmentSocialRptBinding;
import cn.velvodex.utils.res.ResManager;
import com.xuexiang.xpage.annotation.Page;
import cn.velvodex.xui.adapter.recyclerview.RecyclerViewHolder;
import cn.velvodex.xui.widget.actionbar.TitleBar;
import cn.velvodex.xui.widget.dialog.bottomsheet.BottomSheet;
import cn.velvodex.xui.widget.dialog.materialdialog.MaterialDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Page(name = "课程报告")
public class SocialRptFragment extends BaseFragment {

    /**
     * Set in initViews; the publish menu item builds its Intent from mContext, so menu actions
     * depend on initViews having run.
     */
    private Context mContext;
    private Activity mActivity;
    FragmentSocialRptBinding mBinding;

    private SimpleDelegateAdapter<HfProtocol.GrowthGetLogRes.Log> mGrowthAdapter;
    /**
     * Accumulates every entry received so far; each response appends to it and the whole list is
     * handed to the adapter, while initViews empties it before requesting.
     */
    private List<HfProtocol.GrowthGetLogRes.Log> mGrowthLogList = new ArrayList<>();

    /**
     * Holds the dialog from the latest report reply so onDestroyView can close it if it is still
     * showing.
     */
    MaterialDialog mDialog;


    @Override
    protected TitleBar initTitle() {
        // Adds a "more" icon to the base title bar; tapping it opens a centered three-item bottom
        // sheet.
        TitleBar titleBar = super.initTitle();

        //动态添加自定义Action
        titleBar.addAction(new TitleBar.ImageAction(R.drawable.ic_navigation_more) {
            @Override
            public void performAction(View view) {
                new BottomSheet.BottomListSheetBuilder(getActivity())
                        .addItem("发布课程报告")
                        .addItem("导出课程报告")
                        .addItem("取消")
                        .setIsCenter(true)
                        .setOnSheetItemClickListener(new BottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                            @Override
                            public void onClick(BottomSheet dialog, View itemView, int position, String tag) {
                                // The sheet is dismissed before acting on the position: 0 opens
                                // SocialReportActivity with a courseId extra of 0, 1 sends the
                                // report request, and 2 ("取消") falls to default.
                                dialog.dismiss();
                                switch (position) {
                                    case 0:
                                        Intent intent = new Intent();
                                        intent.putExtra("courseId", 0);
                                        intent.setClass(mContext, SocialReportActivity.class);
                                        startActivity(intent);

                                        break;
                                    case 1:
                                        // The request passes this fragment's hashCode; the reply
                                        // is handled by onSocialGetRptRes.
                                        SocialApi.Companion.getInstance().socialGetRptReq(SocialRptFragment.this.hashCode());
                                        break;
                                    default:
                                }
                                // Runs for every position, cancel included, and shows a 1-based
                                // index, so position 1 shows "Item 2".
                                XToastUtils.toast("Item " + (position + 1));
                            }
                        })
                        .build()
                        .show();
            }
        });

        return titleBar;
    }

    @Subscribe(
            tags = {
                    @Tag("686")
            }
    )
    public void onSocialGetRptRes(Object res) {
        // Expects RxBus to deliver a Packet under this tag; the body is parsed as SocialGetRptRes
        // and its error info becomes the dialog text, while a parse failure only prints the stack
        // trace and shows no dialog.
        Packet packet = (Packet) res;
        try {
            HfProtocol.SocialGetRptRes response =
                    HfProtocol.SocialGetRptRes.parseFrom(packet.getBody());
            mDialog = new MaterialDialog.Builder(getContext())
                    .content(response.getErrorInfo())
                    .positiveText(R.string.ok)
                    .show();

        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initViews() {
        // Binds to mRootView, which holds the layout from getLayoutId.
        mBinding = DataBindingUtil.bind(mRootView);

        // Registration must happen before the request at the end of this method so the reply can
        // reach OnGrowthGetLogRes.
        RxBus.get().register(this);

        mContext = getContext();
        mActivity = getActivity();


        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
        mBinding.lvTimeline.setLayoutManager(layoutManager);

        final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mBinding.lvTimeline.setRecycledViewPool(viewPool);
        // The timeline gets its own pool that keeps up to 10 recycled views of view type 0.
        viewPool.setMaxRecycledViews(0, 10);

        // Each entry is drawn from growth_list_item in a single linear section.
        mGrowthAdapter = new SimpleDelegateAdapter<HfProtocol.GrowthGetLogRes.Log>(R.layout.growth_list_item, new LinearLayoutHelper()) {
            @Override
            protected void bindData(RecyclerViewHolder holder, int position, HfProtocol.GrowthGetLogRes.Log item) {
                if (item == null) {
                    return;
                }


                // growthTime is in seconds; casting to long before multiplying by 1000 avoids int
                // overflow, e.g. 3,000,000 s gives 3,000,000,000 ms, above the int maximum.
                Long growth_time = (long) item.getGrowthTime() * 1000;
                Date date = new Date(growth_time);
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());

                // Show the month header only when the month changes from the previous item
                if (position == 0) {
                    holder.visible(R.id.tvMonth, View.VISIBLE);
                    holder.text(R.id.tvMonth, DateConvertor.getMonthStr(date));
                } else {
                    // Compares with the previous adapter item; both dates use the same month and
                    // year getters, so only equality matters, and a second entry in the same month
                    // and year hides its header.
                    HfProtocol.GrowthGetLogRes.Log last = mGrowthAdapter.getItem(position - 1);
                    Long last_time = (long) last.getGrowthTime() * 1000;
                    Date lastDate = new Date(last_time);
                    if (lastDate.getMonth() != date.getMonth() || lastDate.getYear() != date.getYear()) {
                        holder.visible(R.id.tvMonth, View.VISIBLE);
                        holder.text(R.id.tvMonth, DateConvertor.getMonthStr(date));
                    } else {
                        holder.visible(R.id.tvMonth, View.GONE);
                    }
                }

                // Holders are recycled, so a listener left by an earlier entry with a url is
                // cleared here; only entries with a non-empty url get one again.
                holder.getView(R.id.ll_growth_item).setOnClickListener(null);
                try {
                    // If content is not valid JSON, the catch below clears the content and hides
                    // the image.
                    JSONObject jobj = new JSONObject(item.getContent());

                    // Fills the weekday, the day of the month and the HH:mm time.
                    holder.text(R.id.tvWeek, TimeConverterUtil.getWeekOfDate(date));
                    holder.text(R.id.tvDay, date.getDate() + "");
                    holder.text(R.id.tvDate, sdf.format(date));

                    // A "content" key wins. Otherwise title, org_name and class_name must all be
                    // present; if one is missing, getString throws and the catch clears the content
                    // and hides the image.
                    if (jobj.has("content")) {
                        holder.text(R.id.tvContent, jobj.getString("content"));
                    } else {
                        String title = jobj.getString("title");
                        String org_name = jobj.getString("org_name");
                        String class_name = jobj.getString("class_name");

                        holder.text(R.id.tvContent, title + "\n"
                                + org_name + "\n"
                                + class_name + "\n");
                    }

                    if (jobj.has("url")) {
                        String strUrl = jobj.getString("url");
                        if (!TextUtils.isEmpty(strUrl)) {
                            holder.click(R.id.ll_growth_item, v -> Utils.goWeb(strUrl));
                        }
                    }

                    JSONArray arrImg = null;
                    if (jobj.has("imgs")) {
                        arrImg = jobj.getJSONArray("imgs");
                    }

                    // Only the first element of imgs is used, cast to Integer and turned into a
                    // URL by ResManager; a null URL or a missing or empty array hides the image.
                    if (arrImg != null && arrImg.length() > 0) {
                        Object img = arrImg.get(0);
                        String strImgUrl = ResManager.getImageUrl((Integer) img);
                        if (strImgUrl != null) {
                            holder.getView(R.id.ivTopic).setVisibility(View.VISIBLE);
                            holder.image(R.id.ivTopic, strImgUrl);
                        } else {
                            holder.getView(R.id.ivTopic).setVisibility(View.GONE);
                        }

                    } else {
                        holder.getView(R.id.ivTopic).setVisibility(View.GONE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    holder.text(R.id.tvContent, "");
                    holder.getView(R.id.ivTopic).setVisibility(View.GONE);
                }
            }
        };


        // The DelegateAdapter wraps mGrowthAdapter and shares the layout manager given to the
        // RecyclerView.
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.addAdapter(mGrowthAdapter);
        mBinding.lvTimeline.setAdapter(delegateAdapter);

        // Shows loading, empties the list and requests the log with argument 1; the reply's
        // handler replaces the loading state.
        mBinding.llStateful.showLoading();
        mGrowthLogList.clear();
        SocialApi.Companion.getInstance().growthGetLogReq(1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Stops RxBus deliveries to this fragment once its view is gone.
        RxBus.get().unregister(this);

        // Closes a report dialog that is still on screen.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Subscribe(
            tags = {
                    @Tag("684")
            }
    )
    public void OnGrowthGetLogRes(Object res) {
        // Entries are appended in response order; content or empty is chosen by this response's
        // count alone, and on a parse failure the loading state stays.
        Packet packet = (Packet) res;
        try {
            HfProtocol.GrowthGetLogRes response =
                    HfProtocol.GrowthGetLogRes.parseFrom(packet.getBody());

            int list_size = response.getLogListCount();
            for (int i = 0; i < list_size; i++) {
                mGrowthLogList.add(response.getLogList(i));
            }

            mGrowthAdapter.refresh(mGrowthLogList);
            if (list_size > 0) {
                mBinding.llStateful.showContent();
            } else {
                mBinding.llStateful.showEmpty();
            }

        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        // This layout supplies the root that initViews binds and must contain lvTimeline and
        // llStateful.
        return R.layout.fragment_social_rpt;
    }
}
