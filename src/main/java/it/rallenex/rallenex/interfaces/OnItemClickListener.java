/*
 * Reports item clicks, either with the clicked view or with the position alone.
 */
package it.rallenex.rallenex.interfaces;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
    void onItemClick(int position);
}
