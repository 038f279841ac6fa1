/*
 * Hosts the claim-issues sheet in a SheetContainer and feeds OrderClaimsModalViewModel state into
 * claimIssuesScreen. The sheet closes by popping the back stack, either when back is pressed or
 * when an error event arrives.
 */
package app.checkout.ui

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.search.ConditionalPagerContent
import app.architecture.ErrorResponseEvent
import app.dynamictext.applyBarTitle
import app.dynamictext.buildAnnotatedString
import app.ui.compose.SheetContainer

@Composable
fun claimIssuesNavHost(navController: NavController) {
    val viewModel: OrderClaimsModalViewModel = hiltViewModel()
    SheetContainer(navController = navController) {
        val dismiss: () -> Unit = { navController.popBackStack() }
        // An ErrorResponseFailure event sets the bar title from the error and then closes the
        // sheet; any other event is ignored here.
        val event = viewModel.consumeEvent(viewModel.state.events)
        if (event is ErrorResponseEvent.ErrorResponseFailure) {
            event.applyBarTitle()
            dismiss()
        }
        ConditionalPagerContent(
            loading = viewModel.state.loading,
            loadingLambda = ClaimIssueSingletons.loadingContent,
        ) {
            // Header fields may be null and are passed on as null; item taps go straight to the
            // view model's onIssueClicked.
            val state = viewModel.state
            claimIssuesScreen(
                title = state.header?.title?.buildAnnotatedString(),
                imageUrl = state.header?.urlThumbnail,
                message = state.title,
                issues = state.issues,
                onBackClicked = dismiss,
                onItemClicked = viewModel::onIssueClicked,
            )
        }
    }
}
