package app.offers

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import it.rallenex.rallenex.data.model.Offer
import it.rallenex.rallenex.data.model.PeldaRio
import peldario.PeldaRioWidget

// The offer card's state and body.

/** The state an offer widget draws: its link and tracking, the banner and the promo progress. */
internal fun Offer.toUiState(): OfferUIState =
    OfferUIState(link, tracking, trackVisible, banner, peldaRio, aspectRatio)

/**
 * The card's body: the banner image (at its aspect ratio when the offer gives one), then the
 * promo's progress when the offer belongs to a brand promo.
 */
@Composable
internal fun BrandPromoContent(title: String, progress: PeldaRio?, fraction: Float?) {
    Column {
        AsyncImage(
            model = title,
            contentDescription = null,
            contentScale = ContentScale.FillWidth,
            modifier = Modifier
                .fillMaxWidth()
                .let { if (fraction != null && fraction > 0f) it.aspectRatio(fraction) else it },
        )
        if (progress != null) {
            PeldaRioWidget(progress)
        }
    }
}
