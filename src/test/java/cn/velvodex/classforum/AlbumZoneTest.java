package cn.velvodex.classforum;

import static cn.velvodex.classforum.PhotoStandIns.store;
import static cn.velvodex.classforum.PhotoStandIns.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.GridView;
import android.widget.TextView;

import cn.velvodex.activity.MakeAlbumActivity;
import cn.velvodex.stubserver.ServerState;
import cn.velvodex.stubserver.StandInServer;

import com.velvodex.activity.AlbumClassActivity;
import com.velvodex.activity.AlbumClassZoneActivity;
import com.velvodex.activity.AlbumSchoolActivity;
import com.velvodex.activity.AlbumZoneActivity;
import com.velvodex.activity.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Arrays;

/**
 * The class space (my schools, a school's classes, a class's folders), a folder's photos saved
 * into my own album, and making an album for a child.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumZoneTest {

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void classSpaceLeadsFromMySchoolsToTheClassFolders() throws Exception {
        ServerState.Account me = PhotoStandIns.signIn("13800000093", "秦妈妈");
        StandInServer.state().joinSchool(501, me.id, 1);
        StandInServer.state().joinSchool(502, me.id, 1);
        StandInServer.state().joinClass(601, me.id, "秦妈妈", 0);
        Screens.home();
        AlbumSchoolActivity schools = Screens.open(AlbumSchoolActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AlbumSchoolActivity.class).putExtra("fromPhotoService", 3));
        ListView schoolList = schools.findViewById(R.id.my_school_listView);
        waitFor(() -> schoolList.getAdapter().getCount() == 2);
        schoolList.performItemClick(null, 0, 0);
        AlbumClassActivity classes = Screens.next(schools, AlbumClassActivity.class);
        assertEquals(501, classes.getIntent().getIntExtra("schoolId", 0));
        ListView classList = classes.findViewById(R.id.my_school_listView);
        waitFor(() -> classList.getAdapter().getCount() == 1);
        classList.performItemClick(null, 0, 0);
        AlbumClassZoneActivity zone = Screens.next(classes, AlbumClassZoneActivity.class);
        ListView folders = zone.findViewById(R.id.class_zone_listView);
        waitFor(() -> folders.getAdapter().getCount() == 2);
        folders.performItemClick(null, 0, 0);
        Intent folder = Shadows.shadowOf(zone).getNextStartedActivity();
        assertEquals(AlbumZoneActivity.class.getName(), folder.getComponent().getClassName());
        assertEquals(851, folder.getIntExtra("folderId", 0));
        assertEquals(601, folder.getIntExtra("classId", 0));
    }

    @Test
    public void chosenFolderPhotoSavesIntoMyAlbum() throws Exception {
        ServerState.Account me = PhotoStandIns.signIn("13800000091", "杨妈妈");
        // the class's folder list opens a folder with these extras
        Intent folder = new Intent(RuntimeEnvironment.getApplication(), AlbumZoneActivity.class)
                .putExtra("schoolId", 501).putExtra("classId", 601).putExtra("folderId", 851).putExtra("folderName", "春游");
        AlbumZoneActivity zone = Screens.open(AlbumZoneActivity.class, folder);
        GridView grid = zone.findViewById(R.id.id_gridView);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.ll_select_image).performClick();
        zone.findViewById(R.id.tv_preview_ar).performClick();
        waitFor(() -> store().myAlbum(me.id).size() == 1);
        assertTrue(Arrays.asList(9311, 9312, 9313).contains(store().myAlbum(me.id).get(0)));
    }

    @Test
    public void folderShowsHowManyPhotosItHolds() throws Exception {
        PhotoStandIns.signIn("13800000094", "许妈妈");
        Intent folder = new Intent(RuntimeEnvironment.getApplication(), AlbumZoneActivity.class)
                .putExtra("schoolId", 501).putExtra("classId", 601).putExtra("folderId", 851).putExtra("folderName", "春游");
        AlbumZoneActivity zone = Screens.open(AlbumZoneActivity.class, folder);
        GridView grid = zone.findViewById(R.id.id_gridView);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        assertEquals("(3张)", ((TextView) zone.findViewById(R.id.id_total_count)).getText().toString());
    }

    @Test
    public void makeAlbumListsMyChildren() throws Exception {
        ServerState.Account me = PhotoStandIns.signIn("13800000092", "朱妈妈");
        ServerState.Account child = PhotoStandIns.otherAccount("", "朱小宝");
        me.children.put(child.id, "妈妈");
        MakeAlbumActivity make = Screens.open(MakeAlbumActivity.class, null);
        ListView children = make.findViewById(R.id.album_lv);
        waitFor(() -> children.getVisibility() == View.VISIBLE
                && children.getAdapter().getCount() - children.getHeaderViewsCount() - children.getFooterViewsCount() == 1);
    }
}
