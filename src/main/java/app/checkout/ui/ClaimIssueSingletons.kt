/*
 * Holds one shared composable lambda that centres a LoadingIndicator across the full width.
 * claimIssuesNavHost passes it to ConditionalPagerContent as the claim-issues loading content.
 */
package app.checkout.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.search.LoadingIndicator

object ClaimIssueSingletons {
    // Shown while the claim issues are loading.
    val loadingContent: @Composable () -> Unit = {
        Box(modifier = Modifier.fillMaxWidth()) {
            LoadingIndicator(modifier = Modifier.align(Alignment.Center))
        }
    }
}
