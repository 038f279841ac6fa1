package image.gallery.ui

import analytics.EventTracker
import app.bridge3.CoroutineScopeHolder
import app.bridge3.NetworkStatusDelegate
import app.bridge3.RecaptchaRunner
import app.cart.CartNetworkRepository

/**
 * RecaptchaRunner calls go to stateSource, which is the only dependency not exposed.
 */
class ShowcaseUIActionsResolver(
	val delegateScope: CoroutineScopeHolder,
	val cartService: CartNetworkRepository,
	val trackingService: EventTracker,
	private val stateSource: NetworkStatusDelegate
) : RecaptchaRunner by stateSource
