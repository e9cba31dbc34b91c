/*
 * Answers questions about the device from system services. The active network's capabilities drive
 * the connection and cellular checks, the running-service list drives the service check, and the
 * custom tabs check asks whether any provider package exists.
 */
package app.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.browser.customtabs.CustomTabsClient;

/**
 * Questions about the device: network state, running services, custom tabs support.
 */
public class SystemUtils {

    private NetworkCapabilities activeCapabilities(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service yields null, which both callers read as false.
        return cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
    }

    public boolean isConnected(Context context) {
        NetworkCapabilities capabilities = activeCapabilities(context);
        // Only the internet capability is checked, not validation, so a network whose internet
        // access is not working can still count.
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /**
     * True when the network is up.
     */
    public boolean isEnabled(Context context) {
        // Gives the same answer as isConnected.
        return isConnected(context);
    }

    public boolean isMobileConnection(Context context) {
        NetworkCapabilities capabilities = activeCapabilities(context);
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
    }

    public boolean isServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service; on recent Android versions the list
        // holds only the caller's own services.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public boolean supportsCustomTabs(Context context) {
        // A null package list leaves the choice to CustomTabsClient; null back means no provider
        // was found.
        return CustomTabsClient.getPackageName(context, null) != null;
    }
}
