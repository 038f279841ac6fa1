/*
 * Renders a screen that asks for an email address and sends it through ZenviRenViewModel.
 * ZenviRenScreen observes the view model's screen and message LiveData, draws ZenviRenContent only
 * after screen data has arrived, and passes the view model's confirmClicked and a navigate-up
 * lambda down as callbacks. ZenviRenContent keeps the typed email in local state, enables the
 * confirm button only while that email passes isValidEmail, and hands the current email to
 * onConfirm on click.
 */
package app.zenviren

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.buttonui.AppButton
import app.theme.ColorDefaults
import app.dynamictext.isValidEmail
import app.dynamictext.toAnnotatedText
import app.ui.compose.AppIcon
import it.rallenex.rallenex.feature.root.RootActivity
import app.search.AppTextField
import app.search.IconAction
import app.search.TextFieldOptions as TextFieldType
import app.ui.theme.AppTypography
import app.ui.theme.LocalDimensions

@Composable
fun ZenviRenScreen(
    navController: NavController
) {

    val context = LocalContext.current

    // hiltViewModel scopes the instance to the current ViewModelStoreOwner, so recompositions
    // reuse it and its init load runs once.
    val viewModel: ZenviRenViewModel = hiltViewModel()
    // observeAsState yields null until the LiveData emits, so nothing is drawn while the screen
    // data request is pending or if it produces no data.
    val dataZenviRen = viewModel.screenLive.observeAsState().value
    val message = viewModel.messageLive.observeAsState().value

    if (dataZenviRen != null) {

        // remember keyed on the view model and the controller keeps both callback instances stable
        // across recompositions instead of creating new lambdas each time.
        ZenviRenContent(
            title = dataZenviRen.title,
            message = dataZenviRen.message,
            emailField = dataZenviRen.emailField,
            confirmButton = dataZenviRen.confirmButton,
            onConfirm = remember(viewModel) { viewModel::confirmClicked },
            onBack = remember(navController) { { navController.navigateUp() } },
            )
    }

    // Messages are shown only when the context is a RootActivity and are dropped otherwise. This
    // block runs once each time the held message changes, and the shown message is then cleared.
    LaunchedEffect(message) {
        message?.let {
            if (context is RootActivity)
                context.showMessage(it)
            // Resetting the source LiveData makes messageLive emit null, which reruns this effect
            // as a no-op and lets an identical text later trigger it again.
            viewModel.resultMessageState.value = null
        }
    }

}

@Composable
fun ZenviRenContent(
    title: String,
    message: String,
    emailField: String,
    confirmButton: String,
    onConfirm: (String) -> Unit,
    onBack: () -> Unit,
){

    // The email lives only in this composable's remembered state and is read both by the validity
    // check and by the confirm click.
    var email by remember { mutableStateOf("") }
    // Recomputed on every recomposition, so the button's enabled flag follows each keystroke; at
    // first the empty string is checked.
    val isValidEmail = email.isValidEmail()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorDefaults.backgroundColor, RectangleShape),
        verticalArrangement = Arrangement.spacedBy(LocalDimensions.current.spacing.elementSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        //toolbar
        IconAction(
            text = title.toAnnotatedText(),
            icon = AppIcon.ICO_ARROW_LEFT_BOLD,
            onClick = onBack,
        )
        //content
        Column(
            modifier = Modifier.padding(horizontal = LocalDimensions.current.padding.containerSpacing),
            verticalArrangement = Arrangement.spacedBy(LocalDimensions.current.spacing.contentPadding),
            horizontalAlignment = Alignment.Start
        ) {
            // Shows the message field of the screen data, not the result message produced by
            // confirmClicked.
            Text(
                text = message,
                modifier = Modifier.fillMaxWidth(),
                style = AppTypography.body.regular.copy(textAlign = TextAlign.Center)
            )
            AppTextField(
                value = email,
                onValueChange = remember { {
                        // The lambda is remembered with no key, yet it writes through the
                        // delegated state, so it always updates the current email.
                        email = it
                    }
                },
                type = TextFieldType.EMAIL,
                label = emailField,
                singleLine = true
            )
            AppButton(
                text = confirmButton.toAnnotatedText(),
                enabled = isValidEmail,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                onClick = remember(onConfirm) {
                    { onConfirm(email) }
                }
            )
        }
    }
}
