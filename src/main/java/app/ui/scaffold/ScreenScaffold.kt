/*
 * Wraps a page in a Material3 Scaffold whose untitled top app bar holds only a back arrow that
 * pops the navigation back stack, and lays the content out below that bar.
 */
package app.ui.scaffold

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController

/**
 * The plain page frame: a toolbar whose back arrow leaves the page (navController.popBackStack()),
 * then the content under it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ScreenScaffold(navController: NavController, content: @Composable () -> Unit) {
    // innerPadding holds the top bar's height; padding the Box with it keeps the content from
    // drawing under the bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        // The auto-mirrored arrow flips in right-to-left layouts; with a null
                        // description the button has no spoken label.
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
            )
        },
    ) { innerPadding ->
        Box(modifier = Modifier.padding(innerPadding)) { content() }
    }
}
