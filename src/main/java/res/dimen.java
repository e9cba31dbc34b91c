package res;

import com.telvelix.mybirds.R;

/**
 * Sizes of the dmviews preferences.
 */
public abstract class dimen {
    public static final int marginMedium = R.dimen.margin_medium;
    public static final int textSizeBig = R.dimen.text_size_big;
}
