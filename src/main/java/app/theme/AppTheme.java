/*
 * Holds one theme style resource id, set once in a static initializer.
 */
package app.theme;

public abstract class AppTheme {
    public static final int themeStyle;

    static {
        themeStyle = 2131951743;
    }
}
