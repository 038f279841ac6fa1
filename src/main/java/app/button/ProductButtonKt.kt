package app.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material3.Icon
import androidx.hilt.navigation.compose.hiltViewModel
import app.buttonui.ButtonShape
import app.buttonui.ButtonSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.ui.text.style.TextAlign
import app.buttonui.ButtonVariant
import app.buttonui.IconSide
import app.buttonui.colorsOf
import app.buttonui.paddingOf
import app.dynamictext.buildAnnotatedString
import app.theme.AppTheme
import app.ui.icons.DynamicIconFactory
import app.ui.icons.iconPainter
import app.buttonui.Button as RoundedWrapButton
import app.ui.theme.DefaultTextColor
import app.ui.modifier.thenIf
import app.ui.theme.AppTypography
import it.rallenex.rallenex.data.model.Button

/**
 * Creates a composable button for the given [Button] widget and delete button action.
 * Applies the widget's style to choose and configure the rendered button.
 *
 * @param button defines required widget
 * @param onDeleteClick action to be performed on delete button click
 */
@Composable
fun ProductButton(
    button: Button,
    modifier: Modifier = Modifier,
    selected: Boolean? = null,
    textStyle: TextStyle? = null,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    maxLines: Int? = null,
    contentPadding: PaddingValues? = null,
    onDeleteClick: () -> Unit = {},
    onClick: (() -> Unit)? = null,
    iconStart: Painter? = null,
    iconEnd: Painter? = null,
    tintColor: Color? = null,
    minWidth: Dp? = null,
    minHeight: Dp? = null,
    layout: IconSide? = null,
    elevation: ButtonElevation? = null,
    semanticsEnabled: Boolean = true,
    actionStates: String? = null,
    widgetId: String? = null,
    loading: Boolean = false,
    isDisabled: Boolean = false,
    isLoading: Boolean = false,
    textDecoration: TextDecoration? = null,
    leadingIcon: Painter? = null,
    trailingIcon: Painter? = null,
    iconTint: Color? = null,
    iconSize: Dp? = null,
    iconSpacing: Dp? = null,
    buttonSize: ButtonSize? = null,
    textAlign: TextAlign? = null,
    isCompact: Boolean = false,
) {

    // Both actionStates and widgetId must be non-null to build a composite key, e.g. "cart" and
    // "42" give "cart-42"; otherwise button.widgetId is used. Equal keys share one ViewModel, so
    // the same button under different action states keeps separate state.
    val selectedVariableForViewModelKey =
        if (actionStates != null && widgetId != null) "$actionStates-$widgetId" else button.widgetId
    val viewModel: ButtonViewModel = hiltViewModel(key = selectedVariableForViewModelKey)
    // The click delegate acts on this button (its link, modal or action) and calls onDeleteClick
    // for a delete action; the state starts from the button each time another button arrives.
    viewModel.delegate.card = button
    viewModel.delegate.onDeleteCallback = onDeleteClick
    remember(viewModel, button) { viewModel.uiState.value = button.toButtonUIState() }
    val state = viewModel.getUiState()

    AppTheme {
        val variant = state.variant as? ButtonVariant ?: ButtonVariant.PRIMARY
        val colors = colorsOf(variant)
        // A caller-supplied onClick replaces the delegate's handling entirely.
        val onButtonClick = onClick ?: { viewModel.delegate.handleClick(null) }
        // Rounded-wrap buttons are the pill of app.buttonui.Button (primary colour behind the text,
        // the right icon in a box bordered with the secondary colour); of the caller's overrides
        // only modifier, onClick, iconEnd and tintColor reach it.
        if (state.shape == ButtonShape.ROUNDED) {
            val tint = tintColor ?: state.icon?.tint?.toColor()
            RoundedWrapButton(modifier, onButtonClick, state.text, state.primaryBackgroundColor, state.secondaryBackgroundColor, iconEnd ?: iconPainter(state.iconRight?.name), tint)
            return@AppTheme
        }
        val style = (textStyle ?: AppTypography.Body.medium).merge(
            TextStyle(fontStyle = fontStyle, fontWeight = fontWeight, textDecoration = textDecoration, textAlign = textAlign ?: TextAlign.Unspecified)
        )
        val buttonModifier = modifier
            .thenIf(!isCompact, Modifier.defaultMinSize(minWidth = minWidth ?: Dp.Unspecified, minHeight = minHeight ?: Dp.Unspecified))
            .thenIf(semanticsEnabled, Modifier.semantics { role = Role.Button })
        val startIcon = iconStart ?: leadingIcon
        val endIcon = iconEnd ?: trailingIcon
        val size = iconSize ?: 20.dp
        val iconsSwapped = layout == IconSide.RIGHT
        OutlinedButton(
            onClick = onButtonClick,
            modifier = buttonModifier,
            enabled = !isDisabled,
            colors = ButtonDefaults.outlinedButtonColors(
                containerColor = state.primaryBackgroundColor ?: colors.container,
                contentColor = colors.content,
            ),
            border = colors.border?.let { BorderStroke(1.dp, it) },
            elevation = elevation,
            contentPadding = contentPadding ?: paddingOf(buttonSize ?: state.size),
        ) {
            if (loading || isLoading) {
                CircularProgressIndicator(modifier = Modifier.size(20.dp), color = colors.content, strokeWidth = 2.dp)
            } else {
                val tint = tintColor ?: iconTint ?: colors.content
                val leading = if (iconsSwapped) null else (startIcon to state.icon)
                val trailing = if (iconsSwapped) (startIcon to state.icon) else (endIcon to state.iconRight)
                leading?.let { (painter, icon) ->
                    painter?.let { Icon(painter = it, contentDescription = null, modifier = Modifier.size(size), tint = tint) }
                        ?: icon?.let { DynamicIconFactory.Render(it, Modifier.size(size)) }
                }
                if (leading?.let { it.first != null || it.second != null } == true && iconSpacing != null) Spacer(Modifier.width(iconSpacing))
                state.text?.let { Text(text = it, style = style, color = colors.content, maxLines = maxLines ?: Int.MAX_VALUE) }
                trailing.let { (painter, icon) ->
                    painter?.let { Icon(painter = it, contentDescription = null, modifier = Modifier.size(size), tint = tint) }
                        ?: icon?.let { DynamicIconFactory.Render(it, Modifier.size(size)) }
                }
            }
        }
    }
}

/**
 * The button's look as the server sends it: the variant of its style (rounded-wrap buttons are
 * primary and rounded; green styles are the brand's primary and outline looks, text styles the
 * text look), its text, icons and primary colour.
 */
fun Button.toButtonUIState(): ButtonUIState = toButtonUIState(when (style) {
        Button.ButtonStyle.PRIMARY, Button.ButtonStyle.DEFAULT, Button.ButtonStyle.GREEN_100,
        Button.ButtonStyle.ROUNDED_WRAP -> ButtonVariant.PRIMARY
        Button.ButtonStyle.OUTLINE, Button.ButtonStyle.GREEN_100_OUTLINE -> ButtonVariant.OUTLINE
        Button.ButtonStyle.RED_100_OUTLINE -> ButtonVariant.RED_100_OUTLINE
        Button.ButtonStyle.RED_100 -> ButtonVariant.RED_100
        Button.ButtonStyle.TEXT, Button.ButtonStyle.TEXT_GREEN_100, Button.ButtonStyle.ICON_ONLY -> ButtonVariant.TEXT
        Button.ButtonStyle.TEXT_GREEN_110 -> ButtonVariant.TEXT_GREEN_110
        Button.ButtonStyle.TEXT_VIOLET -> ButtonVariant.TEXT_VIOLET
        Button.ButtonStyle.TEXT_BLACK_100 -> ButtonVariant.TEXT_BLACK_100
        Button.ButtonStyle.TEXT_NAVY_100 -> ButtonVariant.TEXT_NAVY_100
        Button.ButtonStyle.BLUE_100 -> ButtonVariant.BLUE_100
        Button.ButtonStyle.SECONDARY_FILLED -> ButtonVariant.SECONDARY_FILLED
        Button.ButtonStyle.SECONDARY_OUTLINE -> ButtonVariant.SECONDARY_OUTLINE
})

/**
 * A text part without a colour of its own takes the variant's content colour (white on a filled
 * button); on the rounded-wrap pill it is the dynamic text's default, as the pill's label style.
 */
private fun Button.toButtonUIState(variant: ButtonVariant): ButtonUIState = ButtonUIState(
    variant = variant,
    shape = if (style == Button.ButtonStyle.ROUNDED_WRAP) ButtonShape.ROUNDED else ButtonShape.NORMAL,
    text = button.buildAnnotatedString(fallbackColor = if (style == Button.ButtonStyle.ROUNDED_WRAP) DefaultTextColor else colorsOf(variant).content),
    icon = icon,
    iconRight = iconRight,
    primaryBackgroundColor = primaryColor?.toColor(),
    secondaryBackgroundColor = secondaryColor?.toColor(),
)
