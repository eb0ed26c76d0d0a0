/*
 * Drives DubanDengjiActivity end to end under Robolectric against the server fixture inherited
 * from AppTestSupport, covering registration, fill-in (budengji) and read-only detail modes. Each
 * test reaches the screen either through register, which opens DubanActivity and presses one of
 * its first tab's buttons, or by starting the activity directly with a chosen intent extra.
 * Results from SelectStudentActivity and the camera are delivered by hand with receiveResult,
 * because Robolectric records started activities but does not run them. Submitted records are
 * checked in server.records(), whose size before and after a submit shows whether an upload
 * reached the server.
 */
package smart.bozedu.com.smartschool.dubandengji;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import smart.bozedu.com.smartschool.AppTestSupport;
import smart.bozedu.com.smartschool.R;
import smart.bozedu.com.smartschool.constant.Const;
import smart.bozedu.com.smartschool.duban.DubanActivity;
import smart.bozedu.com.smartschool.student.SelectStudentActivity;
import smart.bozedu.com.smartschool.util.SPUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DubanDengjiActivityTest extends AppTestSupport {

    /**
     * Kept so the first test can return to the duban list after submitting and open the stored
     * record from there.
     */
    private DubanActivity duban;

    /** Opens registration from the duban screen's button (tv_inspect_record or tv_inspect_fill). */
    private DubanDengjiActivity register(String user, int button) {
        // Menu index 1 leads to DubanActivity, and the button is looked up in the view of its
        // first tab, so that tab must already have a view when the click happens.
        duban = openFromMenu(user, 1, DubanActivity.class);
        click(tabs(duban).get(0).getView().findViewById(button));
        // The screen is returned only after settle, and every caller relies on that before reading
        // the course, class or count text.
        DubanDengjiActivity dengji = next(duban, DubanDengjiActivity.class);
        settle();
        return dengji;
    }

    private int lateRows(Activity activity) {
        RecyclerView late = activity.findViewById(R.id.rv_record_late_list);
        // An unset adapter counts as zero rows, so a screen that never bound its late list can
        // still be checked without a null pointer.
        return late.getAdapter() == null ? 0 : late.getAdapter().getItemCount();
    }

    private void takePhoto(DubanDengjiActivity dengji) throws IOException {
        click(dengji.findViewById(R.id.iv_record_photo_2));
        // Robolectric only records the capture intent, so the test plays the camera: it reads the
        // EXTRA_OUTPUT Uri the activity chose and writes the image there itself.
        ShadowActivity.IntentForResult camera = shadowOf(dengji).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A 64x48 JPEG at quality 100 must exist at the output path before the result arrives; the
        // first test then finds a non-empty compressed newschool.jpg made from it.
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // Null data is passed because the photo already sits at the output path rather than in the
        // result intent.
        shadowOf(dengji).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }

    @Test
    public void registerAnInspectionFromTheDubanScreen() throws IOException {
        // In registration mode, course 早读 at 07:30-08:00 and class 一年级1班 come from the server data
        // for wang, and tv_total_count shows that class's 3 students.
        DubanDengjiActivity dengji = register("wang", R.id.tv_inspect_record);
        View screen = dengji.getWindow().getDecorView();
        assertEquals("督办登记", text(screen, R.id.tv_activity_title));
        assertEquals("早读", text(screen, R.id.tv_record_title));
        assertEquals("07:30-08:00", text(screen, R.id.tv_record_time));
        assertEquals("一年级1班", text(screen, R.id.tv_record_class));
        assertEquals("3", text(screen, R.id.tv_total_count));

        click(dengji.findViewById(R.id.iv_record_select_student));
        SelectStudentActivity select = next(dengji, SelectStudentActivity.class);
        RecyclerView roster = select.findViewById(R.id.rv_select_student);
        assertEquals(3, roster.getAdapter().getItemCount());
        // Ticking roster row 1 and confirming gives one late student, so the late count becomes 1
        // and the first late row shows 陈小红.
        click(row(roster, 1));
        click(select.findViewById(R.id.tv_select_confirm));
        // The select screen's own result code and intent are forwarded, since Robolectric does not
        // route results between activities.
        shadowOf(dengji).receiveResult(new Intent(dengji, SelectStudentActivity.class),
                shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("1", text(screen, R.id.tv_late_count));
        assertEquals("陈小红", text(row((RecyclerView) dengji.findViewById(R.id.rv_record_late_list), 0), R.id.tv_dengji_name));

        takePhoto(dengji);
        // The taken photo ends up compressed as newschool.jpg in the external cache dir, and the
        // thumbnail iv_record_photo_1 becomes visible.
        File compressed = new File(dengji.getExternalCacheDir(), "newschool.jpg");
        assertTrue(compressed.length() > 0);
        assertEquals(View.VISIBLE, dengji.findViewById(R.id.iv_record_photo_1).getVisibility());

        ((EditText) dengji.findViewById(R.id.et_record_desc)).setText("两人迟到");
        // The count is taken before submitting so that exactly one new record can be checked by
        // its index.
        int before = server.records().size();
        click(dengji.findViewById(R.id.tv_record_commit));
        // Submitting is asynchronous, and the activity finishing marks the end of the upload.
        waitFor(() -> dengji.isFinishing());
        assertEquals("记录上传成功！", lastToast());
        assertEquals(before + 1, server.records().size());
        JsonObject stored = server.records().get(before);
        // Traced fields: cm_id 11 and zd_kcid 1 identify class and course, zd_ydrs 3 and zd_wdrs 1
        // repeat the total and late counts shown above, zd_tqjz is the typed text, and zd_wdxs
        // holds the picked student, zb_id 1102.
        assertEquals("11", stored.get("cm_id").getAsString());
        assertEquals("1", stored.get("zd_kcid").getAsString());
        assertEquals("3", stored.get("zd_ydrs").getAsString());
        assertEquals("1", stored.get("zd_wdrs").getAsString());
        assertEquals("两人迟到", stored.get("zd_tqjz").getAsString());
        assertEquals("1102", stored.getAsJsonArray("zd_wdxs").get(0).getAsJsonObject().get("zb_id").getAsString());
        assertTrue(stored.get("zd_img").getAsString().startsWith(server.baseUrl() + "files/uploads/"));

        // Back on DubanActivity, the first tab lists the new record; clicking its row opens
        // DubanDengjiActivity again as a detail screen that shows the stored description and late
        // student.
        Fragment list = tabs(duban).get(0);
        RecyclerView records = list.getView().findViewById(R.id.rv_inspect_class_desc);
        // The list fills in asynchronously, so the test waits until it holds exactly one row.
        waitFor(() -> records.getAdapter().getItemCount() == 1);
        assertEquals("早读", text(row(records, 0), R.id.tv_duban_title));
        click(row(records, 0));
        DubanDengjiActivity detail = next(duban, DubanDengjiActivity.class);
        settle();
        assertEquals("两人迟到", text(detail.getWindow().getDecorView(), R.id.et_record_desc));
        assertEquals("陈小红", text(row((RecyclerView) detail.findViewById(R.id.rv_record_late_list), 0), R.id.tv_dengji_name));
    }

    @Test
    public void classPopupReloadsRosterAndRecordDroppingPickedStudents() {
        // Fill-in mode, reached through tv_inspect_fill, titles the screen 补登记 and lets the class
        // be changed through a popup.
        DubanDengjiActivity dengji = register("wang", R.id.tv_inspect_fill);
        View screen = dengji.getWindow().getDecorView();
        assertEquals("补登记", text(screen, R.id.tv_activity_title));
        click(dengji.findViewById(R.id.tv_record_class));
        // Class choice 2 is 二年级1班 with 2 students, and its late list comes back with 吴小丽 from the
        // record the server already holds for it.
        choose(2);
        settle();
        assertEquals("二年级1班", text(screen, R.id.tv_record_class));
        assertEquals("2", text(screen, R.id.tv_total_count));
        assertEquals("1", text(screen, R.id.tv_late_count));
        assertEquals("吴小丽", text(row((RecyclerView) dengji.findViewById(R.id.rv_record_late_list), 0), R.id.tv_dengji_name));
        click(dengji.findViewById(R.id.tv_record_class));
        // Going back to choice 0 gives a 3-student roster with 0 late and no rows, so students
        // picked for another class are dropped rather than carried over.
        choose(0);
        settle();
        assertEquals("3", text(screen, R.id.tv_total_count));
        assertEquals("0", text(screen, R.id.tv_late_count));
        assertEquals(0, lateRows(dengji));
    }

    @Test
    public void coursePopupOnlyInBudengjiMode() {
        // In registration mode the course is fixed, so clicking the title opens no popup.
        DubanDengjiActivity dengji = register("wang", R.id.tv_inspect_record);
        click(dengji.findViewById(R.id.tv_record_title));
        assertNull(popupList());
        // Started directly with Const.FROM_BUDENGJI, the title opens a 3-course popup, and choice
        // 2 sets both the name 晚自习 and its time 19:00-21:00.
        dengji = start(DubanDengjiActivity.class, new Intent(app, DubanDengjiActivity.class).putExtra(Const.FROM, Const.FROM_BUDENGJI));
        settle();
        click(dengji.findViewById(R.id.tv_record_title));
        assertEquals(3, popupList().getAdapter().getCount());
        choose(2);
        assertEquals("晚自习", text(dengji.getWindow().getDecorView(), R.id.tv_record_title));
        assertEquals("19:00-21:00", text(dengji.getWindow().getDecorView(), R.id.tv_record_time));
    }

    @Test
    public void detailIsReadOnlyAndShowsTheStoredRecord() {
        // Detail mode is chosen by DUBAN_ID alone; record 0 is the 早读 record of 二年级1班 with 2
        // students, 1 late and the description 纪律良好.
        String id = server.records().get(0).get("zd_id").getAsString();
        DubanDengjiActivity detail = start(DubanDengjiActivity.class,
                new Intent(app, DubanDengjiActivity.class).putExtra(DubanDengjiActivity.DUBAN_ID, id));
        settle();
        View screen = detail.getWindow().getDecorView();
        assertEquals("督办详情", text(screen, R.id.tv_activity_title));
        assertEquals("早读", text(screen, R.id.tv_record_title));
        assertEquals("07:30-08:00", text(screen, R.id.tv_record_time));
        assertEquals("二年级1班", text(screen, R.id.tv_record_class));
        assertEquals("2", text(screen, R.id.tv_total_count));
        assertEquals("1", text(screen, R.id.tv_late_count));
        assertEquals("纪律良好", text(screen, R.id.et_record_desc));
        assertEquals(1, lateRows(detail));
        // The screen is read-only: the description can't take focus, commit and student picking
        // are hidden, and the class can't be changed.
        assertFalse(detail.findViewById(R.id.et_record_desc).isFocusable());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_record_commit).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.iv_record_select_student).getVisibility());
        click(detail.findViewById(R.id.tv_record_class));
        assertNull(popupList());
    }

    @Test
    public void pickStudentsShowsPickedCheckedAndLeavingReturnsNothing() {
        // Removing user_realname from the first student under key 21 turns row 0 of the roster
        // after class choice 2 into a student with no name.
        server.data().getAsJsonObject("students").getAsJsonArray("21").get(0).getAsJsonObject().remove("user_realname");
        DubanDengjiActivity dengji = register("wang", R.id.tv_inspect_fill);
        click(dengji.findViewById(R.id.tv_record_class));
        choose(2);
        settle();
        click(dengji.findViewById(R.id.iv_record_select_student));
        SelectStudentActivity select = next(dengji, SelectStudentActivity.class);
        RecyclerView roster = select.findViewById(R.id.rv_select_student);
        // The roster opens with already-late students ticked: row 1 is ticked and row 0 is not.
        assertFalse(((CheckBox) row(roster, 0)).isChecked());
        assertTrue(((CheckBox) row(roster, 1)).isChecked());
        click(row(roster, 0));
        assertTrue(((CheckBox) row(roster, 0)).isChecked());
        // Leaving by the back icon finishes with RESULT_CANCELED, and delivering that result
        // leaves the late count at 1.
        click(select.findViewById(R.id.iv_select_back));
        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(select).getResultCode());
        shadowOf(dengji).receiveResult(new Intent(dengji, SelectStudentActivity.class), Activity.RESULT_CANCELED, null);
        assertEquals("1", text(dengji.getWindow().getDecorView(), R.id.tv_late_count));

        // A new pick replaces the late list; the row of a student with no name shows none.
        click(dengji.findViewById(R.id.iv_record_select_student));
        select = next(dengji, SelectStudentActivity.class);
        roster = select.findViewById(R.id.rv_select_student);
        click(row(roster, 1));
        click(row(roster, 0));
        click(select.findViewById(R.id.tv_select_confirm));
        shadowOf(dengji).receiveResult(new Intent(dengji, SelectStudentActivity.class),
                shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("", text(row((RecyclerView) dengji.findViewById(R.id.rv_record_late_list), 0), R.id.tv_dengji_name));
    }

    @Test
    public void submitRefusesWithoutCourseOrClassDetailOrPhoto() throws IOException {
        // zhao has no course or class, so both submit and the class popup refuse with toasts.
        DubanDengjiActivity dengji = register("zhao", R.id.tv_inspect_record);
        click(dengji.findViewById(R.id.tv_record_commit));
        assertEquals("未获取到课程或班级！", lastToast());
        click(dengji.findViewById(R.id.tv_record_class));
        assertEquals("没有可选班级！", lastToast());

        // Drops the first class of the first server user and switches the stored user id to 101,
        // the id login stores for wang; a fresh FROM_DENGJI screen then falls on 一年级2班.
        server.data().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("classes").remove(0);
        SPUtil.putString(app, SPUtil.USER_ID, "101");
        dengji = start(DubanDengjiActivity.class, new Intent(app, DubanDengjiActivity.class).putExtra(Const.FROM, Const.FROM_DENGJI));
        settle();
        assertEquals("一年级2班", text(dengji.getWindow().getDecorView(), R.id.tv_record_class));
        click(dengji.findViewById(R.id.tv_record_commit));
        // That class has no students, so submit stops at the student count and the picker stops at
        // the student data.
        assertEquals("未获取到学生人数！", lastToast());
        click(dengji.findViewById(R.id.iv_record_select_student));
        assertEquals("未获取到学生数据！", lastToast());
        click(dengji.findViewById(R.id.tv_record_class));
        // With class choice 1, which has students, submit gets as far as the missing class photo.
        choose(1);
        settle();
        click(dengji.findViewById(R.id.tv_record_commit));
        assertEquals("请拍班级照！", lastToast());
        click(dengji.findViewById(R.id.iv_record_photo_2));
        ShadowActivity.IntentForResult camera = shadowOf(dengji).getNextStartedActivityForResult();
        // A cancelled capture leaves the thumbnail hidden.
        shadowOf(dengji).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        assertEquals(View.GONE, dengji.findViewById(R.id.iv_record_photo_1).getVisibility());
    }

    @Test
    public void refusedCameraToastsAndStartsNoCamera() {
        DubanDengjiActivity dengji = register("wang", R.id.tv_inspect_record);
        // With the permission denied, the photo click asks for it; Robolectric doesn't answer the
        // request, so the denial is fed to onRequestPermissionsResult by hand.
        shadowOf(app).denyPermissions(android.Manifest.permission.CAMERA);
        click(dengji.findViewById(R.id.iv_record_photo_2));
        ShadowActivity.PermissionsRequest request = shadowOf(dengji).getLastRequestedPermission();
        dengji.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        settle();
        assertEquals("未授权，无法使用相机功能！", lastToast());
        ShadowActivity.IntentForResult started;
        // Drains every started-for-result intent to prove that none of them is an image capture.
        while ((started = shadowOf(dengji).getNextStartedActivityForResult()) != null) {
            assertNotEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.getAction());
        }
    }

    @Test
    public void failedUploadHidesLoadingAndSendsNoRecord() throws IOException {
        // The screen under test is not the one register returns but a fresh one, started after the
        // stored token is replaced with expired.
        register("wang", R.id.tv_inspect_record);
        SPUtil.putString(app, SPUtil.TOKEN, "expired");
        DubanDengjiActivity dengji = start(DubanDengjiActivity.class, new Intent(app, DubanDengjiActivity.class));
        settle();
        takePhoto(dengji);
        int before = server.records().size();
        click(dengji.findViewById(R.id.tv_record_commit));
        // Submit shows a ProgressDialog, and waiting for it to hide marks the end of the failed
        // upload.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        settle();
        assertFalse(dengji.isFinishing());
        assertEquals(before, server.records().size());
        // Changing class afterwards still leaves the screen open with no success toast, so the
        // failed upload does not finish the screen later.
        click(dengji.findViewById(R.id.tv_record_class));
        choose(2);
        settle();
        assertFalse(dengji.isFinishing());
        assertNotEquals("记录上传成功！", lastToast());
    }

    @Test
    public void noCoursesToastsInBudengjiMode() {
        // An empty courses array on the server makes the fill-in title refuse with a toast instead
        // of opening a popup.
        server.data().add("courses", new JsonArray());
        DubanDengjiActivity dengji = register("wang", R.id.tv_inspect_fill);
        click(dengji.findViewById(R.id.tv_record_title));
        assertEquals("没有可选课程！", lastToast());
    }
}
