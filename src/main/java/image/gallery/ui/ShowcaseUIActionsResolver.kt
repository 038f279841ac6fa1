package image.gallery.ui

import analytics.EventTracker
import app.bridge3.CoroutineScopeHolder
import app.bridge3.NetworkStatusDelegate
import app.bridge3.RecaptchaRunner
import app.cart.CartNetworkRepository
import app.dynamictext.resourceApiCall
import it.rallenex.rallenex.data.source.network.SmApiService
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import kotlinx.coroutines.launch

/**
 * RecaptchaRunner calls go to stateSource, which is the only dependency not exposed.
 */
class ShowcaseUIActionsResolver(
	val delegateScope: CoroutineScopeHolder,
	val cartService: CartNetworkRepository,
	val trackingService: EventTracker,
	private val stateSource: NetworkStatusDelegate
) : RecaptchaRunner by stateSource {

	/**
	 * A cart-assistant preview is fetched in the delegate's scope; its result reaches the showcase
	 * through the action's state updater.
	 */
	fun resolve(action: ShowcaseAction) {
		when (action) {
			is ShowcaseAction.GetCartAssistantPreview ->
				delegateScope.launch { getCartAssistantPreviewSuspend(this@ShowcaseUIActionsResolver, action) }
		}
	}

	/**
	 * Runs a preview request through the network status delegate (loader flags, parsed error),
	 * handing back the response's data, or null when it failed.
	 */
	suspend fun <T> executePreview(showLoader: Boolean, call: suspend () -> ApiResponse<T>): T? =
		execute(showLoader) { resourceApiCall(call) }
}

/** The preview is read from the endpoint the showcase names; source is the app's SmApiService. */
internal suspend fun CartNetworkRepository.getCartAssistantPreview(endpoint: String) =
	(source as SmApiService).getCartAssistantPreview(endpoint)
