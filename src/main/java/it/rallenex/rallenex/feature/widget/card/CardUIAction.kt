/*
 * Defines UI actions for the card widget. OnDeleteClick carries the card's resource type plus an
 * optional button resource, delete confirmation data and origin, and has a generated Moshi
 * adapter.
 */
package it.rallenex.rallenex.feature.widget.card

import it.rallenex.rallenex.data.model.ButtonResource
import it.rallenex.rallenex.data.model.Card
import it.rallenex.rallenex.data.model.DeleteConfirmationData
import app.architecture.UiAction
import com.squareup.moshi.JsonClass

sealed class CardUIAction : UiAction {

    @JsonClass(generateAdapter = true)
    data class OnDeleteClick(
       val resourceType : Card.ResourceType,
       val resource: ButtonResource?,
       val deleteForm : DeleteConfirmationData?,
       val origin : String?
   )  : CardUIAction()

}
