/*
 * Holds the three footer button texts, each defaulting to EmptyValues.EMPTY.
 */
package app.filters2

import androidx.compose.ui.text.AnnotatedString
import app.helpers.EmptyValues

data class FiltersLabels(
    val closeButtonText: AnnotatedString = EmptyValues.EMPTY,
    val resetButtonText: AnnotatedString = EmptyValues.EMPTY,
    val filterButtonText: AnnotatedString = EmptyValues.EMPTY
)
