/*
 * Overwrites only the end margin of the given layout params with the fixed value.
 */
package app.conversation4

import android.widget.LinearLayout

internal class EndMarginSetter(
    private val marginEnd: Int
) : (LinearLayout.LayoutParams) -> Unit {
    override fun invoke(layoutParams: LinearLayout.LayoutParams) {
        layoutParams.marginEnd = marginEnd
    }
}
