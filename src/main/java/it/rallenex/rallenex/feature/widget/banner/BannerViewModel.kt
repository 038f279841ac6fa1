/*
 * Holds a banner's visibility as observable Compose state, and its texts, styles, image and aspect
 * ratio as plain settable fields.
 */
package it.rallenex.rallenex.feature.widget.banner

import text.TextContent
import app.navigation2.NavigationHandler
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.lifecycle.ViewModel

class BannerViewModel(private val navigationHandler: NavigationHandler) : ViewModel() {
    /**
     * Null stays distinct from false, so an unset visibility can be told apart from a hidden
     * banner.
     */
    val visible = mutableStateOf<Boolean?>(null, structuralEqualityPolicy())

    var title: String? = null
    var titleStyle: TextContent? = null
    var subtitleStyle: TextContent? = null
    var descriptionStyle: TextContent? = null
    var captionStyle: TextContent? = null
    var buttonStyle: TextContent? = null
    var imageUrl: String? = null
    var aspectRatio: Float? = null

}
