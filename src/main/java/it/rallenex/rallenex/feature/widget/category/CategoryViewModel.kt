/*
 * Holds a category widget's Compose state: the category and a nullable loading flag, both null
 * until set, plus a plain category var.
 */
package it.rallenex.rallenex.feature.widget.category

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import it.rallenex.rallenex.data.model.Category
import app.navigation2.NavigationHandler

class CategoryViewModel(
    private val navigationHandler: NavigationHandler
) : ViewModel(){
    val categoryState = mutableStateOf<Category?>(null)
    val loadingState = mutableStateOf<Boolean?>(null)

    var category : Category? = null
}
