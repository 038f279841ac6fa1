/*
 * Carries optional modal content with optional dismiss and confirm callbacks; confirm receives a
 * callback and a button.
 */
package app.widget

import it.rallenex.rallenex.data.model.Button
import it.rallenex.rallenex.data.model.ModalWithContent

data class WidgetListModal(
    val modalWithContent: ModalWithContent?,
    val onDismiss: (() -> Unit)? = null,
    val onButtonConfirm: ((() -> Unit, Button) -> Unit)? = null,
)
