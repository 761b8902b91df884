/*
 * Shows a month-grouped timeline of growth log entries and a title-bar menu that opens
 * SocialReportFragment or sends socialGetRptReq. initViews registers on RxBus, builds the list and
 * sends growthGetLogReq(1). Its reply arrives on tag "684", replaces the list and moves the
 * stateful layout from loading to content or empty. The "REFRESH_SOCIAL_REPORT" event sends the
 * same request again. The socialGetRptReq carries this instance's hashCode, and a "686" reply
 * opens a dialog with its error-info text only if it carries that same value and arrives while the
 * fragment is visible.
 */
package cn.velvodex.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.velvodex.api.SocialApi;
import cn.velvodex.base.BaseFragment;
import cn.velvodex.base.adapter.SimpleDelegateAdapter;
import cn.velvodex.base.utils.DateConvertor;
import cn.velvodex.base.webview.XPageWebViewFragment;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.TimeConverterUtil;
import cn.velvodex.utils.res.ResManager;
import cn.velvodex.xui.adapter.recyclerview.RecyclerViewHolder;
import cn.velvodex.xui.widget.actionbar.TitleBar;
import cn.velvodex.xui.widget.dialog.bottomsheet.BottomSheet;
import cn.velvodex.xui.widget.dialog.materialdialog.MaterialDialog;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.protobuf.InvalidProtocolBufferException;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.velvodex.activity.R;
import com.velvodex.activity.databinding.FragmentSocialRptBinding;
import com.xuexiang.xpage.annotation.Page;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The log list and the last dialog are state shared between the bus handlers, the row binder and
 * onDestroyView; the list changes only in OnGrowthGetLogRes and the dialog only in
 * onSocialGetRptRes.
 */
@Page(name = "课程报告")
public class SocialReportListFragment extends BaseFragment<FragmentSocialRptBinding> {

    private Context mContext;
    private Activity mActivity;
    /**
     * Filled only by OnGrowthGetLogRes, which clears it first, so it mirrors the latest "684"
     * reply that parsed.
     */
    private List<HfProtocol.GrowthGetLogRes.Log> mGrowthLogList = new ArrayList<>();
    private SimpleDelegateAdapter<HfProtocol.GrowthGetLogRes.Log> mGrowthAdapter;
    /**
     * Kept so onDestroyView can dismiss a dialog still on screen; each accepted "686" reply
     * replaces the reference.
     */
    private MaterialDialog mDialog;

    @Override
    protected FragmentSocialRptBinding viewBindingInflate(LayoutInflater inflater, ViewGroup container) {
        return FragmentSocialRptBinding.inflate(inflater, container, false);
    }

    @Override
    protected TitleBar initTitle() {
        TitleBar titleBar = super.initTitle();
        // The action opens a three-item bottom sheet that is dismissed on any tap: position 0
        // opens SocialReportFragment, position 1 sends socialGetRptReq, and position 2 has no
        // case, so it only closes the sheet.
        titleBar.addAction(new TitleBar.ImageAction(R.drawable.ic_navigation_more) {
            @Override
            public void performAction(View view) {
                new BottomSheet.BottomListSheetBuilder(getActivity())
                .addItem("自主提交报告")
                .addItem("导出课程报告")
                .addItem("取消")
                .setIsCenter(true)
                .setOnSheetItemClickListener(new BottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(BottomSheet dialog, View itemView, int position, String tag) {
                        dialog.dismiss();
                        switch (position) {
                            case 0 :
                                openNewPage(SocialReportFragment.class);
                                break;
                            case 1 :
                                // The fragment's hashCode goes out as a context value, and
                                // onSocialGetRptRes compares the reply's context with it to skip
                                // replies meant for other instances.
                                SocialApi.Companion.getInstance().socialGetRptReq(SocialReportListFragment.this.hashCode());
                                break;
                        }
                    }
                })
                .build()
                .show();
            }
        });
        return titleBar;
    }

    @Subscribe(tags = {@Tag("REFRESH_SOCIAL_REPORT")})
    public void onRefreshSocialReport(Object event) {
        // Reloads with the same argument initViews uses; the rows change when the "684" reply
        // arrives.
        SocialApi.Companion.getInstance().growthGetLogReq(1);
    }

    @Subscribe(tags = {@Tag("686")})
    public void onSocialGetRptRes(Object event) {
        // Replies that arrive while the fragment is not visible are dropped before parsing, so no
        // dialog opens over another page.
        if (!isVisible()) return;
        final Packet packet = (Packet) event;
        try {
            HfProtocol.SocialGetRptRes getRptRes = HfProtocol.SocialGetRptRes.parseFrom(packet.getBody());
            if (getRptRes.getContext() != this.hashCode()) return;

            mDialog = new MaterialDialog.Builder(getContext())
                    .content(getRptRes.getErrorInfo())
                    .positiveText(R.string.ok)
                    .show();
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initViews() {
        RxBus.get().register(this);
        mContext = getContext();
        mActivity =getActivity();
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
        binding.lvTimeline.setLayoutManager(layoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        binding.lvTimeline.setRecycledViewPool(viewPool);
        // Lets the shared pool keep up to 10 spare holders of view type 0.
        viewPool.setMaxRecycledViews(0 ,10);

        mGrowthAdapter = new SimpleDelegateAdapter<HfProtocol.GrowthGetLogRes.Log>(R.layout.growth_list_item, new LinearLayoutHelper()) {
            @Override
            protected void bindData(RecyclerViewHolder holder, int position, HfProtocol.GrowthGetLogRes.Log item) {
                if (item != null) {
                    // growthTime is treated as seconds; casting to long before multiplying keeps
                    // the product from overflowing int, e.g. 1,700,000,000 × 1000 needs 64 bits.
                    Long long_time  = (long) item.getGrowthTime() * 1000;
                    Date date = new Date(long_time);

                    holder.clearViews();
                    SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
                    // A month header appears on the first row and on any row whose month or year
                    // differs from the row above, e.g. a 31 Jan row followed by a 1 Feb row shows
                    // a header on the 1 Feb row; headers only group correctly if the list is in
                    // time order.
                    if (position == 0) {
                        holder.visible(R.id.tvMonth, View.VISIBLE);
                        holder.text(R.id.tvMonth, DateConvertor.getMonthStr(date));
                    } else {
                        Long prev_time = (long) mGrowthAdapter.getItem(position - 1).getGrowthTime() * 1000;
                        Date prev_date = new Date(prev_time);
                        // getMonth and getYear read the date in the default time zone, so grouping
                        // follows the device's local calendar.
                        if (prev_date.getMonth() != date.getMonth() || prev_date.getYear() != date.getYear()) {
                            holder.visible(R.id.tvMonth, View.VISIBLE);
                            holder.text(R.id.tvMonth, DateConvertor.getMonthStr(date));
                        } else {
                            holder.visible(R.id.tvMonth, View.GONE);
                        }
                    }

                    JSONObject mainObject;
                    // Holders are recycled, so the listener is cleared first; otherwise a row
                    // without a url could keep the click action of an earlier item.
                    holder.getView(R.id.ll_growth_item).setOnClickListener(null);
                    try {
                        mainObject = new JSONObject(item.getContent());
                        holder.text(R.id.tvWeek, TimeConverterUtil.getWeekOfDate(date));
                        holder.text(R.id.tvDay, date.getDate()+"");
                        holder.text(R.id.tvDate, format.format(date));
                        // A "content" field is used as is. Without it, title, org_name and
                        // class_name are joined one per line. If any of those three is missing,
                        // getString throws and the catch below clears the content and hides the
                        // image of this row.
                        holder.text(R.id.tvContent,
                                mainObject.has("content")? mainObject.getString("content"):(mainObject.getString("title")+"\n"+mainObject.getString("org_name")+"\n"+mainObject.getString("class_name")+"\n"));
                        JSONArray jsonArray = null;
                        if (mainObject.has("url")) {
                            String url = mainObject.getString("url");
                            if (!TextUtils.isEmpty(url)) {
                                holder.click(R.id.ll_growth_item, v->{
                                    XPageWebViewFragment.openUrl(SocialReportListFragment.this, url);
                                });
                            }
                        }

                        // isNull is true both when "imgs" is absent and when it is JSON null, so
                        // in either case jsonArray stays null and the image is hidden.
                        if (!mainObject.isNull("imgs")) {
                            jsonArray = mainObject.getJSONArray("imgs");
                        }
                        if (jsonArray != null && jsonArray.length() > 0) {
                            // Only the first entry is used, read as a resource id and turned into
                            // a URL by ResManager; a null URL hides the image.
                            int res_id = (int) jsonArray.get(0);
                            String imgUrl = ResManager.getImageUrl(res_id);
                            if (imgUrl != null) {
                                holder.getView(R.id.ivTopic).setVisibility(View.VISIBLE);
                                holder.image(R.id.ivTopic, imgUrl);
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
            }
        };

        // DelegateAdapter wraps the single SimpleDelegateAdapter so the VirtualLayoutManager can
        // lay it out with its LinearLayoutHelper.
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.addAdapter(mGrowthAdapter);
        binding.lvTimeline.setAdapter(delegateAdapter);
        // Stays in the loading state until the "684" reply switches it to content or empty.
        binding.llStateful.showLoading();

        SocialApi.Companion.getInstance().growthGetLogReq(1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initViews, so no bus event reaches this fragment after
        // its view is gone.
        RxBus.get().unregister(this);
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Subscribe(tags = {@Tag("684")})
    public void OnGrowthGetLogRes(Object event) {
        final Packet packet = (Packet) event;
        try {
            // Clearing before parsing makes each reply replace the rows instead of appending; if
            // parsing throws, the list is empty but the adapter and stateful layout keep their
            // previous state.
            mGrowthLogList.clear();
            HfProtocol.GrowthGetLogRes getLogRes = HfProtocol.GrowthGetLogRes.parseFrom(packet.getBody());
            int logCount = getLogRes.getLogListCount();
            for (int i = 0; i < logCount; i++) {
                mGrowthLogList.add(getLogRes.getLogList(i));
            }
            mGrowthAdapter.refresh(mGrowthLogList);
            // A reply with zero logs still refreshes the adapter with the empty list before
            // showing the empty view.
            if (logCount > 0) {
                binding.llStateful.showContent();
            } else {
                binding.llStateful.showEmpty();
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }
}
