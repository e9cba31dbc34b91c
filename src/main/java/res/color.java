package res;

import com.telvelix.mybirds.R;

/**
 * Default colours of the dmviews fields.
 */
public abstract class color {
    public static final int text_primary = R.color.text_primary;
    public static final int icon_primary = R.color.icon_primary;
    public static final int error = R.color.error;
}
