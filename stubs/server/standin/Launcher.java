/*
 * Stand-in for an Android device: starts the stand-in server and the app's launcher activity under
 * Robolectric, then plays the steps given in -Dsteps (separated by ';'), printing after each the
 * screen that is open, the texts it shows, an open dialog's texts, an open popup list's entries and
 * the last toast. Permissions are granted as if the user allowed them; the camera answers with a
 * plain picture, and a screen started for a result hands its result back when it closes. Steps:
 * type <view id> <text>, click <text or view id> (an entry while a popup list is open),
 * date <YYYY-MM-DD> (in the open date picker, a day that it offers), back (closes an open popup or
 * dialog first).
 */
package standin;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Calendar;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Launcher {

    private final Deque<Activity> mStack = new ArrayDeque<>();
    /** For each screen started for a result: the screen that asked and its intent. */
    private final Map<Activity, Object[]> mCallers = new HashMap<>();
    private StandInServer mServer;
    /** Runs the tasks of RxJava's io scheduler (the app's requests), counting those not yet done. */
    private final ExecutorService mIo = Executors.newCachedThreadPool();
    private final AtomicInteger mIoTasks = new AtomicInteger();

    @Test
    public void run() throws Exception {
        Scheduler io = Schedulers.from(task -> {
            mIoTasks.incrementAndGet();
            mIo.execute(() -> {
                try {
                    task.run();
                } finally {
                    mIoTasks.decrementAndGet();
                }
            });
        });
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        mServer = StandInServer.start();
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        System.out.println("Stand-in server: " + mServer.baseUrl());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        open(launch);
        print("start");
        for (String step : System.getProperty("steps", "").split(";")) {
            step = step.trim();
            if (!step.isEmpty()) {
                play(step);
                print(step);
            }
        }
    }

    private void play(String step) {
        String[] words = step.split(" ", 3);
        Activity top = mStack.peek();
        Dialog dialog = shownDialog(top);
        PopupWindow popup = shownPopup();
        View root = dialog != null ? dialog.getWindow().getDecorView() : top.getWindow().getDecorView();
        switch (words[0]) {
            case "type":
                ((EditText) find(root, words[1])).setText(words[2]);
                break;
            case "click":
                String key = step.substring("click ".length());
                if (popup != null) {
                    pick((ListView) popup.getContentView(), key);
                } else {
                    click(find(root, key));
                }
                break;
            case "date":
                String[] day = words[1].split("-");
                DatePicker picker = ((DatePickerDialog) dialog).getDatePicker();
                Calendar chosen = Calendar.getInstance();
                chosen.clear();
                chosen.set(Integer.parseInt(day[0]), Integer.parseInt(day[1]) - 1,
                        Integer.parseInt(day[2]));
                if (chosen.getTimeInMillis() < firstDay(picker.getMinDate())
                        || chosen.getTimeInMillis() > picker.getMaxDate()) {
                    throw new IllegalArgumentException("the date picker offers no " + words[1]);
                }
                picker.updateDate(chosen.get(Calendar.YEAR), chosen.get(Calendar.MONTH),
                        chosen.get(Calendar.DAY_OF_MONTH));
                break;
            case "back":
                if (popup != null) {
                    popup.dismiss();
                } else if (dialog != null) {
                    dialog.onBackPressed();
                } else {
                    top.onBackPressed();
                }
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + step);
        }
        settle();
    }

    private View find(View root, String key) {
        int id = root.getResources().getIdentifier(key, "id", root.getContext().getPackageName());
        View view = findShown(root, id, key);
        if (view == null) {
            throw new IllegalArgumentException("nothing shows " + key);
        }
        return view;
    }

    /** The first shown view with the id, or a text view that shows the text. */
    private View findShown(View view, int id, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (id != 0 && view.getId() == id
                || view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findShown(group.getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The start of the day that holds the time. */
    private static long firstDay(long millis) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(millis);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    /** Taps the entry of the popup list that shows the text. */
    private void pick(ListView list, String text) {
        for (int position = 0; position < list.getCount(); position++) {
            if (String.valueOf(list.getItemAtPosition(position)).equals(text)) {
                list.performItemClick(list.getAdapter().getView(position, null, list), position,
                        list.getItemIdAtPosition(position));
                return;
            }
        }
        throw new IllegalArgumentException("the popup list shows no " + text);
    }

    /** Clicks the view, the nearest clickable parent, or the list entry that holds it. */
    private void click(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
            if (v.hasOnClickListeners()) {
                v.performClick();
                return;
            }
        }
        view.performClick();
    }

    /**
     * Runs the main looper for 100 rounds of 10 ms and then, within 10 s, while a task of the io
     * scheduler runs, the main looper holds a runnable that is due (an answer posted by a task that
     * has ended) or the stand-in server has not been quiet for 200 ms.
     */
    private void settle() {
        long deadline = System.currentTimeMillis() + 10000;
        for (int i = 0; i < 100 || (mIoTasks.get() > 0 || !shadowOf(Looper.getMainLooper()).isIdle()
                || System.currentTimeMillis() - mServer.lastActivity() < 200)
                && System.currentTimeMillis() < deadline; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Activity top = mStack.peek();
            ShadowActivity.IntentForResult forResult = shadowOf(top).getNextStartedActivityForResult();
            Intent next = shadowOf(top).getNextStartedActivity();
            if (forResult != null && MediaStore.ACTION_IMAGE_CAPTURE.equals(forResult.intent.getAction())) {
                takePicture(top, forResult.intent);
            } else if (next != null && next.getComponent() != null) {
                open(next);
                if (forResult != null) {
                    mCallers.put(mStack.peek(), new Object[]{top, forResult.intent});
                }
            }
            while (mStack.size() > 1 && mStack.peek().isFinishing()) {
                Activity closed = mStack.pop();
                Object[] caller = mCallers.remove(closed);
                if (caller != null) {
                    shadowOf((Activity) caller[0]).receiveResult((Intent) caller[1],
                            shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
                }
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** The camera: writes a plain picture to the intent's output file and returns RESULT_OK. */
    private void takePicture(Activity caller, Intent intent) {
        Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            Bitmap picture = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
            picture.eraseColor(Color.GRAY);
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(caller).receiveResult(intent, Activity.RESULT_OK, null);
    }

    private void open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            mStack.push(Robolectric.buildActivity(type, intent).setup().get());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        settle();
    }

    private void print(String step) {
        Activity top = mStack.peek();
        System.out.println("== after '" + step + "': screen " + top.getClass().getSimpleName()
                + (top.isFinishing() ? " (closed)" : ""));
        StringBuilder texts = new StringBuilder();
        collect(top.getWindow().getDecorView(), texts);
        System.out.println("   shows: " + texts);
        Dialog dialog = shownDialog(top);
        if (dialog != null) {
            StringBuilder dialogTexts = new StringBuilder();
            collect(dialog.getWindow().getDecorView(), dialogTexts);
            System.out.println("   dialog: " + dialogTexts);
        }
        PopupWindow popup = shownPopup();
        if (popup != null) {
            ListView list = (ListView) popup.getContentView();
            StringBuilder entries = new StringBuilder();
            for (int position = 0; position < list.getCount(); position++) {
                entries.append('[').append(list.getItemAtPosition(position)).append("] ");
            }
            System.out.println("   popup: " + entries);
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("   last toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** The dialog that the screen shows on top of itself, if any. */
    private Dialog shownDialog(Activity screen) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        Context owner = dialog == null ? null : dialog.getContext();
        while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
            owner = ((ContextWrapper) owner).getBaseContext();
        }
        return dialog != null && dialog.isShowing() && owner == screen ? dialog : null;
    }

    /** The popup list that is open, if any. */
    private PopupWindow shownPopup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup : null;
    }

    private void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            boolean checked = view instanceof CompoundButton && ((CompoundButton) view).isChecked();
            texts.append(checked ? "[x " : "[").append(((TextView) view).getText()).append("] ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
