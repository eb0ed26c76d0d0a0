/*
 * Broadcast receiver whose onReceive has an empty body, so incoming broadcasts are not acted on.
 */
package smart.bozedu.com.smartschool.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class JpushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
