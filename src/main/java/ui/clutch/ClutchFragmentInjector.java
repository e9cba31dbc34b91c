package ui.clutch;

import org.greenrobot.eventbus.EventBus;

import app.inject.EggManager;
import app.inject.NotificationPermission;
import app.inject.PairService;

public abstract class ClutchFragmentInjector {

    public static void setEggRepository(ClutchDetailFragment fragment, EggManager eggRepository) {
        fragment.eggRepository = eggRepository;
    }

    public static void setPairRepository(ClutchDetailFragment fragment, PairService pairRepository) {
        fragment.pairRepository = pairRepository;
    }

    public static void setEventBus(ClutchDetailFragment fragment, EventBus eventBus) {
        fragment.eventBus = eventBus;
    }

    public static void setPermissionChecker(ClutchDetailFragment fragment, NotificationPermission permissionChecker) {
        fragment.permissionChecker = permissionChecker;
    }
}
