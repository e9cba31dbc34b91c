/*
 * Holds the window animation style that BaseDialogFragment applies to each dialog it builds.
 */
package app.dialogs;

public abstract class StyleIds {

    public static final int animationStyle = R.style.AnimationDialogFadeOut;
}
