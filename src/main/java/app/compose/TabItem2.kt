/*
 * A store tab: its key, label, endpoint to load and selection flag.
 */
package app.compose

import it.rallenex.rallenex.data.model.DynamicStringComponent

data class TabItem2(
    val tab: String?,
    val isSelected: Boolean,
    val label: List<DynamicStringComponent>,
    val endpoint: String
)
