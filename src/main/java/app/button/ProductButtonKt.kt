package app.button

import E.o0_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.hilt.navigation.compose.hiltViewModel
import app.buttonui.AppButton
import app.buttonui.ButtonArrangement
import app.buttonui.ButtonShape
import app.buttonui.ButtonVariant
import app.buttonui.RoundedWrapButton
import app.theme.compose.toColor
import app.theme.states.StateColors
import app.ui.compose.applyIf
import app.ui.modifier.thenIf
import app.ui.icon.iconPainter
import app.ui.modifier.applyHeight
import app.ui.modifier.applyWidth
import app.theme.AppTheme
import app.ui.theme.LocalAppTheme
import app.ui.style.h_2
import app.ui.style.i_2
import density.e_2
import it.rallenex.rallenex.data.model.Button
import z.t_2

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
    fontStyle: h_2? = null,
    fontWeight: i_2? = null,
    maxLines: Int? = null,
    contentPadding: t_2? = null,
    onDeleteClick: () -> Unit = {},
    onClick: (() -> Unit)? = null,
    iconStart: Painter? = null,
    iconEnd: Painter? = null,
    tintColor: Color? = null,
    minWidth: e_2? = null,
    minHeight: e_2? = null,
    layout: ButtonArrangement? = null,
    elevation: o0_2? = null,
    semanticsEnabled: Boolean = true,
    actionStates: String? = null,
    widgetId: String? = null,
    loading: Boolean = false
) {

    // Both actionStates and widgetId must be non-null to build a composite key, e.g. "cart" and
    // "42" give "cart-42"; otherwise button.widgetId is used. Equal keys share one ViewModel, so
    // the same button under different action states keeps separate state.
    val selectedVariableForViewModelKey =
        if (actionStates != null && widgetId != null) "$actionStates-$widgetId" else button.widgetId
    val viewModel: ButtonViewModel = hiltViewModel(key = selectedVariableForViewModelKey)
    // Runs on every recomposition, before uiState is read below.
    viewModel.SyncButtonRegistrationWithState(button, onDeleteClick)

    AppTheme {
        // Any other button type renders nothing.
        when (val buttonType = viewModel.uiState.type) {
            is ButtonShape -> {
                // A caller-supplied onClick replaces viewModel.onClicked entirely.
                val onButtonClick = onClick ?: viewModel::onClicked
                val text = viewModel.uiState.text
                val primaryColor = viewModel.uiState.primaryColor?.toColor()
                val secondaryColor = viewModel.uiState.secondaryColor?.toColor()
                // The painter is created only when the icon name is non-null.
                val endIcon = iconEnd ?: viewModel.uiState.iconRight?.name?.let { iconPainter(it) }
                val tint = tintColor ?: viewModel.uiState.icon?.tint?.toColor()
                // Of the caller's overrides, only onClick, iconEnd and tintColor reach this
                // button.
                RoundedWrapButton(null, onButtonClick, text, primaryColor, secondaryColor, endIcon, tint)
            }

            is ButtonVariant -> {
                val arrangement = layout ?: viewModel.uiState.arrangement
                val size = viewModel.uiState.size
                val text = viewModel.uiState.text
                // Unlike the shape branch, a null icon name is passed straight to iconPainter.
                val startIcon = iconStart ?: iconPainter(viewModel.uiState.icon?.name)
                val endIcon = iconEnd ?: iconPainter(viewModel.uiState.iconRight?.name)
                val tint = tintColor ?: viewModel.uiState.icon?.tint?.toColor()
                // Colors are null when uiState has none; pair order is kept into StateColors.
                val containerColors = viewModel.uiState.containerColors?.let { (first, second) ->
                    StateColors(first.toColor(), second.toColor())
                }
                val contentColors = viewModel.uiState.contentColors?.let { (first, second) ->
                    StateColors(first.toColor(), second.toColor())
                }
                val onButtonClick = onClick ?: viewModel::onClicked
                // Theme size constraints apply only while the button is selected/enabled
                val sizeModifier = Modifier.thenIf(
                    selected ?: viewModel.uiState.enabled,
                    Modifier.applyHeight(LocalAppTheme.current.dimensions.buttonHeight)
                        .applyWidth(LocalAppTheme.current.dimensions.buttonWidth)
                )
                // Role semantics need both the caller flag and uiState.clickableSemantics.
                val withSemantics = semanticsEnabled && viewModel.uiState.clickableSemantics
                // Remembered so the same decorator lambda is reused across recompositions.
                val decorate = remember { { base: Modifier -> base.semantics { role = Role.Button } } }
                // The caller's modifier is placed before the size and semantics modifiers.
                val buttonModifier = sizeModifier.applyIf(withSemantics, decorate)
                AppButton(
                    onButtonClick,
                    modifier.then(buttonModifier),
                    buttonType,
                    arrangement,
                    size,
                    text = text,
                    startIcon = startIcon,
                    endIcon = endIcon,
                    iconTint = tint,
                    minWidth = minWidth,
                    minHeight = minHeight,
                    textStyle = textStyle,
                    maxLines = maxLines,
                    fontWeight = fontWeight,
                    fontStyle = fontStyle,
                    contentPadding = contentPadding,
                    containerColors = containerColors,
                    contentColors = contentColors,
                    elevation = elevation,
                    loading = loading
                )
            }
        }
    }
}
