// Stand-in for afinal's Displayer (net.tsz.afinal.bitmap.display): puts a loaded (or the
// load-failed) bitmap on its view.
package net.tsz.afinal.bitmap.display;

import android.graphics.Bitmap;
import android.view.View;

public interface Displayer {
    void loadCompletedisplay(View view, Bitmap bitmap);

    void loadFailDisplay(View view, Bitmap bitmap);
}
