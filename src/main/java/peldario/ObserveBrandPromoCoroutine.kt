/*
 * Collects a flow of promo results for the current location, store and campaign, and merges each
 * successful, non-null promo into the view model's UI state. Results that are not successes, or
 * that carry no data, leave the state unchanged. When a promo first reaches completion and a
 * cashback link exists, it marks details as opened and, one second later, hands the link to the
 * navigation handler.
 */
package peldario

import androidx.lifecycle.viewModelScope
import colorutils.ColorConverter
import app.dynamictext.buildAnnotatedString
import app.dynamictext.toAnnotatedText
import extensions.isTrue
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import app.screendata.logWithDefaults
import app.resource.Success
import app.theme.ColorDefaults

internal suspend fun PeldaRioViewModel.observeBrandPromoCoroutine(
    promoId: String,
) {
    val data = uiState.let {
        // The stored promo of the store, narrowed to the campaign when there is one.
        cartViewModel.repository.cartDataSource.addProduct(
            it.locationId,
            it.storeId,
            promoId,
            it.campaignId
        )
    }
    data.flowOn(dispatcher).collect { result ->
        if (result is Success) {
            result.data?.let { promo ->
                val isCompleted = promo.isCompleted.isTrue()
                // uiState still holds the previous result here because the state is only replaced
                // further down, so this fires only on a change from not completed to completed;
                // detailsOpened keeps it from firing again.
                if (!detailsOpened &&
                    !uiState.isCompleted &&
                    isCompleted &&
                    uiState.cashbackLink != null
                ) {
                    detailsOpened = true
                    viewModelScope.launch {
                        delay(1000)
                        // The link is read again after the delay, so nothing is sent if the state
                        // has lost it in the meantime.
                        uiState.cashbackLink?.let {
                            navigationHandler.logWithDefaults(it)
                        }
                    }
                }

                // Only the progress fields change, for example progressPercentage 45 gives
                // progress 0.45f and the default legacy color. The complete legacy color is used
                // only at exactly 100.
                _uiState.value = PeldaRioUIState.copy(
                    original = uiState,
                    description = promo.progressDescription.buildAnnotatedString(),
                    icons = promo.icons?.filterNotNull() ?: emptyList(),
                    completeColor = ColorConverter.parseColor(
                        promo.completeColor, ColorDefaults.DEFAULT_COLOR
                    ),
                    isCompleted = isCompleted,
                    progress = promo.progressPercentage.toFloat() / 100f,
                    progressCount = promo.progressCount?.toAnnotatedText(),
                    legacyProgressColor = if (promo.progressPercentage == 100) {
                        ColorDefaults.COMPLETE_LEGACY_PROGRESS_COLOR
                    } else {
                        ColorDefaults.DEFAULT_LEGACY_PROGRESS_COLOR
                    }
                )
            }
        }
    }

}
