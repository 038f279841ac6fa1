/*
 * Draws the login screen from a screen description that the Hilt-provided LoginViewModel loads,
 * and sends user input back into that view model. LoginScreen observes the view model's screen,
 * loading flag and field-error events, and builds the form only once a screen description has
 * arrived. LoginForm keeps no state of its own except password visibility. It shows the e-mail and
 * password held by the view model, reports every keystroke through onFieldChange, and passes
 * login, forgot-password and back presses to callbacks. Error messages appear as short toasts.
 */
package app.login

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.buttonui.AppButton
import app.dynamictext.isValidEmail
import app.dynamictext.toAnnotatedText as toAnnotatedString
import app.ui.colors.AppColors
import app.search.AppTextField
import app.search.ConditionalOverlay
import app.search.IconAction
import app.search.StyledTextField
import app.search.TextFieldOptions as TextFieldType
import app.ui.compose.AppIcon
import app.ui.theme.LocalDimensions as LocalAppDimensions
import app.theme.AppTheme
import it.rallenex.rallenex.R
import it.rallenex.rallenex.data.model.screen.LoginScreen

@Composable
fun LoginScreen(navController: NavController) {
    val context = LocalContext.current
    // hiltViewModel ties the view model to the current navigation destination, so recomposition
    // does not create a new one and its init loads the screen and country only once per instance.
    val viewModel: LoginViewModel = hiltViewModel()
    val loginScreen by viewModel.screen.observeAsState()
    // Drives the loading overlay; collectAsStateWithLifecycle stops collecting while the lifecycle
    // is below STARTED.
    val isLoading by viewModel.screenDelegate.flow.collectAsStateWithLifecycle()
    val error by viewModel.fieldErrors.observeAsState()

    // The overlay shows while isLoading is true; the form inside appears only once loginScreen is
    // non-null, so a failed or pending screen fetch leaves the content empty.
    ConditionalOverlay(
        loading = isLoading,
        content = {
            loginScreen?.let { data: LoginScreen ->
                val email = viewModel.email.value
                val password = viewModel.password.value
                // onLogin receives the values the form held at the moment of the click, not a
                // fresh read from the view model.
                LoginForm(
                    title = data.title,
                    message = data.message,
                    email = email,
                    emailLabel = data.emailField,
                    password = password,
                    passwordLabel = data.passwordField,
                    onFieldChange = viewModel::updateFieldValue,
                    loginLabel = data.loginButton,
                    forgotPasswordLabel = data.forgotPassword,
                    onLogin = { submittedEmail: String, submittedPassword: String ->
                        viewModel.login(submittedEmail, submittedPassword)
                    },
                    onForgotPassword = { viewModel.onForgotPasswordClick() },
                    onBack = { navController.popBackStack() }
                )
            }
        }
    )
    // Each error event goes through handleContent, and the lambda shows its message as a short
    // Toast with the current context.
    error?.handleContent({ message: String ->
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }, false)
}

@Composable
fun LoginForm(
    title: String,
    message: String,
    email: String,
    emailLabel: String,
    password: String,
    passwordLabel: String,
    onFieldChange: (CredentialField, String) -> Unit,
    loginLabel: String,
    forgotPasswordLabel: String,
    onLogin: (String, String) -> Unit,
    onForgotPassword: () -> Unit,
    onBack: () -> Unit
) {
    // Remembered across recompositions but reset when LoginForm leaves the composition, so the
    // password always starts masked.
    var passwordVisible by remember { mutableStateOf(false) }
    val dimensions = LocalAppDimensions.current

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background),
        verticalArrangement = Arrangement.spacedBy(dimensions.spacing.large)
    ) {
        // Header row with the screen title and a back arrow whose click pops the navigation back
        // stack.
        IconAction(
            text = title.toAnnotatedString(),
            icon = AppIcon.ICO_ARROW_LEFT_BOLD,
            onClick = onBack
        )

        Column(
            modifier = Modifier.padding(horizontal = dimensions.padding.horizontal),
            verticalArrangement = Arrangement.spacedBy(dimensions.spacing.medium),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Explanatory message, centred, with no line limit, so long text wraps instead of
            // being cut off.
            StyledTextField(
                text = message.toAnnotatedString(),
                maxLines = Int.MAX_VALUE,
                style = AppTheme.typography.paragraph.regular.copy(textAlign = TextAlign.Center)
            )
            // ImeAction.Next gives the keyboard a next action, pointing the user on to the
            // password field.
            AppTextField(
                value = email,
                onValueChange = { onFieldChange(CredentialField.EMAIL, it) },
                type = TextFieldType.EMAIL,
                label = emailLabel,
                imeAction = ImeAction.Next,
                singleLine = true
            )
            // The trailing icon follows passwordVisible: the hide icon while the password is
            // shown, the show icon while it is masked. Tapping it flips passwordVisible, which
            // also flips maskPassword.
            AppTextField(
                value = password,
                onValueChange = { onFieldChange(CredentialField.PWD, it) },
                type = TextFieldType.PASSWORD,
                label = passwordLabel,
                maskPassword = !passwordVisible,
                trailingIcon = if (passwordVisible) painterResource(R.drawable.ic_password_hide) else painterResource(R.drawable.ic_password_show),
                onTrailingClick = { passwordVisible = !passwordVisible },
                singleLine = true
            )
            // Login is possible once the e-mail is valid and the password has at least six characters
            AppButton(
                onClick = { onLogin(email, password) },
                modifier = Modifier.fillMaxWidth().height(48.dp),
                enabled = email.isValidEmail() && password.length >= 6,
                text = loginLabel.toAnnotatedString()
            )
            // Plain text made clickable rather than a button; in LoginScreen the click opens the
            // screen's forgot-password link.
            StyledTextField(
                modifier = Modifier.clickable { onForgotPassword() },
                text = forgotPasswordLabel.toAnnotatedString(),
                style = AppTheme.typography.caption.medium.copy(color = Color(0xFF007AFF))
            )
        }
    }
}
