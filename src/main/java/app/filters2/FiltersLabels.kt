package app.filters2

import androidx.compose.ui.text.AnnotatedString
import app.helpers.EmptyValues

/**
 * The defaults stand in until real labels arrive from the flow.
 */
data class FiltersLabels(
    val closeButtonText: AnnotatedString = EmptyValues.emptyText,
    val resetButtonText: AnnotatedString = EmptyValues.emptyText,
    val filterButtonText: AnnotatedString = EmptyValues.emptyText
)
