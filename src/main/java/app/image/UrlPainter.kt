package app.image

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import coil.compose.rememberAsyncImagePainter

/** A painter that loads the image at [url] (nothing is drawn while it loads or when url is null). */
@Composable
fun rememberUrlPainter(url: String?): Painter = rememberAsyncImagePainter(model = url)
