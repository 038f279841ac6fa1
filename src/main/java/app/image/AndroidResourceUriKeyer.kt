/*
 * Builds Coil cache keys for Uris: android.resource Uris get the current night-mode bits appended,
 * so light and dark variants key separately.
 */
package app.image

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import coil.key.Keyer
import coil.request.Options

class AndroidResourceUriKeyer : Keyer<Uri> {
    override fun key(data: Uri, options: Options) = if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
        "$data-${options.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK}"
    } else {
        // Any other scheme is keyed by its plain string form.
        data.toString()
    }
}
