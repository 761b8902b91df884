package cn.velvodex.classforum;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.velvodex.activity.BabyMonthActivity;
import cn.velvodex.activity.BabyPublicPtoActivity;
import cn.velvodex.activity.HomePageActivity;
import cn.velvodex.dao.DaoFactory;
import cn.velvodex.dao.model.BabyMonthModel;
import cn.velvodex.dao.model.BabyPhotoInfoModel;
import cn.velvodex.xui.widget.actionbar.TitleBar;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Finding and pressing the views of the app's screens, as a user does. */
final class Screens {

    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    /** The home screen, as a successful login opens it. */
    static HomePageActivity home() {
        return open(HomePageActivity.class, null);
    }

    /**
     * The baby book's month page for this month, as the book's cover opens it, once it has brought
     * in the month's one photo; returns the month's photos.
     */
    static List<BabyPhotoInfoModel> thisMonthsPhotos() throws InterruptedException {
        Calendar today = Calendar.getInstance();
        BabyMonthModel thisMonth = new BabyMonthModel();
        thisMonth.setYear(today.get(Calendar.YEAR));
        thisMonth.setMonth(today.get(Calendar.MONTH) + 1);
        Intent monthPage = new Intent(RuntimeEnvironment.getApplication(), BabyMonthActivity.class)
                .putExtra("model", thisMonth)
                .putExtra(BabyPublicPtoActivity.FROM_WHERE, BabyPublicPtoActivity.IS_FROM_BABYFRAGMENT);
        BabyMonthActivity monthView = open(BabyMonthActivity.class, monthPage);
        PhotoStandIns.waitFor(() -> DaoFactory.getBabyPhoto(monthView).getPhotoListByDate(thisMonth.getYear(), thisMonth.getMonth()).size() == 1);
        return DaoFactory.getBabyPhoto(monthView).getPhotoListByDate(thisMonth.getYear(), thisMonth.getMonth());
    }

    /** Builds and shows the activity, as Android starts it for the intent. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        OPEN.add(controller);
        return controller.setup().get();
    }

    /**
     * Closes the screens a test opened, as leaving them does: a screen's event listeners go with
     * it (EventCenter keeps one listener of a class, so one left open would take the next one's
     * events).
     */
    static void closeAll() {
        for (int i = OPEN.size() - 1; i >= 0; i--) {
            try {
                OPEN.get(i).pause().stop().destroy();
            } catch (Throwable e) {
                // already finished, or its own teardown fails: nothing more to close
            }
        }
        OPEN.clear();
    }

    /** Builds and shows the activity the last started intent of the given one names. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getName() + " to start, got " + intent);
        }
        return open(type, intent);
    }

    /** Presses the view showing the text, or the nearest of its parents that takes clicks. */
    static void press(View root, String text) {
        View target = text(root, text);
        while (target != null && !target.hasOnClickListeners()) {
            target = target.getParent() instanceof View ? (View) target.getParent() : null;
        }
        if (target == null) {
            throw new AssertionError("\"" + text + "\" takes no clicks");
        }
        target.performClick();
        idleMainLooper();
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (T) fragment;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + activity);
    }

    /** Lays the view tree out on a phone-sized screen, so lists bind their rows. */
    static void layout(View root) {
        idleMainLooper();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        idleMainLooper();
    }

    /** The TextViews under root whose text contains the given text. */
    static List<TextView> texts(View root, String text) {
        List<TextView> found = new ArrayList<>();
        collect(root, text, found);
        return found;
    }

    /** The view showing exactly the text, else the first that contains it. */
    static TextView text(View root, String text) {
        List<TextView> found = texts(root, text);
        if (found.isEmpty()) {
            throw new AssertionError("no view shows \"" + text + "\"");
        }
        for (TextView view : found) {
            if (view.getText().toString().equals(text)) {
                return view;
            }
        }
        return found.get(0);
    }

    /** Waits for a shown AlertDialog whose title or message contains the text. */
    static AlertDialog dialog(String text) throws InterruptedException {
        AtomicReference<AlertDialog> found = new AtomicReference<>();
        PhotoStandIns.waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof AlertDialog && dialog.isShowing()
                        && !texts(dialog.getWindow().getDecorView(), text).isEmpty()) {
                    found.set((AlertDialog) dialog);
                }
            }
            return found.get() != null;
        });
        return found.get();
    }

    private static void collect(View view, String text, List<TextView> found) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }

    /** Presses the last image action of the first title bar under root (the camera, ...). */
    static void pressImageAction(View root) {
        TitleBar bar = find(root, TitleBar.class);
        List<ImageView> images = new ArrayList<>();
        collectImages(bar, images);
        images.get(images.size() - 1).performClick();
        idleMainLooper();
    }

    private static void collectImages(View view, List<ImageView> found) {
        if (view instanceof ImageView && view.hasOnClickListeners()) {
            found.add((ImageView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectImages(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private Screens() {
    }
}
