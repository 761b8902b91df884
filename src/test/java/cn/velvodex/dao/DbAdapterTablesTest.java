package cn.velvodex.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.velvodex.dao.model.SysMessageModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DbAdapterTablesTest {

    /**
     * A notice stored through its DAO reads back unread, and marking it read (which writes the
     * chat log's read column name into the notice table) clears the unread count.
     */
    @Test
    public void noticeIsStoredAndMarkedRead() {
        SysMessageDao dao = new SysMessageDao(RuntimeEnvironment.getApplication());
        SysMessageModel notice = new SysMessageModel();
        notice.setSysMsgId(7001);
        notice.setMsgType(1);
        notice.setMsgTime(1700000000L);
        notice.setMsgTitle("开学通知");
        notice.setMsgContent("九月一日开学");
        notice.setRead(false);

        assertTrue(dao.addSysMessageModel(notice) > 0);
        assertEquals(1, dao.getAllUnReadCount());
        assertEquals("九月一日开学", dao.getSysMessageModelById(7001).getMsgContent());

        dao.updateUnReadState(7001);
        assertEquals(0, dao.getAllUnReadCount());
    }
}
