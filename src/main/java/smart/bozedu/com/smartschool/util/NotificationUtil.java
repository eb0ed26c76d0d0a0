/*
 * Builds the download progress notification and posts or removes it under one fixed id.
 * getNotification must run first: it stores the NotificationManager that notify and cancel use,
 * and until then both calls do nothing. Because every post uses NOTIFY_ID, each notify replaces
 * the previous notification instead of adding another.
 */
package smart.bozedu.com.smartschool.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import smart.bozedu.com.smartschool.R;

public class NotificationUtil {

    private static NotificationManager mNotificationManager;

    private static final int NOTIFY_ID = 10;
    private static final String ID = "id";

    public static Notification getNotification(Context context) {
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        // From Android O a notification needs a channel; its id is the package name, with sound
        // and vibration off so repeated progress updates stay silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(context.getPackageName(), context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            builder.setChannelId(context.getPackageName());
            channel.setSound(null, null);
            channel.enableVibration(false);
            mNotificationManager.createNotificationChannel(channel);
        }
        // The custom layout becomes the notification's content view, which callers fetch to update
        // progress.
        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.layout_notification);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setContent(contentView);
        builder.setPriority(Notification.PRIORITY_HIGH);
        return builder.build();
    }

    public static void notify(Notification notification){
        if (mNotificationManager!=null){
            mNotificationManager.notify(NOTIFY_ID, notification);
        }
    }

    public static void cancel(){
        if (mNotificationManager!=null){
            mNotificationManager.cancel(NOTIFY_ID);
        }
    }
}
