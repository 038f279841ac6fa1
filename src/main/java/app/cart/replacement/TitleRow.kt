package app.cart.replacement

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import app.search.Section
import app.ui.compose.AppIcon
import app.ui.theme.Color2

/**
 * The replacement sheet's title bar: [text] behind a green back arrow that runs [onClick] (as the
 * screen's compiled BackArrowButton draws it), read out as [contentDescription].
 */
@Composable
internal fun TitleRow(
    text: AnnotatedString,
    contentPadding: PaddingValues,
    contentDescription: String,
    onClick: () -> Unit,
) {
    Box(modifier = Modifier.padding(contentPadding).semantics { this.contentDescription = contentDescription }) {
        Section(text, AppIcon.ICO_ARROW_LEFT, Color2.GREEN_100, onClick)
    }
}
