package cn.velvodex.activity;

import static cn.velvodex.socket.StandInConnection.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import cn.velvodex.stubserver.ServerState.Account;
import cn.velvodex.stubserver.StandInServer;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velvodex.activity.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Mine → my children: link a child's account, unlink it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp") // the rows sit below the form: a phone of usual height shows them
public class ChildrenJobsTest {

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    private static Activity myChildren() throws InterruptedException {
        HomePageActivity home = Screens.open(HomePageActivity.class);
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.home_fragment_me);
        Screens.tapText(home, home.getString(R.string.set_my_children));
        return Screens.openedPage(ChildrenAccountFragment.class);
    }

    @Test
    public void childAccountIsLinkedWhenItsNameMatches() throws Exception {
        Account parent = Screens.logIn("13400000001", "蒋妈妈");
        Account child = StandInServer.state().newAccount("13400000002", "", "蒋小宝");
        Activity page = myChildren();
        Screens.type(page, R.id.edit_kid_account, "13400000002");
        Screens.tap(page, R.id.expendList_relationShip);
        Screens.tapInDialog("确定");

        Screens.type(page, R.id.edit_kid_name, "蒋大宝");
        Screens.tap(page, R.id.sure_btn);
        Screens.shown("孩子账号与姓名不符");
        Screens.tapInDialog(page.getString(R.string.ok));
        assertTrue(parent.children.isEmpty());

        Screens.type(page, R.id.edit_kid_name, "蒋小宝");
        Screens.tap(page, R.id.sure_btn);
        Screens.shown("关联成功");
        Screens.tapInDialog(page.getString(R.string.ok));
        assertEquals("爸爸", parent.children.get(child.id));
        assertTrue(page.isFinishing());
    }

    @Test
    public void linkedChildIsUnlinkedFromItsRow() throws Exception {
        Account parent = Screens.logIn("13400000003", "沈爸爸");
        Account child = StandInServer.state().newAccount("13400000004", "", "沈小妹");
        parent.children.put(child.id, "爸爸");
        Activity page = myChildren();

        Screens.tapInList(page, R.id.children_lv, "解除关联");
        waitFor(() -> "解除关联成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(parent.children.isEmpty());
    }
}
