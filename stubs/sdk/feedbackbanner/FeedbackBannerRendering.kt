// Stand-in for the Zendesk UI kit's article feedback banner rendering (named feedbackbanner.* in the
// app's article viewer code; the kit is not served by any registry here): the banner's state and the
// handler of a tapped option, built through its Builder.
package feedbackbanner

import feedback.FeedbackOption

class FeedbackBannerRendering(builder: Builder = Builder()) {
    val onOptionClicked: (FeedbackOption) -> Unit = builder.onOptionClicked
    val state: FeedbackBannerState = builder.state

    class Builder {
        var onOptionClicked: (FeedbackOption) -> Unit = {}
        var state: FeedbackBannerState = FeedbackBannerState()
    }
}
