/*
 * Shows a confirmation screen with a check image, a header, a message and a share button, all
 * taken from ReferralViewModel state. HomeScreen gets the ViewModel from Hilt and sends its
 * messages and loading flag to the given AlertView. It passes the state's events to consumeEvent
 * and applies a bar title when the result is an ErrorResponseFailure. Once loading is false, it
 * hands the state texts and the back and share callbacks to ActivationInvoice, which only lays
 * them out and forwards clicks.
 */
package app.voucher.detail

import app.architecture.ErrorResponseEvent
import app.dynamictext.applyBarTitle
import app.dynamictext.bindLoading
import app.dynamictext.observeMessage
import app.dynamictext.resolveNavigationIcon
import app.navigation2.BottomBarNavigation
import app.ui.alert.AlertView
import app.buttonui.AppButton as PrimaryButton
import app.ui.colors.AppColors
import app.ui.theme.Color2 as IconTint
import app.search.TitleBar
import app.ui.icons.DynamicIconFactory
import app.search.StyledTextField as DynamicText
import app.search.spacerHeightG as VerticalSpacerLarge
import app.search.spacerHeightF as VerticalSpacerMedium
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.ui.res.dimensionResource
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import app.ui.theme.ThemeContent
import app.ui.theme.LocalDimensions
import app.ui.theme.LocalTypography
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import it.rallenex.rallenex.R
import it.rallenex.rallenex.data.model.DynamicIcon

@Composable
fun HomeScreen(
    screenView: AlertView,
    navController: NavController,
    bottomBarNavigation: BottomBarNavigation,
) {
    // Obtained through Hilt from the current ViewModelStoreOwner, so recomposition reuses the same
    // instance and its state.
    val viewModel = hiltViewModel<ReferralViewModel>()
    val lifecycleOwner = LocalLifecycleOwner.current

    // Messages and the loading flag are both shown through the screen's AlertView, bound to the
    // current lifecycle owner.
    viewModel.observeMessage(lifecycleOwner, screenView::showMessage)
    viewModel.bindLoading(LocalLifecycleOwner.current, screenView)

    val event = viewModel.consumeEvent(viewModel.state.events)
    // Only an ErrorResponseFailure gets a reaction here; any other result is ignored.
    if (event is ErrorResponseEvent.ErrorResponseFailure) {
        event.applyBarTitle()
    }

    ThemeContent {
        // While loading is true, nothing is drawn inside the theme.
        if (!viewModel.state.loading) {
            // Back and share are passed as ViewModel method references, so ActivationInvoice never
            // touches the ViewModel itself.
            ActivationInvoice(
                navIcon = navController.resolveNavigationIcon(bottomBarNavigation, null),
                title = viewModel.state.title,
                header = viewModel.state.header,
                message = viewModel.state.message,
                shareButton = viewModel.state.shareButton,
                onBackClick = viewModel::onBack,
                onConfirmButton = viewModel::shareClicked,
            )
        }
    }
}

@Composable
fun ActivationInvoice(
    navIcon: DynamicIcon?,
    title: AnnotatedString,
    header: AnnotatedString,
    message: AnnotatedString,
    shareButton: AnnotatedString,
    onBackClick: () -> Unit,
    onConfirmButton: () -> Unit,
) {
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background),
        topBar = {
            Box(
                modifier = Modifier.statusBarsPadding().padding(LocalDimensions.current.elementSpacing.small)
            ) {

                // A null navIcon yields a null content slot. Otherwise the icon is drawn with a
                // click modifier that calls onBackClick, which HomeScreen binds to
                // viewModel.onBack.
                TitleBar(
                    title = title,
                    content = navIcon?.let { icon ->
                        { DynamicIconFactory.Render(icon, Modifier.clickable(onClick = onBackClick)) }
                    }
                )
            }
        },
        content = { innerPadding ->
            Column(
                modifier = Modifier
                    .padding(top = innerPadding.calculateTopPadding())
                    .fillMaxSize()
                    .padding(LocalDimensions.current.containerSpacing.medium)
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A null contentDescription marks the image as decorative for accessibility
                // services.
                Image(
                    painter = painterResource(id = R.drawable.ic_checked),
                    contentDescription = null
                )
                VerticalSpacerLarge()
                // Int.MAX_VALUE removes the line limit so long headers wrap. The font size reuses
                // the number of a dimension resource, so a 24dp dimen becomes 24sp.
                DynamicText(
                    text = header,
                    maxLines = Int.MAX_VALUE,
                    style = LocalTypography.current.Headline.regular.copy(
                        fontSize = dimensionResource(R.dimen.voucher_detail_text_size).value.sp
                    )
                )
                VerticalSpacerMedium()
                // Line height uses the same dp-to-sp conversion, and the message is centered to
                // match the column's horizontal centering.
                DynamicText(
                    text = message,
                    maxLines = Int.MAX_VALUE,
                    style = LocalTypography.current.body.medium.copy(
                        textAlign = TextAlign.Center,
                        lineHeight = dimensionResource(R.dimen.voucher_detail_line_height).value.sp
                    )
                )
                VerticalSpacerMedium()
                // Clicks go to onConfirmButton, which HomeScreen binds to viewModel.shareClicked.
                PrimaryButton(
                    text = shareButton,
                    onClick = onConfirmButton
                )
            }
        },

    )
}
