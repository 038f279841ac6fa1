/*
 * Holds the texts for the address autocomplete screen; each defaults to EmptyValues.EMPTY, so
 * callers can set only the ones they need.
 */
package address.autocomplete

import app.helpers.EmptyValues
import androidx.compose.ui.text.AnnotatedString

data class AutocompleteAddressLabels(
    val placeholderSearch: AnnotatedString = EmptyValues.EMPTY,
    val title: AnnotatedString = EmptyValues.EMPTY,
    val description: AnnotatedString = EmptyValues.EMPTY,
    val errorEmpty: AnnotatedString = EmptyValues.EMPTY,
    val errorPredictionsNotFound: AnnotatedString = EmptyValues.EMPTY
)
