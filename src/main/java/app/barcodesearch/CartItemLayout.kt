/*
 * Lays out the barcode search result as a full-width, padded column. The first row holds the
 * centred title and a close button. The cart item drawing follows below only when there is an
 * item.
 */
package app.barcodesearch

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import app.cart2.drawCartItem
import app.theme.AppTheme
import app.search.StyledTextField as TextComposable
import app.ui.theme.LocalDimensions
import androidx.compose.foundation.layout.padding
import it.rallenex.rallenex.data.model.CartItem

@Composable
fun CartItemRow(
    title: AnnotatedString?,
    cartItem: CartItem?,
    closeClick: () -> Unit = {},
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(LocalDimensions.current.containerSpacing.medium),
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth(),
        ) {
            // A weight of 1 with fill gives the title all the width the close button leaves, so
            // centred text sits between the row start and the button.
            TextComposable(
                modifier = Modifier
                    .padding(horizontal = LocalDimensions.current.spacing.medium)
                    .weight(1f, fill = true),
                text = title,
                style = AppTheme.typography.titleStyle.copy(textAlign = TextAlign.Center),
            )
            // With the default no-op callback, the button shows but does nothing.
            IconButton(onClick = closeClick) {
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }
        }
        // A null item still leaves the header and close button, so an empty result can be closed.
        if (cartItem != null) {
            drawCartItem(
                cartItem = cartItem,
            )
        }
    }
}
