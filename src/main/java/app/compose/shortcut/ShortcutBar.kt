package app.compose.shortcut

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.dynamictext.buildAnnotatedString
import app.ui.composables.ScreenEventBus
import app.ui.theme.ThemeLocals
import it.rallenex.rallenex.data.model.Shortcut
import it.rallenex.rallenex.data.model.ShortcutBar

/**
 * The shortcut bar: a row of chips, "go to top" first when the widget has one, then its
 * shortcuts; a chip shows its label over its alert, if any. A tap asks the screen's widget list to
 * scroll to the widget the shortcut anchors (ScreenEventBus.scrollToWidget); a shortcut without an
 * anchor goes nowhere.
 */
@Composable
fun ShortcutBarScreen(shortcutBar: ShortcutBar) {
    val spacing = ThemeLocals.dimensionsLocal.current
    val shortcuts = listOfNotNull(shortcutBar.goToTop) + shortcutBar.list
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = spacing.containerSpacing.medium),
        horizontalArrangement = Arrangement.spacedBy(spacing.elementSpacing.small),
    ) {
        items(shortcuts) { shortcut ->
            ShortcutItem(shortcut) { ScreenEventBus.scrollToWidget(it.anchor) }
        }
    }
}

/** One chip of the bar; [onClick] receives the tapped shortcut. */
@Composable
fun ShortcutItem(shortcut: Shortcut, onClick: (Shortcut) -> Unit) {
    AssistChip(
        onClick = { onClick(shortcut) },
        label = {
            Column {
                Text(text = shortcut.label.buildAnnotatedString())
                shortcut.alert?.let { Text(text = it.buildAnnotatedString()) }
            }
        },
    )
}
