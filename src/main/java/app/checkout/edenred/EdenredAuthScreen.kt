package app.checkout.edenred

import android.annotation.SuppressLint
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

/**
 * The Edenred (meal vouchers) authorisation page: a web view on the link the checkout opened,
 * with a back button. When the web flow comes back to the checkout the screen closes.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun EdenredAuthScreen(navController: NavController) {
    val viewModel = hiltViewModel<EdenredAuthViewModel>()
    // The screen sees an empty url until the view model's first state arrives.
    val url = viewModel.urlFlow.collectAsState(initial = "")
    val events = viewModel.events.collectAsState(initial = emptyList())
    val onBackClick: () -> Unit = remember(navController) {
        { navController.popBackStack() }
    }
    // Only the checkout event closes the screen; any other pending event is dropped.
    if (viewModel.removeEvent(events.value) === CheckoutReached) {
        onBackClick()
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("") },
                navigationIcon = {
                    IconButton(onClick = onBackClick) {
                        Icon(Icons.Filled.ArrowBack, contentDescription = null)
                    }
                }
            )
        }
    ) {
        EdenredAuthContent(viewModel, urlState = url)(
            paddingValues = it
        )
    }
}
