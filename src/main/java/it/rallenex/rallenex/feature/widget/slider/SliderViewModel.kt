/*
 * Holds the observable display state of a slider widget as Compose snapshot state, alongside the
 * navigation and tracking services it is given and three plain selection fields. Each state holder
 * uses structural equality, so assigning a value equal to the current one does not trigger
 * recomposition.
 */
package it.rallenex.rallenex.feature.widget.slider

import tracking.TrackingService
import app.navigation2.NavigationHandler
import theme.WidgetColor
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.lifecycle.ViewModel
import it.rallenex.rallenex.data.model.Slider
import androidx.compose.runtime.mutableStateOf
import collections.Collections

class SliderViewModel(
    val navigationHandler: NavigationHandler,
    val trackingService: TrackingService,
) : ViewModel() {
    val sliderContent = mutableStateOf(Collections.EMPTY, structuralEqualityPolicy())
    val sliderStyle = mutableStateOf(Slider.SliderStyle.DEFAULT, structuralEqualityPolicy())

    /**
     * All text and link fields start null, so readers must handle the absent case until a value is
     * assigned.
     */
    val linkUrl = mutableStateOf(null as String?, structuralEqualityPolicy())
    val imageUrl = mutableStateOf(null as String?, structuralEqualityPolicy())
    val backgroundImage = mutableStateOf(null as String?, structuralEqualityPolicy())
    val title = mutableStateOf(null as String?, structuralEqualityPolicy())
    val subtitle = mutableStateOf(null as String?, structuralEqualityPolicy())
    val buttonText = mutableStateOf(null as String?, structuralEqualityPolicy())
    val backgroundColor = mutableStateOf(WidgetColor.WHITE, structuralEqualityPolicy())

    val badgeText = mutableStateOf(null as String?, structuralEqualityPolicy())
    val isVisible = mutableStateOf(true, structuralEqualityPolicy())

    /**
     * These three are plain properties rather than state, so Compose does not recompose when they
     * change.
     */
    var selectedSliderId: Long? = null
    var selectedIndex: Int? = null
    var sliderKind: Slider.SliderKind = Slider.SliderKind.NONE
}
