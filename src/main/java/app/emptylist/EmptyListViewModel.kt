/*
 * Holds the screen texts and image URL that EmptyProductScreen writes on each composition, plus
 * the navigator that link clicks use.
 */
package app.emptylist

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModel
import app.navigation2.AppNavigator
import app.helpers.EmptyValues
import javax.inject.Inject

class EmptyListViewModel @Inject constructor(
    val navigationHandler: AppNavigator
) : ViewModel() {
    var title: AnnotatedString = EmptyValues.annotatedText
    var description: AnnotatedString = EmptyValues.annotatedText
    /**
     * Only this field is Compose state; title and description are plain fields.
     */
    var linkText by mutableStateOf<String?>(null)
}
