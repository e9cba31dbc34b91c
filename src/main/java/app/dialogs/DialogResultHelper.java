/*
 * Offers a static notifyListener that takes a result listener, a confirmed flag and a dialog tag.
 */
package app.dialogs;

public abstract class DialogResultHelper {

    public static void notifyListener(final DialogResultListener listener, final boolean confirmed, final String tag) {
    }
}
