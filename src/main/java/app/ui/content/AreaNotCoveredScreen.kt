/*
 * Shows a dialog saying the user's area is not served, built from the view model's state. The
 * route reads the state, consumes one pending event and passes any ScreenError to applyBarStyle,
 * then hosts the content inside AppDialog. The content stacks an image, a title and a message. For
 * a signed-out user it then adds an optional contact button and the labelOr text, and it ends with
 * an optional outlined retry button. Contact taps go to the view model, while retry only calls the
 * dialog's dismiss callback.
 */
package app.ui.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.architecture.ScreenError
import app.buttonui.AppButton
import app.buttonui.ButtonVariant
import app.dynamictext.applyBarStyle
import app.ui.composables.LoadingOverlay
import app.search.StyledTextField
import app.search.ThemeSpacers
import app.ui.theme.AppTypography
import app.ui.compose.AppDialog
import app.ui.theme.ThemeLocals
import it.rallenex.rallenex.R

/**
 * Wires the Hilt view model into the dialog; the event check below runs again on every
 * recomposition.
 */
@Composable
fun AreaNotCoveredRoute(navController: NavController) {
    val viewModel: AreaNotCoveredViewModel = hiltViewModel()
    val state = viewModel.state
    // consumeEvent receives the current event list, and only a ScreenError result gets
    // applyBarStyle; other event types are ignored here.
    val event = viewModel.consumeEvent(viewModel.state.events)
    if (event is ScreenError) {
        event.applyBarStyle()
    }

    // dismissible is passed as null, and the lambda's argument is the dialog's dismiss callback,
    // forwarded as ondDismiss.
    AppDialog(navController = navController, dismissible = null) {
        AreaNotCoveredContent(
            uiState = state,
            ondDismiss = it,
            onContactClicked = viewModel::contactUs
        )
    }
}

@Composable
fun AreaNotCoveredContent(
    uiState: AreaNotCoveredUIState,
    ondDismiss: () -> Unit,
    onContactClicked: () -> Unit
) {
    Column(
        modifier = Modifier
            .padding(ThemeLocals.dimensionsLocal.current.containerSpacing.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        LoadingOverlay(isLoading = uiState.loading) {
          Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Image(
                painter = painterResource(R.drawable.ic_table_left), contentDescription = ""
            )
            ThemeSpacers.spacerWidthG()
            // maxLines set to Int.MAX_VALUE lets the title, message and labelOr wrap with no line
            // limit, each centered across the full width.
            StyledTextField(
                text = uiState.title,
                style = AppTypography.Label.Large.copy(textAlign = TextAlign.Center),
                modifier = Modifier.fillMaxWidth(),
                maxLines = Int.MAX_VALUE,
            )

            ThemeSpacers.spacerWidthE()
            StyledTextField(
                text = uiState.message,
                style = AppTypography.Body.Normal.copy(textAlign = TextAlign.Center),
                modifier = Modifier.fillMaxWidth(),
                maxLines = Int.MAX_VALUE,
            )

            ThemeSpacers.spacerWidthG()

            // Example: a signed-out user with contactButton set and retryButton null sees the
            // title, message, contact button and labelOr, with no retry button. A signed-in user
            // sees only the title, the message and, if set, the retry button.
            if (!uiState.isLoggedIn) {
                uiState.contactButton?.let {
                    AppButton(
                        onClick = onContactClicked,
                        text = it,
                        textStyle = AppTypography.Body.Bold,
                        modifier = Modifier.fillMaxWidth()
                    )
                }

                ThemeSpacers.spacerWidthD()
                // labelOr is drawn whenever the user is signed out, even when contactButton is
                // null and no button comes before it.
                StyledTextField(
                    text = uiState.labelOr,
                    style = AppTypography.Body.Normal.copy(textAlign = TextAlign.Center),
                    modifier = Modifier.fillMaxWidth(),
                    maxLines = Int.MAX_VALUE,
                )
                ThemeSpacers.spacerWidthD()
            }

            // Retry reuses ondDismiss, so tapping it invokes AppDialog's dismiss callback rather
            // than any view-model method.
            uiState.retryButton?.let {
                AppButton(
                    onClick = ondDismiss,
                    variant = ButtonVariant.OUTLINE,
                    text = it,
                    textStyle = AppTypography.Body.Bold,
                    modifier = Modifier.fillMaxWidth()
                )
            }
          }
        }
    }
}
