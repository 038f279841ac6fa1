/*
 * Renders the info alert held by InfoAlertViewModel inside ClickCollectLayout. The title, message
 * and button text become annotated strings, and the alert style picks an optional icon. The main
 * button calls viewModel.dismiss, which pops the back stack through AppNavigator, while an
 * optional close button pops it through navController. Links in the message go to
 * viewModel.linkClick. With no alert, title and subtitle fall back to EmptyValues.EMPTY and every
 * optional slot is null.
 */
package app.clickcollect.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.button.ProductButton
import app.dynamictext.buildAnnotatedString
import app.dynamictext.buildAnnotatedStringWithFallback
import app.ui.theme.Color2 as TextColor
import it.rallenex.rallenex.R
import app.helpers.EmptyValues
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import app.search.StyledTextField
import app.ui.theme.LocalTypography
import it.rallenex.rallenex.data.model.alert.InfoAlert.AlertStyle

@Composable
fun Content(navController: NavController) {
    val viewModel: InfoAlertViewModel = hiltViewModel()
    val infoAlert = viewModel.alert

    val title = infoAlert?.title?.buildAnnotatedString()
    val text = infoAlert?.message?.buildAnnotatedString()
    // DEFAULT style, a missing style or no alert at all leave the layout without an image.
    val imageRes = when (infoAlert?.style) {
        AlertStyle.WARNING -> R.drawable.ic_warning
        AlertStyle.ERROR -> R.drawable.ic_error
        AlertStyle.INFO -> R.drawable.ic_info_rounded
        AlertStyle.DEFAULT, null -> null
    }
    val data = infoAlert?.buttonText?.let {
        it.buildAnnotatedStringWithFallback(
            fallbackColor = TextColor.WHITE
        )
    }
    // Built only when the alert has a buttonClose; otherwise the layout gets no extra content.
    val buttonsGroup: (@Composable () -> Unit)? =
        infoAlert?.buttonClose?.let { btn ->
            @Composable {
                ProductButton(
                    button = btn,
                    modifier = Modifier.fillMaxWidth(1.0f),
                    selected = false,
                    maxLines = 1,
                    onClick = remember(navController) {
                        { navController.popBackStack() }
                    },
                )
            }
        }

    // subtitleContent is null when there is no message; otherwise LinkedMessage renders the
    // message again so its links are clickable.
    ClickCollectLayout(
        image = imageRes?.let { painterResource(it) },
        title = title ?: EmptyValues.EMPTY,
        subtitle = text ?: EmptyValues.EMPTY,
        button = data,
        onButtonClick = remember(viewModel) { viewModel::dismiss },
        subtitleContent = text?.let { message -> @Composable { LinkedMessage(message, remember(viewModel) { viewModel::linkClick }) } },
        content = buttonsGroup,
    )
}


/** The alert's message, centred over as many lines as it needs, its links opening through [onLinkClick]. */
@Composable
private fun LinkedMessage(message: AnnotatedString, onLinkClick: (String, String) -> Unit) {
    // A maxLines of Int.MAX_VALUE keeps long messages from being cut off.
    StyledTextField(
        text = message,
        maxLines = Int.MAX_VALUE,
        style = LocalTypography.current.body.medium.copy(textAlign = TextAlign.Center),
        onAnnotationClick = onLinkClick,
    )
}
