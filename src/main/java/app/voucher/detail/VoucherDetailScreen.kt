package app.voucher.detail

import app.architecture.ErrorResponseEvent
import app.dynamictext.ErrorResponseAlert
import app.dynamictext.bindLoading
import app.dynamictext.observeMessage
import app.dynamictext.resolveNavigationIcon
import app.navigation2.BottomBarNavigation
import app.ui.alert.AlertView
import app.ui.button.PrimaryButton
import app.ui.color.BackgroundColor
import app.ui.color.IconTint
import app.ui.compose.AppIcon
import app.ui.compose.DynamicText
import app.ui.compose.VerticalSpacerLarge
import app.ui.compose.VerticalSpacerMedium
import app.ui.modifier.insetPadding
import app.ui.res.dimenResourceValue
import app.ui.scroll.rememberContentScrollState
import app.ui.scroll.scrollableContent
import app.ui.theme.ThemeContent
import app.ui.theme.themeDimensions
import app.ui.typography.typography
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
    val viewModel = hiltViewModel<ReferralViewModel>()
    val lifecycleOwner = LocalLifecycleOwner.current

    viewModel.observeMessage(lifecycleOwner, screenView::showSnackBar)
    viewModel.bindLoading(LocalLifecycleOwner.current, screenView)

    // Only ErrorResponseEvent raises an alert here; other event types pass through without any
    // effect on this screen.
    val event = viewModel.consumeEvent(viewModel.uiState.event)
    if (event is ErrorResponseEvent) {
        ErrorResponseAlert(event)
    }

    ThemeContent {
        // Nothing is drawn in the themed content while uiState.loading is true.
        if (!viewModel.uiState.loading) {
            ActivationInvoice(
                navIcon = resolveNavigationIcon(navController, bottomBarNavigation, null),
                title = viewModel.uiState.title,
                header = viewModel.uiState.header,
                message = viewModel.uiState.message,
                shareButton = viewModel.uiState.shareButton,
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
            .background(BackgroundColor),
        topBar = {
            Box(
                modifier = Modifier.insetPadding(themeDimensions().toolbar.padding)
            ) {

                // The icon's click goes to onBackClick, which is viewModel.onBack from HomeScreen.
                AppIcon(
                    title = title,
                    icon = navIcon?.name,
                    tint = navIcon?.tint,
                    onIconClick = onBackClick,
                    titleTint = IconTint.WHITE
                )
            }
        },
        content = { innerPadding ->
            Column(
                modifier = Modifier
                    .padding(top = innerPadding.calculateTopPadding())
                    .fillMaxSize()
                    .padding(themeDimensions().content.padding)
                    .scrollableContent(rememberContentScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A null contentDescription makes accessibility services skip this image.
                Image(
                    painter = painterResource(id = R.drawable.ic_checked),
                    contentDescription = null
                )
                VerticalSpacerLarge()
                // Int.MAX_VALUE lines lets the header wrap fully instead of being cut off.
                DynamicText(
                    text = header,
                    maxLines = Int.MAX_VALUE,
                    style = typography().headline.regular.copy(
                        fontSize = dimenResourceValue(2131100859).sp
                    )
                )
                VerticalSpacerMedium()
                // The message is centered, with its line height taken from a dimension resource
                // and applied as sp.
                DynamicText(
                    text = message,
                    maxLines = Int.MAX_VALUE,
                    style = typography().body.medium.copy(
                        textAlign = TextAlign.Center,
                        lineHeight = dimenResourceValue(2131099952).sp
                    )
                )
                VerticalSpacerMedium()
                // Pressing this button runs viewModel.shareClicked from HomeScreen.
                PrimaryButton(
                    text = shareButton,
                    onClick = onConfirmButton
                )
            }
        },

    )
}
