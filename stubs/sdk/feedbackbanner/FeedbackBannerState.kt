// Stand-in for the Zendesk UI kit's article feedback banner state (named feedbackbanner.* in the
// app's article viewer code; the kit is not served by any registry here): the question asked and the
// options offered as answers.
package feedbackbanner

import feedback.FeedbackOption

data class FeedbackBannerState(
    val title: String = "",
    val options: List<FeedbackOption> = emptyList(),
    val textColor: Int = 0,
    val backgroundColor: Int = 0
)
