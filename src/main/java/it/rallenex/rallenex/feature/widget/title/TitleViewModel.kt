package it.rallenex.rallenex.feature.widget.title

import navigation.NavigationHandler
import theme.WidgetColor
import snapshot.StatePolicy
import colors.WidgetColorConverter
import androidx.lifecycle.ViewModel
import graphics.ColorValue
import state.StateFactory

class TitleViewModel(
    val navigationHandler: NavigationHandler,
) : ViewModel() {
    val titleText = StateFactory.create(null as String?, StatePolicy.DEFAULT)
    val subtitleText = StateFactory.create(null as String?, StatePolicy.DEFAULT)
    /**
     * Defaults to white, converted to a ColorValue once at construction. The title and subtitle
     * start null, which means nothing is shown.
     */
    val titleColor = StateFactory.create(ColorValue(WidgetColorConverter.toColorValue(WidgetColor.WHITE)), StatePolicy.DEFAULT)
}
