/*
 * Renders the forgot-password flow from a Hilt view model: screen texts, the repository's loading
 * flag, the request result and the typed email are observed as LiveData state and redrawn on
 * change. The form itself is stateless; it gets the email and callbacks from the caller, sends
 * each edit to onEmailChange and passes the current email to recoverPasswordClicked. Result
 * messages come back through the view model and surface as short toasts.
 */
package app.forgotpassword

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.ui.colors.AppColors
import app.ui.theme.AppTypography
import app.dynamictext.isValidEmail
import app.dynamictext.toAnnotatedText as toAnnotatedString
import app.search.AppTextField
import app.search.ConditionalOverlay
import app.search.TextFieldOptions
import app.search.StyledTextField
import app.search.IconAction as TitlePoint
import app.ui.theme.LocalAppTheme
import app.buttonui.AppButton as AppPrimaryButton
import app.ui.compose.AppIcon

/**
 * Forgot-password screen: shows the form once the screen texts are loaded, with a progress
 * overlay while a request runs, and reports the result message of a failed request.
 */
@Composable
fun showForgotPasswordScreen(navController: NavController) {
	val context = LocalContext.current
	val viewModel = hiltViewModel<ForgotPasswordViewModel>()
	// observeAsState starts at null before the LiveData emits, so the form stays hidden until the
	// texts arrive.
	val screen = viewModel.screen.observeAsState().value
	// The repository's message flag drives the progress overlay; a null value counts as false,
	// leaving the overlay off.
	val showMask = viewModel.repo.message.observeAsState().value ?: false
	val result = viewModel.result.observeAsState().value
	val email = viewModel.email.observeAsState().value

	ConditionalOverlay(loading = showMask, content = {
		if (screen != null) {
			showForgotPasswordForm(
				title = screen.title,
				message = screen.message,
				emailLabel = screen.emailField,
				buttonText = screen.recoverButton,
				email = email.orEmpty(),
				onEmailChange = viewModel::onEmailValueChange,
				onRecover = { viewModel.recoverPasswordClicked(it) },
				onNavigateBack = { navController.popBackStack() },
			)
		}
	})

	if (result != null) {
		// Runs during composition whenever a result is present; handleContent is given a callback
		// that shows the message string as a short toast.
		result.handleContent({ message: String -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show() }, false)
	}
}

/** Forgot-password form: header with back icon, email field, recover button and an explanatory text. */
@Composable
fun showForgotPasswordForm(
	title: String,
	message: String,
	emailLabel: String,
	buttonText: String,
	email: String,
	onEmailChange: (String) -> Unit,
	onRecover: (String) -> Unit,
	onNavigateBack: () -> Unit,
) {
	Column(
		modifier = Modifier.fillMaxSize().background(AppColors.background),
		verticalArrangement = Arrangement.spacedBy(LocalAppTheme.current.spacing.sectionSpacing)
	) {
		TitlePoint(title.toAnnotatedString(), AppIcon.ICO_ARROW_LEFT_BOLD, onClick = onNavigateBack)
		Column(
			modifier = Modifier.padding(horizontal = LocalAppTheme.current.padding.containerSpacing),
			verticalArrangement = Arrangement.spacedBy(LocalAppTheme.current.spacing.elementSpacing)
		) {
			AppTextField(email, onEmailChange, TextFieldOptions.EMAIL, label = emailLabel, singleLine = true)
			// Enabled only while the current email passes isValidEmail, so onRecover is reached
			// only with such a value.
			AppPrimaryButton(
				text = buttonText.toAnnotatedString(),
				enabled = email.isValidEmail(),
				modifier = Modifier.fillMaxWidth().height(48.dp),
				onClick = { onRecover(email) }
			)
			// Int.MAX_VALUE lets the explanatory text wrap over as many lines as it needs instead
			// of being cut off.
			StyledTextField(
				text = message.toAnnotatedString(), maxLines = Int.MAX_VALUE,
				style = AppTypography.caption.regular.copy(color = AppColors.textSecondary)
			)
		}
	}
}
