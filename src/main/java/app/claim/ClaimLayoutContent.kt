/*
 * Fills all available space and shows a loading indicator centered in it.
 */
package app.claim

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.search.LoadingIndicator

@Composable
fun ClaimLayoutContent() {
    Box(
        modifier = Modifier.fillMaxSize(1f),
        contentAlignment = Alignment.TopStart
    ) {
        // Alignment.Center on the child overrides the box's TopStart default.
        LoadingIndicator(
            modifier = Modifier.align(Alignment.Center)
        )
    }
}
