/*
 * Drives the main screen end to end: each test logs in through the login screen against the test
 * server, then checks the home menu, tab switching, and the update dialog and its download.
 * Putting JSON null under "update" makes the server send no update info, so no dialog appears;
 * otherwise the seeded update entry brings the dialog, and tests edit that entry before logging
 * in. The download tests separate an archive signed like the app, which starts the installer, from
 * a mismatched or missing one, which only shows a failure toast.
 */
package smart.bozedu.com.smartschool.activity;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.util.Map;

import smart.bozedu.com.smartschool.AppTestSupport;
import smart.bozedu.com.smartschool.R;
import smart.bozedu.com.smartschool.duban.DubanActivity;
import smart.bozedu.com.smartschool.zhiri.ZhiriActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestSupport {

    /**
     * Update info arrives after login without a fixed delay, so the main looper is pumped until a
     * dialog is showing, failing after waitFor's five seconds.
     */
    private Dialog waitForUpdateDialog() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void mainScreenShowsHomeMenuAndSwitchesTabsLoadingEachOnce() {
        // No update info, so no dialog gets in the way; the final null-dialog check depends on it.
        server.data().add("update", JsonNull.INSTANCE);
        MainActivity main = login("wang");
        GridView menu = main.findViewById(R.id.home_menu);
        ListAdapter adapter = menu.getAdapter();
        assertEquals(5, adapter.getCount());
        String[] titles = {"值日", "督班", "设备", "一卡通", "校讯同"};
        int[] icons = {R.drawable.ic__zhiri, R.drawable.ic_duban, R.drawable.ic_shebei, R.drawable.ic_yikatong, R.drawable.ic_xiaoxuntong};
        for (int i = 0; i < 5; i++) {
            // Each menu entry is a map holding the title under "text" and the icon resource under
            // "img".
            Map<?, ?> entry = (Map<?, ?>) adapter.getItem(i);
            assertEquals(titles[i], entry.get("text"));
            assertEquals(icons[i], entry.get("img"));
        }
        // Only the home fragment exists at start, as MainActivity adds the others lazily.
        assertEquals(1, main.getSupportFragmentManager().getFragments().size());
        click(main.findViewById(R.id.tab_contact));
        // Switching hides home instead of removing it, so the list keeps home at 0, contact at 1
        // and message at 2 in the order they were added.
        assertTrue(main.getSupportFragmentManager().getFragments().get(0).isHidden());
        View contact = main.getSupportFragmentManager().getFragments().get(1).getView();
        assertEquals("通讯录", ((TextView) contact).getText().toString());
        click(main.findViewById(R.id.tab_message));
        assertEquals("消息", ((TextView) main.getSupportFragmentManager().getFragments().get(2).getView()).getText().toString());
        click(main.findViewById(R.id.tab_home));
        assertFalse(main.getSupportFragmentManager().getFragments().get(0).isHidden());
        // The same adapter after returning home shows the home fragment was shown again, not
        // rebuilt.
        assertSame(adapter, menu.getAdapter());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void homeMenuOpensZhiriAndDubanOnly() {
        server.data().add("update", JsonNull.INSTANCE);
        MainActivity main = login("wang");
        GridView menu = main.findViewById(R.id.home_menu);
        for (int i = 2; i < 5; i++) {
            menu.performItemClick(null, i, i);
            // getNextStartedActivity consumes the intent it returns, so each check sees only what
            // the last click started; entries 2 to 4 start nothing.
            assertNull(shadowOf(main).getNextStartedActivity());
        }
        menu.performItemClick(null, 0, 0);
        assertEquals(ZhiriActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        menu.performItemClick(null, 1, 1);
        assertEquals(DubanActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void updateDialogShowsTipAndCancelClosesIt() {
        // No edit to the seed here, so its default update info brings the dialog.
        MainActivity main = login("wang");
        Dialog dialog = waitForUpdateDialog();
        assertEquals("新版本修复了若干问题", ((TextView) dialog.findViewById(R.id.tv_update_content)).getText().toString());
        click(dialog.findViewById(R.id.tv_update_cancel));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void forcedUpdateLeavesCancelDisabled() {
        // force 1 marks the update as forced.
        server.data().getAsJsonObject("update").addProperty("force", 1);
        login("wang");
        Dialog dialog = waitForUpdateDialog();
        TextView cancel = dialog.findViewById(R.id.tv_update_cancel);
        // A forced update greys the cancel text with color11, and clicking it leaves the dialog
        // open.
        assertEquals(app.getResources().getColor(R.color.color11), cancel.getCurrentTextColor());
        click(cancel);
        assertTrue(dialog.isShowing());
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void downloadNotSignedLikeThisAppIsRefused() {
        // The app's default package carries no signature matching the downloaded archive, so the
        // archive is refused: failure toast, no file kept at the download path, no notification
        // left and no installer started.
        MainActivity main = login("wang");
        Dialog dialog = waitForUpdateDialog();
        click(dialog.findViewById(R.id.tv_update_update));
        assertFalse(dialog.isShowing());
        waitFor(() -> "下载失败，请重新下载更新".equals(lastToast()));
        assertFalse(new File(main.getExternalCacheDir(), "apk/jiagao/smartschool.apk").exists());
        assertEquals(0, shadowOf(notifications()).size());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void failedDownloadToasts() {
        // Points the download at a file the server lacks, so the download itself fails and shows
        // the same toast.
        server.data().getAsJsonObject("update").addProperty("file", "missing.apk");
        MainActivity main = login("wang");
        click(waitForUpdateDialog().findViewById(R.id.tv_update_update));
        waitFor(() -> "下载失败，请重新下载更新".equals(lastToast()));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void downloadSignedLikeThisAppStartsInstallerWithProgress() {
        MainActivity main = login("wang");
        // Gives the installed app and the archive at the download path the same signature, so the
        // signature comparison passes.
        Signature signature = new Signature(new byte[]{1, 2, 3});
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        packages.getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{signature};
        File apk = new File(main.getExternalCacheDir(), "apk/jiagao/smartschool.apk");
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.signatures = new Signature[]{signature};
        packages.setPackageArchiveInfo(apk.getAbsolutePath(), archive);
        click(waitForUpdateDialog().findViewById(R.id.tv_update_update));
        // Waits for both the saved file and the installer intent, since the activity starts only
        // after the download completes.
        waitFor(() -> apk.exists() && shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk.getAbsolutePath(), install.getData().getPath());
        // A channel named after the package exists for the progress notification, and no
        // notification is still posted once the download has finished.
        assertNotNull(notifications().getNotificationChannel(app.getPackageName()));
        assertEquals(0, shadowOf(notifications()).size());
    }

    @Test
    public void noUpdateInfoShowsNoDialog() {
        server.data().add("update", JsonNull.INSTANCE);
        login("wang");
        // settle keeps the looper running until the server has gone quiet, giving a dialog time to
        // appear before the check that none did.
        settle();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
