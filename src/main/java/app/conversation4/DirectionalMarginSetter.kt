/*
 * Sets horizontal margins on LinearLayout params according to the message direction.
 */
package app.conversation4

import android.widget.LinearLayout
import messagelayout.Direction

internal class DirectionalMarginSetter(
    private val direction: Direction,
    private val endMarginInbound: Int,
    private val startMarginOutbound: Int,
    private val endMarginOutbound: Int
) : (LinearLayout.LayoutParams) -> Unit {
    override fun invoke(layoutParams: LinearLayout.LayoutParams) {
        // Inbound sets only the end margin and leaves marginStart as it was, while any other
        // direction sets both start and end.
        if (direction == Direction.INBOUND) {
            layoutParams.marginEnd = endMarginInbound
        } else {
            layoutParams.marginStart = startMarginOutbound
            layoutParams.marginEnd = endMarginOutbound
        }
    }
}
