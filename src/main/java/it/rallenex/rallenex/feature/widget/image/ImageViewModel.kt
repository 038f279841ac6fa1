/*
 * Holds a widget's ImageState as Compose state, starting from ImageState's defaults, and
 * recomposes readers of imageState whenever a different value is assigned.
 */
package it.rallenex.rallenex.feature.widget.image

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import imagestate.ImageState
import app.navigation2.NavigationHandler

class ImageViewModel(
    private val navigationHandler: NavigationHandler
) : ViewModel() {

    var imageState by mutableStateOf(ImageState())
}
