/*
 * Builds the registration form screen in Compose. RegistrationFormRoute gets the view model
 * through Hilt and observes its screen texts, loading progress, error events and field state. It
 * passes them into RegistrationFormContent, which receives the four text values as plain strings
 * and sends every edit back through a single callback, while it keeps the three consent checkbox
 * states itself. CredentialFields draws the inputs and ConsentGroup draws the consent texts and
 * checkboxes. The sign-up button stays disabled until the fields pass local checks, and a click
 * hands the values and consent flags to FormValidator.
 */
package it.rallenex.rallenex.feature.authentication.registration.form

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import app.buttonui.AppButton as PrimaryButton
import app.ui.common.AppCheckbox
import app.search.AppTextField
import app.search.ConditionalOverlay
import app.search.IconAction
import app.search.StyledTextField
import app.search.TextFieldOptions as TextFieldType
import app.ui.theme.LocalDimensions
import app.ui.compose.AppIcon
import app.ui.colors.AppColors
import app.dynamictext.isValidEmail
import app.dynamictext.toAnnotatedText
import app.dynamictext.buildAnnotatedString as toStyledText
import app.theme.AppTheme
import androidx.compose.runtime.livedata.observeAsState
import app.registration.FieldUpdater
import app.registration.FormValidator
import app.registration.RegistrationField
import app.registration.RegistrationFormViewModel
import app.screendata.logWithDefaults
import it.rallenex.rallenex.R

/**
 * Draws one consent row with a checkbox next to its text; the caller owns the checked state, so a
 * tap only reports the new value through onCheckedChange and the box changes only if the caller
 * feeds that value back.
 */
@Composable
fun ConsentCheckbox(
    text: AnnotatedString,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(LocalDimensions.current.elementSpacing.small),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AppCheckbox(
            checked = checked,
            onCheckedChange = onCheckedChange
        )
        // Int.MAX_VALUE lines lets long consent text wrap fully instead of being cut off beside
        // the checkbox.
        StyledTextField(
            modifier = Modifier.fillMaxWidth(),
            text = text,
            maxLines = Int.MAX_VALUE,
            style = AppTheme.typography.body.regular.copy(color = AppColors.textPrimary)
        )
    }
}

/**
 * Stacks the terms heading and the consent checkboxes in a fixed order: terms text, marketing,
 * profiling, then the optional partner row, each wired to its own state and callback.
 */
@Composable
fun ConsentGroup(
    terms: AnnotatedString,
    marketing: AnnotatedString,
    marketingChecked: Boolean,
    onMarketingChange: (Boolean) -> Unit,
    profiling: AnnotatedString,
    profilingChecked: Boolean,
    onProfilingChange: (Boolean) -> Unit,
    partner: AnnotatedString?,
    partnerChecked: Boolean,
    onPartnerChange: (Boolean) -> Unit
) {
    Column(
        modifier = Modifier.padding(vertical = LocalDimensions.current.elementSpacing.large),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        StyledTextField(
            modifier = Modifier.fillMaxWidth(),
            text = terms,
            style = AppTheme.typography.body.regular.copy(color = AppColors.textPrimary)
        )
        ConsentCheckbox(marketing, marketingChecked, onMarketingChange)
        ConsentCheckbox(profiling, profilingChecked, onProfilingChange)
        // The partner row appears only when partner text exists; when it is null, partnerChecked
        // and onPartnerChange are passed in but never used here.
        partner?.let { ConsentCheckbox(it, partnerChecked, onPartnerChange) }
    }
}

/**
 * Wires the view model to the stateless form, wraps it in a loading overlay, and shows error
 * events as toasts.
 */
@Composable
fun RegistrationFormRoute(
    navController: NavHostController
) {
    val context = LocalContext.current
    val viewModel: RegistrationFormViewModel = hiltViewModel()
    // observeAsState yields null until the LiveData first emits, so nothing is drawn inside the
    // overlay until the screen texts arrive.
    val screen = viewModel.screen.observeAsState().value
    // collectAsStateWithLifecycle collects progress only while the lifecycle is at least STARTED;
    // the value drives the overlay's loading state.
    val isLoading = viewModel.dataSource.progress.collectAsStateWithLifecycle().value
    val event = viewModel.error.observeAsState().value

    // The same uiState holder is handed to FieldUpdater below, so each edit written through it
    // comes back here as the new field values on the next recomposition.
    val uiState = viewModel.uiState.value
    ConditionalOverlay(
        loading = isLoading,
        content = {
        screen?.let { screenData ->
            RegistrationFormContent(
                title = screenData.title,
                firstName = uiState.firstName,
                firstNameField = screenData.firstNameField,
                lastName = uiState.lastName,
                lastNameField = screenData.lastNameField,
                email = uiState.email,
                emailField = screenData.emailField,
                password = uiState.password,
                passwordField = screenData.passwordField,
                onFieldValueChange = FieldUpdater(viewModel.uiState),
                consentTitle = screenData.consentPhrase.toStyledText(AppColors.textPrimary),
                marketingConsent = screenData.consentMarketing.toStyledText(AppColors.textPrimary),
                profilingConsent = screenData.consentProfiling.toStyledText(AppColors.textPrimary),
                partnerConsent = screenData.consentPartner?.toStyledText(AppColors.textPrimary),
                consentFooter = screenData.consentTerms.toStyledText(),
                registrationButton = screenData.registrationButton,
                onSignUp = { firstName, lastName, email, password, marketing, profiling, partner ->
                    FormValidator(viewModel).validate(firstName, lastName, email, password, partner, marketing, profiling)
                },
                onConsentTermsLinkClicked = { viewModel.navigationHandler.logWithDefaults(it) },
                onBack = { navController.popBackStack() }
            )
        }
    })

    // When an error event is present, its content is shown as a short Toast through handleContent.
    event?.handleContent({ message ->
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }, false)
}

/**
 * Draws the full form: a header with a back action, the credential fields, the consent group and
 * the sign-up button in a weighted middle column, and the clickable terms footer at the bottom.
 */
@Composable
fun RegistrationFormContent(
    title: String,
    firstName: String,
    firstNameField: String,
    lastName: String,
    lastNameField: String,
    email: String,
    emailField: String,
    password: String,
    passwordField: String,
    onFieldValueChange: (RegistrationField, String) -> Unit,
    consentTitle: AnnotatedString,
    marketingConsent: AnnotatedString,
    profilingConsent: AnnotatedString,
    partnerConsent: AnnotatedString?,
    consentFooter: AnnotatedString,
    registrationButton: String,
    onSignUp: (String, String, String, String, Boolean, Boolean, Boolean) -> Unit,
    onConsentTermsLinkClicked: (String) -> Unit,
    onBack: () -> Unit
) {
    // Consent choices live only in this composable, start unchecked and survive recomposition
    // through remember, but remember does not keep them across configuration changes the way
    // rememberSaveable would.
    var marketingChecked by remember { mutableStateOf(false) }
    var profilingChecked by remember { mutableStateOf(false) }
    var partnerChecked by remember { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background)
            .padding(bottom = LocalDimensions.current.elementSpacing.xxLarge),
        verticalArrangement = Arrangement.spacedBy(LocalDimensions.current.elementSpacing.xLarge),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        IconAction(
            title.toAnnotatedText(),
            AppIcon.ICO_ARROW_LEFT_BOLD,
            onClick = onBack
        )

        // weight(1f) gives this column all height the header and footer leave free, which pushes
        // the footer text to the bottom of the screen.
        Column(
            modifier = Modifier
                .padding(horizontal = LocalDimensions.current.layoutPadding.horizontal)
                .weight(1f),
            verticalArrangement = Arrangement.spacedBy(LocalDimensions.current.elementSpacing.medium),
            horizontalAlignment = Alignment.Start
        ) {
            CredentialFields(
                firstName = firstName,
                firstNameField = firstNameField,
                lastName = lastName,
                lastNameField = lastNameField,
                email = email,
                emailField = emailField,
                password = password,
                passwordField = passwordField,
                onFieldValueChange = onFieldValueChange
            )

            ConsentGroup(
                consentTitle,
                marketingConsent,
                marketingChecked,
                { marketingChecked = it },
                profilingConsent,
                profilingChecked,
                { profilingChecked = it },
                partnerConsent,
                partnerChecked,
                { partnerChecked = it }
            )

            // Consents do not affect the button; only the text fields do. For example, "Ann",
            // "Lee", a valid email and the password "abc1234" (7 chars) leave it disabled, while
            // "abc12345" (8 chars) enables it. A name of only spaces counts as blank.
            val isEnabled =
                firstName.isNotBlank() &&
                    lastName.isNotBlank() &&
                    email.isValidEmail() &&
                    password.length >= 8

            // The click reads the checkbox states at that moment and passes them along with the
            // current field values.
            PrimaryButton(
                onClick = {
                    onSignUp(firstName, lastName, email, password, marketingChecked, profilingChecked, partnerChecked)
                },
                modifier = Modifier.fillMaxWidth().height(48.dp),
                enabled = isEnabled,
                text = registrationButton.toAnnotatedText()
            )
        }

        // Footer links are annotations in the styled text; a tap hands the annotation's string to
        // onConsentTermsLinkClicked, which the route passes to the navigation handler's
        // logWithDefaults.
        StyledTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = LocalDimensions.current.layoutPadding.horizontal),
            text = consentFooter,
            maxLines = Int.MAX_VALUE,
            style = AppTheme.typography.body.regular.copy(
                color = AppColors.textPrimary,
                textAlign = TextAlign.Center
            ),
            onAnnotationClick = { _, link -> onConsentTermsLinkClicked(link) }
        )
    }
}

/**
 * Renders the name, email and password inputs; values come from the caller, and every edit is
 * tagged with its RegistrationField so one callback can update whichever field changed.
 */
@Composable
fun CredentialFields(
    firstName: String,
    firstNameField: String,
    lastName: String,
    lastNameField: String,
    email: String,
    emailField: String,
    password: String,
    passwordField: String,
    onFieldValueChange: (RegistrationField, String) -> Unit
) {
    // Password visibility is local UI state that starts hidden and is never reported to the
    // caller.
    var isPasswordVisible by remember { mutableStateOf(false) }

    Column(
        verticalArrangement = Arrangement.spacedBy(LocalDimensions.current.elementSpacing.small),
        horizontalAlignment = Alignment.Start
    ) {
        // Both name fields use weight(1f), so they split the row width equally.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(LocalDimensions.current.elementSpacing.small)
        ) {
            AppTextField(
                value = firstName,
                onValueChange = { onFieldValueChange(RegistrationField.FIRST_NAME, it) },
                type = TextFieldType.TEXT,
                modifier = Modifier.weight(1f),
                label = firstNameField,
                imeAction = ImeAction.Next,
                singleLine = true
            )
            AppTextField(
                value = lastName,
                onValueChange = { onFieldValueChange(RegistrationField.LAST_NAME, it) },
                type = TextFieldType.TEXT,
                modifier = Modifier.weight(1f),
                label = lastNameField,
                imeAction = ImeAction.Next,
                singleLine = true
            )
        }
        // The EMAIL field type is separate from the isValidEmail check in RegistrationFormContent,
        // which is what decides whether the button is enabled.
        AppTextField(
            value = email,
            onValueChange = { onFieldValueChange(RegistrationField.EMAIL, it) },
            type = TextFieldType.EMAIL,
            label = emailField,
            imeAction = ImeAction.Next,
            singleLine = true
        )
        // Masking is the inverse of isPasswordVisible, so it always agrees with the trailing icon
        // chosen below.
        AppTextField(
            value = password,
            onValueChange = { onFieldValueChange(RegistrationField.PWD, it) },
            type = TextFieldType.PASSWORD,
            label = passwordField,
            maskPassword = !isPasswordVisible,
            // Trailing icon reflects the current password visibility
            trailingIcon = if (isPasswordVisible) {
                painterResource(R.drawable.ic_password_hide)
            } else {
                painterResource(R.drawable.ic_password_show)
            },
            onTrailingClick = { isPasswordVisible = !isPasswordVisible },
            singleLine = true
        )
    }
}
