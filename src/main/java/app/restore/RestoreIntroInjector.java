/*
 * Static setter that fills the package-private systemUtils field of an AppRestoreIntroFragment.
 */
package app.restore;

import app.utils.SystemUtils;

public abstract class RestoreIntroInjector {

    public static void setSystemUtils(AppRestoreIntroFragment fragment, SystemUtils systemUtils) {
        fragment.systemUtils = systemUtils;
    }
}
