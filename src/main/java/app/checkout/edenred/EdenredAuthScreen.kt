package app.checkout.edenred

import android.annotation.SuppressLint
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.compose.menu.ClickAction
import app.ui.theme.ThemeLocals

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun EdenredAuthScreen(navController: NavController) {
    val viewModel = hiltViewModel<EdenredAuthViewModel>()
    ThemeLocals.ThemeContent {
        // The screen sees an empty url until the view model's first state arrives.
        val url = viewModel.urlFlow.collectAsState(initial = "")
        viewModel.events.collectAsState(initial = emptyList()).let { events ->
            val onBackClick = remember(navController) {
                ClickAction(navController, 3)
            }
            // This runs on every recomposition. Only the checkout event triggers navigation; any
            // other result is ignored.
            when (viewModel.removeEvent(events.value)) {
                BaseWidgetCompanion.checkoutEvent -> {
                    onBackClick()
                }
            }
            Scaffold(
                topBar = {GenderRadioListener(onBackClick)}
            ) {
                EdenredAuthContent(viewModel, urlState = url)(
                    paddingValues = it
                )
            }
        }

    }
}
