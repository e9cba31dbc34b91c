package com.telvelix.dm_about;

import java.io.Serializable;

/**
 * What the about screen shows of the app: name, author, version, copyright year, package, the
 * asset path of the title font and the icon.
 */
public class AboutConfig implements Serializable {

    final String appName;
    final String author;
    final String version;
    final String copyrightYear;
    final String packageName;
    final String fontAsset;
    final int iconRes;

    public AboutConfig(String appName, String author, String version, String copyrightYear,
                       String packageName, String fontAsset, int iconRes) {
        this.appName = appName;
        this.author = author;
        this.version = version;
        this.copyrightYear = copyrightYear;
        this.packageName = packageName;
        this.fontAsset = fontAsset;
        this.iconRes = iconRes;
    }
}
