/*
 * Shows a paged list of tip log records for one filter value, with the getTotalRecv and
 * getTotalSend totals as labels. initViews registers on RxBus and asks for the first 20 records
 * with id and anchor 0; load-more asks for the next 20 using the last record's logId and
 * logAnchor. Each "641" reply is appended to mLogList, which feeds TipLogListAdapter, and updates
 * both totals. Tapping the inactive tab flips filter, recolours the tabs, empties the list and
 * starts again from the first page.
 */
package cn.velvodex.activity.fragment;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import cn.velvodex.MyApp;
import cn.velvodex.adapter.TipLogListAdapter;
import cn.velvodex.api.SocialApi;
import cn.velvodex.base.BaseFragment;
import cn.velvodex.model.LogModel;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.velvodex.activity.R;
import com.velvodex.activity.databinding.FragmentTipLogBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.xuexiang.xpage.annotation.Page;

import java.util.ArrayList;
import java.util.List;

/**
 * filter and mLogList are the shared state: filter picks which records every request asks for, and
 * the last item of mLogList is the cursor for the next page.
 */
@Page(name = "小红花记录")
public class TipLogFragment extends BaseFragment<FragmentTipLogBinding> implements View.OnClickListener {

    private TipLogListAdapter mAdapter;
    private String TAG = getClass().getSimpleName();
    /**
     * Grows page by page and is cleared only in initViews or on a tab switch.
     */
    private List<LogModel> mLogList = new ArrayList<>();

    //赠送或领取小红花 0表示领取，1表示赠送
    private int filter = 0;

    @Override
    protected void initListeners() {
        super.initListeners();
        binding.llGetFlower.setOnClickListener(this);
        binding.llGiveFlower.setOnClickListener(this);
    }

    @Override
    public void initViews() {
        RxBus.get().register(this);
        binding.refreshLayout.setRefreshFooter(new BallPulseFooter(getContext()).setSpinnerStyle(SpinnerStyle.Scale));
        // Pull-to-refresh is off; only the load-more footer fetches further pages, and a fresh
        // first page comes only from initViews or a tab switch.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // With nothing loaded there is no last record to page from, so the footer is
                // closed at once.
                if (mLogList.isEmpty()) {
                    refreshlayout.finishLoadmore();
                    return;
                }
                LogModel lastLog = mLogList.get(mLogList.size() - 1);
                //以最后一条记录的id和锚点进行分页查询
                SocialApi.Companion.getInstance().tipGetLogReq(filter, 20, lastLog.getLogId(), lastLog.getLogAnchor());
                // Ends the footer animation after a 2000 ms delay without waiting for the reply.
                refreshlayout.finishLoadmore(2000);
            }
        });

        mAdapter = new TipLogListAdapter(getContext());
        binding.lvFlower.setAdapter(mAdapter);
        //先设置id和time为0，首次查询
        mLogList.clear();
        SocialApi.Companion.getInstance().tipGetLogReq(filter, 20, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_get_flower:
                // Acts only when the other tab was active, so tapping the current tab sends no
                // request.
                if (filter == 1) {
                    MyApp.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Both branches set the same colours; API 23 and above use
                            // ContextCompat.getColor, older versions the Resources getColor call.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                binding.tvGetFlower.setTextColor(ContextCompat.getColor(MyApp.getContext(),R.color.cr_title_bar_bg));
                                binding.tvGiveFlower.setTextColor(ContextCompat.getColor(MyApp.getContext(),R.color.baby_image_descrip));
                            } else {
                                binding.tvGetFlower.setTextColor(MyApp.getContext().getResources().getColor(R.color.cr_title_bar_bg));
                                binding.tvGiveFlower.setTextColor(MyApp.getContext().getResources().getColor(R.color.baby_image_descrip));
                            }
                            binding.getLine.setVisibility(View.VISIBLE);
                            binding.giveLine.setVisibility(View.GONE);
                            filter = 0;
                            // Clearing and redrawing before the request empties the list at once,
                            // so the new filter's first page is not appended to the old filter's
                            // rows.
                            mLogList.clear();
                            mAdapter.notifyDataSetChanged();
                            SocialApi.Companion.getInstance().tipGetLogReq(filter, 20, 0, 0);
                        }
                    });
                }
                break;
            case R.id.ll_give_flower:
                // Mirror of the case above, switching filter from 0 to 1 and swapping the colours
                // and underline.
                if (filter == 0) {
                    MyApp.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                binding.tvGetFlower.setTextColor(ContextCompat.getColor(MyApp.getContext(),R.color.baby_image_descrip));
                                binding.tvGiveFlower.setTextColor(ContextCompat.getColor(MyApp.getContext(),R.color.cr_title_bar_bg));
                            } else {
                                binding.tvGetFlower.setTextColor(MyApp.getContext().getResources().getColor(R.color.baby_image_descrip));
                                binding.tvGiveFlower.setTextColor(MyApp.getContext().getResources().getColor(R.color.cr_title_bar_bg));
                            }
                            binding.getLine.setVisibility(View.GONE);
                            binding.giveLine.setVisibility(View.VISIBLE);
                            filter = 1;
                            mLogList.clear();
                            mAdapter.notifyDataSetChanged();
                            SocialApi.Companion.getInstance().tipGetLogReq(filter, 20, 0, 0);
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handles first-page and load-more replies alike by appending, so each page's records follow
     * the earlier ones.
     */
    @Subscribe(tags = {@Tag("641")})
    public void onTipGetLogRes(Object event) {
        try {
            Packet packet = (Packet) event;
            HfProtocol.TipGetLogRes logRes = HfProtocol.TipGetLogRes.parseFrom(packet.getBody());

            // A response with no records, when nothing is loaded yet, hides the list and shows the
            // no-data view. The totals are still updated.
            if (logRes.getLogListCount() > 0) {
                List<HfProtocol.TipGetLogRes.Log> logList = logRes.getLogListList();
                for (HfProtocol.TipGetLogRes.Log log : logList) {
                    LogModel logModel = new LogModel();
                    logModel.setUserName(log.getUserName());
                    logModel.setUserId(log.getUserId());
                    logModel.setUserIcon(log.getUserIcon());
                    logModel.setLogId(log.getLogId());
                    logModel.setLogTime(log.getLogTime());
                    logModel.setLogAnchor(log.getLogAnchor());
                    logModel.setPhotoId(log.getPhotoId());
                    logModel.setTipCount(log.getTipCount());
                    mLogList.add(logModel);
                }

                binding.llNoData.setVisibility(View.GONE);
                binding.lvFlower.setVisibility(View.VISIBLE);
                binding.tvGetFlowerCount.setText(logRes.getTotalRecv()+"朵");
                binding.tvGiveFlowerCount.setText(logRes.getTotalSend()+"朵");
                // The adapter receives the same list object every time and is then redrawn in
                // full.
                mAdapter.setList(mLogList);
                mAdapter.notifyDataSetChanged();
            } else {
                if (mLogList.isEmpty()) {
                    binding.lvFlower.setVisibility(View.GONE);
                    binding.llNoData.setVisibility(View.VISIBLE);
                }
                binding.tvGetFlowerCount.setText(logRes.getTotalRecv()+"朵");
                binding.tvGiveFlowerCount.setText(logRes.getTotalSend()+"朵");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected FragmentTipLogBinding viewBindingInflate(LayoutInflater inflater, ViewGroup container) {
        return FragmentTipLogBinding.inflate(inflater, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initViews, so no bus event reaches this fragment after
        // its view is gone.
        RxBus.get().unregister(this);
    }
}
