package cn.velvodex.socket;

import static cn.velvodex.socket.StandInConnection.waitFor;

import cn.velvodex.api.SocialApi;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.protocol.ProtoIncPB;
import cn.velvodex.stubserver.ServerState;
import cn.velvodex.stubserver.StandInServer;
import cn.velvodex.utils.MD5;
import cn.velvodex.utils.TokenUtils;

import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * A second user's connection to the stand-in server, beside the app's NettyClient (a singleton):
 * a plain socket that frames its packets with the app's own Packet class.
 */
public final class PeerClient implements AutoCloseable {
    public static final String PASSWORD = MD5.getMD5("Abc12345");

    private final Socket socket;
    private final List<Packet> inbox = new ArrayList<>();
    private int sid;

    /** An account on the stand-in server, with the password PASSWORD. */
    public static ServerState.Account account(String mobile, String name) {
        return StandInServer.state().newAccount(mobile, PASSWORD, name);
    }

    /** Logs the app in as the account, the way LoginFragment does. */
    public static void logInApp(ServerState.Account account) throws InterruptedException {
        TokenUtils.get().setAccount(account.mobile);
        TokenUtils.get().setAccountPassword(PASSWORD);
        SocialApi.Companion.getInstance().signinV2Req(account.mobile, PASSWORD);
        waitFor(() -> TokenUtils.get().getUserId() == account.id);
    }

    /** Connects, authenticates and logs in as the account. */
    public static PeerClient logIn(ServerState.Account account) throws Exception {
        PeerClient peer = new PeerClient();
        peer.send(ProtoIncPB.CMD_ConnectReq, HfProtocol.ConnectReq.newBuilder().build());
        Packet connected = peer.expectPacket(ProtoIncPB.CMD_ConnectRes);
        peer.sid = connected.getSid();
        peer.send(ProtoIncPB.CMD_AuthReq, HfProtocol.AuthReq.newBuilder()
                .setAuthValue(HfProtocol.ConnectRes.parseFrom(connected.getBody()).getAuthKey()).build());
        peer.expect(ProtoIncPB.CMD_AuthRes, HfProtocol.AuthRes.parser());
        peer.send(ProtoIncPB.CMD_SigninV2Req, HfProtocol.SigninV2Req.newBuilder().setMobile(account.mobile).setPassword(PASSWORD).build());
        if (peer.expect(ProtoIncPB.CMD_SigninV2Res, HfProtocol.SigninV2Res.parser()).getResult() != 0) {
            throw new AssertionError("peer login refused");
        }
        return peer;
    }

    private PeerClient() throws Exception {
        socket = new Socket(InetAddress.getLoopbackAddress(), StandInServer.start(0));
        Thread reader = new Thread(this::read, "peer-client");
        reader.setDaemon(true);
        reader.start();
    }

    private void read() {
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            while (true) {
                byte[] head = new byte[32];
                in.readFully(head);
                Packet packet = Packet.parseHead(head);
                byte[] body = new byte[packet.header.len];
                in.readFully(body);
                packet.setBody(body);
                synchronized (inbox) {
                    inbox.add(packet);
                }
            }
        } catch (IOException closed) {
            // the connection ends with the test
        }
    }

    public void send(int cmd, MessageLite body) throws IOException {
        Packet packet = new Packet((short) cmd, sid);
        packet.setBody(body.toByteArray());
        OutputStream out = socket.getOutputStream();
        out.write(packet.toByteArray());
        out.flush();
    }

    /** Waits for the next packet of that command (running the app's main looper meanwhile). */
    public Packet expectPacket(int cmd) throws InterruptedException {
        Packet[] found = new Packet[1];
        waitFor(() -> {
            synchronized (inbox) {
                for (Packet packet : inbox) {
                    if (packet.getCmd() == cmd) {
                        found[0] = packet;
                        inbox.remove(packet);
                        return true;
                    }
                }
                return false;
            }
        });
        return found[0];
    }

    public <T> T expect(int cmd, Parser<T> parser) throws Exception {
        return parser.parseFrom(expectPacket(cmd).getBody());
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }
}
