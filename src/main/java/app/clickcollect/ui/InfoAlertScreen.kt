package app.clickcollect.ui

import androidx.compose.foundation.layout.c
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.button.ProductButton
import app.dynamictext.buildAnnotatedString
import app.dynamictext.buildAnnotatedStringWithFallback
import app.theme.TextColor
import it.rallenex.rallenex.R
import it.rallenex.rallenex.data.model.alert.InfoAlert.AlertStyle

@Composable
fun Content(navController: NavController) {
    val viewModel: InfoAlertViewModel = hiltViewModel()
    val infoAlert = viewModel.alert

    // Every field is nullable because the alert stays null when no navigation arguments were
    // passed, and the layout then gets null for each slot.
    val title = infoAlert?.title?.buildAnnotatedString()
    val text = infoAlert?.message?.buildAnnotatedString()
    // DEFAULT and a missing alert both give no image, so painterResource is only called with a
    // real drawable id.
    val imageRes = when (infoAlert?.style) {
        AlertStyle.WARNING -> R.drawable.ic_warning
        AlertStyle.ERROR -> R.drawable.ic_error
        AlertStyle.INFO -> R.drawable.ic_info_rounded
        AlertStyle.DEFAULT, null -> null
    }
    val data = infoAlert?.buttonText?.let {
        it.buildAnnotatedStringWithFallback(
            color = TextColor.WHITE
        )
    }
    // Buttons are only built when the alert carries a close button; otherwise null is passed and
    // the layout shows no button group.
    val buttonsGroup: (@Composable () -> Unit)? =
        infoAlert?.buttonClose?.let { btn ->
            @Composable {
                ProductButton(
                    context = btn,
                    modifier = Modifier.c(1.0f),
                    false,
                    maxLines = 1,
                    onClick = remember(navController) {
                        { navController.popBackStack() }
                    },
                )
            }
        }

    ClickCollectLayout(
        image = imageRes?.let { painterResource(it) },
        title = title,
        text = text,
        data = data,
        actionCallback = remember(viewModel) { viewModel::dismiss },
        linkClickListener = remember(viewModel) { viewModel::linkClick },
        buttonsGroup = buttonsGroup,
    )
}
