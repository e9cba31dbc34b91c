/*
 * Static setters assign ClutchDetailFragment's four collaborators into its package-private fields,
 * which works because this class shares the ui.clutch package. eventBus in particular must be set
 * before injectDependencies calls register on it.
 */
package ui.clutch;

import org.greenrobot.eventbus.EventBus;

import app.inject.EggManager;
import app.inject.NotificationPermission;
import app.inject.PairService;

public abstract class ClutchFragmentInjector {

    public static void setEggManager(ClutchDetailFragment fragment, EggManager eggManager) {
        fragment.eggManager = eggManager;
    }

    public static void setPairService(ClutchDetailFragment fragment, PairService pairService) {
        fragment.pairService = pairService;
    }

    public static void setEventBus(ClutchDetailFragment fragment, EventBus eventBus) {
        fragment.eventBus = eventBus;
    }

    public static void setPermissionChecker(ClutchDetailFragment fragment, NotificationPermission permissionChecker) {
        fragment.permissionChecker = permissionChecker;
    }
}
