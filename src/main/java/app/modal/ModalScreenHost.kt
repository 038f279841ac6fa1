/*
 * Draws a modal inside ModalHost from two states observed on the view model. The title state
 * carries the modal, plus optional dismiss and button-click callbacks. The button state carries a
 * shared event that closes the modal when its message equals the current modal. List widgets send
 * their actions through an ActionHandler, which registers them on the same view model.
 */
package app.modal

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.e
import app.architecture.observeActions
import app.button.ProductButton
import app.design.ModalBackground
import app.design.TextToken
import app.dialog.ModalHost
import app.layout.renderItem
import app.ui.composables.toAnnotatedString
import app.ui.padding.bottomPadding
import app.ui.padding.horizontalPadding
import app.ui.padding.verticalPadding
import app.search.StyledTextField as StyledText
import app.ui.theme.ThemeLocals

object ModalScreenHost {

    @Composable
    fun show(navController: e) {

        val vm: ModalViewModel = hiltViewModel()

        vm.observeActions(
        )

        // Both values are null until the LiveData emits, so each read below is null-guarded and
        // nothing is drawn before the first value arrives.
        val request by vm.titleState.observeAsState()
        val event by vm.buttonState.observeAsState()

        // Dismissal coming from the host runs the request's onDismiss only when a request is
        // present; the content lambda receives dismiss so the content can close the modal itself.
        ModalHost(
            navController = navController,
            onDismiss = { request?.onDismiss?.invoke() },
        ) { dismiss ->
            Column(
                modifier = Modifier
                    .horizontalPadding(ThemeLocals.dimensions.spacing.medium)
                    .verticalPadding(ThemeLocals.LocalDimensions.current.spacing.large)
            ) {
                val modal = request?.modal
                // With no modal, the padded column stays empty.
                if (modal != null) {
                    // L'evento condiviso viene gestito una sola volta
                    event?.consume { message -> if (message == modal) dismiss() }

                    val title = modal.title
                    if (title != null) {
                        StyledText(
                            modifier = Modifier.bottomPadding(ThemeLocals.LocalDimensions.current.components.titleSpacing),
                            text = title.toAnnotatedString(),
                            maxLines = Int.MAX_VALUE,
                            style = TextToken.Title,
                        )
                    }

                    // If both are set, list wins and content is ignored.
                    val list = modal.list ?: modal.content
                    if (list != null) {
                        LazyColumn(
                            modifier = Modifier
                                .background(ModalBackground)
                                .horizontalPadding(ThemeLocals.LocalDimensions.current.spacing.large)
                        ) {
                            // Keyed on vm, remember keeps the same ActionHandler for this item
                            // across recompositions until the view model changes.
                            items(list) { widget ->
                                val action = remember(vm) { ActionHandler(vm) }
                                widget.renderItem(action = action)
                            }
                        }

                        // Il bottone compare solo insieme alla lista
                        val button = modal.button
                        if (button != null) {
                            val onButtonClick = request?.onButtonClick
                            // Without an onButtonClick callback the button gets a null onClick.
                            // Otherwise a click passes dismiss and the button to the callback,
                            // which decides whether to close.
                            val onClick = if (onButtonClick == null) null else { { onButtonClick(dismiss, button) } }
                            ProductButton(button = button, onClick = onClick)
                        }
                    }
                }
            }
        }
    }

}
