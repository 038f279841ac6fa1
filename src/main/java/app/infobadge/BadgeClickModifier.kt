package app.infobadge

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/**
 * The link is fixed at construction, so every click passes that same link to onClick.
 */
class BadgeClickModifier(private val link: String) : (Modifier, (String) -> Unit) -> Modifier {
    // Builds on an empty Modifier, not on the one passed in
    override fun invoke(modifier: Modifier, onClick: (String) -> Unit): Modifier = Modifier.clickable {
        onClick(link)
    }
}
