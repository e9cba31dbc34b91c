package app.media;

import android.content.Context;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

public abstract class AssetUtils {

    /** Opens a reader on the named asset file, decoded with the given charset. */
    public static Reader openReader(Context context, String fileName, String charsetName) throws IOException {
        return new InputStreamReader(context.getAssets().open(fileName), charsetName);
    }
}
