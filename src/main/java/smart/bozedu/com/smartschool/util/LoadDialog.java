/*
 * Keeps one non-cancellable progress dialog per context in a weak-keyed map, so a context that is
 * garbage-collected drops its entry. show reuses the stored dialog or creates one; dismiss removes
 * the entry first, so the next show builds a new dialog, and a dismiss with no prior show does
 * nothing.
 */
package smart.bozedu.com.smartschool.util;

import android.app.ProgressDialog;
import android.content.Context;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * One progress dialog per context: show opens it, dismiss closes it.
 */
public class LoadDialog {

    private static final Map<Context, ProgressDialog> DIALOGS = new WeakHashMap<>();

    public static void show(Context context) {
        ProgressDialog dialog = DIALOGS.get(context);
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            dialog.setMessage("加载中...");
            // The back key cannot close it; only dismiss does.
            dialog.setCancelable(false);
            DIALOGS.put(context, dialog);
        }
        dialog.show();
    }

    public static void dismiss(Context context) {
        ProgressDialog dialog = DIALOGS.remove(context);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
