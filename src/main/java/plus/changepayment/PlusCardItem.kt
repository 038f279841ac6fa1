/*
 * Turns one PlusCardData into a CardItem for a lazy list row. It finds the card by index, builds
 * annotated strings from its optional texts, marks it selected when its id equals selectedId, and
 * maps its icon name to an app icon.
 */
package plus.changepayment

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.dynamictext.buildAnnotatedString
import app.ui.compose.AppIcon
import it.rallenex.rallenex.data.model.plus.PlusCardData
import app.ui.padding.listItemPadding
import app.ui.theme.LocalDimensions
import java.util.Locale

class PlusCardItem(
    val items: List<PlusCardData>,
    val selectedId: String?,
    val onSelect: (String) -> Unit,
    val onRemove: (String) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be below items.size. LazyListBuilder uses items.size as the row count.
        val card = items[index]
        CardItem(
            card.id,
            Modifier.listItemPadding(LocalDimensions.current.data.padding),
            card.label?.buildAnnotatedString(),
            card.brand?.buildAnnotatedString(),
            card.expiration?.buildAnnotatedString(),
            card.id == selectedId,
            card.icon?.let { icon ->
                when (icon.lowercase(Locale.ROOT)) {
                    "visa" -> AppIcon.LOGO_PAYMENT_VISA
                    "amex" -> AppIcon.LOGO_PAYMENT_AMEX
                    "mastercard" -> AppIcon.LOGO_PAYMENT_MASTERCARD
                    "paypal" -> AppIcon.LOGO_PAYMENT_VISA
                    "blik" -> AppIcon.LOGO_PAYMENT_BLIK
                    else -> AppIcon.ICO_CREDIT_CARD
                }
            },
            onSelect,
            onRemove,
        )
    }
}
