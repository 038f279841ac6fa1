/*
 * Wraps a composable lambda as a Widget, so it can sit among the other widgets and be rendered
 * directly.
 */
package app.model

import it.rallenex.rallenex.data.model.Widget
import java.util.UUID

/**
 * Widget that carries a composable lambda to be rendered as-is.
 */
data class GenericUiWidget(
    override val widgetId: String,
    override val widgetType: String,
    val ui: androidx.compose.runtime.internal.ComposableLambda
) : Widget() {
    /**
     * Each call draws a fresh random UUID, so two wrappers of the same lambda still get distinct
     * ids and are not equal.
     */
    constructor(ui: androidx.compose.runtime.internal.ComposableLambda) : this(UUID.randomUUID().toString(), "generic-ui", ui)

    override fun toString() = "GenericUI(widgetId=$widgetId, widgetType=$widgetType, ui=$ui)"
}
