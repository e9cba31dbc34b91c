package app.media;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.FragmentManager;

import app.dialogs.DialogUtils;

import com.telvelix.mybirds.R;

/**
 * Opens a web address in a custom tab (with the given toolbar colour, if any), or tells the user
 * that no browser can open it.
 */
public abstract class LinkUtils {

    public static void open(String url, Integer toolbarColor, Context context, FragmentManager fm) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        if (toolbarColor != null) {
            builder.setToolbarColor(toolbarColor);
        }
        try {
            builder.build().launchUrl(context, Uri.parse(url));
        } catch (ActivityNotFoundException noBrowser) {
            DialogUtils.showOkMessage(context, fm, context.getString(R.string.browser_not_found));
        }
    }
}
