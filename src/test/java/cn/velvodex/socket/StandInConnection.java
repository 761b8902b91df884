package cn.velvodex.socket;

import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import cn.velvodex.base.utils.MMKVUtils;
import cn.velvodex.stubserver.StandInServer;

import com.alibaba.sdk.android.httpdns.HttpDnsService;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.net.InetAddress;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * Connects the app's own NettyClient to the stand-in server, as a test's first step. The server
 * restarts on the same port with fresh state; the app finds it through its own settings: the
 * ServerBucket stored in MMKV and the HTTPDNS stand-in's host mapping. Call it before anything
 * else creates NettyClient, which reads the ServerBucket once.
 */
public final class StandInConnection {
    public static final String HOST = "app.server.example";

    private static final AtomicInteger HANDSHAKES = new AtomicInteger();
    private static int port;
    private static boolean started;

    public static class HandshakeListener {
        @Subscribe(tags = {@Tag("545")})
        public void onUpdateUriRes(Object packet) {
            HANDSHAKES.incrementAndGet();
        }
    }

    /** Returns once the handshake (216, 202, 544) with the fresh server is done. */
    public static void connect() throws Exception {
        int handshakes = HANDSHAKES.get();
        serve();
        if (!started) {
            started = true;
            RxBus.get().register(new HandshakeListener());
            NettyClient.startConnect();
        }
        // a client still connected to the stopped server reconnects by itself
        waitFor(() -> HANDSHAKES.get() > handshakes);
    }

    /** Starts the stand-in server afresh and points the app's settings at it. */
    public static void serve() throws Exception {
        StandInServer.stop();
        port = StandInServer.start(port);
        System.setProperty(HttpDnsService.HOSTS_PROPERTY, HOST + "=" + InetAddress.getLoopbackAddress().getHostAddress());
        ServerBucket bucket = new ServerBucket();
        bucket.redictServer(new ServerModel(HOST, port));
        MMKVUtils.put(ServerBucket.MMKEY, bucket);
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the stand-in server");
            }
            idleMainLooper();
            Thread.sleep(10);
        }
    }

    private StandInConnection() {
    }
}
