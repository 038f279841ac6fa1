package app.status

/**
 * The status line of the conversation header: a label and its colour, the status text and the
 * tint of the status icon.
 */
data class StatusState(
    val label: String,
    val labelColor: Int,
    val text: String,
    val iconColor: Int,
)
