package smart.bozedu.com.smartschool.util;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ToastUtil {

    /**
     * A single worker thread, so toasts shown off the main thread are created in order on one
     * thread.
     */
    private static  final  ExecutorService mSingleThreadPool = Executors.newSingleThreadExecutor();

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
        // Off the main thread, the calling thread gets its own Looper so the Toast can post.
        // loop() then blocks that thread until its looper quits.
        if (isMainThread()) {
            showToast(context, resId, Toast.LENGTH_SHORT);
        } else {
            Looper.prepare();
            showToast(context, resId, Toast.LENGTH_SHORT);
            Looper.loop();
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
                    // Hands off to the worker thread so the caller is not blocked by
                    // Looper.loop().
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
            Looper.prepare();
            showToast(context, resId, Toast.LENGTH_LONG);
            Looper.loop();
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
        mSingleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // Toast needs a Looper on the creating thread. loop() keeps this worker processing
                // messages, so later tasks on the pool wait behind it.
                Looper.prepare();
                showToast(context, text, showTime);
                Looper.loop();   //注意此处最后要添加Looper.loop()让消息处理循环开始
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
