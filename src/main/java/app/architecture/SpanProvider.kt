/*
 * Wraps the result of AppHelpers.adjustGridColumns(widget, maxSpan) in a G.d_2. A result of zero
 * or less throws IllegalArgumentException.
 */
package app.architecture

import app.layout.AppHelpers
import it.rallenex.rallenex.data.model.Widget

class SpanProvider(private val maxSpan: Int) : (G.t_2, Widget) -> G.d_2 {
    override fun invoke(scope: G.t_2, widget: Widget): G.d_2 {
        val span = AppHelpers.adjustGridColumns(widget, maxSpan)
        if (span <= 0) {
            throw IllegalArgumentException("The span value should be higher than 0")
        }
        return G.d_2(span)
    }
}
