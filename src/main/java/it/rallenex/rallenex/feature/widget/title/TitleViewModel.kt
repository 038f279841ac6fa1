/*
 * Holds a title widget's title, subtitle and color as observable state, with both texts starting
 * null.
 */
package it.rallenex.rallenex.feature.widget.title

import app.navigation2.NavigationHandler
import theme.WidgetColor
import androidx.compose.runtime.structuralEqualityPolicy
import colors.WidgetColorConverter
import androidx.lifecycle.ViewModel
import graphics.ColorValue
import androidx.compose.runtime.mutableStateOf

class TitleViewModel(
    val navigationHandler: NavigationHandler,
) : ViewModel() {
    val titleText = mutableStateOf(null as String?, structuralEqualityPolicy())
    val subtitleText = mutableStateOf(null as String?, structuralEqualityPolicy())
    /**
     * The initial color is WidgetColor.WHITE converted by WidgetColorConverter and wrapped in
     * ColorValue, so this state holds a ColorValue rather than a WidgetColor.
     */
    val titleColor = mutableStateOf(ColorValue(WidgetColorConverter.toColorValue(WidgetColor.WHITE)), structuralEqualityPolicy())
}
