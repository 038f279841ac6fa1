/*
 * Shows the checkout notes section: updateState turns the notes model into text and bullet items
 * for the shared checkout UI state, preferring the selected values unless the user is editing.
 * Nothing happens while notes is null.
 */
package it.rallenex.rallenex.feature.checkout.notes

import app.ui.compose.AppIcon as IconType
import tracking.TrackingService
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ia.CheckoutListener
import it.rallenex.rallenex.data.model.checkout.NormeLio
import ja.CheckoutBaseViewModel
import javax.inject.Inject
import ld.toBulletList
import ld.toText
import sd.RequestDelegate

class NormeLioViewModel @Inject constructor(
    trackingService: TrackingService,
    requestDelegate: RequestDelegate
) : CheckoutBaseViewModel(trackingService,requestDelegate,IconType.ICO_NOTE) {

    var notesListener:CheckoutListener? =null
    private val notesText = MutableLiveData<String>()
    val notesTextState: LiveData<String> = notesText

    var notes:NormeLio? = null

    override fun updateState() {
        notes?.let { notes->
            val uiState = currentState
            // The selected values are shown only while not editing
            val text = notes.selection?.text?.takeIf { !uiState.isEditing } ?: notes.text
            // Text and items fall back separately: a selection with text but no items shows the
            // selected text with the notes' own items.
            val bulletList = notes.selection?.items?.takeIf { !uiState.isEditing } ?: notes.items
            val newState = uiState.copy(text = text.toText(),
                items = bulletList.toBulletList())
            uiStateFlow.value = newState
        }
    }

}
