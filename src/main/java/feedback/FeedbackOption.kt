package feedback

/**
 * One answer option of the help-article feedback banner: its id, sent back when chosen, and the
 * label shown on it.
 */
data class FeedbackOption(
    val id: String,
    val label: String,
)
