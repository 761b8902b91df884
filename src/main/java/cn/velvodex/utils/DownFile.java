package cn.velvodex.utils;

import cn.velvodex.MyApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one remote resource into a local file on the background executor; the listener hears
 * the result on the main thread.
 */
public class DownFile {

    public void downloadRes(final String remoteUrl, final String localPath, final HfFileStorage.downStatusListener listener) {
        MyApp.getInstance().runInBackground(new Runnable() {
            @Override
            public void run() {
                final File file = new File(localPath);
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(remoteUrl).openConnection();
                    try {
                        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                            throw new IOException("HTTP " + connection.getResponseCode());
                        }
                        if (file.getParentFile() != null) {
                            file.getParentFile().mkdirs();
                        }
                        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                            byte[] buffer = new byte[8192];
                            int n;
                            while ((n = in.read(buffer)) != -1) {
                                out.write(buffer, 0, n);
                            }
                        }
                    } finally {
                        connection.disconnect();
                    }
                    MyApp.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(file);
                        }
                    });
                } catch (final Exception e) {
                    file.delete();
                    MyApp.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailure(e, e.getMessage());
                        }
                    });
                }
            }
        });
    }
}
