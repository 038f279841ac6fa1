/*
 * Builds the add-address modal. The entry composable gets a form view model tied to the navigation
 * entry and a save view model tied to the hosting activity. It seeds the form once from the
 * navigation arguments and passes the observed title to the modal layout. The content composable
 * draws a header with a close icon and a centred title above a loading wrapper. That wrapper holds
 * a scrollable column that embeds the view-based form through a binding factory, and the modal's
 * dismiss callback reaches both the close icon and that factory.
 */
package app.address4

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import app.colors.AppTextStyles
import app.ui.theme.Color2
import app.theme.ColorDefaults
import app.search.LoadingIndicator
import app.components.SpannedText
import app.ui.compose.AppIcon
import app.designsystem.ModalLayout
import it.rallenex.rallenex.data.model.DynamicIcon
import app.icon.dynamicIconOf
import app.modifiers.contentPadding
import app.dynamictext.toAnnotatedString
import app.ui.theme.LocalDimensions
import it.rallenex.rallenex.feature.root.RootActivity
import kotlin.jvm.internal.L_2

@Composable
fun AddAddressModalScreen(
    navController: NavHostController,
) {
    // Resolved through Hilt, so its constructor dependencies and saved state come from the
    // injected graph rather than being passed in here.
    val viewModel: AddressFormViewModel = hiltViewModel()
    // The cast throws ClassCastException if another activity hosts this screen, because the save
    // view model below needs the activity as its store owner.
    val activity = LocalContext.current as RootActivity
    // Shared with the activity so the result is visible to the screens that opened this modal.
    val saveViewModel: AddressSaveViewModel = viewModel(viewModelStoreOwner = activity)

    // Keyed on Unit, so setupForm runs once when the screen enters composition and not on each
    // recomposition.
    LaunchedEffect(Unit) {
        // With no navigation argument this is null, and setupForm then receives four nulls.
        val formArgs = viewModel.formArgs
        viewModel.setupForm(
            formArgs?.addressForm,
            formArgs?.addressData,
            formArgs?.subtitle,
            formArgs?.footer,
        )
    }

    // Null until the view model first posts a title, and that null is passed on as a missing
    // annotated title.
    val title by viewModel.title.observeAsState()

    ModalLayout(
        modifier = Modifier.contentPadding(LocalDimensions.current.padding.medium),
        navController = navController,
        content =
            { dismissModal ->
                AddAddressFormContent(
                    viewModel = viewModel,
                    saveAddressViewModel = saveViewModel,
                    title = title?.let { it.toAnnotatedString() },
                    onDismiss = dismissModal,
                )
            },
    )
}

@Composable
fun AddAddressModalContent(
    viewModel: AddressFormViewModel,
    saveViewModel: AddressSaveViewModel,
    onDismiss: () -> Unit,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
    ) {
        // The remembered factory is rebuilt only when one of its four keys changes, so
        // recompositions keep passing the same factory instance.
        AndroidViewBinding(
            factory =
                remember(onDismiss, viewModel, lifecycleOwner, saveViewModel) {
                    AddressFormBindingFactory(viewModel, onDismiss, lifecycleOwner, saveViewModel)
                },
        )
    }
}

@Composable
fun AddAddressFormContent(
    viewModel: AddressFormViewModel,
    saveAddressViewModel: AddressSaveViewModel,
    title: AnnotatedString?,
    onDismiss: () -> Unit,
) {
    Column(
        modifier =
            L_2.d(
                L_2.f(
                    Modifier.background(ColorDefaults.background, RectangleShape),
                    LocalDimensions.current.padding.medium,
                ),
                LocalDimensions.current.padding.medium,
            ),
    ) {
        Box {
            // Tapping the close icon calls the same dismiss callback that ModalLayout supplied.
            DynamicIcon(
                modifier =
                    Modifier
                        .align(Alignment.CenterStart)
                        .padding(LocalDimensions.current.spacing.medium)
                        .clickable { onDismiss() },
                icon = dynamicIconOf(AppIcon.ICO_X_BOLD, Color2.BLACK_100),
            )
            SpannedText(
                modifier =
                    L_2.f(Modifier.fillMaxWidth(1f), LocalDimensions.current.padding.large)
                        .align(Alignment.Center),
                text = title,
                style = AppTextStyles.title.copy(color = ColorDefaults.text, textAlign = TextAlign.Center),
            )
        }
        // The loading flag is read from the view model's current state at composition time, and
        // the form body is handed over as content.
        LoadingIndicator(
            isLoading =
                viewModel.currentState().loading,
            content = {
                AddAddressModalContent(
                    viewModel = viewModel,
                    saveViewModel = saveAddressViewModel,
                    onDismiss = onDismiss,
                )
            },
        )
    }
}
