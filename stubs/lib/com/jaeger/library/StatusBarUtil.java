/*
 * Stand-in for StatusBarUtil (com.jaeger.library), which the registry does not serve: only the
 * members the app calls, colouring the status bar through the window.
 */
package com.jaeger.library;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;

public class StatusBarUtil {

    public static void setColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(color);
        }
    }

    public static void setTransparent(Activity activity) {
        setColor(activity, Color.TRANSPARENT);
    }
}
