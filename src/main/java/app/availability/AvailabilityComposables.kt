/*
 * Holds a composable lambda that fills all available space with a Box and draws a loading
 * indicator at its centre.
 */
package app.availability

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.search.LoadingIndicator

object AvailabilityComposables {
    val availabilityComposableLambda: @Composable ()->Unit = {
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            LoadingIndicator(Modifier.align(Alignment.Center))
        }
    }
}
