/*
 * Static setters that assign the fragment's three package-private dependency fields. eventBus must
 * hold a bus by the time injectDependencies calls register, or that call fails.
 */
package chooser;

import app.inject.BackupTipManager;
import app.inject.SpecieManager;
import org.greenrobot.eventbus.EventBus;

public abstract class VarietyPickerInjector {
    public static void setRepository(final VarietyPickerFragment _f, final SpecieManager _t) {
        _f.repository = _t;
    }

    public static void setSyncer (final VarietyPickerFragment _f, final BackupTipManager _t) {
        _f.syncer = _t;
    }

    public static void setEventBus (final VarietyPickerFragment _f, final EventBus _t) {
        _f.eventBus = _t;
    }
}
