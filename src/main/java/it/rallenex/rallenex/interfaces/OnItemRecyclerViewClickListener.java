/*
 * Callback interface; implementers receive the clicked view and its integer position.
 */
package it.rallenex.rallenex.interfaces;

import android.view.View;

public interface OnItemRecyclerViewClickListener {
    public void onItemClick(View view, int position);
}
