package cn.velvodex.classforum;

import static cn.velvodex.classforum.PhotoStandIns.waitFor;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import cn.velvodex.stubserver.ServerState;

import com.velvodex.activity.R;
import com.velvodex.activity.SetActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The price of the originals of my photos, set in the settings and asked for by downloads. */
@RunWith(RobolectricTestRunner.class)
public class PhotoPriceTest {

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void priceSetInTheSettingsShowsAgain() throws Exception {
        ServerState.Account me = PhotoStandIns.signIn("13800000071", "蒋老师");
        SetActivity settings = Screens.open(SetActivity.class, null);
        TextView shown = settings.findViewById(R.id.tv_download_price);
        waitFor(() -> shown.getText().toString().equals("0元"));

        settings.findViewById(R.id.set_download_price).performClick();
        AlertDialog dialog = Screens.dialog("原片下载价格");
        Screens.find(dialog.getWindow().getDecorView(), EditText.class).setText("2");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shown.getText().toString().equals("2元"));

        // leaving the settings and coming back asks the server again
        Screens.closeAll();
        SetActivity again = Screens.open(SetActivity.class, null);
        TextView price = again.findViewById(R.id.tv_download_price);
        waitFor(() -> price.getText().toString().equals("2元"));
    }
}
