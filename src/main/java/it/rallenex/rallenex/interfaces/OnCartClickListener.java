/*
 * Reports taps on cart rows by position and cancellation of an order edit.
 */
package it.rallenex.rallenex.interfaces;

public interface OnCartClickListener {
    void onItemClick(int position);
    void onCancelEditOrderClick();
}
