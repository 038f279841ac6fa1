/*
 * Centers the replacement sheet in a full-size Box. It wraps ReplacementSheetContent in
 * SheetContainer, which gets its visibility from showSheet. Every other argument is passed through
 * unchanged and in the same order.
 */
package app.cart.replacement

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import it.rallenex.rallenex.data.model.CartItem
import it.rallenex.rallenex.data.model.EmptyProductList
import it.rallenex.rallenex.data.model.ReplacementProduct
import it.rallenex.rallenex.data.model.Text
import app.architecture.UiAction

@Composable
fun ReplacementSheetScaffold(
    paddingValues: PaddingValues,
    showSheet: Boolean,
    emptyProductList: EmptyProductList?,
    cartItem: CartItem?,
    disclaimer: Text?,
    title: AnnotatedString,
    onDismiss: () -> Unit,
    subtitle: AnnotatedString,
    onItemClick: (UiAction) -> Unit,
    replacements: List<ReplacementProduct>,
    footerLabel: AnnotatedString,
    onConfirm: () -> Unit,
    confirmLabel: AnnotatedString,
) {
    Box(modifier = Modifier
        .fillMaxSize()) {
        SheetContainer(
            modifier = Modifier.align(Alignment.Center),
            visible = showSheet
        ) {
            // Arguments are positional. Title, subtitle, footerLabel and confirmLabel all share
            // the AnnotatedString type, so a swapped order would still compile but show the wrong
            // text.
            ReplacementSheetContent(
                paddingValues,
                emptyProductList,
                cartItem,
                disclaimer,
                title,
                onDismiss,
                subtitle,
                onItemClick,
                replacements,
                footerLabel,
                onConfirm,
                confirmLabel
            )
        }
    }
}
