/*
 * Shows a remote image in a padded, rounded avatar frame. A Coil image loader that can decode
 * animated images, plus a request for the URL, feeds an async painter. While that painter reports
 * Loading, an accompanist shimmer in the given colours covers the image. The same placeholder
 * drawable shows before the load completes and after it fails, and the disk cache is keyed by the
 * URL string.
 */
package app.avatar

import it.rallenex.rallenex.R
import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import coil.ImageLoader
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Size
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer

@Composable
internal fun AvatarImage(
    url: String,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    backgroundColor: Color = Color.LightGray,
    placeholderColor: Color = Color.White,
) {
    val context = LocalContext.current
    val imageLoader = ImageLoader.Builder(context)
        .components {
            // ImageDecoderDecoder needs API 28 (P); older devices decode animated avatars with
            // GifDecoder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                add(ImageDecoderDecoder.Factory())
            } else {
                add(GifDecoder.Factory())
            }
        }
        .build()

    // Keying the disk cache on the raw URL means avatars with an identical URL string share one
    // cached file, while any change to the string, even a query parameter, gives a separate entry.
    val request = ImageRequest.Builder(context)
        .data(url)
        .crossfade(true)
        .apply {
            // Under Robolectric there is no real layout, so load at the original size
            val isRobolectric = try {
                Class.forName("org.robolectric.Robolectric")
                true
            } catch (e: ClassNotFoundException) {
                false
            }
            if (isRobolectric) {
                size(Size.ORIGINAL)
            }
        }
        .placeholder(R.drawable.ui_avatar_placeholder)
        .error(R.drawable.ui_avatar_placeholder)
        .diskCacheKey(url)
        .diskCachePolicy(CachePolicy.ENABLED)
        .build()

    // Passing the custom loader makes the request use its decoders rather than those of a default
    // loader.
    val painter = rememberAsyncImagePainter(model = request, imageLoader = imageLoader)
    // Padding comes before the clip, so the rounded corners cut the inset image and the
    // border-width margin stays outside the clipped area.
    val contentModifier = modifier.padding(dimensionResource(R.dimen.avatar_border_width))
        .clip(RoundedCornerShape(dimensionResource(R.dimen.avatar_corner_length)))
    // Only the Loading state turns the shimmer on, so it goes away on both Success and Error, and
    // on Error the error drawable shows instead.
    val showPlaceholder = painter.state is AsyncImagePainter.State.Loading
    Image(
        painter = painter,
        contentDescription = contentDescription,
        modifier = contentModifier
            .placeholder(
                visible = showPlaceholder,
                color = backgroundColor,
                highlight = PlaceholderHighlight.shimmer(highlightColor = placeholderColor),
            )
            .testTag("AvatarTestTag"),
    )
}
