/*
 * The result that a CallbackRegistry hands to its ResultCallback.
 */
package app.callbacks;

public interface CallbackResult {
}
