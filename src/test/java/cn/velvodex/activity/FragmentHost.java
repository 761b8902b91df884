package cn.velvodex.activity;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.velvodex.HFBaseActivity;

import com.velvodex.activity.R;

import org.robolectric.RuntimeEnvironment;

/**
 * A screen with the app's title bar (HFBaseActivity, the type the tabs nothing opens take as their
 * host and ITitleLayoutListener), showing the fragment its intent names.
 */
public class FragmentHost extends HFBaseActivity {

    /** The intent that shows the fragment in this host. */
    public static Intent showing(Class<? extends Fragment> fragment) {
        return new Intent(RuntimeEnvironment.getApplication(), FragmentHost.class).putExtra("fragment", fragment.getName());
    }

    @Override
    public int layoutResID() {
        return 0;
    }

    @Override
    public void initView() {
        try {
            Fragment fragment = (Fragment) Class.forName(getIntent().getStringExtra("fragment")).getDeclaredConstructor().newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.hf_base_lin_sub, fragment).commitNow();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
