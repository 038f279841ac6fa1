/*
 * Fetches a cart-assistant preview with the loader shown. On success it logs product impressions
 * and pushes loading-off, thumbnails and show-more styling to the action's updater.
 */
package image.gallery.ui

import app.dynamictext.buildAnnotatedStringWithFallback

internal suspend fun getCartAssistantPreviewSuspend(
	resolver: ShowcaseUIActionsResolver,
	action: ShowcaseAction.GetCartAssistantPreview
) {
	val isPreviewLoading = false
	val response = resolver.executePreview(true) { resolver.cartService.getCartAssistantPreview(action.endpoint) }
	// A null response leaves the UI state untouched.
	response?.let {
		it.tracking?.let { tracking -> resolver.trackingService.logProductImpressions(tracking) }
		action.onUIStateUpdate(
			isPreviewLoading,
			it.thumbnails,
			it.showMore?.value?.buildAnnotatedStringWithFallback(it.showMore.textColor),
			it.showMore?.backgroundColor
		)
	}
}
