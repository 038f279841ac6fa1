/*
 * Holds a promise widget's loading flag and the widgets to render.
 */
package app.feature.promise

import it.rallenex.rallenex.data.model.Widget

data class PromiseUiState(
    val isLoading: Boolean = false,
    val content: List<Widget> = emptyList(),
)
