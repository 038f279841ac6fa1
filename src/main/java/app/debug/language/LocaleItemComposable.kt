/*
 * Draws one row of the language list. The row shows the locale's display name, capitalised,
 * followed by its country flag. When the locale equals the selected language, the row also gets a
 * highlighted background and a check icon. A click runs SaveLocaleAction for that locale.
 * LocaleScreen builds one instance per item and passes the same language list it iterates, so the
 * index always comes from that list.
 */
package app.debug.language

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import java.util.Locale
import app.theme.ColorDefaults
import androidx.compose.material.Text
import app.ui.theme.LocalDimensions
import app.ui.theme.AppTypography
import androidx.compose.foundation.lazy.LazyItemScope

class LocaleItemComposable(
    private val locales: List<Locale>,
    private val selection: DebugLanguageUIState,
    private val onLocaleChanged: () -> Unit,
    private val settings: DebugLanguageViewModel
) {
    /**
     * index must be a valid position in locales, or the lookup throws.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val locale = locales[index]
        // Locale equality compares language, country and variant, so a locale that shares only the
        // language with the selection is not highlighted.
        val isSelected = locale == selection.selectedLanguage

        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .let { if (isSelected) it.then(BackgroundModifierFunction(Modifier)) else it }
                    .padding(LocalDimensions.current.containerSpacing.medium)
                    .clickable(
                        onClick = SaveLocaleAction(onLocaleChanged, settings, locale)
                    ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier.weight(1f, true),
                text =
                    AnnotatedString(
                        "${locale.displayName.replaceFirstChar { it.uppercase(Locale.ROOT) }} ${toFlagEmoji(locale.country)}"
                    ),
                maxLines = Int.MAX_VALUE,
                style = AppTypography.Body.regular
            )

            if (isSelected) {
                Icon(
                    imageVector = Icons.Default.Check,
                    contentDescription = null,
                    tint = ColorDefaults.checkmark
                )
            }
        }
    }
}
