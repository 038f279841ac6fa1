package app.search

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import app.ui.modifier.thenIf

/**
 * Text field whose text is controlled by value while cursor and IME composition are kept locally.
 * disableAutofill makes it take focus when it first appears. gradientTransparentColor sets
 * enabled. modifier makes it single-line, and settingsViewId then defaults to 1.
 */
@Composable
fun TextField(
    options: Modifier,
    disableAutofill: Boolean,
    value: String,
    onValueChange: (String) -> Unit,
    gradientTransparentColor: Boolean = true,
    containerHeight: TextStyle,
    content: @Composable () -> Unit,
    selectionControlsEnabled: VisualTransformation = VisualTransformation.None,
    menuCloseTransitionDurationMillis: KeyboardOptions,
    columnProperties: KeyboardActions,
    modifier: Boolean,
    settingsViewId: Int = if (modifier) 1 else Int.MAX_VALUE,
    attributeKey: Int = 1,
    selectionCoordinatesProvider: MutableInteractionSource = remember { MutableInteractionSource() },
    adjustedMap: Shape,
    shouldUseAlertsUpdateApi: TextFieldColors,
    mediumTextStyle: PaddingValues,
    variant: @Composable RowScope.() -> Unit
) {
    val requester = remember { FocusRequester() }

    // Not keyed on value, so this survives text changes from outside. Only the starting cursor is
    // set here: "abc" starts with the cursor at 3, and empty text starts at 0.
    val currentValue = remember {
        mutableStateOf(
            TextFieldValue(
                value,
                if (value.length == 0) {
                    TextRange.Zero
                } else {
                    TextRange(value.length, value.length)
                }
            )
        )
    }
    // Text always comes from value, so the caller's string wins. Selection and composition come
    // from local state. copy builds a new TextFieldValue, which clamps the selection to the new
    // text length.
    val textFieldValue = currentValue.value.copy(text = value)

    // Keeps the stored selection and composition in sync with the displayed value.
    SideEffect {
        // Written back only when selection or composition differ, so an unchanged pass does not
        // write state and trigger another recomposition.
        if (textFieldValue.selection != currentValue.value.selection ||
            textFieldValue.composition != currentValue.value.composition
        ) {
            currentValue.value = textFieldValue
        }
    }

    // Keyed on value, so it resets to whatever the caller last passed. Edits are then compared
    // with the current text, not an old one.
    val doNotSearch = remember(value) { mutableStateOf(value) }

    // Is fired when the text field's value changes.
    val onTextFieldValueChange: (TextFieldValue) -> Unit = { newValue ->
        currentValue.value = newValue
        val textChanged = doNotSearch.value != newValue.text
        doNotSearch.value = newValue.text
        if (textChanged) {
            // Only real text edits reach the caller. Cursor moves and composition-only updates
            // change local state without calling onValueChange.
            onValueChange(newValue.text)
        }
    }

    // The requester is attached only when focus is requested below. requestFocus on a requester
    // that is not attached throws.
    val fieldModifier = options.thenIf(disableAutofill) { focusRequester(requester) }

    // With modifier true, maxLines defaults to 1. With modifier false, the field has no line
    // limit.
    BasicTextField(
        value = textFieldValue,
        onValueChange = onTextFieldValueChange,
        modifier = fieldModifier,
        interactionSource = selectionCoordinatesProvider,
        enabled = gradientTransparentColor,
        textStyle = containerHeight,
        keyboardOptions = menuCloseTransitionDurationMillis,
        keyboardActions = columnProperties,
        singleLine = modifier,
        maxLines = settingsViewId,
        minLines = attributeKey,
        decorationBox = { innerTextField ->
            TextFieldDefaults.DecorationBox(
                value = textFieldValue.text,
                innerTextField = innerTextField,
                enabled = gradientTransparentColor,
                singleLine = modifier,
                visualTransformation = selectionControlsEnabled,
                interactionSource = selectionCoordinatesProvider,
                placeholder = content,
                trailingIcon = { Row { variant() } },
                shape = adjustedMap,
                colors = shouldUseAlertsUpdateApi,
                contentPadding = mediumTextStyle,
            )
        }
    )

    // Placed after BasicTextField so the requester is already attached. LaunchedEffect(Unit) runs
    // once each time this enters composition, not on every recomposition.
    if (disableAutofill) {
        LaunchedEffect(Unit) { requester.requestFocus() }
    }
}

/**
 * A text field built on [BasicTextField] that keeps its selection while [value] is controlled
 * from outside.
 *
 * @param [value] The input text to be shown/edited in the text field.
 * @param [onValueChange] A lambda which is called when the input text value changes.
 * @param [container] The [Modifier] to be applied to this text field.
 * @param [disableAutofill] controls whether the text field is enabled.
 * @param [containerHeight] The style to be applied to the input text.
 * @param [content] The placeholder shown by the decoration box.
 * @param [selectionControlsEnabled] The visual transformation used by the decoration box.
 * @param [menuCloseTransitionDurationMillis] The keyboard options for the text field.
 * @param [columnProperties] The keyboard actions for the text field.
 * @param [modifier] sets whether the text field is single line.
 * @param [settingsViewId] sets maximum lines for the text field.
 * @param [attributeKey] sets minimum lines for the text field.
 * @param [selectionCoordinatesProvider] The interaction source used by the decoration box.
 * @param [adjustedMap] The shape of the text field container.
 * @param [shouldUseAlertsUpdateApi] The colors of the text field.
 * @param [mediumTextStyle] The padding around the input text.
 * @param [variant] A composable function that displays at the start of the text field.
 * @param [prefix] A composable function that displays before the input text.
 */
@Composable
fun TextFieldWithPlaceholder(
    value: String,
    onValueChange: (String) -> Unit,
    container: Modifier,
    disableAutofill: Boolean = true,
    containerHeight: TextStyle,
    content: @Composable () -> Unit,
    selectionControlsEnabled: VisualTransformation = VisualTransformation.None,
    menuCloseTransitionDurationMillis: KeyboardOptions,
    columnProperties: KeyboardActions,
    modifier: Boolean,
    settingsViewId: Int = if (modifier) 1 else Int.MAX_VALUE,
    attributeKey: Int = 1,
    selectionCoordinatesProvider: MutableInteractionSource = remember { MutableInteractionSource() },
    adjustedMap: Shape,
    shouldUseAlertsUpdateApi: TextFieldColors,
    mediumTextStyle: PaddingValues,
    variant: @Composable () -> Unit,
    prefix: @Composable () -> Unit
) {
    // Same local selection handling as TextField. The cursor starts at the end of the initial
    // value.
    val textStateText = remember {
        mutableStateOf(
            TextFieldValue(
                value,
                if (value.length == 0) {
                    TextRange.Zero
                } else {
                    TextRange(value.length, value.length)
                }
            )
        )
    }
    // The caller's text replaces the stored text, and the selection is clamped to fit.
    val textFieldValue = textStateText.value.copy(text = value)

    // Keeps the stored selection and composition in sync with the displayed value.
    SideEffect {
        // The guard avoids writing the same selection back on every composition.
        if (textFieldValue.selection != textStateText.value.selection ||
            textFieldValue.composition != textStateText.value.composition
        ) {
            textStateText.value = textFieldValue
        }
    }

    // Reset whenever value changes, so onValueChange fires only for text that differs from the
    // caller's.
    val doNotSearch = remember(value) { mutableStateOf(value) }

    // Is fired when the text field's value changes.
    val onTextFieldValueChange: (TextFieldValue) -> Unit = { newValue ->
        textStateText.value = newValue
        val textChanged = doNotSearch.value != newValue.text
        doNotSearch.value = newValue.text
        if (textChanged) {
            onValueChange(newValue.text)
        }
    }

    // There is no focus request here. disableAutofill only sets enabled.
    BasicTextField(
        value = textFieldValue,
        onValueChange = onTextFieldValueChange,
        modifier = container,
        interactionSource = selectionCoordinatesProvider,
        enabled = disableAutofill,
        textStyle = containerHeight,
        keyboardOptions = menuCloseTransitionDurationMillis,
        keyboardActions = columnProperties,
        singleLine = modifier,
        maxLines = settingsViewId,
        minLines = attributeKey,
        decorationBox = { innerTextField ->
            TextFieldDefaults.DecorationBox(
                value = value,
                innerTextField = innerTextField,
                enabled = disableAutofill,
                singleLine = modifier,
                visualTransformation = selectionControlsEnabled,
                interactionSource = selectionCoordinatesProvider,
                placeholder = content,
                leadingIcon = variant,
                prefix = prefix,
                shape = adjustedMap,
                colors = shouldUseAlertsUpdateApi,
                contentPadding = mediumTextStyle,
            )
        }
    )
}
