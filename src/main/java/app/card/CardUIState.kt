package app.card

import androidx.compose.ui.text.AnnotatedString
import it.rallenex.rallenex.data.model.Button
import it.rallenex.rallenex.data.model.ButtonResource
import it.rallenex.rallenex.data.model.Card
import it.rallenex.rallenex.data.model.DeleteConfirmationData

/**
 * What CardWidget draws for one Card widget: its texts as styled strings, the icon (a URL or the
 * name of a bundled icon), its buttons, and what a delete confirmation needs (resource type,
 * resource, delete form, origin).
 */
data class CardUIState(
    val icon: String?,
    val resourceType: Card.ResourceType,
    val title: AnnotatedString,
    val subtitle: AnnotatedString?,
    val body: AnnotatedString?,
    val footer: AnnotatedString?,
    @JvmField val buttons: List<Button>?,
    val resource: ButtonResource?,
    val deleteForm: DeleteConfirmationData?,
    val origin: String?,
)
