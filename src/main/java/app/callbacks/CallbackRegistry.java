/*
 * Lets a caller register a ResultCallback, whose onResult receives a CallbackResult.
 */
package app.callbacks;

public interface CallbackRegistry {

    interface ResultCallback {
        void onResult(CallbackResult result);
    }

    void register(ResultCallback resultCallback);
}
