/*
 * Shows downloads in two recycler lists, unfinished and finished, loaded once from the download
 * DAO when the views are set up. Five events then change rows in the unfinished list, each found
 * by download id. An event copies its byte counts or status into the existing row object, and the
 * adapter is refreshed on the UI thread. A completion event moves the row into the finished list
 * and recomputes both header counts. A tap on the pause-all row goes to the download manager, and
 * onDestroyView removes the listeners that initViews added.
 */
package cn.velvodex.activity.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.velvodex.MyApp;
import cn.velvodex.adapter.DownloadFileAdapter;
import cn.velvodex.base.BaseFragment;
import cn.velvodex.dao.DaoFactory;
import cn.velvodex.dao.DownloadFileDao;
import cn.velvodex.dao.DownloadManager;
import cn.velvodex.dao.model.DownloadFileModel;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.view.RecycleLinearLayoutManager;

import com.velvodex.activity.R;
import com.velvodex.activity.databinding.FragmentDownloadListBinding;
import com.xuexiang.xpage.annotation.Page;

import java.util.ArrayList;
import java.util.List;

@Page(name = "我的文件")
public class DownloadListFragment extends BaseFragment<FragmentDownloadListBinding> implements EventUpdateListener, View.OnClickListener {

    private String TAG = getClass().getSimpleName();

    private RelativeLayout allPauseRl;

    private TextView downloadingTv, downloadedTv;

    private DownloadFileDao mDownloadFileDao;

    private DownloadManager mDownLoadManager;

    private RecyclerView downloadingRlv, downloadedRlv;

    private DownloadFileAdapter downloadingAdapter, downloadedAdapter;

    /**
     * These lists are handed to the adapters, so changes to them show after a notify;
     * downloadingList is also the lock shared by lookup and removal.
     */
    private List<DownloadFileModel> downloadingList = new ArrayList<>();
    private List<DownloadFileModel> downloadedList = new ArrayList<>();


    private RecycleLinearLayoutManager mDownloadingLayoutManager;
    private RecycleLinearLayoutManager mDownloadedLayoutManager;

    private Intent intent;
    private DownloadManager mDownloadManager;

    @Override
    protected FragmentDownloadListBinding viewBindingInflate(LayoutInflater inflater, ViewGroup container) {
        return FragmentDownloadListBinding.inflate(inflater, container, false);
    }

    @Override
    public void initViews() {
        allPauseRl = (RelativeLayout) findViewById(R.id.rl_all_pause);
        downloadingTv = (TextView) findViewById(R.id.tv_downloading);
        downloadedTv = (TextView) findViewById(R.id.tv_downloaded);
        downloadingRlv = (RecyclerView) findViewById(R.id.rlv_downloading);
        downloadedRlv = (RecyclerView) findViewById(R.id.rlv_downloaded);

        downloadingAdapter = new DownloadFileAdapter(getContext());
        downloadedAdapter = new DownloadFileAdapter(getContext());

        // The DAO supplies both starting lists; the managers come from getInstance.
        mDownloadFileDao = DaoFactory.getDownloadFileDao(getContext());
        mDownLoadManager = DownloadManager.getInstance(getContext());

        mDownloadingLayoutManager = new RecycleLinearLayoutManager(getContext());
        mDownloadedLayoutManager = new RecycleLinearLayoutManager(getContext());

        mDownloadManager = DownloadManager.getInstance(getContext());

        // Five ids are registered here and all removed in onDestroyView, and each event object is
        // cast to DownloadFileModel.
        EventCenter.addEventUpdateListener((short) 10260, this);
        EventCenter.addEventUpdateListener((short) 10264, this);
        EventCenter.addEventUpdateListener((short) 10261, this);
        EventCenter.addEventUpdateListener((short) 10262, this);
        EventCenter.addEventUpdateListener((short) 10263, this);

        allPauseRl.setOnClickListener(this);

        intent = new Intent();

        // Rows are read from the DAO only here; after this, events alone change them.
        downloadingList = mDownloadFileDao.getUnDownloadedList();
        downloadedList = mDownloadFileDao.getDownloadedList();

        // The counts are list sizes, so three unfinished rows show 正在下载(3).
        downloadingTv.setText("正在下载(" + downloadingList.size() + ")");
        downloadedTv.setText("下载成功(" + downloadedList.size() + ")");

        downloadingRlv.setLayoutManager(mDownloadingLayoutManager);
        downloadedRlv.setLayoutManager(mDownloadedLayoutManager);

        downloadingAdapter.setDownloadFileList(downloadingList);
        downloadedAdapter.setDownloadFileList(downloadedList);

        downloadingRlv.setAdapter(downloadingAdapter);
        downloadedRlv.setAdapter(downloadedAdapter);

        downloadingAdapter.notifyDataSetChanged();
        downloadedAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_all_pause) {
            // Rows here change only once later events report the new state.
            mDownloadManager.pauseAll();
        }
    }

    @Override
    public void update(Event event) {
        // One local reused by every case to hold the event's model.
        DownloadFileModel downloadFileModel;
        switch (event.getId()) {
            case 10260:
                downloadFileModel = (DownloadFileModel) event.getObject();
                // An id missing from the unfinished list makes the event a no-op; this case copies
                // only the two byte counts.
                final DownloadFileModel startModel = downloadingRow(downloadFileModel.getDownloadId());
                if (startModel != null) {
                    startModel.setSofarBytes(downloadFileModel.getSofarBytes());
                    startModel.setTotalBytes(downloadFileModel.getTotalBytes());
                    MyApp.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The row is the object changed above, so the refresh alone shows
                            // the copied fields; an index found earlier may be stale by now.
                            downloadingAdapter.notifyDataSetChanged();
                        }
                    });
                }
                break;
            case 10261:
                // This case copies progress and status, but not the total size.
                downloadFileModel = (DownloadFileModel) event.getObject();
                DownloadFileModel model = downloadingRow(downloadFileModel.getDownloadId());
                if (model != null) {
                    model.setSofarBytes(downloadFileModel.getSofarBytes());
                    model.setDownloadStatus(downloadFileModel.getDownloadStatus());
                    MyApp.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            downloadingAdapter.notifyDataSetChanged();
                        }
                    });
                }
                break;
            case 10262:
                //下载完成
                downloadFileModel = (DownloadFileModel) event.getObject();
                // Progress and status are copied first, so the row carries its final values when
                // it moves to the finished list.
                final DownloadFileModel completedModel = downloadingRow(downloadFileModel.getDownloadId());
                if (completedModel != null) {
                    completedModel.setSofarBytes(downloadFileModel.getSofarBytes());
                    completedModel.setDownloadStatus(downloadFileModel.getDownloadStatus());
                    MyApp.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The row itself is removed, not the index found before the runnable was posted.
                            synchronized (downloadingList) {
                                // Locked so that a lookup on the event thread never iterates the
                                // list while this removal runs.
                                downloadingList.remove(completedModel);
                            }
                            // The row goes to the end of the finished list, and both headers are
                            // then recomputed from the list sizes.
                            downloadedList.add(completedModel);
                            downloadingAdapter.notifyDataSetChanged();
                            downloadedAdapter.notifyDataSetChanged();
                            downloadingTv.setText("正在下载(" + downloadingList.size() + ")");
                            downloadedTv.setText("下载成功(" + downloadedList.size() + ")");
                        }
                    });
                }
                break;
            case 10263:
                downloadFileModel = (DownloadFileModel) event.getObject();
                // Only the status is copied here.
                DownloadFileModel stateModel = downloadingRow(downloadFileModel.getDownloadId());
                if (stateModel != null) {
                    stateModel.setDownloadStatus(downloadFileModel.getDownloadStatus());
                    MyApp.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            downloadingAdapter.notifyDataSetChanged();
                        }
                    });
                }
                break;
            case 10264:
                downloadFileModel = (DownloadFileModel) event.getObject();
                // This case copies all three: progress, total size and status.
                DownloadFileModel updateModel = downloadingRow(downloadFileModel.getDownloadId());
                if (updateModel != null) {
                    updateModel.setSofarBytes(downloadFileModel.getSofarBytes());
                    updateModel.setTotalBytes(downloadFileModel.getTotalBytes());
                    updateModel.setDownloadStatus(downloadFileModel.getDownloadStatus());
                    MyApp.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            downloadingAdapter.notifyDataSetChanged();
                        }
                    });
                }
                break;
        }

    }

    /** The row of the downloading list with that download id, or null when none has it. */
    private DownloadFileModel downloadingRow(int downloadId) {
        // A linear scan under the same lock as the removal in 10262; the first row with a matching
        // id is returned.
        synchronized (downloadingList) {
            for (DownloadFileModel row : downloadingList) {
                if (row.getDownloadId() == downloadId) {
                    return row;
                }
            }
            return null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removed in onDestroyView because they were registered in initViews; each id matches one
        // registration.
        EventCenter.removeListener((short) 10260, this);
        EventCenter.removeListener((short) 10264, this);
        EventCenter.removeListener((short) 10261, this);
        EventCenter.removeListener((short) 10262, this);
        EventCenter.removeListener((short) 10263, this);
    }
}
