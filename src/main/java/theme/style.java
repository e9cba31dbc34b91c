package theme;

import com.telvelix.mybirds.R;

/**
 * Window animation of the dmviews dialogs.
 */
public abstract class style {
    public static final int Animation = R.style.AnimationDialogFadeOut;
}
