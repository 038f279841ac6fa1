/*
 * Renders a Material text field whose typed value lives in a remembered MutableStateFlow seeded
 * with label. That flow is collected back into Compose state, so edits, the Done action and the
 * action row all read and write one shared value. Focus changes flip a remembered flag, which
 * drives the label's style animation between caption and body and is reported through
 * onValueChange. A non-null supportingText puts the field in its error state and is drawn below it
 * in the theme's error color. While the field is focused and enabled, an animated FieldActionRow
 * gets the same focus manager, flow and current text that content receives on Done.
 */
package app.search

import app.search.StyledTextField as StyledText
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardCapitalization
import app.buttonui.ButtonVariant
import app.ui.theme.ThemeLocals
import app.theme.ColorDefaults
import app.ui.theme.AppTypography as DefaultTextStyles
import app.ui.padding.paddingStart
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Text field with an animated label, an optional error text below it and
 * action content that is shown while the field is focused and enabled.
 */
@Composable fun showLabeledTextField(
    modifier: Modifier = Modifier,
    text: AnnotatedString,
    placeholder: AnnotatedString,
    label: String = "",
    supportingText: AnnotatedString? = null,
    enabled: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    textStyle: KeyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
    colors: ButtonVariant = ButtonVariant.PRIMARY,
    content: (FocusManager, MutableStateFlow<String>, String) -> Unit,
    suffix: AnnotatedString? = null,
    trailingAction: ButtonVariant = ButtonVariant.OUTLINE,
    secondaryAction: ((FocusManager, MutableStateFlow<String>) -> Unit)? = null,
    onValueChange: ((Boolean) -> Unit)? = null,
    onFocusChange: ((CharSequence) -> Unit)? = null,
    containerColor: Color = ColorDefaults.label,
    focusedColor: Color = ColorDefaults.accent,
    unfocusedColor: Color = ColorDefaults.label,
    disabledColor: Color = ColorDefaults.surface,
    trailingContent: (@Composable () -> Unit)? = null
) {
  // Every selection handle and highlight inside the column uses fieldSelectionColors instead of
  // the inherited selection colors.
  CompositionLocalProvider(LocalTextSelectionColors provides fieldSelectionColors) {
    Column(modifier = modifier.fillMaxWidth()) {
      // remember keeps this flow across recompositions and seeds it only once, so a later change
      // of label does not reset text the user has typed.
      val textFlow = remember { MutableStateFlow(label) }
      val focused = remember { mutableStateOf(false) }
      // collectAsState turns the flow into Compose state, so writing textFlow.value in the field's
      // onValueChange recomposes the field with the new string.
      val textState = textFlow.collectAsState()
      val focusManager = LocalFocusManager.current

      // A focused field gets the caption style and an unfocused one the body style, so focusing
      // shrinks the label to caption size over the 150 ms tween below.
      val targetStyle: TextStyle = when {
          focused.value -> DefaultTextStyles.Caption.regular
          else -> DefaultTextStyles.Body.regular
      }
      val labelStyle = animateTextStyleAsState(targetValue = targetStyle, animationSpec = tween(150))

      // Any non-null supportingText, even an empty one, marks the field with isError.
      val hasLabel = supportingText != null
      // Done reads textState.value when the key is pressed, so content gets the latest collected
      // text together with the shared flow.
      val keyboardActions = KeyboardActions(onDone = { content(focusManager, textFlow, textState.value) })
      // The callback runs on each focus change and writes the local flag before forwarding
      // isFocused to onValueChange.
      val fieldModifier = Modifier.testTag("text_field").fillMaxWidth().onFocusChanged { focusState ->
          focused.value = focusState.isFocused
          onValueChange?.invoke(focusState.isFocused)
      }
      val fieldColors = TextFieldDefaults.textFieldColors(
          backgroundColor = disabledColor,
          cursorColor = unfocusedColor,
          focusedIndicatorColor = focusedColor,
          focusedLabelColor = containerColor
      )
      // Each edit is written to the flow first and then passed as a CharSequence to onFocusChange,
      // while the label slot shows text in the animated style.
      TextField(
          value = textState.value,
          onValueChange = { value ->
              textFlow.value = value
              onFocusChange?.invoke(value)
          },
          modifier = fieldModifier,
          enabled = enabled,
          label = { StyledText(text = text, style = labelStyle.value) },
          trailingIcon = trailingContent,
          isError = hasLabel,
          keyboardOptions = textStyle,
          keyboardActions = keyboardActions,
          maxLines = maxLines,
          colors = fieldColors,
      )
      // With no supportingText, nothing is drawn below the field and no dimensions are read.
      if (supportingText != null) {
        val ds = ThemeLocals.LocalDimensions.current
        StyledText(
            modifier = Modifier.paddingStart(ds.spacing.elementSpacing),
            text = supportingText,
            style = DefaultTextStyles.Caption.regular.copy(color = MaterialTheme.colors.error)
        )
      }

      // A disabled field never shows the action row, even while the focus flag is still true.
      AnimatedVisibility(visible = focused.value && enabled) {
        FieldActionRow(suffix, placeholder, secondaryAction, focusManager, textFlow, trailingAction, content, textState, colors)
      }
    }
  }
}
