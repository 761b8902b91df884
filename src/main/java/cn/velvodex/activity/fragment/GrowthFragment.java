/*
 * Shows a timeline of growth log entries in a RecyclerView built from vlayout's DelegateAdapter
 * holding one SimpleDelegateAdapter. initViews registers the fragment on RxBus, builds the list
 * and sends a growth log request with argument 0. The reply arrives as a Packet on RxBus tag
 * "684"; OnGrowthGetLogRes parses it as a protobuf GrowthGetLogRes and hands every log to the
 * adapter. Each row's bindData turns the log's seconds into a Date, decides whether to show a
 * month header by comparing it with the previous row, and reads its text and an optional image
 * from a JSON content string. onSelected repeats the request, and onDestroyView undoes the bus
 * registration.
 */
package cn.velvodex.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.velvodex.activity.BabyActivity;
import cn.velvodex.activity.SocialRptActivity;
import cn.velvodex.api.SocialApi;
import cn.velvodex.base.BaseFragment;
import cn.velvodex.base.adapter.SimpleDelegateAdapter;
import cn.velvodex.base.utils.DateConvertor;
import cn.velvodex.protocol.HfProtocol.GrowthGetLogRes;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.TimeConverterUtil;
import cn.velvodex.utils.res.ResManager;
import cn.velvodex.xui.adapter.recyclerview.RecyclerViewHolder;
import cn.velvodex.xui.widget.actionbar.TitleBar;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.protobuf.InvalidProtocolBufferException;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.velvodex.activity.R;
import com.velvodex.activity.databinding.FragmentGrowthBinding;
import com.xuexiang.xpage.annotation.Page;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Page(name = "")
public class GrowthFragment extends BaseFragment<FragmentGrowthBinding> {

    /**
     * Row binding reads the previous item through this adapter, so month headers depend on the
     * order of the list it holds.
     */
    private SimpleDelegateAdapter<GrowthGetLogRes.Log> mGrowthAdapter;
    /**
     * Reused buffer: each response clears it, fills it with every received log and passes it to
     * refresh.
     */
    private List<GrowthGetLogRes.Log> mGrowthLogList = new ArrayList<>();

    /**
     * Custom title layout inflated in initTitle; initViews looks up the two tab views inside it,
     * so it must be set before initViews runs.
     */
    private View mTitleView;
    private Context mContext;
    private Activity mActivity;

    @Override
    protected FragmentGrowthBinding viewBindingInflate(LayoutInflater inflater, ViewGroup container) {
        return FragmentGrowthBinding.inflate(inflater, container, false);
    }

    @Override
    protected TitleBar initTitle() {
        TitleBar titleBar = super.initTitle();
        // Inflated with a null parent, so the layout's root layout_* attributes are not applied
        // here.
        mTitleView = LayoutInflater.from(getContext()).inflate(R.layout.growth_title_bar, null);
        titleBar.setCustomTitle(mTitleView);
        titleBar.disableLeftView();
        titleBar.setImmersive(true);
        return titleBar;
    }

    @Override
    protected void initViews() {
        // Needed for the @Subscribe method below to receive packets; paired with the unregister
        // call in onDestroyView.
        RxBus.get().register(this);
        mContext = getContext();
        mActivity = getActivity();

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
        binding.lvTimeline.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        binding.lvTimeline.setRecycledViewPool(viewPool);
        // Keeps up to 10 recycled views of view type 0 in this pool.
        viewPool.setMaxRecycledViews(0, 10);

        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();

        // LinearLayoutHelper lays the rows out one per line.
        mGrowthAdapter = new SimpleDelegateAdapter<GrowthGetLogRes.Log>(R.layout.growth_list_item, layoutHelper) {
            @Override
            protected void bindData(final RecyclerViewHolder holder, final int position, GrowthGetLogRes.Log model) {
                if (model != null) {
                    // 秒转毫秒
                    Long tamp = model.getGrowthTime() * 1000L;
                    Date date = new Date(tamp);
                    // 24-hour hours and minutes, e.g. 9:05 in the evening shows as "21:05".
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
                    holder.clearViews();
                    if (position == 0) {//第一条记录
                        holder.visible(R.id.tvMonth, View.VISIBLE);
                        holder.text(R.id.tvMonth, DateConvertor.getMonthStr(date));
                    } else {
                        Long tampLast = mGrowthAdapter.getItem(position - 1).getGrowthTime() * 1000L;
                        Date dateLast = new Date(tampLast);
                        // 与上一条记录月份不同，要显示月份
                        if (dateLast.getMonth() != date.getMonth()) {
                            holder.visible(R.id.tvMonth, View.VISIBLE);
                            holder.text(R.id.tvMonth, DateConvertor.getMonthStr(date));
                        } else {
                            // Set explicitly because a recycled holder may still show a header
                            // from an earlier binding.
                            holder.visible(R.id.tvMonth, View.GONE);
                        }
                    }
                    try {
                        // A JSONException here or below skips the rest of the row, so week, day
                        // and time are only set when content parses as JSON.
                        JSONObject jsonObject = new JSONObject(model.getContent());
                        holder.text(R.id.tvWeek, TimeConverterUtil.getWeekOfDate(date));
                        holder.text(R.id.tvDay, date.getDate() + "");
                        holder.text(R.id.tvDate, sdf.format(date));
                        // The "content" key wins; otherwise title, org_name and class_name are
                        // joined by newlines, and any of them missing throws JSONException.
                        if (jsonObject.has("content")) {
                            holder.text(R.id.tvContent, jsonObject.getString("content"));
                        } else {
                            String content = jsonObject.getString("title")+"\n"+jsonObject.getString("org_name")+"\n"+jsonObject.getString("class_name")+"\n";
                            holder.text(R.id.tvContent, content);
                        }
                        if (jsonObject.has("url")){
                            TextUtils.isEmpty(jsonObject.getString("url"));
                        }
                        JSONArray jsonImgs = null;
                        // isNull is true both for an absent key and for a JSON null, so either
                        // case shows no image.
                        if (!jsonObject.isNull("imgs")) {
                            jsonImgs = jsonObject.getJSONArray("imgs");
                        }

                        if (jsonImgs != null && jsonImgs.length() > 0) {
                            // Only the first array element is used, taken as an index that
                            // ResManager turns into an image path; a null path hides the image.
                            int index = (int) jsonImgs.get(0);
                            String filePath = ResManager.getImageUrl(index);
                            if (filePath != null){
                                holder.getView(R.id.ivTopic).setVisibility(View.VISIBLE);
                                holder.image(R.id.ivTopic, filePath);
                            }else{
                                holder.getView(R.id.ivTopic).setVisibility(View.GONE);
                            }
                        }else{
                            holder.getView(R.id.ivTopic).setVisibility(View.GONE);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };



        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.addAdapter(mGrowthAdapter);
        binding.lvTimeline.setAdapter(delegateAdapter);

        // First load; the reply is handled by OnGrowthGetLogRes through tag "684".
        SocialApi.Companion.getInstance().growthGetLogReq(0);



        // The album tab opens BabyActivity from the host Activity.
        mTitleView.findViewById(R.id.tv_tab_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), BabyActivity.class);
                startActivity(intent);
            }
        });

        mTitleView.findViewById(R.id.tv_tab_social_rtp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the clicked view's context to build and start the intent.
                Intent intent = new Intent(v.getContext(), SocialRptActivity.class);
                v.getContext().startActivity(intent);
            }
        });
    }



    public void onSelected() {
        // Sends the same request as initViews, so the list reloads when the reply arrives.
        SocialApi.Companion.getInstance().growthGetLogReq(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bus no longer calls OnGrowthGetLogRes for this fragment.
        RxBus.get().unregister(this);
    }

    @Subscribe(tags = {
            @Tag("684"),
    })
    public void OnGrowthGetLogRes(Object event) {
        // Events on this tag are expected to be Packets whose body is a serialized
        // GrowthGetLogRes.
        Packet packet = (Packet) event;
        GrowthGetLogRes growthGetLogRes;
        try {
            // Cleared before parsing, so each response replaces the whole list; a response with
            // zero logs refreshes to an empty list.
            mGrowthLogList.clear();
            growthGetLogRes = GrowthGetLogRes.parseFrom(packet.getBody());
            int logs = growthGetLogRes.getLogListCount();
            for (int i = 0; i < logs; i++) {
                GrowthGetLogRes.Log log = growthGetLogRes.getLogList(i);
                mGrowthLogList.add(log);
            }
            mGrowthAdapter.refresh(mGrowthLogList);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }
}
