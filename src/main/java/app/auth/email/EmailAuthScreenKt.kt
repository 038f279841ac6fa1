/*
 * Builds the email sign-in screen. The route gets its Hilt view model and shows the content under
 * a loading overlay. It sends email edits and continue to the view model, and back to navigation.
 * After drawing, it takes one pending event from the state and shows it: response failures through
 * applyBarTitle, and ShowError messages through the hosting context. The content composable holds
 * no state of its own.
 */
@file:JvmName("EmailAuthScreenKt")

package app.auth.email

import app.architecture.ErrorResponseEvent
import app.buttonui.AppButton
import app.dynamictext.applyBarTitle
import app.dynamictext.isValidEmail
import app.dynamictext.toAnnotatedText
import app.search.AppTextField
import app.search.ConditionalOverlay
import app.search.IconAction
import app.search.TextFieldOptions as TextFieldType
import app.ui.alert.AlertView
import app.ui.colors.AppColors
import app.ui.compose.AppIcon
import app.ui.theme.AppTypography
import app.ui.theme.LocalDimensions
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import it.rallenex.rallenex.data.model.screen.EmailAuthScreen

@Composable
fun emailAuthRoute(navController: NavController) {
    val context = LocalContext.current
    val viewModel = hiltViewModel<EmailAuthViewModel>()
    // Content appears only once state.screen is non-null; before the screen texts arrive, only the
    // overlay is drawn.
    ConditionalOverlay(loading = viewModel.state.loading, content = {
        viewModel.state.screen?.let { screen ->
            val email = viewModel.email.value
            emailAuthContent(
                screen = screen,
                email = email,
                onEmailValueChange = viewModel::onEmailValueChange,
                onContinue = viewModel::verifyAccount,
                onBack = { navController.navigateUp() }
            )
        }
    })
    // consumeEvent runs on every composition with the current event list; any result that is
    // neither of the two error types is ignored.
    when (val event = viewModel.consumeEvent(events = viewModel.state.events)) {
        is ErrorResponseEvent.ErrorResponseFailure -> {
            event.applyBarTitle()
        }
        is EmailAuthResult.ShowError -> {
            // A null error shows nothing, and the message reaches the user only when the context
            // implements AlertView; otherwise it is dropped.
            event
                .error
                ?.also { (context as? AlertView)?.showMessage(it) }
        }
        else -> {}
    }
}

/**
 * The text and the enabled state come only from the parameters, and every user action is passed up
 * through the callbacks.
 */
@Composable
fun emailAuthContent(
    screen: EmailAuthScreen,
    email: String,
    onEmailValueChange: (String) -> Unit,
    onContinue: () -> Unit,
    onBack: () -> Unit,
) {
    val dim = LocalDimensions.current
    Column(
        verticalArrangement = Arrangement.spacedBy(dim.spacing.elementSpacing),
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.fillMaxSize().background(AppColors.background),
    ) {
        IconAction(
            screen.screenTitle.toAnnotatedText(),
            icon = AppIcon.ICO_ARROW_LEFT_BOLD
        ) {
            onBack()
        }
        Column(
            verticalArrangement = Arrangement.spacedBy(dim.spacing.contentPadding),
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.padding(horizontal = dim.padding.containerSpacing)
        ) {
            Text(
                screen.title,
                style = AppTypography.Heading.large.copy(textAlign = TextAlign.Center)
            )

            // Each keystroke goes to onEmailValueChange, and the field shows the email parameter,
            // so the text only changes once the caller feeds the new value back.
            AppTextField(
                value = email,
                onValueChange = onEmailValueChange,
                type = TextFieldType.EMAIL,
                label = screen.emailField.placeholder,
                singleLine = true
            )
            // Enabled only while isValidEmail holds for the current text; onContinue takes no
            // argument, so the caller must read the email from its own state.
            AppButton(
                enabled = email.isValidEmail(),
                text = screen.continueButton.toAnnotatedText(),
                onClick = { onContinue() },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
            )
        }
    }
}
