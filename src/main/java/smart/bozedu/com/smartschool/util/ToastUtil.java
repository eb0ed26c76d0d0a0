package smart.bozedu.com.smartschool.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtil {

    /**
     * Toasts asked for off the main thread are posted to it, so they are created in order on one
     * thread, the one that also handles the shared Toast, and the caller is not blocked.
     */
    private static  final  Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * One shared Toast is reused so a new message replaces the current one instead of queueing
     * behind it.
     */
    private static Toast mToast;



    /**
     * 短时间显示Toast(id形式)
     * @param context
     * @param resId
     */
    public static void show(Context context, int resId){
        // Off the main thread, the text is handed to the main thread as showSubThreadToast does.
        if (isMainThread()) {
            showToast(context, resId, Toast.LENGTH_SHORT);
        } else {
            showSubThreadToast(context, context.getString(resId), Toast.LENGTH_SHORT);
        }
    }

    /**
     * 短时间显示Toast(字符串形式)
     * @param context
     * @param str
     */
    public static void show(Context context, String str){
            // Null, empty or whitespace-only text shows nothing.
            if (!TextUtils.isEmpty(str) && !"".equals(str.trim())) {
                if (isMainThread()) {
                    showToast(context, str, Toast.LENGTH_SHORT);
                } else {
                    // Hands off to the main thread so the caller is not blocked.
                    showSubThreadToast(context, str, Toast.LENGTH_SHORT);
                }
            }
    }

    /**
     * 长时间显示Toast(id形式)
     * @param context
     * @param resId
     */
    public static void longToast(Context context, int resId){
        if (isMainThread()) {
            showToast(context, resId, Toast.LENGTH_LONG);
        } else {
            showSubThreadToast(context, context.getString(resId), Toast.LENGTH_LONG);
        }
    }

    /**
     * 长时间显示Toast(字符串形式)
     * @param context
     * @param str
     */
    public static void longToast(Context context, String str){
        if (!TextUtils.isEmpty(str) && !"".equals(str.trim())) {
            if (isMainThread()) {
                showToast(context, str, Toast.LENGTH_LONG);
            } else {
                showSubThreadToast(context, str, Toast.LENGTH_LONG);
            }
        }
    }

    private static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * 在子线程中使用Toast
     * @param context
     * @param text
     * @param showTime
     */
    private static void showSubThreadToast(final Context context, final String text,
                                           final int showTime) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Toast needs a Looper on the creating thread; the main thread has one.
                showToast(context, text, showTime);
            }
        });
    }

    /**
     * 根据id显示Toast
     * @param context
     * @param resId
     * @param showTime
     */
    private static void showToast(Context context, int resId, int showTime) {
        if (context == null){
            return;
        }
        // A finishing Activity cannot show a toast, so the call is skipped.
        if( context instanceof Activity && ((Activity)context).isFinishing()){
            return;
        }
        showToast(context, context.getString(resId), showTime);
    }

    /**
     * 根据字符串显示Toast
     * @param context
     * @param text
     * @param showTime
     */
    private static void showToast(Context context, String text, int showTime) {
        if (context == null){
            return;
        }
        if( context instanceof Activity && ((Activity)context).isFinishing()){
            return;
        }
        if (!TextUtils.isEmpty(text) && !"".equals(text.trim())) {
            // The first call fixes the context the shared Toast is bound to; later calls only
            // change text and duration.
            if (mToast == null) {
                mToast = Toast.makeText(context, text, showTime);
            } else {
                mToast.setText(text);
                mToast.setDuration(showTime);
            }
            mToast.show();
        }
    }

    public static void cancelToast(){
        if (mToast!=null) {
            mToast.cancel();
        }
    }
}
