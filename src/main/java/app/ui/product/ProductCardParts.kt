package app.ui.product

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

/**
 * The product picture: the first image, square and full width, with the app's product placeholder
 * while it loads or when it cannot be loaded; no image draws nothing.
 */
@Composable
fun ProductImage(images: List<String>, contentDescription: String?, modifier: Modifier = Modifier) {
    val image = images.firstOrNull() ?: return
    val placeholder = painterResource(it.rallenex.rallenex.R.drawable.img_product_placeholder)
    AsyncImage(
        model = image,
        contentDescription = contentDescription,
        modifier = modifier.fillMaxWidth().aspectRatio(1f),
        placeholder = placeholder,
        error = placeholder,
    )
}

/** The badge images laid over the picture, side by side; null entries are skipped. */
@Composable
fun ProductBadges(badges: List<String?>, modifier: Modifier = Modifier) {
    Row(modifier = modifier) {
        badges.filterNotNull().forEach { badge ->
            AsyncImage(model = badge, contentDescription = null, modifier = Modifier.size(32.dp))
        }
    }
}
