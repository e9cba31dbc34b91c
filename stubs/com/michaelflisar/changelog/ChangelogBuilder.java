/*
 * Stand-in for the changelog library's builder (MFlisar changelog, served only on JitPack): shows
 * the releases of res/raw/changelog.xml that pass the filter in a dialog. With managed show on
 * start it shows only releases newer than the version whose changelog was shown last, and
 * nothing on the first start.
 */
package com.michaelflisar.changelog;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.Xml;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import org.xmlpull.v1.XmlPullParser;

public class ChangelogBuilder {

    private static final String LAST_SHOWN_KEY = "changelog_last_version_code";

    private boolean bulletList;
    private boolean managed;
    private boolean summary;
    private ChangelogFilter filter;

    public ChangelogBuilder withUseBulletList(boolean bulletList) {
        this.bulletList = bulletList;
        return this;
    }

    public ChangelogBuilder withFilter(ChangelogFilter filter) {
        this.filter = filter;
        return this;
    }

    public ChangelogBuilder withManagedShowOnStart(boolean managed) {
        this.managed = managed;
        return this;
    }

    public ChangelogBuilder withSummary(boolean summary) {
        this.summary = summary;
        return this;
    }

    /**
     * The darkTheme argument is ignored in this stub, which shows a plain AlertDialog of text in
     * the activity's theme, unlike the library, which uses it to pick a light or dark dialog
     * theme.
     */
    public void buildAndShowDialog(AppCompatActivity activity, boolean darkTheme) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        int current = versionCode(activity);
        int lastShown = prefs.getInt(LAST_SHOWN_KEY, -1);
        if (managed) {
            prefs.edit().putInt(LAST_SHOWN_KEY, current).apply();
            if (lastShown < 0 || lastShown >= current) {
                return;
            }
        }
        String text = read(activity, managed ? lastShown : -1);
        if (!text.isEmpty()) {
            new AlertDialog.Builder(activity).setMessage(text).setPositiveButton(android.R.string.ok, null).show();
        }
    }

    private String read(Context context, int newerThan) {
        StringBuilder text = new StringBuilder();
        int res = context.getResources().getIdentifier("changelog", "raw", context.getPackageName());
        try (java.io.InputStream in = context.getResources().openRawResource(res)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            boolean shown = false;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                if ("release".equals(parser.getName())) {
                    int code = Integer.parseInt(parser.getAttributeValue(null, "versionCode"));
                    shown = code > newerThan && (filter == null || filter.accepts(parser.getAttributeValue(null, "filter")));
                    if (shown && summary) {
                        text.append(parser.getAttributeValue(null, "versionName")).append('\n');
                    }
                } else if (shown && "info".equals(parser.getName())) {
                    text.append(bulletList ? "• " : "").append(parser.nextText()).append('\n');
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read res/raw/changelog.xml", e);
        }
        return text.toString().trim();
    }

    private static int versionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
