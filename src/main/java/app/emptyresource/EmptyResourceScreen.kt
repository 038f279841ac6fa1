/*
 * Lays out an EmptyResource as a full-width centred column, with an optional icon above the
 * message as annotated text. Both the padding and the gap come from the theme's element spacing.
 */
package app.emptyresource

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.dynamictext.buildAnnotatedString
import app.ui.icons.DynamicIconFactory
import app.ui.theme.LocalDimensions
import it.rallenex.rallenex.data.model.EmptyResource

/**
 * The widget a list shows when it has nothing to show: the icon, when there is one, above the
 * centred message.
 */
@Composable
fun EmptyResourceScreen(emptyResource: EmptyResource) {
    // The spacing is read from the composition local, so a parent theme that provides other
    // dimensions changes both the padding and the gap.
    val spacing = LocalDimensions.current.elementSpacing
    Column(
        modifier = Modifier.fillMaxWidth().padding(spacing.medium),
        verticalArrangement = Arrangement.spacedBy(spacing.small),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null icon skips the icon entirely, leaving the message as the only child, so spacedBy
        // adds no gap above it.
        emptyResource.icon?.let { icon ->
            DynamicIconFactory.Render(DynamicIconFactory.create(icon))
        }
        // The message is drawn in every case.
        Text(
            text = emptyResource.message.buildAnnotatedString(),
            textAlign = TextAlign.Center
        )
    }
}
