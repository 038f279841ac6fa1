/*
 * Composables that show a circular progress spinner while loading. LoadingIndicator is the base
 * spinner, with padding and a test tag. CenteredLoadingIndicator centers that spinner on a
 * full-size overlay background. ConditionalPagerContent and LoadingContainer show either the
 * loading UI or the content, never both. ConditionalOverlay always composes the content and stacks
 * the loading UI on top of it.
 */
package app.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.theme.ColorDefaults

internal val DefaultPadding = PaddingValues(16.dp, 16.dp, 16.dp, 16.dp)

@Composable
fun LoadingIndicator(
    modifier: Modifier = Modifier,
    padding: PaddingValues = DefaultPadding,
    color: Color = ColorDefaults.primary,
) {
    CircularProgressIndicator(
        modifier = modifier.padding(padding).testTag("loading_indicator"),
        color = color
    );
}


@Composable
fun CenteredLoadingIndicator(
    padding: PaddingValues = DefaultPadding,
    color: Color = ColorDefaults.primary
) {
    Box(
        modifier = Modifier.fillMaxSize().background(ColorDefaults.overlay)
    ) {
        LoadingIndicator(
            padding = padding,
            color = color,
            modifier = Modifier.align(Alignment.Center)
        )
    }
}


@Composable
fun ConditionalPagerContent(
    modifier: Modifier = Modifier,
    color: Color = ColorDefaults.primary,
    loading: Boolean,
    padding: PaddingValues = DefaultPadding,
    loadingLambda: @Composable () -> Unit = {
        LoadingIndicator(
            modifier,
            padding,
            color
        )
    },
    content: @Composable () -> Unit = {}
) {
    if (loading) {
        loadingLambda();
    } else content();
}


@Composable
fun ConditionalOverlay(
    padding: PaddingValues = DefaultPadding,
    color: Color = ColorDefaults.primary,
    loading: Boolean,
    content: @Composable () -> Unit,
    loadingContent: @Composable () -> Unit = {
        CenteredLoadingIndicator(padding, color)
    }
) {

    // Box draws children in order, so the loading content appears above the content, which stays
    // composed and keeps its state.
    Box {
        content();

        if (loading) {
            loadingContent();
        }
    }


}


/**
 * The loading indicator (with [modifier]) while [isLoading], otherwise [content].
 */
@Composable
fun LoadingContainer(
    modifier: Modifier = Modifier,
    isLoading: Boolean,
    content: @Composable () -> Unit,
) {
    // Only the indicator gets modifier; content is composed without it.
    if (isLoading) {
        LoadingIndicator(modifier = modifier)
    } else {
        content()
    }
}
