package cn.velvodex.classforum;

import cn.velvodex.api.SocialApi;
import cn.velvodex.socket.StandInConnection;
import cn.velvodex.stubserver.ApiServer;
import cn.velvodex.stubserver.PhotoHandlers;
import cn.velvodex.stubserver.ServerState;
import cn.velvodex.stubserver.StandInServer;
import cn.velvodex.utils.MD5;
import cn.velvodex.utils.TokenUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/**
 * The photo tests' first steps: a fresh stand-in server, the REST/OSS stand-in reached as this
 * JVM's HTTP proxy (the app's settings keep their addresses), and a signed-in account.
 */
final class PhotoStandIns {
    static final String PASSWORD = MD5.getMD5("Abc12345");

    /** Connects to a fresh server, starts the HTTP stand-in and signs a new account in. */
    static ServerState.Account signIn(String mobile, String name) throws Exception {
        StandInConnection.connect();
        int port = ApiServer.start(0);
        System.setProperty("http.proxyHost", InetAddress.getLoopbackAddress().getHostAddress());
        System.setProperty("http.proxyPort", String.valueOf(port));
        ServerState.Account account = StandInServer.state().newAccount(mobile, PASSWORD, name);
        logIn(account);
        return account;
    }

    /** Signs the account in on the running server (switching from the one signed in). */
    static void logIn(ServerState.Account account) throws InterruptedException {
        TokenUtils.get().setAccount(account.mobile);
        TokenUtils.get().setAccountPassword(PASSWORD);
        SocialApi.Companion.getInstance().signinV2Req(account.mobile, PASSWORD);
        waitFor(() -> TokenUtils.get().getUserId() == account.id);
    }

    /** Another account, known to the server only. */
    static ServerState.Account otherAccount(String mobile, String name) {
        return StandInServer.state().newAccount(mobile, PASSWORD, name);
    }

    /** Runs the main looper until the condition holds; fails after thirty seconds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    static PhotoHandlers.Store store() {
        return PhotoHandlers.store();
    }

    /** A small file standing for a photo of the phone. */
    static File photoFile(File dir, String name) throws IOException {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0});
            out.write(name.getBytes());
        }
        return file;
    }

    private PhotoStandIns() {
    }
}
