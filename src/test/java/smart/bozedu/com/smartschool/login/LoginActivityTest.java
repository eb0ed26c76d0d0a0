/*
 * Checks LoginActivity against the test server: the launcher entry, a successful login that stores
 * the user in SPUtil and opens MainActivity, and three refusals (wrong password, empty fields,
 * denied storage permission). Clicking login without a grant requests WRITE_EXTERNAL_STORAGE, so
 * the wrong-password and empty-field tests call grant before starting the screen.
 */
package smart.bozedu.com.smartschool.login;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import smart.bozedu.com.smartschool.AppTestSupport;
import smart.bozedu.com.smartschool.R;
import smart.bozedu.com.smartschool.activity.MainActivity;
import smart.bozedu.com.smartschool.util.SPUtil;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTestSupport {

    @Test
    public void launcherOpensLoginScreen() throws Exception {
        // The package's launch intent must resolve to LoginActivity, which checks the manifest's
        // launcher entry.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        // Built from that same intent and run through setup, the screen must have name and
        // password fields and a 登录 button.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        assertNotNull(login.findViewById(R.id.user_name));
        assertNotNull(login.findViewById(R.id.user_password));
        assertEquals("登录", ((Button) login.findViewById(R.id.login_button)).getText().toString());
    }

    @Test
    public void goodCredentialsStoreTheUserAndOpenMainScreen() {
        MainActivity main = login("wang");
        assertNotNull(main);
        // The stored id, school, real name and USER_INFO are wang's entries in the server data,
        // and the token only has to be non-empty.
        assertEquals("101", SPUtil.getString(app, SPUtil.USER_ID, null));
        assertEquals("1", SPUtil.getString(app, SPUtil.SCHOOL_ID, null));
        assertEquals("王老师", SPUtil.getString(app, SPUtil.REAL_NAME, null));
        assertTrue(SPUtil.getString(app, SPUtil.TOKEN, "").length() > 0);
        assertTrue(SPUtil.getString(app, SPUtil.USER_INFO, "").contains("\"user_id\":\"101\""));
    }

    @Test
    public void wrongPasswordShowsTheErrorAndPutsTheLabelBack() {
        grant(WRITE_EXTERNAL_STORAGE);
        LoginActivity login = start(LoginActivity.class, new Intent(app, LoginActivity.class));
        type(login, R.id.user_name, "wang");
        type(login, R.id.user_password, "wrong");
        click(login.findViewById(R.id.login_button));
        final TextView error = login.findViewById(R.id.login_error_msg);
        // The error view appears only after the server answers, so the test waits for it.
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("登录", ((Button) login.findViewById(R.id.login_button)).getText().toString());
        // A failed login starts no screen and stores no user id.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(SPUtil.getString(app, SPUtil.USER_ID, null));
    }

    @Test
    public void emptyFieldsToastAndSendNothing() {
        grant(WRITE_EXTERNAL_STORAGE);
        LoginActivity login = start(LoginActivity.class, new Intent(app, LoginActivity.class));
        click(login.findViewById(R.id.login_button));
        // The name is checked before the password: the password toast appears only once a name is
        // typed.
        assertEquals("用户名不能为空", lastToast());
        type(login, R.id.user_name, "wang");
        click(login.findViewById(R.id.login_button));
        assertEquals("密码不能为空", lastToast());
        assertEquals("登录", ((Button) login.findViewById(R.id.login_button)).getText().toString());
    }

    @Test
    public void refusedStoragePermissionToastsAndSendsNothing() {
        LoginActivity login = start(LoginActivity.class, new Intent(app, LoginActivity.class));
        type(login, R.id.user_name, "wang");
        type(login, R.id.user_password, "123456");
        click(login.findViewById(R.id.login_button));
        // The denial is passed back by hand, and the main looper is idled so that the posted toast
        // runs.
        ShadowActivity.PermissionsRequest request = shadowOf(login).getLastRequestedPermission();
        assertEquals(WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        login.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请开启读写权限！", lastToast());
        assertEquals("登录", ((Button) login.findViewById(R.id.login_button)).getText().toString());
    }
}
