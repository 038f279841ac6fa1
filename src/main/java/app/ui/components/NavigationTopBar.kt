/*
 * Lays out a 56 dp full-width row with the back button first and the title filling the rest. A
 * given icon is built through DynamicIconFactory together with the tint; otherwise a stock arrow
 * is drawn. On both paths the button runs onBack.
 */
package app.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.search.StyledTextField
import app.ui.compose.AppIcon
import app.ui.icons.DynamicIconFactory
import app.ui.theme.AppTypography
import app.ui.theme.Color2

/**
 * A page's top bar: the back button ([icon] in [tint] when given, else the back arrow), which
 * runs [onBack], then [title].
 */
@Composable
fun NavigationTopBar(title: AnnotatedString?, icon: AppIcon?, tint: Color2?, onBack: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().height(56.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onClick = onBack) {
            if (icon != null) {
                DynamicIconFactory.Render(icon = DynamicIconFactory.create(icon, tint))
            } else {
                // The auto-mirrored arrow flips in right-to-left layouts. tint is not applied on
                // this path, so the arrow takes the content colour that IconButton provides.
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        }
        // weight(1f) hands the title all the width left after the button; a null title is passed
        // on unchanged.
        StyledTextField(
            modifier = Modifier.weight(1f),
            text = title,
            style = AppTypography.Title.regular,
        )
    }
}
