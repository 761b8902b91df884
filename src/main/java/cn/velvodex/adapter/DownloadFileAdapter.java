package cn.velvodex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.velvodex.dao.DownloadFileDao;
import cn.velvodex.dao.model.DownloadFileModel;

import com.bumptech.glide.Glide;
import com.velvodex.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载列表: one row per download with its picture, file name and progress.
 */
public class DownloadFileAdapter extends RecyclerView.Adapter<DownloadFileAdapter.FileViewHolder> {
    private Context mContext;
    private List<DownloadFileModel> downloadFileList = new ArrayList<>();

    public DownloadFileAdapter(Context context) {
        mContext = context;
    }

    public void setDownloadFileList(List<DownloadFileModel> downloadFileList) {
        this.downloadFileList = downloadFileList;
    }

    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.download_file_item, parent, false);
        return new FileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FileViewHolder holder, int position) {
        DownloadFileModel model = downloadFileList.get(position);
        holder.tvFileName.setText(model.getFileName());
        boolean completed = model.getDownloadStatus() == DownloadFileDao.STATUS_COMPLETED;
        // A finished file shows from its local copy, one still downloading from its address.
        Glide.with(mContext).load(completed ? model.getLocalPath() : model.getFileUrl()).into(holder.ivFile);
        int percent = model.getTotalBytes() > 0 ? (int) (model.getSofarBytes() * 100 / model.getTotalBytes()) : 0;
        holder.pbDownload.setVisibility(completed ? View.GONE : View.VISIBLE);
        holder.pbDownload.setProgress(percent);
        if (completed) {
            holder.tvProgress.setText("已完成");
        } else if (model.getDownloadStatus() == DownloadFileDao.STATUS_DOWNLOADING) {
            holder.tvProgress.setText(percent + "%");
        } else {
            holder.tvProgress.setText("已暂停 " + percent + "%");
        }
    }

    @Override
    public int getItemCount() {
        return downloadFileList == null ? 0 : downloadFileList.size();
    }

    static class FileViewHolder extends RecyclerView.ViewHolder {
        ImageView ivFile;
        TextView tvFileName;
        TextView tvProgress;
        ProgressBar pbDownload;

        FileViewHolder(View itemView) {
            super(itemView);
            ivFile = (ImageView) itemView.findViewById(R.id.iv_file);
            tvFileName = (TextView) itemView.findViewById(R.id.tv_file_name);
            tvProgress = (TextView) itemView.findViewById(R.id.tv_progress);
            pbDownload = (ProgressBar) itemView.findViewById(R.id.pb_download);
        }
    }
}
