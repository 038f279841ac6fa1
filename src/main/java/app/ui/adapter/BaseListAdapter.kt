/*
 * Adapter base that diffs items with the given callback; subclasses cannot override onViewRecycled
 * because it is final.
 */
package app.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.ui2.BaseViewHolder

abstract class BaseListAdapter<T, VH : BaseViewHolder<T>>(diffCallback: DiffUtil.ItemCallback<T>) :
    ListAdapter<T, VH>(diffCallback) {

    final override fun onViewRecycled(holder: VH) {
        super.onViewRecycled(holder)
    }
}
