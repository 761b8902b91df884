// Stand-in for afinal's AsyncTask (net.tsz.afinal.core): runs doInBackground on a worker thread,
// one task after another, and hands the result to onPostExecute on the main thread.
package net.tsz.afinal.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public abstract class AsyncTask<Params, Progress, Result> {
    private static final Executor SERIAL = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "afinal-AsyncTask");
        thread.setDaemon(true);
        return thread;
    });
    private static Handler sMainHandler;

    private static synchronized Handler mainHandler() {
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        return sMainHandler;
    }

    protected abstract Result doInBackground(Params... params);

    protected void onPostExecute(Result result) {
    }

    @SafeVarargs
    public final AsyncTask<Params, Progress, Result> execute(Params... params) {
        SERIAL.execute(() -> {
            Result result = doInBackground(params);
            mainHandler().post(() -> onPostExecute(result));
        });
        return this;
    }
}
