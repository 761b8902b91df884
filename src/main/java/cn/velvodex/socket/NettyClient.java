/*
 * Keeps one TCP connection to the social server through Netty and turns the incoming byte stream
 * into Packet objects. Each packet is posted on RxBus under its command number and dispatched to
 * EventCenter. A connect attempt takes the front server of a ServerBucket restored from MMKV and
 * resolves its host with HttpDnsUtil; in debug mode a fixed address is used instead. A failed
 * connect, a dropped or failing channel, and a sendPacket with no active channel all go through
 * scheduleReconnect, which runs connect again on a HashedWheelTimer. The singleton is its own
 * pipeline handler, sitting behind an IdleStateHandler that drives heartbeats and closes silent
 * channels.
 */
package cn.velvodex.socket;

import android.content.Context;
import android.util.Log;

import cn.velvodex.MyApp;
import cn.velvodex.api.SocialApi;
import cn.velvodex.api.SocketConnection;
import cn.velvodex.base.utils.MMKVUtils;
import cn.velvodex.base.utils.XToastUtils;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.event.Source;
import cn.velvodex.utils.HttpDnsUtil;
import cn.velvodex.xutil.net.NetworkUtils;

import com.hwangjr.rxbus.RxBus;
import com.velvodex.activity.R;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;
import io.netty.handler.timeout.IdleStateHandler;
import io.netty.util.HashedWheelTimer;
import io.netty.util.Timeout;
import io.netty.util.TimerTask;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

/**
 * Sharable is required because initChannel adds this same instance to every new pipeline, and
 * Netty rejects a second add of a non-sharable handler instance.
 */
@ChannelHandler.Sharable
public class NettyClient extends SimpleChannelInboundHandler<ByteBuf> implements TimerTask {
    private static final String TAG = "NettyClient";
    public static final String NETWORK_EVENT = "NETWORK_EVENT";
    private ServerModel mServerModel;
    private ChannelFuture mChannelFuture;
    private Context mContext;
    private SocketConnection mConnection = new SocketConnection();
    /**
     * Single timer thread on which run(), and so connect(), executes after each scheduled delay.
     */
    private HashedWheelTimer timer = new HashedWheelTimer();
    /**
     * Handle of the pending retry; scheduleReconnect checks it so that at most one retry is
     * outstanding.
     */
    private Timeout mReconnect;
    private boolean mIsConnected = false;
    /**
     * Delay in milliseconds before each retry; nothing changes it, so retries come one second
     * apart.
     */
    private int reconnectDelay = 1000;
    private Bootstrap bootstrap = new Bootstrap();
    //  粘包问题增加
    private ByteBuf mRecvBuf;



    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile NettyClient instance;
    private String serverIp;
    private ServerBucket mServerBucket;


    private NettyClient() {
        RxBus.get().register(this);
        mContext = MyApp.getContext();
        mRecvBuf = Unpooled.buffer(1024);
        // Null when nothing is stored under the key, in which case an empty bucket is used and
        // top() later seeds the default server.
        mServerBucket = MMKVUtils.getObject(ServerBucket.MMKEY,ServerBucket.class);
        if (mServerBucket == null){
            mServerBucket = new ServerBucket();
        }
        // One event loop group is created for the lifetime of the singleton and is shared by every
        // connect attempt.
        bootstrap.group(new NioEventLoopGroup());
        bootstrap.channel(NioSocketChannel.class);
        bootstrap.option(ChannelOption.TCP_NODELAY, true);
        bootstrap.option(ChannelOption.SO_KEEPALIVE, true);
        bootstrap.handler(new ChannelInitializer<SocketChannel>() {
            @Override
            public void initChannel(SocketChannel ch) {
                ChannelPipeline pipeline = ch.pipeline();
                // Times are in seconds: reader idle after 30 s with nothing received, writer idle
                // after 10 s with nothing sent, all-idle disabled; userEventTriggered reacts to
                // both events.
                pipeline.addLast(new IdleStateHandler(
                        30,10, 0));
                pipeline.addLast(NettyClient.this);
            }
        });
    }

    public static NettyClient getInstance() {
        if (instance == null) {
            synchronized (NettyClient.class) {
                if (instance == null)
                    instance = new NettyClient();
            }
        }
        return instance;
    }

    /**
     * Public entry point; does nothing while a channel is active.
     */
    public static void startConnect(){
        if (!getInstance().hasConnected())
            getInstance().connect();
    }

    /**
     * On a live channel this only closes it; channelInactive then schedules a retry, and that
     * later connect picks the current front server, which is how redictServer switches servers.
     */
    private void connect() {

        if (hasConnected()){
            mChannelFuture.channel().close();
            return;
        }

        try {
            mIsConnected = false;
            // Drops partial bytes left from the previous connection so they are not glued to the
            // start of the new stream.
            if (mRecvBuf != null) {
                mRecvBuf.clear();
            }
            if (NetworkUtils.isNetworkAvailable()) {
                mServerModel = mServerBucket.top();
                String severIp = HttpDnsUtil.getIpByHost(mServerModel.getSeverHost());
                if (MyApp.isDebug()){
                    // await() blocks the calling thread, either the timer thread or the caller of
                    // startConnect, until the attempt finishes. The listener below is therefore
                    // added to an already completed future and is notified without further
                    // waiting.
                    mChannelFuture = bootstrap.connect(new InetSocketAddress("203.0.113.45", 30200)).await();
                }else {
                    mChannelFuture = bootstrap.connect(new InetSocketAddress(severIp, mServerModel.getServerPort())).await();
                }
                mChannelFuture.addListener(future -> {
                    if (future.isSuccess()) {
                        Log.i(TAG, "connected to " + mServerModel.getSeverHost() + ":" + mServerModel.getServerPort());
                        SocialApi.Companion.getInstance().connectReq();
                        RxBus.get().post(NETWORK_EVENT, 1);
                        mIsConnected = true;
                    } else {
                        // Marks the failed server bad and moves it to the back, so the queue [A,
                        // B] becomes [B, A] and the next attempt goes to B.
                        mServerModel = mServerBucket.getNextServer(mServerModel);
                        Log.e(TAG, "connect failed, to reconnect after " + reconnectDelay + " 秒");
                        scheduleReconnect();
                    }
                });
            } else {
                // Without a network no socket is opened; the retry simply comes back after the
                // delay.
                Log.e(TAG, "物理网络断了:" + mServerModel.getSeverHost());
                scheduleReconnect();
            }
        } catch (Exception e) {
            // Any exception here, such as a failed lookup or an interrupted await, also leads to a
            // retry.
            e.printStackTrace();
            scheduleReconnect();
        }

    }

    /**
     * Synchronized because it is reached from the timer thread, the Netty event loop, and threads
     * calling sendPacket or redictServer.
     */
    private synchronized void scheduleReconnect() {
        // one reconnect at a time: a second one would close the connection the first one made
        if (mReconnect == null || mReconnect.isExpired()) {
            // The timeout counts as expired once the timer has started its task, so a retry can be
            // scheduled again from within the connect that task runs.
            mReconnect = timer.newTimeout(this, reconnectDelay, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Packets are never queued: with no active channel the packet is dropped, a reconnect is
     * scheduled and the user sees a toast.
     */
    public void sendPacket(Packet packet) {
        if (mChannelFuture != null && mChannelFuture.channel().isActive()) {
            try {
                Log.d(TAG, "发送PACKET: cmd=" + packet.getCmd() + ";sid=" + packet.getSid() + ";len=" + packet.getLen());
                mChannelFuture.channel().writeAndFlush(Unpooled.copiedBuffer(packet.toByteArray()));
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            scheduleReconnect();
            XToastUtils.toast(R.string.login_can_not);
        }
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        super.channelActive(ctx);
        Log.i(TAG, "channelActive..............连接成功");
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        super.channelInactive(ctx);
        Log.e(TAG, "channelInactive............连接中断");
        RxBus.get().post(NETWORK_EVENT, 0);
        EventCenter.dispatch(new Event(Source.NET_ERROR));
        scheduleReconnect();
    }

    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object event) throws Exception {
        super.userEventTriggered(ctx, event);
        if (event instanceof IdleStateEvent) {
            IdleStateEvent e = (IdleStateEvent) event;
            if (e.state().equals(IdleState.WRITER_IDLE)) {
                Log.d(TAG, "userEventTriggered write idle");
                if (NetworkUtils.isNetworkAvailable()) {
                    SocialApi.Companion.getInstance().sendHeartbeat();
                } else {
                    ctx.channel().close();
                    Log.e(TAG, "物理网络断了:" + mServerModel.getSeverHost());
                }
            } else if (e.state().equals(IdleState.READER_IDLE)) {
                Log.d(TAG, "userEventTriggered read idle");
                ctx.channel().close();
            }
        }
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        super.exceptionCaught(ctx, cause);
        Log.i(TAG, "exceptionCaught");
        cause.printStackTrace();
        Channel channel = ctx.channel();
        if (channel != null)
            channel.close();
        ctx.close();
        scheduleReconnect();
    }

    // 包头固定 32 字节
    Packet initPkg() {
        if (mRecvBuf.isReadable(32)) {
            // Marks the start of the header so getPacket can rewind to it when the body has not
            // fully arrived.
            mRecvBuf.markReaderIndex();
            byte[] readBytes_header = new byte[32];
            mRecvBuf.readBytes(readBytes_header, 0, 32);
            return Packet.parseHead(readBytes_header);
        } else {
            return null;
        }
    }

    /**
     * The header's len already holds the body length, because parseHead subtracts the 32 header
     * bytes. A negative value is treated as corrupt and the whole buffer is discarded. Zero yields
     * a header-only packet. Otherwise the body is read only when all of it is buffered. For
     * example, a wire len of 40 with 32 + 5 bytes buffered rewinds and waits for 3 more.
     */
    Packet getPacket() {
        Packet pkg = initPkg();
        if (pkg != null) {
            if (pkg.header.len < 0) {
                Log.e(TAG,  "cmd=" + pkg.header.cmd + ";len=" + pkg.header.len);
                mRecvBuf.clear();
                return null;
            } else if (pkg.header.len == 0) {
                // discardReadBytes shifts the unread bytes to the front so consumed data does not
                // pile up in the buffer.
                mRecvBuf.discardReadBytes();
                pkg.setBody(new byte[0]);
                return pkg;
            } else if (mRecvBuf.isReadable(pkg.header.len)) {
                byte[] readBytes_body = new byte[pkg.header.len];
                mRecvBuf.readBytes(readBytes_body, 0, pkg.header.len);
                mRecvBuf.discardReadBytes();
                pkg.setBody(readBytes_body);
                return pkg;
            } else {
                // Puts the header back so the next read starts from it once more bytes arrive.
                mRecvBuf.resetReaderIndex();
            }
        }
        return null;
    }

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, ByteBuf packetByteBuf) throws Exception {
        mRecvBuf.writeBytes(packetByteBuf);
        Packet pkg = null;
        while (true) {
            pkg = getPacket();
            if (pkg != null) {
                Log.d(TAG, "收到PACKET: cmd=" + pkg.getCmd() + ";sid=" + pkg.getSid() + ";len=" + pkg.getLen());
                RxBus.get().post("" + pkg.getCmd(), pkg);
                EventCenter.dispatch(new PacketEvent(pkg));
            } else {
                break;
            }
        }
    }

    @Override
    public void run(Timeout timeout) throws Exception {
        synchronized (bootstrap) {
            connect();
        }
    }

    /**
     * Reads the field once into a local so the null check holds even if a connect replaces it
     * meanwhile; true only for an active channel.
     */
    public boolean hasConnected(){
        ChannelFuture channelFuture = mChannelFuture;
        if (channelFuture == null){
            return  false;
        }
        synchronized (channelFuture) {
            return mChannelFuture.channel() != null
                    && mChannelFuture.channel().isActive();
        }
    }


    /**
     * Reconnects only when the bucket actually moved the model to the front; the retry closes the
     * live channel and the following attempt connects to that model.
     */
    public void redictServer(ServerModel model){
        if (mServerBucket.redictServer(model)){
            scheduleReconnect();
        }
    }


}
