package cn.velvodex;

import android.view.View;

import androidx.fragment.app.Fragment;

import cn.velvodex.activity.fragment.interfaces.ITitleLayoutListener;

/**
 * Base of the tab fragments of a screen with a shared title bar: the screen hands its title bar
 * to the tab it shows.
 */
public class HFBaseFragment extends Fragment {

    /**
     * Sets up the screen's title bar for this tab.
     *
     * @param listener the screen's title bar
     * @param show     true when this tab is being shown, false when it is left
     */
    public void showTitle(ITitleLayoutListener listener, boolean show) {
    }

    /**
     * Finds the tab's views in the layout it inflated; tabs that do so in one step override it.
     */
    public void initViews(View view) {
    }
}
