// Stand-in for the app's real server (not reachable): a plain Netty 4.1 server speaking the app's
// framing (Frame) with the generated HfProtocol messages, its state in memory (ServerState).
// start(0) runs it on a free port of this machine; requests are answered through a dispatch table
// keyed by command (on(cmd, handler)); each area adds its handlers in a class of its own, listed in
// the static block below.
package cn.velvodex.stubserver;

import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.protocol.ProtoIncPB;

import com.google.protobuf.MessageLite;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class StandInServer {

    /** Answers one request; it runs on the server's single thread, one request at a time. */
    public interface Handler {
        void handle(Session session, Frame request) throws Exception;
    }

    /** One client connection. */
    public static class Session {
        final Channel channel;
        public final int sid;
        String authKey;
        boolean authenticated;
        /** The account logged in on this connection, 0 before. */
        public int userId;

        Session(Channel channel, int sid) {
            this.channel = channel;
            this.sid = sid;
        }

        /** Sends the answer to a request: same seq, the command given. */
        public void reply(Frame request, int cmd, MessageLite body) {
            send(cmd, request.seq, body);
        }

        /** Sends a packet that no request asked for. */
        public void push(int cmd, MessageLite body) {
            send(cmd, 0, body);
        }

        private void send(int cmd, int seq, MessageLite body) {
            Frame frame = new Frame();
            frame.cmd = (short) cmd;
            frame.sid = sid;
            frame.seq = seq;
            frame.ts = (int) (System.currentTimeMillis() / 1000);
            frame.userId = userId;
            frame.body = body == null ? new byte[0] : body.toByteArray();
            ByteBuf out = channel.alloc().buffer(Frame.HEAD_LEN + frame.body.length);
            frame.write(out);
            channel.writeAndFlush(out);
        }
    }

    private static final int MAX_FRAME = 16 * 1024 * 1024;
    private static final Map<Short, Handler> TABLE = new ConcurrentHashMap<>();
    private static final Map<Channel, Session> SESSIONS = new ConcurrentHashMap<>();
    private static final AtomicInteger NEXT_SID = new AtomicInteger(1000);
    private static EventLoopGroup group;
    private static Channel serverChannel;
    private static ServerState state;
    private static int port;

    static {
        on(ProtoIncPB.CMD_ConnectReq, StandInServer::connect);
        on(ProtoIncPB.CMD_AuthReq, StandInServer::auth);
        on(ProtoIncPB.CMD_HeartbeatReq, (session, request) -> session.reply(request, ProtoIncPB.CMD_HeartbeatRes, null));
        on(ProtoIncPB.CMD_UpdateUriReq, StandInServer::updateUri);
        AccountHandlers.register();
        SchoolHandlers.register();
        PhotoHandlers.register();
        MessagingHandlers.register();
        CommerceHandlers.register();
    }

    /** Adds or replaces the handler of a request command. */
    public static void on(int cmd, Handler handler) {
        TABLE.put((short) cmd, handler);
    }

    /**
     * Starts the server on this machine's loopback address (port 0: a free port) and returns its
     * port. While it runs, a second call returns the same port.
     */
    public static synchronized int start(int wantedPort) throws Exception {
        if (serverChannel != null) {
            return port;
        }
        state = new ServerState(Seed.load());
        group = new NioEventLoopGroup(1);
        ServerBootstrap bootstrap = new ServerBootstrap()
                .group(group)
                .channel(NioServerSocketChannel.class)
                .option(ChannelOption.SO_REUSEADDR, true)
                .childOption(ChannelOption.TCP_NODELAY, true)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        // len (offset 8) counts the whole frame, header included
                        ch.pipeline().addLast(new LengthFieldBasedFrameDecoder(ByteOrder.LITTLE_ENDIAN,
                                MAX_FRAME, 8, 4, -12, 0, true));
                        ch.pipeline().addLast(new Dispatcher());
                    }
                });
        serverChannel = bootstrap.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), wantedPort)).sync().channel();
        port = ((InetSocketAddress) serverChannel.localAddress()).getPort();
        return port;
    }

    public static synchronized void stop() {
        if (serverChannel == null) {
            return;
        }
        serverChannel.close().syncUninterruptibly();
        group.shutdownGracefully().syncUninterruptibly();
        SESSIONS.clear();
        serverChannel = null;
        state = null;
    }

    public static ServerState state() {
        return state;
    }

    /** The open connections on which the user is logged in. */
    public static List<Session> sessionsOf(int userId) {
        List<Session> list = new ArrayList<>();
        for (Session session : SESSIONS.values()) {
            if (userId != 0 && session.userId == userId) {
                list.add(session);
            }
        }
        return list;
    }

    private static void connect(Session session, Frame request) {
        session.authKey = UUID.randomUUID().toString().replace("-", "");
        session.authenticated = false;
        session.reply(request, ProtoIncPB.CMD_ConnectRes, HfProtocol.ConnectRes.newBuilder()
                .setCmd(0)
                .setAuthKey(session.authKey)
                .build());
    }

    private static void auth(Session session, Frame request) throws Exception {
        HfProtocol.AuthReq req = HfProtocol.AuthReq.parseFrom(request.body);
        session.authenticated = session.authKey != null && session.authKey.equals(req.getAuthValue());
        session.reply(request, ProtoIncPB.CMD_AuthRes, HfProtocol.AuthRes.newBuilder().setResult(session.authenticated ? 0 : 1).build());
    }

    private static void updateUri(Session session, Frame request) throws Exception {
        int clientAnchor = HfProtocol.UpdateUriReq.parseFrom(request.body).getClientAnchor();
        HfProtocol.UpdateUriRes.Builder res = HfProtocol.UpdateUriRes.newBuilder();
        List<Seed.Uri> uris = state.seed.uris;
        // the anchor of an address is its place in the list: the client asks for those after its own
        for (int i = clientAnchor; i < uris.size(); i++) {
            res.addData(HfProtocol.UpdateUriRes.BaseDataItem.newBuilder()
                    .setType(uris.get(i).type)
                    .setUri(uris.get(i).uri)
                    .setAnchor(i + 1)
                    .setAction(1));
        }
        session.reply(request, ProtoIncPB.CMD_UpdateUriRes, res.build());
    }

    private static class Dispatcher extends SimpleChannelInboundHandler<ByteBuf> {
        @Override
        public void channelActive(ChannelHandlerContext ctx) {
            SESSIONS.put(ctx.channel(), new Session(ctx.channel(), NEXT_SID.incrementAndGet()));
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) {
            SESSIONS.remove(ctx.channel());
        }

        @Override
        protected void channelRead0(ChannelHandlerContext ctx, ByteBuf in) throws Exception {
            Session session = SESSIONS.get(ctx.channel());
            Frame request = Frame.read(in);
            boolean open = request.cmd == ProtoIncPB.CMD_ConnectReq || request.cmd == ProtoIncPB.CMD_HeartbeatReq
                    || request.sid == session.sid && (request.cmd == ProtoIncPB.CMD_AuthReq || session.authenticated);
            Handler handler = TABLE.get(request.cmd);
            if (!open) {
                System.err.println("stand-in server: cmd " + request.cmd + " refused, session not authenticated");
            } else if (handler == null) {
                System.err.println("stand-in server: no handler for cmd " + request.cmd);
            } else {
                handler.handle(session, request);
            }
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            cause.printStackTrace();
            ctx.close();
        }
    }
}
