/*
 * Holds everything the subscription box draws: three colors, optional texts each paired with an
 * optional accessibility description, and an optional button.
 */
package app.ui.content2

import it.rallenex.rallenex.data.model.Button
import app.ui.theme.Color2
import androidx.compose.ui.text.AnnotatedString

/**
 * Every field has a default, so SubscriptionBoxUIState() is the empty state the view model starts
 * with. The color defaults match the fallbacks in SubscriptionBoxScreen.
 */
data class SubscriptionBoxUIState(
    val backgroundColor: Color2 = Color2.TRANSPARENT,
    val boxBackgroundColor: Color2 = Color2.WHITE,
    val borderColor: Color2 = Color2.GREEN_100,
    val badgeText: AnnotatedString? = null,
    val planText: AnnotatedString? = null,
    val planTextDescription: String? = null,
    val additionalInfoText: AnnotatedString? = null,
    val additionalInfoTextDescription: String? = null,
    val button: Button? = null,
    val footerText: AnnotatedString? = null,
    val highlight: AnnotatedString? = null,
    val highlightDescription: String? = null,
) {
}
