package cn.velvodex.activity;

import static cn.velvodex.socket.StandInConnection.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import cn.velvodex.MyApp;
import cn.velvodex.adapter.ContactChannelAdapter;
import cn.velvodex.adapter.ContactUserAdapter;
import cn.velvodex.dao.DaoFactory;
import cn.velvodex.dao.model.AudienceType;
import cn.velvodex.dao.model.ContactUserModelV2;
import cn.velvodex.dao.model.MsgItem;
import cn.velvodex.socket.PeerClient;
import cn.velvodex.stubserver.ServerState.Account;
import cn.velvodex.stubserver.StandInServer;
import cn.velvodex.view.MyListView;

import com.velvodex.activity.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The contacts: school, class, member, a chat with him; quitting a class; channels; a profile. */
@RunWith(RobolectricTestRunner.class)
public class ContactActivityTest extends MotherAndTeacher {

    private ContactActivity contacts;

    @Before
    public void openContacts() throws Exception {
        for (Account account : new Account[] {mother, teacher}) {
            StandInServer.state().joinSchool(501, account.id, 1);
            StandInServer.state().joinClass(601, account.id, account.name, account == teacher ? 1 : 0);
        }
        PeerClient.logInApp(mother);
        contacts = Screens.open(ContactActivity.class);
    }

    private static ListAdapter wrapped(ListView list) {
        ListAdapter adapter = list.getAdapter();
        while (adapter instanceof WrapperListAdapter) {
            adapter = ((WrapperListAdapter) adapter).getWrappedAdapter();
        }
        return adapter;
    }

    private static int rows(ListView list) {
        ListAdapter adapter = wrapped(list);
        return adapter == null || list.getVisibility() != View.VISIBLE ? 0 : adapter.getCount();
    }

    /** Taps the school, then its first class: the members show. */
    private MyListView members() throws InterruptedException {
        MyListView list = contacts.findViewById(R.id.contants_list);
        waitFor(() -> rows(list) == 1);
        list.performItemClick(null, 1, 1);
        ListView classes = contacts.findViewById(R.id.class_list);
        waitFor(() -> rows(classes) == 1);
        classes.performItemClick(null, 0, 0);
        waitFor(() -> rows(list) == 2);
        return list;
    }

    @Test
    public void tappingAClassMemberOpensAChatWithHim() throws Exception {
        MyListView list = members();
        List<ContactUserModelV2> users = ((ContactUserAdapter) wrapped(list)).getList();
        int position = users.get(0).getUserId() == teacher.id ? 0 : 1;

        list.performItemClick(null, position + 1, position + 1);

        MsgItem chat = (MsgItem) Screens.started(ChatActivity.class).getSerializableExtra("msgItem");
        assertEquals(String.valueOf(teacher.id), chat.getAudienceId());
        assertEquals(AudienceType.SINGLE, chat.getAudienceType());
    }

    @Test
    public void quittingAClassLeavesItOnTheServerAndOnThePhone() throws Exception {
        MyListView list = contacts.findViewById(R.id.contants_list);
        waitFor(() -> rows(list) == 1);
        list.performItemClick(null, 1, 1);
        ListView classes = contacts.findViewById(R.id.class_list);
        waitFor(() -> rows(classes) == 1);

        View quit = Screens.withText(classes.getAdapter().getView(0, null, classes), "退出班级");
        while (!quit.isClickable()) {
            quit = (View) quit.getParent();
        }
        quit.performClick();

        waitFor(() -> StandInServer.state().member(601, mother.id) == null);
        assertNull(DaoFactory.getmContactClassDao(MyApp.getContext()).getClassByClassId(601));
        assertEquals(0, rows(classes));
    }

    @Test
    public void channelListOpensTheChannelFeed() throws Exception {
        MyListView list = contacts.findViewById(R.id.contants_list);
        waitFor(() -> rows(list) == 1);
        contacts.findViewById(R.id.channel_rl).performClick();
        waitFor(() -> wrapped(list) instanceof ContactChannelAdapter && rows(list) == 1);

        list.performItemClick(null, 1, 1);
        Intent intent = Screens.started(ChatActivity.class);
        ChatActivity feed = Screens.open(ChatActivity.class, intent);

        MyListView messages = feed.findViewById(R.id.msg_listView);
        waitFor(() -> rows(messages) == 2);
        assertEquals(AudienceType.AUDIENCE_AD, ((MsgItem) intent.getSerializableExtra("msgItem")).getAudienceType());
        assertEquals("欢迎关注家园班。", ((MsgItem) wrapped(messages).getItem(0)).getContent());
    }

    @Test
    public void profileShowsTheUserAndHisSchool() throws Exception {
        Intent intent = new Intent(MyApp.getContext(), UserDetailActivity.class).putExtra("AudienceId", teacher.id);
        UserDetailActivity profile = Screens.open(UserDetailActivity.class, intent);

        TextView name = profile.findViewById(R.id.tv_user_name);
        waitFor(() -> "李老师".contentEquals(name.getText()));
        assertEquals("向日葵幼儿园", ((TextView) profile.findViewById(R.id.tv_user_from)).getText().toString());
    }
}
