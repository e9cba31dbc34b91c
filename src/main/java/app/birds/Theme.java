/*
 * Three theme choices, light, dark and default, with no data attached.
 */
package app.birds;

public enum Theme {

    LIGHT,
    DARK,
    DEFAULT;

    private Theme() {
    }
}
