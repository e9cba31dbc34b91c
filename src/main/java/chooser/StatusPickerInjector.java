/*
 * Setter in the same package that assigns the fragment's package-private labeler field from
 * outside the class.
 */
package chooser;

import helpers.AppHelper;

public abstract class StatusPickerInjector {
    public static void setLabeler(StatusPickerFragment _f, AppHelper _t) {
        _f.labeler = _t;
    }
}
