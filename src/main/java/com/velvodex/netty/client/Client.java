package com.velvodex.netty.client;

import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.protocol.ProtoIncPB;
import cn.velvodex.socket.NettyClient;
import com.velvodex.netty.pool.EventPool;
import com.velvodex.netty.pool.SimpleEvent;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import io.netty.channel.ChannelHandlerContext;

/**
 * The old screens' view of the socket. NettyClient holds the one connection (and SocialApi does
 * the connect and auth handshake), so this class opens none: it reports NettyClient's state and runs
 * the old callbacks when NettyClient loses the channel (connect error) or the auth reply 203 arrives
 * (connect success, stored in the pool under EventPool.CONNECT_SUCCESS).
 */
public class Client implements EventUpdateListener {

    private static Client instance;

    private final EventPool eventPool;
    private SimpleEvent connectErrorEvent;
    private SimpleEvent sendFailEvent;
    private ChannelHandlerContext ctx;
    private boolean connection = true;
    private int sid;

    private Client() {
        eventPool = new EventPool(this);
        EventCenter.addEventUpdateListener(ProtoIncPB.CMD_AuthRes, this);
        RxBus.get().register(this);
    }

    public static synchronized Client getInstance() {
        if (instance == null) {
            instance = new Client();
        }
        return instance;
    }

    /**
     * Connected, and not marked down by a connect-error or send-fail callback since the last auth.
     */
    public boolean isConnection() {
        return connection && NettyClient.getInstance().hasConnected();
    }

    public void setConnection(boolean connection) {
        this.connection = connection;
    }

    public void connect() {
        NettyClient.startConnect();
    }

    public EventPool getEventPool() {
        return eventPool;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public void setCtx(ChannelHandlerContext ctx) {
        this.ctx = ctx;
    }

    public void setConnectErrorEvent(SimpleEvent event) {
        connectErrorEvent = event;
    }

    public void setConnectSuccessEvent(SimpleEvent event) {
        eventPool.putEvent(EventPool.CONNECT_SUCCESS, event);
    }

    /**
     * Kept for the old callers: NettyClient reports no failed send (it reconnects and retries by
     * itself), so a lost channel runs only the connect-error event.
     */
    public void setSendFailEvent(SimpleEvent event) {
        sendFailEvent = event;
    }

    @Override
    public void update(Event event) {
        // The auth reply: what the pool's 203 entry does besides the auto login and the resource
        // update, which SocialApi already sends on this reply.
        if (event instanceof PacketEvent && event.getId() == ProtoIncPB.CMD_AuthRes) {
            setSid(((PacketEvent) event).getPacket().getSid());
            run(eventPool.getEvent(EventPool.CONNECT_SUCCESS), ((PacketEvent) event).getPacket());
        }
    }

    @Subscribe(tags = {@Tag(NettyClient.NETWORK_EVENT)})
    public void onNetworkEvent(Object state) {
        if (Integer.valueOf(0).equals(state)) {
            run(connectErrorEvent, null);
        }
    }

    private void run(SimpleEvent event, cn.velvodex.socket.Packet packet) {
        if (event == null) {
            return;
        }
        try {
            event.onEvent(packet, ctx);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
