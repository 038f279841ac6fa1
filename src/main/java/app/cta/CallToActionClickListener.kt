package app.cta

import it.rallenex.rallenex.data.model.CallToAction

/** Told when a call to action shown in a View screen is tapped. */
fun interface CallToActionClickListener {
    fun onCallToActionClick(callToAction: CallToAction)
}
