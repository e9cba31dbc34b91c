package res;

import com.telvelix.mybirds.R;

/**
 * Button texts of the dmviews dialogs.
 */
public abstract class string {
    public static final int accept = R.string.accept;
    public static final int cancel = R.string.cancel;
}
