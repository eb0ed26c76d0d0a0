package smart.bozedu.com.smartschool;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.MediaStore;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import smart.bozedu.com.smartschool.activity.MainActivity;
import smart.bozedu.com.smartschool.login.LoginActivity;
import standin.MediaScanner;
import standin.StandInServer;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the stand-in server, which each test starts from its seed.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

    protected StandInServer server;
    protected Application app;

    @Before
    public void startServer() {
        server = StandInServer.start();
        app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
    }

    protected void grant(String... permissions) {
        shadowOf(app).grantPermissions(permissions);
    }

    /** Runs the main looper until the condition holds, failing after five seconds. */
    protected void waitFor(Callable<Boolean> condition) {
        long deadline = System.currentTimeMillis() + 5000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > deadline) {
                    fail("timed out waiting");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper for 100 ms and until the stand-in server has been quiet for 200 ms. */
    protected void settle() {
        long start = System.currentTimeMillis();
        long deadline = start + 5000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while ((System.currentTimeMillis() - start < 100 || System.currentTimeMillis() - server.lastActivity() < 200)
                && System.currentTimeMillis() < deadline);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the activity that the given one started last, checking its type. */
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    protected void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Lays the list out and returns the row at the position. */
    protected View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The fragments of the two-tab screen's tabs, left first; Glide's own fragment is left out. */
    protected List<Fragment> tabs(FragmentActivity activity) {
        List<Fragment> tabs = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.content) {
                tabs.add(fragment);
            }
        }
        return tabs;
    }

    /** The entries of the popup list shown last. */
    protected ListView popupList() {
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        return popup == null || !popup.isShowing() ? null : (ListView) popup.getContentView();
    }

    protected void choose(int position) {
        ListView list = popupList();
        list.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in through the login screen with storage and camera granted; returns the main screen. */
    protected MainActivity login(String name) {
        grant(WRITE_EXTERNAL_STORAGE, CAMERA);
        LoginActivity login = start(LoginActivity.class, new Intent(app, LoginActivity.class));
        type(login, R.id.user_name, name);
        type(login, R.id.user_password, "123456");
        click(login.findViewById(R.id.login_button));
        waitFor(() -> login.isFinishing());
        return next(login, MainActivity.class);
    }

    /** Logs in and opens the home menu entry at the position, skipping the update dialog. */
    protected <T extends Activity> T openFromMenu(String name, int position, Class<T> type) {
        server.data().add("update", com.google.gson.JsonNull.INSTANCE);
        MainActivity main = login(name);
        ((android.widget.GridView) main.findViewById(R.id.home_menu)).performItemClick(null, position, position);
        return next(main, type);
    }
}
