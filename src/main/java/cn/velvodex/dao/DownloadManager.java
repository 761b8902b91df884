package cn.velvodex.dao;

import android.content.Context;

import cn.velvodex.dao.model.DownloadFileModel;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.Source;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads original photos to local files, one worker thread a file. Each download is a row of
 * DownloadFileDao (one per photo) and is reported with events carrying its DownloadFileModel:
 * 10264 started, 10260 progress, 10261 paused, 10262 completed, 10263 failed.
 */
public class DownloadManager {

    /** Download statuses besides DownloadFileDao's downloading (1) and completed (2). */
    public static final int STATUS_PAUSED = -2;
    public static final int STATUS_ERROR = -1;

    private static DownloadManager instance;

    private final DownloadFileDao mDownloadFileDao;
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(3);
    /** Download id to the download still running. */
    private final Map<Integer, DownloadFileModel> mRunning = new ConcurrentHashMap<>();

    private DownloadManager(Context context) {
        mDownloadFileDao = DaoFactory.getDownloadFileDao(context);
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Starts downloading the photo's file at url to localPath; a download of the same photo still
     * running is left alone. The download id is that of the address and the path.
     */
    public void downloadPhotos(String url, String localPath, int photoId) {
        int downloadId = (url + "\n" + localPath).hashCode();
        if (mRunning.containsKey(downloadId)) {
            return;
        }
        DownloadFileModel model = new DownloadFileModel();
        model.setPhotoId(photoId);
        model.setDownloadId(downloadId);
        model.setFileUrl(url);
        model.setLocalPath(localPath);
        model.setFileName(new File(localPath).getName());
        model.setDownloadStatus(DownloadFileDao.STATUS_DOWNLOADING);
        mRunning.put(downloadId, model);
        mDownloadFileDao.updateAndAddDownloadFile(model);
        dispatch(Source.DOWNLOAD_PHOTO_START, model);
        mExecutor.execute(() -> download(model));
    }

    /** Pauses every running download; it stops after the bytes it is writing. */
    public void pauseAll() {
        for (DownloadFileModel model : mRunning.values()) {
            model.setDownloadStatus(STATUS_PAUSED);
        }
    }

    private void download(DownloadFileModel model) {
        HttpURLConnection connection = null;
        File file = new File(model.getLocalPath());
        try {
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            connection = (HttpURLConnection) new URL(model.getFileUrl()).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            model.setTotalBytes(connection.getContentLengthLong());
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[16 * 1024];
                long sofar = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (model.getDownloadStatus() == STATUS_PAUSED) {
                        finish(model, Source.DOWNLOAD_PHOTO_PAUSE);
                        return;
                    }
                    out.write(buffer, 0, read);
                    sofar += read;
                    model.setSofarBytes(sofar);
                    dispatch(Source.DOWNLOAD_PHOTO_PROGRESS, model);
                }
                model.setTotalBytes(sofar);
            }
            model.setDownloadStatus(DownloadFileDao.STATUS_COMPLETED);
            finish(model, Source.DOWNLOAD_PHOTO_COMPLETE);
        } catch (IOException e) {
            model.setDownloadStatus(STATUS_ERROR);
            finish(model, Source.DOWNLOAD_PHOTO_ERROR);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void finish(DownloadFileModel model, short eventId) {
        mRunning.remove(model.getDownloadId());
        mDownloadFileDao.updateAndAddDownloadFile(model);
        dispatch(eventId, model);
    }

    private static void dispatch(short id, DownloadFileModel model) {
        Event event = new Event(id);
        event.setObject(model);
        EventCenter.dispatch(event);
    }
}
