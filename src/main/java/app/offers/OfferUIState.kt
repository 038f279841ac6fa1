/*
 * Holds an offer widget's display data. The link and tracking list are private and are read
 * through the BaseViewState overrides for the action URL and the trackings.
 */
package app.offers

import app.architecture.BaseViewState
import it.rallenex.rallenex.data.model.PeldaRio
import it.rallenex.rallenex.data.model.Tracking

data class OfferUIState(
    private val link: String?,
    private val tracking: List<Tracking>?,
    val trackVisible: Boolean?,
    val banner: String?,
    val peldaRio: PeldaRio?,
    val aspectRatio: Float?
) : BaseViewState() {
    override fun getActionUrl(): String? {
        return link
    }

    public override fun getTrackings(): List<Tracking>? {
        return tracking
    }
}
