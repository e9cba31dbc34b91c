package app.restore;

import utils.SystemUtils;

public abstract class RestoreIntroInjector {

    public static void setSystemUtils(AppRestoreIntroFragment fragment, SystemUtils systemUtils) {
        fragment.systemUtils = systemUtils;
    }
}
