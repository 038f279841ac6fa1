/*
 * Holds the immutable data a replacement product card shows, plus the ids the confirm action needs
 * in order to submit it. The view model replaces the whole object with copies rather than changing
 * its fields.
 */
package app.replacement

import app.helpers.EmptyValues
import it.rallenex.rallenex.data.model.Tracking
import androidx.compose.ui.text.AnnotatedString

data class ReplacementProductUIState(
    val isSelected: Boolean = false,
    val image: String? = null,
    val name: AnnotatedString = EmptyValues.EMPTY,
    val description: AnnotatedString? = null,
    val pricePerType: AnnotatedString ?= null,
    val amount: AnnotatedString = EmptyValues.EMPTY,
    val seeTheProduct: AnnotatedString ? = null,
    val link : String = "",
    val tracking: List<Tracking>? = null,
    val replacedProductId:String?= null,
    val locationId:String?= null,
    val storeId:String?= null,
    val id:String?= null,
    val itemId:String?= null,
    val originalProductId:String?= null,
    val source:String?= null,
){
    /**
     * Returns a copy that differs only in isSelected. The confirm action sets it to true before
     * submitting and back to false if the request fails.
     */
    fun copyWithSelection(isSelected: Boolean): ReplacementProductUIState {
        return this.copy(isSelected = isSelected)
    }
}
