/*
 * RecyclerView that, after the normal detach handling, swaps its adapter for null with
 * removeAndRecycleExistingViews set to true.
 */
package it.rallenex.widget.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class LifecycleRecyclerView(context: Context, attrs: AttributeSet) : RecyclerView(context, attrs) {

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        swapAdapter(null, true)
    }
}
