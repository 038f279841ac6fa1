/*
 * Loads images into an ImageView with Coil. loadImage tries a webp variant first for some jpg,
 * jpeg and png addresses and falls back to the original through ImageLoadCallback, while
 * enqueueImage builds and queues every request.
 */
package app.helpers

import android.widget.ImageView
import coil.imageLoader
import coil.memory.MemoryCache
import coil.request.ImageRequest

fun ImageView.loadImage(uri: String, block: ImageRequest.Builder.() -> Unit) {
    val supportedExtensions = listOf("jpg", "jpeg", "png")
    // The match is case-sensitive and needs both "cloudfront" in the uri and a listed extension
    // after the last dot: "a/pic.png" turns into "a/pic.webp", while "pic.PNG" takes the else
    // branch.
    if (uri.contains("cloudfront") && supportedExtensions.contains(uri.substringAfterLast("."))) {
        val fallbackBlock = block
        // The webp request carries only the listener; the caller's block is applied only in the
        // fallback request.
        enqueueImage(this, uri.replaceAfterLast(".", "webp")) {
            listener(ImageLoadCallback(this@loadImage, uri, fallbackBlock))
        }
    } else {
        enqueueImage(this, uri, block)
    }
}

fun enqueueImage(view: ImageView, uri: String, block: ImageRequest.Builder.() -> Unit) {
    view.context.imageLoader.enqueue(
        ImageRequest.Builder(view.context).apply {
            // An empty uri is passed as null data.
            data(uri.ifEmpty { null })
            target(view)
            // block runs after data and target, so it can change them, but before memoryCacheKey,
            // so a key set in block is replaced. Example: "pic.png" and "pic.webp" both get the
            // key "pic.", and a uri with no dot keeps itself as the key.
            block()
            // Same key for every extension, so the webp and the original share one cache entry
            memoryCacheKey(uri.replaceAfterLast(".", ""))
        }.build()
    )
}
