package app.ui.product

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

/** The product picture: the first image, square and full width; no image draws nothing. */
@Composable
fun ProductImage(images: List<String>, contentDescription: String?, modifier: Modifier = Modifier) {
    val image = images.firstOrNull() ?: return
    AsyncImage(
        model = image,
        contentDescription = contentDescription,
        modifier = modifier.fillMaxWidth().aspectRatio(1f),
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
