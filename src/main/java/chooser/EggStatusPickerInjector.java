/*
 * Setter in the same package that assigns the fragment's package-private labeler field from
 * outside the class.
 */
package chooser;

import helpers.AppHelper;

public abstract class EggStatusPickerInjector {
    public static void setLabeler(EggStatusPickerFragment _f, AppHelper _t) {
        _f.labeler = _t;
    }
}
