/*
 * Sends a progress update for one promo key and, on success, copies the matching promo's display
 * fields into the view model's ui state. The request runs on the view model's dispatcher, and the
 * result is handled after withContext returns.
 */
package peldario

import app.dynamictext.buildAnnotatedString
import app.dynamictext.toAnnotatedText
import app.dynamictext.resourceApiCall
import app.resource.Success
import app.theme.ColorDefaults
import colorutils.ColorConverter
import app.theme.ComposerUtils
import it.rallenex.rallenex.data.source.network.response.PeldaRioUpdateResponse
import app.cart.UpdatePeldaRioContinuation
import kotlinx.coroutines.withContext

class PromoProgressUpdater(private val viewModel: PeldaRioViewModel, private val promoKey: String, private val progress: Double) {
	suspend fun run() {
		val result = withContext(viewModel.dispatcher) {
			val call = UpdatePeldaRioContinuation(
				viewModel.cartViewModel.navigationHandler.settingsHolder,
				viewModel.uiState.value.locationId,
				viewModel.uiState.value.storeId,
				promoKey,
				progress)
			resourceApiCall(call)
		}
		// Any non-success result leaves the ui state unchanged.
		if (result is Success) {
			val resp = result.data.data as PeldaRioUpdateResponse
			val state = viewModel.uiState.value
			// With a campaign id, the promo is that campaign's group inside the brand promo;
			// without one it is the brand promo itself. A miss at either level ends the update.
			val promo =
				if (!state.campaignId.isNullOrEmpty()) {
					resp.brandPromo[state.brandPromoId]?.groups?.get(state.campaignId)
				} else {
					resp.brandPromo[state.brandPromoId]
				}
			if (promo == null) {
				return
			}
			val description = promo.progressDescription.buildAnnotatedString()
			val icons = promo.icons ?: listOf()
			val completeColor = ColorConverter.parseColor(promo.completeColor, ColorDefaults.softGreen)
			val completed = ComposerUtils.isTrue(promo.isCompleted)
			// Converts the whole-number percentage to a fraction, so 45 becomes 0.45.
			val percentage = promo.progressPercentage.toFloat() / 100F
			val progressCount = promo.progressCount?.toAnnotatedText()
			// Only exactly 100 gives the success colour; 99 still gives warning.
			val progressColor = if(promo.progressPercentage == 100) ColorDefaults.success else ColorDefaults.warning

			viewModel.uiState.value = state.copy(
				description = description,
				icons = icons,
				progressCompleteColor = completeColor,
				isCompleted = completed,
				progressPercentage = percentage,
				progressCount = progressCount,
				progressColor = progressColor,
			)
		}
	}
}
