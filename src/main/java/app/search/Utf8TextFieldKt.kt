/*
 * Builds a search field with a single-line placeholder inside a full-width box by passing text,
 * styling, keyboard and icon settings to TextFieldWithPlaceholder. Text changes go straight to
 * onQueryChange, so the caller owns the query state. The IME search action calls onDone and then
 * hides the soft keyboard, and the trailing refresh icon clears the query through the same
 * callback.
 */
package app.search

import app.search.StyledTextField as AppText
import it.rallenex.rallenex.R
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.ui.theme.LocalTypography
import app.ui.colors.AppColors
import app.ui.theme.ThemeLocals
import app.ui.modifier.baseStyle
import app.ui.modifier.thenIfNotNull

/**
 * verticalPadding is used as the field's minimum height, not as padding; byteCountHolder, when
 * non-null, is attached as a focus requester so the caller can move focus into the field.
 */
@Composable
internal fun Utf8TextField(
    modifier: Modifier = Modifier,
    placeholder: AnnotatedString,
    verticalPadding: Dp = 48.dp,
    query: String,
    onQueryChange: (String) -> Unit,
    onDone: () -> Unit = {},
    onFocusChanged: (Boolean) -> Unit = {},
    byteCountHolder: FocusRequester? = null
) {
    // Null when no software keyboard controller is available; the search action then only calls
    // onDone.
    val keyboardController = LocalSoftwareKeyboardController.current

    // The caller's modifier comes first, so its settings are applied before baseStyle and
    // fillMaxWidth.
    Box(modifier = modifier.baseStyle().fillMaxWidth()) {
        // Focus changes reach onFocusChanged as plain booleans; the indicator colors equal the
        // container color, so the indicator line is drawn in the surface color.
        TextFieldWithPlaceholder(
            query,
            onQueryChange,
            Modifier
                .thenIfNotNull(byteCountHolder) { requester -> focusRequester(requester) }
                .onFocusChanged { onFocusChanged(it.isFocused) }
                .defaultMinSize(minHeight = verticalPadding)
                .fillMaxWidth(),
            false,
            AppTheme.typography.body.style.copy(color = AppColors.textPrimary),
            {
                AppText(
                    text = placeholder,
                    maxLines = 1,
                    style = LocalTypography.current.body.style.copy(color = AppColors.textSecondary)
                )
            },
            null,
            KeyboardOptions(imeAction = ImeAction.Search),
            KeyboardActions(onSearch = {
                onDone()
                keyboardController?.hide()
            }),
            true,
            0,
            0,
            null,
            RoundedCornerShape(AppTheme.radius.medium),
            TextFieldDefaults.colors(
                focusedContainerColor = AppColors.surface,
                unfocusedContainerColor = AppColors.surface,
                cursorColor = AppColors.primary,
                focusedIndicatorColor = AppColors.surface,
                unfocusedIndicatorColor = AppColors.surface
            ),
            PaddingValues(horizontal = ThemeLocals.LocalDimensions.current.padding.fieldHorizontal),
            IconComposables.iconLambda,
            {
                // Clicking clears the query by sending an empty string to onQueryChange rather
                // than changing any state here; the icon has an empty content description.
                Icon(
                    painter = painterResource(id = R.drawable.refresh),
                    contentDescription = "",
                    modifier = Modifier
                        .size(20.dp)
                        .clickable { onQueryChange("") },
                    tint = AppColors.textPrimary
                )
            }
        )
    }
}
