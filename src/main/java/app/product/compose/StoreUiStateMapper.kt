/*
 * Maps a store model to its initial row state, turning the name and cart preview title into
 * annotated strings and resolving the image background colour.
 */
package app.product.compose

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import app.theme.ColorDefaults
import app.dynamictext.buildAnnotatedString
import app.dynamictext.colorOrFallback
import it.rallenex.rallenex.data.model.Store

fun Store.toStoreUiState(): StoreUIState {
    // When backgroundColor is null the default background is used; otherwise colorOrFallback()
    // decides the colour.
    val finalBackgroundColor = backgroundColor?.colorOrFallback() ?: ColorDefaults.defaultBackground
    // The store name is shown in bold over its whole length.
    val storeName = AnnotatedString.Builder(name.buildAnnotatedString()).apply {
        addStyle(SpanStyle(fontWeight = FontWeight.Bold), 0, length)
    }.toAnnotatedString()
    // The slot starts empty and not loading; it is filled later by the first-availability request
    // through the state updater.
    return StoreUIState(
        link = link,
        tracking = tracking,
        storeId = storeId,
        style = style,
        image = image,
        imageStore = imageStore,
        imageColor = finalBackgroundColor,
        name = storeName,
        slot = null,
        isSlotLoading = false,
        storeLabels = storeLabels,
        cartPreviewTitle = cartPreview?.title?.buildAnnotatedString(),
        cartPreviewImages = cartPreview?.productImages?.map { it.thumbnail },
        linkFirstAvailability = linkFirstAvailability,
        availability = availability
    )
}
