package network;

import app.utils.SystemUtils;

import android.content.Context;
import android.content.Intent;

/**
 * Network state and broadcasts of the picture sync.
 */
public class NetworkHelper extends SystemUtils {

    /**
     * Pictures are synced only while the device is online.
     */
    public boolean canSync(Context context) {
        return isConnected(context);
    }

    /**
     * Sends the broadcast to this app only (so its manifest receivers get it on Android 8 and
     * later); foreground ones (progress and end of a sync, which screens show) are delivered with
     * foreground priority.
     */
    public static void sendBroadcast(Context context, Intent intent, boolean foreground) {
        if (foreground) {
            intent.addFlags(Intent.FLAG_RECEIVER_FOREGROUND);
        }
        context.sendBroadcast(intent.setPackage(context.getPackageName()));
    }
}
