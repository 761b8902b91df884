package cn.velvodex.activity;

import cn.velvodex.event.ScreenListeners;
import cn.velvodex.socket.PeerClient;
import cn.velvodex.socket.StandInConnection;
import cn.velvodex.stubserver.ServerState.Account;

import org.junit.After;
import org.junit.Before;

/** The mother and the teacher on the stand-in server, the app connected to it; the screens closed after each test. */
public abstract class MotherAndTeacher {

    protected Account mother;
    protected Account teacher;

    @Before
    public void meet() throws Exception {
        StandInConnection.connect();
        ScreenListeners.forgetOpenScreens();
        mother = PeerClient.account("13800000001", "王妈妈");
        teacher = PeerClient.account("13800000002", "李老师");
    }

    @After
    public void close() {
        Screens.closeAll();
    }
}
