/*
 * Draw step for one grid cell. drawScope.g1() is always called first. Only when widget.widgetId
 * equals widgetId does DrawHelpers.drawArcWithDefaults draw over the full area, using the color
 * read from highlightState when drawing runs rather than when the drawer was built.
 */
package app.architecture

import app.barcodesearch.DrawHelpers
import it.rallenex.rallenex.data.model.Widget

class HighlightDrawer(
    private val widgetId: String,
    private val widget: Widget,
    private val highlightState: Y.j1_2<s0.z_2>
) : (u0.b_2) -> Unit {
    override fun invoke(drawScope: u0.b_2) {
        drawScope.g1()
        if (widgetId == widget.widgetId) {
            val color = highlightState.value.a
            // Covers the whole drawing area of the widget
            val size = D0.f_2.b(r0.f_2.d(drawScope.e()), r0.f_2.b(drawScope.e()))
            DrawHelpers.drawArcWithDefaults(
                drawScope,
                color,
                0L,
                size,
                0L,
                null,
                250
            )
        }
    }
}
