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
import app.app.buttonui.StyledButton
import app.buttonui.ButtonVariant
import app.dynamictext.ScreenErrorHandler
import app.ui.composables.LoadingOverlay
import app.search.StyledTextField
import app.search.ThemeSpacers
import app.ui.theme.AppTypography
import app.theme.ColorDefaults
import app.theme.StateColor
import app.ui.compose.AppDialog
import app.ui.modifier.paddingHorizontal
import app.ui.modifier.paddingVertical
import app.ui.theme.ThemeLocals
import it.rallenex.rallenex.R

/**
 * Shows the not-covered message inside a dialog and wires its buttons to the view model and to the
 * dialog's own dismiss callback.
 */
@Composable
fun AreaNotCoveredRoute(navController: NavController) {
    val viewModel: AreaNotCoveredViewModel = hiltViewModel()
    // Reading the state here subscribes this composable to it, so every state assignment in the
    // view model recomposes the dialog.
    val state = viewModel.getState() as AreaNotCoveredUIState
    // Any screen error in the state's pending events is handed to the shared error handler before
    // the dialog is drawn.
    val event = viewModel.nextEvent((viewModel.getState() as AreaNotCoveredUIState).events)
    if (event is ScreenError) {
        ScreenErrorHandler(event)
    }

    // The lambda's argument is the dialog's dismiss action; the retry button uses it.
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
            .padding(ThemeLocals.dimensionsLocal.current.containerSpacing.all)
            .paddingHorizontal(ThemeLocals.dimensionsLocal.current.containerSpacing.horizontal)
            .paddingVertical(ThemeLocals.dimensionsLocal.current.containerSpacing.vertical),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The overlay covers every child, so the texts and buttons sit under it while loading is
        // true.
        LoadingOverlay(isLoading = uiState.loading) {
            Image(
                painter = painterResource(R.drawable.ic_table_left), contentDescription = ""
            )
            ThemeSpacers.SpacerWidthG()
            StyledTextField(
                text = uiState.title,
                style = AppTypography.Label.Large.copy(textAlign = TextAlign.Center),
                modifier = Modifier.fillMaxWidth(),
                maxLines = Int.MAX_VALUE,
            )

            ThemeSpacers.SpacerWidthE()
            StyledTextField(
                text = uiState.message,
                style = AppTypography.Body.Normal.copy(textAlign = TextAlign.Center),
                modifier = Modifier.fillMaxWidth(),
                maxLines = Int.MAX_VALUE,
            )

            ThemeSpacers.SpacerWidthG()

            // The contact button and the "or" label appear only for users who are not logged in.
            if (!uiState.isLoggedIn) {
                // The button is left out while no contact text has arrived.
                uiState.contactButton?.let {
                    StyledButton(
                        onClick = onContactClicked,
                        text = it,
                        textStyle = AppTypography.Body.Bold,
                        modifier = Modifier.fillMaxWidth()
                    )
                }

                ThemeSpacers.SpacerWidthD()
                StyledTextField(
                    text = uiState.labelOr,
                    style = AppTypography.Body.Normal.copy(textAlign = TextAlign.Center),
                    modifier = Modifier.fillMaxWidth(),
                    maxLines = Int.MAX_VALUE,
                )
                ThemeSpacers.SpacerWidthD()
            }

            // Retry only closes the dialog and does not reload anything. It is hidden until its
            // text is present.
            uiState.retryButton?.let {
                StyledButton(
                    onClick = ondDismiss,
                    variant = ButtonVariant.OUTLINE,
                    text = it,
                    textStyle = AppTypography.Body.Bold,
                    colors = StateColor(
                        default = ColorDefaults.accent
                    ),
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }
}
