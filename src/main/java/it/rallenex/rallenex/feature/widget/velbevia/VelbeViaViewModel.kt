package it.rallenex.rallenex.feature.widget.velbevia

import tracking.TrackingService
import navigation.NavigationHandler
import snapshot.StatePolicy
import androidx.lifecycle.ViewModel
import it.rallenex.rallenex.data.model.VelbeVia
import state.StateFactory

class VelbeViaViewModel(
    val navigationHandler: NavigationHandler,
    val trackingService: TrackingService,
) : ViewModel() {
    val bannerImage = StateFactory.create(null as String?, StatePolicy.DEFAULT)
    val bannerStyle = StateFactory.create(VelbeVia.BannerStyle.NORMAL, StatePolicy.DEFAULT)
    val bannerLink = StateFactory.create(null as String?, StatePolicy.DEFAULT)
    /**
     * A plain var, not observable. Assigning it does not update bannerImage, bannerStyle or
     * bannerLink, which start null, NORMAL and null.
     */
    var banner: VelbeVia? = null
}
