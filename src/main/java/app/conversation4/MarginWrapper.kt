/*
 * Sets horizontal margins on a LinearLayout's layout params according to message direction.
 * Inbound messages get only an end margin, and every other direction gets both start and end
 * margins.
 */
package app.conversation4

import android.widget.LinearLayout
import messagelayout.Direction

class MarginWrapper(
    val direction: Direction,
    val inboundMarginEnd: Int,
    val outboundMarginStart: Int,
    val outboundMarginEnd: Int
) : Function1<LinearLayout.LayoutParams, Unit> {

    override fun invoke(it: LinearLayout.LayoutParams) {
        when (direction) {
            Direction.INBOUND -> {
                // marginStart is left as it already was for inbound messages.
                it.marginEnd = inboundMarginEnd
            }

            else -> {
                it.marginStart = outboundMarginStart
                it.marginEnd = outboundMarginEnd
            }
        }
    }
}
