/*
 * Wraps optional text in a composable that centres it across all available space in the theme's
 * text color. A null text yields a lambda that draws nothing.
 */
package app.search

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import app.theme.ColorDefaults

@Composable
fun FillTextContent(
    text: AnnotatedString?,
): @Composable () -> Unit = {
    if(text!=null) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) { Title(text, color = ColorDefaults.text) }
    }
}
