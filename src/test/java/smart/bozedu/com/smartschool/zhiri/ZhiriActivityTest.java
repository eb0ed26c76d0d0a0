/*
 * Tests ZhiriActivity's two tabs: a MyClassFragment and a ZhiriFragment duty tab that lists
 * grades, each grade holding a nested list of class rows with a status text. openDuty logs in
 * through the menu, switches to the duty tab and waits for the grade list to get an adapter;
 * classRow and status then read a class by grade and class position. The duty tests first change
 * server records, then read statuses, review ticked or all classes, switch course or leave duty,
 * and check toasts and server data afterwards.
 */
package smart.bozedu.com.smartschool.zhiri;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonNull;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import smart.bozedu.com.smartschool.AppTestSupport;
import smart.bozedu.com.smartschool.R;
import smart.bozedu.com.smartschool.duban.MyClassFragment;
import smart.bozedu.com.smartschool.dubandengji.DubanDengjiActivity;
import smart.bozedu.com.smartschool.util.TimePickerUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ZhiriActivityTest extends AppTestSupport {

    /**
     * Set by openDuty so tests can read the intents that the duty tab starts.
     */
    private ZhiriActivity zhiri;

    /** Logs in, opens 值日 from the home menu and shows the duty tab once its list is loaded. */
    private View openDuty(String user) {
        zhiri = openFromMenu(user, 0, ZhiriActivity.class);
        click(zhiri.findViewById(R.id.right_radio));
        final View duty = tabs(zhiri).get(1).getView();
        // The grade list fills in asynchronously, and its adapter being set marks the end of the
        // load.
        waitFor(() -> grades(duty).getAdapter() != null);
        settle();
        return duty;
    }

    private RecyclerView grades(View duty) {
        return duty.findViewById(R.id.rv_zhiri_grade);
    }

    /** The class row at the child position of the grade at the group position. */
    private View classRow(View duty, int group, int child) {
        // Each grade row holds its own rv_grade_class list, so a class is found in two steps: the
        // grade row by group, then the class row by child.
        return row((RecyclerView) row(grades(duty), group).findViewById(R.id.rv_grade_class), child);
    }

    private String status(View duty, int group, int child) {
        return text(classRow(duty, group, child), R.id.tv_class_status);
    }

    @Test
    public void zhiriScreenHasMyClassAndDutyTabsAndBackCloses() {
        ZhiriActivity activity = openFromMenu("wang", 0, ZhiriActivity.class);
        assertEquals("我的班级", text(activity.getWindow().getDecorView(), R.id.left_radio));
        assertEquals("值日", text(activity.getWindow().getDecorView(), R.id.right_radio));
        assertTrue(tabs(activity).get(0) instanceof MyClassFragment);
        click(activity.findViewById(R.id.right_radio));
        Fragment duty = tabs(activity).get(1);
        assertTrue(duty instanceof ZhiriFragment);
        // Switching tabs hides the first fragment rather than replacing it.
        assertTrue(tabs(activity).get(0).isHidden());
        click(activity.findViewById(R.id.back));
        assertTrue(activity.isFinishing());

        // Rotated on the duty tab, the screen still holds one fragment per tab and shows the duty one.
        ActivityController<ZhiriActivity> controller = Robolectric.buildActivity(ZhiriActivity.class).setup();
        click(controller.get().findViewById(R.id.right_radio));
        ZhiriActivity rotated = controller.recreate().get();
        settle();
        assertTrue(((RadioButton) rotated.findViewById(R.id.right_radio)).isChecked());
        assertEquals(2, tabs(rotated).size());
        assertTrue(tabs(rotated).get(0).isHidden());
        assertTrue(tabs(rotated).get(1) instanceof ZhiriFragment);
        assertFalse(tabs(rotated).get(1).isHidden());
    }

    @Test
    public void dutyTeacherSeesGradesReviewsSelectedAndAll() {
        // Record 2 is moved to course 1 and to record 0's date, so it joins the 早读 list for the
        // shown day.
        server.records().get(2).addProperty("zd_kcid", "1");
        server.records().get(2).addProperty("zd_date", server.records().get(0).get("zd_date").getAsString());
        View duty = openDuty("wang");
        assertEquals(TimePickerUtil.getCurrentDate(), text(duty, R.id.tv_zhiri_date));
        assertEquals("王老师", text(duty, R.id.tv_zhiri_name));
        assertEquals(View.VISIBLE, duty.findViewById(R.id.tv_zhiri_review).getVisibility());
        assertEquals(View.VISIBLE, duty.findViewById(R.id.tv_zhiri_review_select).getVisibility());
        assertEquals(View.VISIBLE, duty.findViewById(R.id.tv_zhiri_exit).getVisibility());
        assertEquals("早读", text(duty, R.id.tv_zhiri_title));
        assertEquals("07:30-08:00", text(duty, R.id.tv_zhiri_time));
        assertEquals("一年级", text(row(grades(duty), 0), R.id.tv_grade_name));
        assertEquals("二年级", text(row(grades(duty), 1), R.id.tv_grade_name));
        // Statuses: 待点评 for a class without a record, 待审核 for record 0, shown in orange, and 已完成
        // for a reviewed class.
        assertEquals("待点评", status(duty, 0, 1));
        assertEquals("待审核", status(duty, 1, 0));
        assertEquals("已完成", status(duty, 1, 1));
        TextView pending = classRow(duty, 1, 0).findViewById(R.id.tv_class_status);
        assertEquals(app.getResources().getColor(R.color.orange_status), pending.getCurrentTextColor());

        // Clicking a registered class opens DubanDengjiActivity with duban_id set to that record's
        // zd_id, here record 0's.
        click(classRow(duty, 1, 0));
        Intent detail = shadowOf(zhiri).getNextStartedActivity();
        assertEquals(DubanDengjiActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(server.records().get(0).get("zd_id").getAsString(), detail.getStringExtra("duban_id"));

        // Ticking a 待点评 class and a 待审核 class and then reviewing the selection turns both 已完成 and
        // sets record 0's zd_shzt to 2.
        click(classRow(duty, 0, 0).findViewById(R.id.cb_class));
        click(classRow(duty, 1, 0).findViewById(R.id.cb_class));
        click(duty.findViewById(R.id.tv_zhiri_review_select));
        waitFor(() -> "已完成".equals(status(duty, 1, 0)));
        assertEquals("已完成", status(duty, 0, 0));
        assertEquals(2, server.records().get(0).get("zd_shzt").getAsInt());
        // The ticks are cleared after a review, so reviewing the selection again has nothing to
        // send and shows a toast.
        click(duty.findViewById(R.id.tv_zhiri_review_select));
        assertEquals("请选择要审核的班级！", lastToast());

        // With zd_shzt set back to 1, the review-all button completes the class without any ticks.
        server.records().get(0).addProperty("zd_shzt", 1);
        click(duty.findViewById(R.id.tv_zhiri_review));
        waitFor(() -> "已完成".equals(status(duty, 1, 0)));
    }

    @Test
    public void coursePopupReloadsForTheChosenCourse() {
        View duty = openDuty("wang");
        // Course choice 2 switches to 晚自习 at 19:00-21:00, and grade 2's classes reload as 待点评.
        click(duty.findViewById(R.id.ll_class));
        choose(2);
        assertEquals("晚自习", text(duty, R.id.tv_zhiri_title));
        assertEquals("19:00-21:00", text(duty, R.id.tv_zhiri_time));
        waitFor(() -> "待点评".equals(status(duty, 1, 0)));
        assertEquals("待点评", status(duty, 1, 1));
    }

    @Test
    public void exitDutyHidesButtonsAndName() {
        View duty = openDuty("wang");
        // Leaving duty hides all three buttons, clears the name and sets the server's duty entry
        // to JSON null.
        click(duty.findViewById(R.id.tv_zhiri_exit));
        waitFor(() -> duty.findViewById(R.id.tv_zhiri_exit).getVisibility() == View.GONE);
        assertEquals(View.GONE, duty.findViewById(R.id.tv_zhiri_review).getVisibility());
        assertEquals(View.GONE, duty.findViewById(R.id.tv_zhiri_review_select).getVisibility());
        assertEquals("", text(duty, R.id.tv_zhiri_name));
        assertTrue(server.data().get("duty").isJsonNull());
    }

    @Test
    public void anotherTeacherOnDutyGetsNoButtons() {
        // li sees wang named as the teacher on duty but gets none of the duty buttons.
        View duty = openDuty("li");
        assertEquals("王老师", text(duty, R.id.tv_zhiri_name));
        assertEquals(View.GONE, duty.findViewById(R.id.tv_zhiri_review).getVisibility());
        assertEquals(View.GONE, duty.findViewById(R.id.tv_zhiri_review_select).getVisibility());
        assertEquals(View.GONE, duty.findViewById(R.id.tv_zhiri_exit).getVisibility());
    }

    @Test
    public void completedClassIsNotTickableAndUnregisteredClassDoesNotOpen() {
        View duty = openDuty("wang");
        // A 已完成 class can't be ticked, so reviewing the selection still toasts, and clicking a 待点评
        // class starts nothing.
        click(classRow(duty, 1, 1).findViewById(R.id.cb_class));
        click(duty.findViewById(R.id.tv_zhiri_review_select));
        assertEquals("请选择要审核的班级！", lastToast());
        assertEquals("待点评", status(duty, 0, 0));
        click(classRow(duty, 0, 0));
        assertNull(shadowOf(zhiri).getNextStartedActivity());
    }

    @Test
    public void failedReviewAndExitToast() {
        View duty = openDuty("wang");
        // With record 0 already at 2, review-all fails; with the server's duty set to null, exit
        // fails and the exit button stays visible.
        server.records().get(0).addProperty("zd_shzt", 2);
        click(duty.findViewById(R.id.tv_zhiri_review));
        waitFor(() -> "审核失败！".equals(lastToast()));
        server.data().add("duty", JsonNull.INSTANCE);
        click(duty.findViewById(R.id.tv_zhiri_exit));
        waitFor(() -> "退出失败！".equals(lastToast()));
        assertEquals(View.VISIBLE, duty.findViewById(R.id.tv_zhiri_exit).getVisibility());
    }
}
