/*
 * Looks up string resources by name at runtime and returns a fallback when the name is unknown.
 */
package app.media;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

public abstract class ResourceUtils {

    public static String getStringResource(String fieldName, Context context) {
        // The name itself serves as the fallback.
        return getStringResourceOrDefault(fieldName, fieldName, context);
    }

    public static String getStringResourceOrDefault(String fieldName, String fallbackValue,
            Context context) {

        String errorMessage = fallbackValue;
        try {

            // For an unknown name getIdentifier returns 0, and getString then throws
            // NotFoundException, which keeps the fallback without logging. Other failures are
            // logged.
            errorMessage = context.getResources().getString(context.getResources()
                    .getIdentifier(fieldName, "string", context.getPackageName()));
        } catch (Resources.NotFoundException ignored) {

        } catch (Exception e) {
            Log.e(ResourceUtils.class.getSimpleName(), "cannot get string " + fieldName, e);
        }
        return errorMessage;
    }
}
