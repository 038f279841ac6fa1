package app.checkout.ui

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.search.ConditionalPagerContent
import errors.ErrorMessage
import modal.ModalScreen
import results.DataResult

/**
 * An error result shows its message and dismisses the modal. Otherwise the issues screen appears
 * after loading.
 */
@Composable
fun claimIssuesNavHost(navController: NavController) {
    val viewModel: OrderClaimsModalViewModel = hiltViewModel()
    ModalScreen(navController = navController, onDismiss = null) { dismiss ->
        val result = viewModel.resolveResult(viewModel.state.result)
        if (result is DataResult.Error) {
            ErrorMessage(result)
            dismiss()
        }
        ConditionalPagerContent(
            isLoading = viewModel.state.isLoading,
            loadingContent = ClaimIssueSingletons.loadingContent,
        ) {
            val state = viewModel.state
            claimIssuesScreen(
                title = state.title,
                imageUrl = state.imageUrl,
                message = state.message,
                issues = state.issues,
                onBackClicked = dismiss,
                onItemClicked = ClickHandler(viewModel, 0),
            )
        }
    }
}
