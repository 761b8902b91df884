package cn.velvodex.activity;

import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import cn.velvodex.socket.NettyClient;
import cn.velvodex.socket.StandInConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command (mvn test -Dtest=StartProgram): the stand-in server starts, the app
 * starts as Android starts it (MyApp, then the launcher activity), walks the guide to the login
 * screen, agrees to the privacy terms, connects, and saves what the screen shows to
 * target/screens/login.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartProgram {

    @Test
    public void start() throws Exception {
        StandInConnection.serve();
        LoginActivity login = LauncherTest.walkGuideToLogin();
        Dialog privacy = ShadowDialog.getLatestDialog();
        ((AlertDialog) privacy).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandInConnection.waitFor(() -> NettyClient.getInstance().hasConnected());

        View screen = login.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File out = new File("target/screens/login.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream));
        }
        System.out.println("Login screen saved to " + out.getAbsolutePath());
    }
}
