/*
 * Renders an offer as a themed, clickable card. OfferWidget maps the Offer to an OfferUIState held
 * in remembered state, and once per offer it sends that state's tracking events through
 * onUIAction. OfferContent draws the card with a promo body when the offer has a banner. Otherwise
 * it draws nothing at all.
 */
package app.offers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.architecture.SendEventsIfNotConsumed
import app.architecture.UiAction
import app.ui.colors.AppColors
import app.ui.theme.LocalDimensions
import app.ui.theme.LocalAppTheme
import app.ui.theme.ThemeContent
import it.rallenex.rallenex.data.model.PeldaRio
import it.rallenex.rallenex.data.model.Offer

@Composable
fun OfferWidget(
    modifier: Modifier? = null,
    offer: Offer,
    onUIAction: (UiAction) -> Unit
) {
    // remember and both effects below are keyed on offer, so they run once per entry into
    // composition and again when a different offer argument arrives.
    val offerState = remember(offer) { mutableStateOf(offer.toUiState()) }
    LaunchedEffect(offer) {
        offerState.value = offer.toUiState()
    }

    // Tracking is sent only when the list is non-null and trackVisible is exactly true; a null
    // trackVisible counts as false. For example, two trackings with trackVisible true give one
    // SendEventsIfNotConsumed holding both, and the !! is covered by the null check.
    LaunchedEffect(offer) {
        val offerUIState = offerState.value
        if (offerUIState.getTrackings() != null && offerUIState.trackVisible == true) {
            onUIAction(SendEventsIfNotConsumed(offerUIState.getTrackings()!!))
        }
    }

    ThemeContent {
        val firstState = offerState.value
        OfferContent(
            modifier = modifier,
            firstState.banner,
            firstState.peldaRio,
            firstState.aspectRatio
        ) {
            // todo: onDetailActionClick za Offer?
        }
    }
}

@Composable
fun OfferContent(
    modifier: Modifier?,
    banner: String?,
    peldaRio: PeldaRio?,
    aspectRatio: Float?,
    onDetailActionClick: () -> Unit
) {
    // An empty or null banner produces no card. Past this check, banner is smart-cast to non-null
    // for the promo title.
    if (banner.isNullOrEmpty()) {
        return
    }

    val shape = RoundedCornerShape(LocalDimensions.current.cornerRadius)
    val elevation = CardDefaults.cardElevation(defaultElevation = LocalAppTheme.current.elevations.card)
    val colors = CardDefaults.cardColors(containerColor = AppColors.cardContainer)
    // without a modifier from the caller the card gets the theme's default padding
    val cardModifier = modifier ?: Modifier.padding(
        horizontal = LocalAppTheme.current.spacing.horizontal,
        vertical = LocalAppTheme.current.spacing.vertical
    )

    // A caller's modifier replaces the default padding rather than adding to it. Because clickable
    // is chained after it, any padding lies outside the clickable area.
    Card(
        modifier = cardModifier.clickable { onDetailActionClick() },
        shape = shape,
        colors = colors,
        elevation = elevation
    ) {
        BrandPromoContent(
            title = banner,
            progress = peldaRio,
            fraction = aspectRatio
        )
    }
}
