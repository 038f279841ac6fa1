/*
 * Callback that takes one boolean result.
 */
package app.checkout3;

public interface BooleanCallback {
    void onResult(boolean result);
}
