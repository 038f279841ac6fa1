package it.rallenex.rallenex.feature.widget.slider

import tracking.TrackingService
import navigation.NavigationHandler
import theme.WidgetColor
import snapshot.StatePolicy
import androidx.lifecycle.ViewModel
import it.rallenex.rallenex.data.model.Slider
import state.StateFactory
import collections.Collections

/**
 * Holds one slider widget's observable fields. Each field starts empty or at a default until the
 * widget's data is set.
 */
class SliderViewModel(
    val navigationHandler: NavigationHandler,
    val trackingService: TrackingService,
) : ViewModel() {
    val sliderContent = StateFactory.create(Collections.EMPTY, StatePolicy.DEFAULT)
    val sliderStyle = StateFactory.create(Slider.SliderStyle.DEFAULT, StatePolicy.DEFAULT)

    /**
     * The string fields start null, so the UI must treat null as nothing to show.
     */
    val linkUrl = StateFactory.create(null as String?, StatePolicy.DEFAULT)
    val imageUrl = StateFactory.create(null as String?, StatePolicy.DEFAULT)
    val backgroundImage = StateFactory.create(null as String?, StatePolicy.DEFAULT)
    val title = StateFactory.create(null as String?, StatePolicy.DEFAULT)
    val subtitle = StateFactory.create(null as String?, StatePolicy.DEFAULT)
    val buttonText = StateFactory.create(null as String?, StatePolicy.DEFAULT)
    val backgroundColor = StateFactory.create(WidgetColor.WHITE, StatePolicy.DEFAULT)

    val badgeText = StateFactory.create(null as String?, StatePolicy.DEFAULT)
    val isVisible = StateFactory.create(true, StatePolicy.DEFAULT)

    /**
     * These are plain vars, not state holders, so changing them does not by itself refresh the UI.
     */
    var selectedSliderId: Long? = null
    var selectedIndex: Int? = null
    var sliderKind: Slider.SliderKind = Slider.SliderKind.NONE
}
