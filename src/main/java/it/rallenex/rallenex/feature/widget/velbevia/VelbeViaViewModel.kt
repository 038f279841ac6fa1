/*
 * Holds a VelbeVia banner widget's image, style and link as observable state, starting with no
 * image or link and the NORMAL style.
 */
package it.rallenex.rallenex.feature.widget.velbevia

import tracking.TrackingService
import app.navigation2.NavigationHandler
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.lifecycle.ViewModel
import it.rallenex.rallenex.data.model.VelbeVia
import androidx.compose.runtime.mutableStateOf

class VelbeViaViewModel(
    val navigationHandler: NavigationHandler,
    val trackingService: TrackingService,
) : ViewModel() {
    val bannerImage = mutableStateOf(null as String?, structuralEqualityPolicy())
    val bannerStyle = mutableStateOf(VelbeVia.BannerStyle.NORMAL, structuralEqualityPolicy())
    val bannerLink = mutableStateOf(null as String?, structuralEqualityPolicy())
    /**
     * The banner model itself is a plain property, so assigning it does not recompose anything.
     */
    var banner: VelbeVia? = null
}
