package util;

import network.NetworkHelper;

import android.content.Context;

/**
 * Service and network questions of the picture sync services.
 */
public class ServiceHelper extends NetworkHelper {

    public boolean isNetworkAvailable(Context context) {
        return canSync(context);
    }
}
