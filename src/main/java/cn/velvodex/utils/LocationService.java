package cn.velvodex.utils;

import android.content.Context;

import cn.velvodex.MyApp;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;

/**
 * The device location, through Baidu's location client: {@link #init} once, then {@link #start}
 * with a listener, which unregisters itself when it has its fix.
 */
public final class LocationService {

    private static final LocationService INSTANCE = new LocationService();

    private LocationClient mClient;

    private LocationService() {
    }

    public static LocationService get() {
        return INSTANCE;
    }

    public void init(Context context) {
        if (mClient == null) {
            mClient = new LocationClient(context.getApplicationContext());
        }
    }

    /**
     * Starts locating; the listener gets the location.
     */
    public static void start(BDAbstractLocationListener listener) {
        // nothing calls init before the first start: the client is made then
        INSTANCE.init(MyApp.getContext());
        LocationClient client = INSTANCE.mClient;
        client.registerLocationListener(listener);
        client.start();
    }

    /**
     * Stops sending locations to the listener, and stops locating.
     */
    public void unregisterListener(BDAbstractLocationListener listener) {
        mClient.unregisterLocationListener(listener);
        mClient.stop();
    }
}
