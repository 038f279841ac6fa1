/*
 * Callback that takes one Exception.
 */
package app.checkout3;

public interface ErrorCallback {
    void onError(Exception e);
}
