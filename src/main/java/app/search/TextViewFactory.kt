package app.search

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

internal class TextViewFactory(
    private val context: Context,
    private val width: Int,
    private val height: Int,
) : (Context) -> TextView {
    /**
     * The view is built from the stored context, not the ctx passed in.
     * Its layout size is the factory's [width] and [height].
     */
    override fun invoke(ctx: Context): TextView = TextView(context).apply {
        layoutParams = LinearLayout.LayoutParams(this@TextViewFactory.width, this@TextViewFactory.height)
    }
}
