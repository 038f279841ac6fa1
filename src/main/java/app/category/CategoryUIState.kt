/*
 * Holds the display values for one category card; its action URL is the stored link, returned
 * unchanged.
 */
package app.category

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import app.architecture.BaseViewState

data class CategoryUIState(
    val link: String,
    val name: AnnotatedString?,
    val image: String?,
    val cardColor: Color,
) : BaseViewState() {
    override fun getActionUrl() = link
}
