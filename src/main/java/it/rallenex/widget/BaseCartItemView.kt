package it.rallenex.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.DimenRes

/**
 * Base of the cart's classic views: a frame that each widget fills by inflating its own layout
 * into itself.
 */
abstract class BaseCartItemView : FrameLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /** The size of dimension [id] in whole pixels, for margins and paddings. */
    protected fun getDimensionPixelSize(@DimenRes id: Int): Int = resources.getDimensionPixelSize(id)
}
