package adapter

import android.content.Context
import android.widget.ArrayAdapter
import androidx.annotation.LayoutRes

/**
 * The adapter of a drop-down field: one row per item, in [layoutRes] (a layout whose root is a
 * TextView), showing the item's text (its toString, e.g. a FloorValue's label).
 * getItemAtPosition gives the item back.
 */
class SimpleItemAdapter<T>(
    context: Context,
    @LayoutRes layoutRes: Int,
    items: List<T>,
) : ArrayAdapter<T>(context, layoutRes, items)
