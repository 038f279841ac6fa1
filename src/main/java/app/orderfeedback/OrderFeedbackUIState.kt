/*
 * Snapshot of the feedback texts and store link. All strings default to empty and the two styled
 * texts to null until OrderFeedbackScreen fills them.
 */
package app.orderfeedback

import androidx.compose.ui.text.AnnotatedString

data class OrderFeedbackUIState(
    val title: AnnotatedString? = null,
    val description: AnnotatedString? = null,
    val moodAverageDescription: String = "",
    val moodBadDescription: String = "",
    val moodGoodDescription: String = "",
    val moodBadOk: String = "",
    val moodAverageOk: String = "",
    val moodGoodOk: String = "",
    val moodGoodCancel: String = "",
    val storeLink: String = "",
)
