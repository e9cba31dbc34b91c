package app.media;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentManager;

/**
 * Opens an app's page in the store app, or else in the browser.
 */
public abstract class StoreUtils {

    public static void openApp(Context context, String appId, FragmentManager fm) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appId)));
        } catch (ActivityNotFoundException noStore) {
            LinkUtils.open("https://play.google.com/store/apps/details?id=" + appId, null, context, fm);
        }
    }
}
