package cn.velvodex.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.velvodex.base.BaseActivity;
import cn.velvodex.event.ScreenListeners;
import cn.velvodex.socket.PeerClient;
import cn.velvodex.socket.StandInConnection;
import cn.velvodex.stubserver.ApiServer;
import cn.velvodex.stubserver.ServerState.Account;

import com.xuexiang.xpage.base.XPageActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * What a user does on the screens of the start, account and commerce jobs: type, tap, follow the
 * screen or page that opens, answer a dialog.
 */
final class Screens {

    /** The password of PeerClient's accounts, as the user types it. */
    static final String PASSWORD = "Abc12345";

    /** An account on the stand-in server, logged in through the app's own login request. */
    static Account logIn(String mobile, String name) throws Exception {
        StandInConnection.connect();
        Account account = PeerClient.account(mobile, name);
        PeerClient.logInApp(account);
        return account;
    }

    /**
     * Starts the REST/OSS stand-in (ApiServer); the app's REST, STS and OSS addresses reach it
     * through this JVM's HTTP proxy setting. stopRestStandIn undoes both.
     */
    static void startRestStandIn() throws IOException {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(ApiServer.start(0)));
    }

    static void stopRestStandIn() {
        ApiServer.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** Waits until the app starts an activity of that class; returns its intent. */
    static Intent started(Class<? extends Activity> activityClass) throws InterruptedException {
        return started(intent -> intent.getComponent() != null
                && intent.getComponent().getClassName().equals(activityClass.getName()));
    }

    /** Waits until the app starts an activity with an intent that matches; returns the intent. */
    static Intent started(Predicate<Intent> match) throws InterruptedException {
        Intent[] found = new Intent[1];
        StandInConnection.waitFor(() -> {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (match.test(next)) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    /** Creates the activity that the app started with that intent. */
    static <T extends Activity> T open(Class<T> activityClass, Intent intent) {
        if (OPEN.isEmpty()) {
            // the first screen of a test: screens that earlier tests left open stop listening
            ScreenListeners.forgetOpenScreens();
        }
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent);
        OPEN.add(controller);
        return controller.setup().get();
    }

    static <T extends Activity> T open(Class<T> activityClass) {
        return open(activityClass, new Intent(RuntimeEnvironment.getApplication(), activityClass));
    }

    /**
     * Destroys the screens a test opened, as Android does once they are closed, so that their
     * listeners leave the app's static event tables; run after each test.
     */
    static void closeAll() {
        for (ActivityController<?> controller : OPEN) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already destroyed, or not resumed
            }
        }
        OPEN.clear();
    }

    /** Shows the page in a container activity, as openNewPage does. */
    static BaseActivity<?> page(Class<?> pageClass, Bundle args) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseActivity.class);
        intent.putExtra(XPageActivity.KEY_PAGE_CLASS, pageClass.getName());
        intent.putExtra(XPageActivity.KEY_PAGE_ARGS, args == null ? new Bundle() : args);
        return open(BaseActivity.class, intent);
    }

    /** Waits for the app to open the page in a new container, and shows it. */
    static BaseActivity<?> openedPage(Class<?> pageClass) throws InterruptedException {
        Intent intent;
        do {
            intent = started(BaseActivity.class);
        } while (!pageClass.getName().equals(intent.getStringExtra(XPageActivity.KEY_PAGE_CLASS)));
        return open(BaseActivity.class, intent);
    }

    /** Waits for the screen that from started for a result, and creates it. */
    static <T extends Activity> T openForResult(Activity from, Class<T> activityClass) throws InterruptedException {
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        StandInConnection.waitFor(() -> {
            while ((found[0] = shadowOf(from).getNextStartedActivityForResult()) != null) {
                if (found[0].intent.getComponent() != null
                        && activityClass.getName().equals(found[0].intent.getComponent().getClassName())) {
                    return true;
                }
            }
            return false;
        });
        return open(activityClass, found[0].intent);
    }

    /** Hands the result that the finished screen set back to the screen that started it. */
    static void back(Activity to, Activity finished) {
        if (!finished.isFinishing()) {
            throw new AssertionError(finished + " did not finish");
        }
        shadowOf(to).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** Waits for a row showing that text in the list, and taps the row. */
    static void tapRow(Activity activity, int listId, String text) throws InterruptedException {
        ListView list = activity.findViewById(listId);
        StandInConnection.waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (withText(list.getChildAt(i), text) != null) {
                    int position = list.getFirstVisiblePosition() + i;
                    list.performItemClick(list.getChildAt(i), position, list.getItemIdAtPosition(position));
                    return true;
                }
            }
            return false;
        });
        ShadowLooper.idleMainLooper();
    }

    /** Waits for a row showing that text in the list, and taps the text. */
    static void tapInList(Activity activity, int listId, String text) throws InterruptedException {
        ListView list = activity.findViewById(listId);
        View[] found = new View[1];
        StandInConnection.waitFor(() -> (found[0] = withText(list, text)) != null);
        clickUp(found[0]);
    }

    /** Waits for a row showing that text in the list, and taps the view of that id in the row. */
    static void tapInRow(Activity activity, int listId, String text, int viewId) throws InterruptedException {
        ListView list = activity.findViewById(listId);
        View[] target = new View[1];
        StandInConnection.waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (withText(list.getChildAt(i), text) != null) {
                    target[0] = list.getChildAt(i).findViewById(viewId);
                }
            }
            return target[0] != null;
        });
        target[0].performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The first view of that type in the tree under root, or null. */
    static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The view showing that text, in the tree under root, or null. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        if (root instanceof AdapterView && ((AdapterView<?>) root).getAdapter() != null) {
            // rows that the list has not laid out (no room on the screen) are made by its adapter
            Adapter adapter = ((AdapterView<?>) root).getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                View found = withText(adapter.getView(i, null, (ViewGroup) root), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for the row of the list that shows the text, and taps its view with that id. */
    static void tapInRowOf(AdapterView<?> list, String text, int viewId) throws InterruptedException {
        View[] row = new View[1];
        StandInConnection.waitFor(() -> {
            Adapter adapter = list.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                View view = adapter.getView(i, null, list);
                if (withText(view, text) != null) {
                    row[0] = view;
                    return true;
                }
            }
            return false;
        });
        row[0].findViewById(viewId).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the view showing that text on the screen. */
    static void tapText(Activity activity, String text) {
        View view = withText(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" on " + activity);
        }
        clickUp(view);
    }

    /** Waits for a dialog showing that text, and taps it there. */
    static void tapInDialog(String text) throws InterruptedException {
        clickUp(shown(text));
    }

    /** Waits for a dialog showing that text; returns the view that shows it. */
    static View shown(String text) throws InterruptedException {
        View[] found = new View[1];
        StandInConnection.waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && (found[0] = withText(dialog.getWindow().getDecorView(), text)) != null) {
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Clicks the view, or the nearest clickable view around it. */
    private static void clickUp(View view) {
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
        ShadowLooper.idleMainLooper();
    }

    private Screens() {
    }
}
