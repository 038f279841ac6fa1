package app.storeheader

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import it.rallenex.rallenex.data.model.StoreHeader

/**
 * Holds the values a store header is shown with; style, image and the three texts may be null,
 * while both colors must be set.
 */
data class StoreHeaderUIState(
    val style: StoreHeader.HeaderStyle?,
    val background: Color,
    val image: String?,
    val name: AnnotatedString?,
    val label: AnnotatedString?,
    val labelDescription: AnnotatedString?,
    val iconTint: Color,
)
