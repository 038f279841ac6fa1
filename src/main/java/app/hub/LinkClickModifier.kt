package app.hub

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/**
 * Implements Function2 so it can be passed wherever a (Modifier, String) -> Modifier is expected.
 */
class LinkClickModifier(val onLinkClick: (String) -> Unit) : Function2<Modifier, String, Modifier> {
    // Makes the modifier clickable, forwarding the link to the callback
    override fun invoke(modifier: Modifier, link: String): Modifier {
        return modifier.clickable { onLinkClick(link) }
    }
}
