/*
 * Draws the logout confirmation sheet. LogoutNavigation reads the view model's screen state and
 * passes loading to ConditionalPagerContent until that state arrives. It then hands the texts and
 * callbacks to LogoutContent, which stacks a title, a description, a cancel button and a logout
 * button. Cancel only pops the back stack, while logout first starts sign-out and then pops.
 */
package app.ui.logout

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement
import androidx.hilt.navigation.compose.hiltViewModel
import app.buttonui.AppButton
import app.buttonui.ButtonVariant
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.NavController
import app.text.toTextSpan
import app.ui.compose.SheetContainer
import app.search.ConditionalPagerContent
import app.search.StyledTextField
import app.ui.theme.AppTypography
import app.ui.theme.ThemeLocals

@Composable
fun LogoutContent(
    title: AnnotatedString,
    description: AnnotatedString,
    cancel: AnnotatedString,
    logout: AnnotatedString,
    onLogout: () -> Unit,
    onClose: () -> Unit,
) {
    // The dimensions come from a composition local, so every spacing below follows the current
    // theme.
    val dimensions = ThemeLocals.dimensionsLocal.current
    Column(
        modifier = Modifier.padding(dimensions.containerSpacing.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        StyledTextField(
            text = title,
            style = AppTypography.Heading.primary,
        )
        Spacer(Modifier.height(dimensions.elementSpacing.small))
        StyledTextField(
            text = description,
            style = AppTypography.Body.regular,
        )
        Spacer(Modifier.height(dimensions.containerSpacing.medium))
        AppButton(
            onClose,
            Modifier.fillMaxWidth(),
            ButtonVariant.OUTLINE,
            text = cancel,
            textStyle = AppTypography.Body.regular,
        )
        Spacer(Modifier.height(dimensions.elementSpacing.small))
        // remember keyed on both callbacks keeps one lambda across recompositions and rebuilds it
        // only when either callback changes.
        AppButton(
            remember(onLogout, onClose) {
                {
                    // Sign-out is launched before the sheet closes; it runs in the authentication
                    // view model's scope, so popping this destination does not cancel it through
                    // LogoutViewModel's viewModelScope.
                    onLogout()
                    onClose()
                }
            },
            Modifier.fillMaxWidth(),
            ButtonVariant.PRIMARY,
            text = logout,
            textStyle = AppTypography.Body.strong,
        )
        Spacer(Modifier.height(dimensions.radioButtonSize))
    }
}

@Composable
fun LogoutNavigation(
    navController: NavController,
    viewModel: LogoutViewModel = hiltViewModel(),
) {
    // Reading .value during composition subscribes to the state, so this recomposes once the fetch
    // started in LogoutViewModel's init stores the screen.
    val innerState = viewModel.screenState.value
    // The sheet closes by leaving its destination.
    SheetContainer(navController = navController) {
        ConditionalPagerContent(loading = innerState == null) {
            // While the state is null nothing is drawn here, which is also when loading is true.
            innerState?.let { screen ->
                LogoutContent(
                    title = screen.title.toTextSpan(),
                    description = screen.description.toTextSpan(),
                    cancel = screen.cancel.toTextSpan(),
                    logout = screen.logout.toTextSpan(),
                    onLogout = viewModel::logout,
                    onClose = { navController.popBackStack() },
                )
            }
        }
    }
}
