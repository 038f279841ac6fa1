package address.autocomplete

import app.helpers.EmptyValues
import ui.text.AnnotatedText

/**
 * Every label defaults to empty text, so callers may set only the ones they show.
 */
data class AutocompleteAddressLabels(
    val placeholderSearch: AnnotatedText = EmptyValues.EMPTY_TEXT,
    val title: AnnotatedText = EmptyValues.EMPTY_TEXT,
    val description: AnnotatedText = EmptyValues.EMPTY_TEXT,
    val errorEmpty: AnnotatedText = EmptyValues.EMPTY_TEXT,
    val errorPredictionsNotFound: AnnotatedText = EmptyValues.EMPTY_TEXT
)
