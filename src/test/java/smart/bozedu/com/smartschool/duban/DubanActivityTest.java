/*
 * Opens the duban screen from the second home menu entry and checks its two tabs: the left lists
 * records for the chosen class and day, the right lists the user's own classes without the bottom
 * registration buttons. Lists are read through their adapters, and rows returns -1 when no adapter
 * is set, so tests can tell a list never loaded from one loaded empty. The class is picked in a
 * popup list and the day in a date picker; some tests edit the server's records so a reload has
 * something new to show.
 */
package smart.bozedu.com.smartschool.duban;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import smart.bozedu.com.smartschool.AppTestSupport;
import smart.bozedu.com.smartschool.R;
import smart.bozedu.com.smartschool.constant.Const;
import smart.bozedu.com.smartschool.dubandengji.DubanDengjiActivity;
import smart.bozedu.com.smartschool.model.EventBean;
import smart.bozedu.com.smartschool.util.EventBusUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DubanActivityTest extends AppTestSupport {

    private DubanActivity open(String user) {
        // Home menu position 1 is the duban entry.
        return openFromMenu(user, 1, DubanActivity.class);
    }

    private Fragment fragment(DubanActivity activity, int index) {
        // tabs keeps only fragments inside R.id.content, so index 0 is the left tab and 1 the
        // right.
        return tabs(activity).get(index);
    }

    private RecyclerView list(Fragment fragment) {
        return fragment.getView().findViewById(R.id.rv_inspect_class_desc);
    }

    private int rows(Fragment fragment) {
        RecyclerView.Adapter<?> adapter = list(fragment).getAdapter();
        // -1 means no adapter has been set yet, which differs from a loaded list with zero rows.
        return adapter == null ? -1 : adapter.getItemCount();
    }

    private void chooseClass(Fragment fragment, int position) {
        click(fragment.getView().findViewById(R.id.tv_inspect_class));
        choose(position);
    }

    @Test
    public void dubanScreenSwitchesTabsAndBackCloses() {
        DubanActivity duban = open("wang");
        assertEquals("我的督班", text(duban.getWindow().getDecorView(), R.id.left_radio));
        assertEquals("我的班级", text(duban.getWindow().getDecorView(), R.id.right_radio));
        assertTrue(fragment(duban, 0) instanceof DubanFragment);
        click(duban.findViewById(R.id.right_radio));
        assertTrue(fragment(duban, 1) instanceof MyClassFragment);
        assertTrue(fragment(duban, 0).isHidden());
        click(duban.findViewById(R.id.left_radio));
        assertFalse(fragment(duban, 0).isHidden());
        assertTrue(fragment(duban, 1).isHidden());
        click(duban.findViewById(R.id.back));
        assertTrue(duban.isFinishing());
    }

    @Test
    public void myDubanListsRecordsOfTheChosenClassAndDay() {
        DubanActivity duban = open("wang");
        Fragment mine = fragment(duban, 0);
        // The default class and today load with zero rows; the third popup entry has one record.
        waitFor(() -> rows(mine) == 0);
        assertEquals("一年级1班", text(mine.getView(), R.id.tv_inspect_class));
        chooseClass(mine, 2);
        waitFor(() -> rows(mine) == 1);
        View row = row(list(mine), 0);
        assertEquals("早读", text(row, R.id.tv_duban_title));
        assertEquals("应到人数2/未到人数1", text(row, R.id.tv_duban_content));
        assertTrue(text(row, R.id.tv_duban_time).startsWith("登记时间 "));
        click(row);
        Intent detail = shadowOf(duban).getNextStartedActivity();
        assertEquals(DubanDengjiActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the record's zd_id under "duban_id".
        assertEquals(server.records().get(0).get("zd_id").getAsString(), detail.getStringExtra("duban_id"));

        // Back on the first class, picking yesterday in the date picker reloads to one record
        // titled 午休.
        chooseClass(mine, 0);
        waitFor(() -> rows(mine) == 0);
        click(mine.getView().findViewById(R.id.tv_inspect_time));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        picker.updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> rows(mine) == 1);
        assertEquals("午休", text(row(list(mine), 0), R.id.tv_duban_title));
    }

    @Test
    public void bottomButtonsOpenRegistrationInTheirModes() {
        DubanActivity duban = open("wang");
        Fragment mine = fragment(duban, 0);
        click(mine.getView().findViewById(R.id.tv_inspect_fill));
        // The fill button sends FROM_BUDENGJI and the record button FROM_DENGJI, both under
        // Const.FROM.
        assertEquals(Const.FROM_BUDENGJI, shadowOf(duban).getNextStartedActivity().getStringExtra(Const.FROM));
        click(mine.getView().findViewById(R.id.tv_inspect_record));
        assertEquals(Const.FROM_DENGJI, shadowOf(duban).getNextStartedActivity().getStringExtra(Const.FROM));
    }

    @Test
    public void refreshEventReloadsTheList() {
        DubanActivity duban = open("wang");
        Fragment mine = fragment(duban, 0);
        waitFor(() -> rows(mine) == 0);
        // Moves record 2 onto record 0's date, so the shown list gains a row only if it is fetched
        // again; posting the refresh event is what triggers that fetch.
        server.records().get(2).addProperty("zd_date", server.records().get(0).get("zd_date").getAsString());
        EventBusUtil.post(new EventBean(Const.REFRESH_DUBAN_LIST));
        waitFor(() -> rows(mine) == 1);
    }

    @Test
    public void myClassListsHeadTeacherClassesWithoutBottomButtons() {
        DubanActivity duban = open("wang");
        click(duban.findViewById(R.id.right_radio));
        Fragment myClass = fragment(duban, 1);
        // Both bottom buttons are GONE in the my-class tab.
        assertEquals(View.GONE, myClass.getView().findViewById(R.id.tv_inspect_fill).getVisibility());
        assertEquals(View.GONE, myClass.getView().findViewById(R.id.tv_inspect_record).getVisibility());
        waitFor(() -> rows(myClass) == 0);
        click(myClass.getView().findViewById(R.id.tv_inspect_class));
        // This user has two classes in the popup; picking the second updates the label and loads
        // its one record.
        assertEquals(2, popupList().getAdapter().getCount());
        choose(1);
        assertEquals("二年级1班", text(myClass.getView(), R.id.tv_inspect_class));
        waitFor(() -> rows(myClass) == 1);
        click(row(list(myClass), 0));
        assertEquals(DubanDengjiActivity.class.getName(), shadowOf(duban).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void choosingTheShownClassAgainDoesNotReload() {
        DubanActivity duban = open("wang");
        Fragment mine = fragment(duban, 0);
        waitFor(() -> rows(mine) == 0);
        // Same data change as the refresh test, but choosing the class already shown must not
        // refetch, so the count stays 0 after settling.
        server.records().get(2).addProperty("zd_date", server.records().get(0).get("zd_date").getAsString());
        chooseClass(mine, 0);
        settle();
        assertEquals(0, rows(mine));
    }

    @Test
    public void noClassesLoadsNothingAndThePopupStaysClosed() {
        // This user has no classes, so no list is ever set up and tapping the class label opens no
        // popup.
        DubanActivity duban = open("zhao");
        Fragment mine = fragment(duban, 0);
        settle();
        assertEquals(-1, rows(mine));
        click(mine.getView().findViewById(R.id.tv_inspect_class));
        assertNull(popupList());
    }

    @Test
    public void serverErrorShowsNothing() {
        DubanActivity duban = open("wang");
        // Removing the first seeded user makes the requests of a newly started screen fail, while
        // the login from open still stands.
        server.data().getAsJsonArray("users").remove(0);
        // Started directly rather than from the menu, so it loads against the altered server data.
        duban = start(DubanActivity.class, new Intent(app, DubanActivity.class));
        Fragment mine = fragment(duban, 0);
        settle();
        assertEquals(-1, rows(mine));
        assertEquals("", text(mine.getView(), R.id.tv_inspect_class));
    }
}
