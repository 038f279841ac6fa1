/*
 * Wraps the view model as a string callback that passes each received name, with its navigator, to
 * DataConverters.logWithDefaults.
 */
package app.infobadge

import app.screendata.DataConverters

class ChangedFlagsContentLambda(receiver: InfoBadgeViewModel) : Function1<String, Unit> {
    private val receiver: InfoBadgeViewModel
    override fun invoke(className: String) {
        DataConverters.logWithDefaults(this.receiver.navigationHandler, className)
    }

    init {
        this.receiver = receiver
    }
}
