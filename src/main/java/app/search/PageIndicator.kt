/*
 * Shows a single-line numeric text field with a right-aligned "page/max" caption beneath it. Input
 * only travels upward: the caller gets null for empty text or the parsed number when it is at most
 * maxValue, and must pass text back in. The caption comes from a zero-based index, parsed from
 * text inside a LaunchedEffect.
 */
package app.search

import app.search.StyledTextField as StyledText
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.text.toTextSpan
import app.theme.ColorDefaults
import app.ui.theme.LocalTypography as LocalAppTypography

/**
 * Text field with a "current/max" line below it. onPageChange gets the typed page, or null when
 * the field is emptied.
 */
@Composable fun showPageIndicator(
    text: String,
    label: String,
    maxValue: Int,
    startPage: Int = 1,
    onPageChange: (Int?) -> Unit
) {
  // Holds the zero-based start page until the effect below has parsed text.
  val pageState = remember { mutableIntStateOf(startPage - 1) }

  // Runs on first composition and whenever text changes. With maxValue 10, "5" gives 4, "25" gives
  // 24 coerced to 10, and "abc" or "" gives 0.
  LaunchedEffect(text) {
    pageState.intValue = text.toIntOrNull()?.minus(1)?.coerceIn(0, maxValue) ?: 0
  }

  val currentPage = pageState.intValue
  // Formatting reruns only when the index or maxValue changes; index 4 with max 10 gives "4/10".
  val pageText = remember(currentPage, maxValue) {
    String.format("%1\$s/%2\$s", *arrayOf(pageState.intValue, maxValue)).toTextSpan()
  }

  Column {
    // Input that does not parse as an Int, or parses above maxValue, is dropped without a
    // callback, while zero and negative numbers are forwarded.
    TextField(
        value = text,
        modifier = Modifier.fillMaxWidth(),
        singleLine = true,
        label = { Text(text = label) },
        onValueChange = { value -> if (value.isEmpty()) onPageChange(null) else value.toIntOrNull()?.takeIf { it <= maxValue }?.let(onPageChange) },
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = ColorDefaults.background,
            cursorColor = ColorDefaults.accent,
            focusedIndicatorColor = ColorDefaults.accent,
            focusedLabelColor = ColorDefaults.label,
            placeholderColor = ColorDefaults.accent
        )
    )
    spacerWidthB()
    StyledText(
        text = pageText,
        modifier = Modifier.fillMaxWidth(),
        style = LocalAppTypography.current.caption.small.copy(textAlign = TextAlign.End)
    )
  }
}
