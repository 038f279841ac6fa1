/*
 * Builds the message composer row from Compose pieces: a full-width surface row, a bar that fills
 * it with a banner built from resources and caller colours, a circular attach button, a hint text,
 * a bordered multi-line text field and an animated send icon. Text and focus are not held here.
 * Each piece forwards edits, focus changes and clicks to the caller's lambdas and draws from the
 * values passed back in. Sizes, line counts and colours come from dimension, integer and colour
 * resources. The send icon's slide distances come from StartSlideOffset and EndSlideOffset, keyed
 * to the configuration's layout direction.
 */
package app.composer

import it.rallenex.rallenex.R
import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.unit.sp
import app.resources.dimensionValue
import app.text.resolveTextStyle
import app.theme.textFontSize
import app.theme.textLineHeight

/**
 * Lays its content out from the start edge, centred vertically across the full width. The row is
 * at least as tall as the padding_8 dimension, so it keeps that height even when the content is
 * shorter.
 */
@Composable
internal fun ComposerSurface(
    modifier: Modifier,
    content: @Composable RowScope.() -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = dimensionResource(R.dimen.zma_conversation_screen_padding_8)),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        content = content
    )
}

@Composable
internal fun ComposerBar(
    composerText: String,
    onTextChanged: (String) -> Unit,
    composerEnabled: Boolean,
    composerFocused: Boolean,
    hintTextColor: Color,
    titleTextColor: Color,
    cursorColor: Color,
    backgroundColor: Color,
    buttonsColor: Color,
    borderSurfaceColor: Color,
    onAttachButtonClicked: () -> Unit,
    onSendButtonClicked: (String) -> Unit,
    onFocusChange: (Boolean) -> Unit,
    modifier: Modifier
) {
    // Focus only counts when the composer is enabled. A disabled composer that still reports focus
    // gets the narrower padding_2 start padding instead of padding_4.
    val isFocused = composerEnabled && composerFocused
    // The three strings are resolved during composition, so they follow the current locale and
    // reach the banner as plain text.
    val label = stringResource(R.string.zma_messages_composer_send_button_contentDescription)
    val hint = stringResource(R.string.zma_message_composer_edittext_hint_text)
    val title: String = stringResource(R.string.zma_conversation_messages_label)

    val padding = if (isFocused) {
        dimensionResource(R.dimen.zma_conversation_screen_padding_4)
    } else {
        dimensionResource(R.dimen.zma_conversation_screen_padding_2)
    }

    val top = dimensionResource(R.dimen.zma_composer_padding_top)
    val bottom = dimensionResource(R.dimen.zma_conversation_screen_padding_2)

    // The background is painted as a plain rectangle behind the surface row. The banner is built
    // and its Content() is called inside the row's scope, so the banner becomes the row's content.
    ComposerSurface(
        modifier = modifier
            .background(color = backgroundColor, shape = RectangleShape),
        content = {
            BannerContent(
                startPadding = padding,
                topPadding = top,
                endPadding = bottom,
                expanded = composerEnabled,
                checked = composerEnabled,
                onClick = onAttachButtonClicked,
                title = title,
                message = composerText,
                onTextChange = onTextChanged,
                onSubmit = onSendButtonClicked,
                dividerColor = buttonsColor,
                titleColor = cursorColor,
                hintColor = hintTextColor,
                onToggle = onFocusChange,
                errorText = hint,
                iconColor = titleTextColor,
                messageColor = borderSurfaceColor,
                buttonColor = backgroundColor,
                hint = label,
            ).run { Content() }
        }
    )
}


@Composable
internal fun AttachButton(
    onAttachClick: () -> Unit,
    modifier: Modifier,
    content: @Composable BoxScope.() -> Unit
) {
    // Modifier order matters here. The size comes first, so the circle's diameter is the send
    // button size. Clip comes before clickable, so the press feedback stays inside the circle. The
    // 0.85 alpha also dims the content, which sits at the top-start of the circle.
    Box(
        modifier
            .size(dimensionResource(R.dimen.zma_composer_send_button_size))
            .clip(CircleShape)
            .alpha(0.85f)
            .background(color = Color.Transparent, shape = RectangleShape)
            .clickable { onAttachClick() },
        contentAlignment = Alignment.TopStart,
        content = content
    )
}

@Composable
internal fun ComposerHint(
    hint: String,
    hintTextColor: Color,
    modifier: Modifier
) {
    // The hint is never made focusable, so focus moving through the screen does not stop on it.
    // Its style starts from the theme's font size and line height and is then passed through
    // resolveTextStyle.
    Text(
        text = hint,
        modifier = modifier
            .focusable(enabled = false),
        color = hintTextColor,
        style = resolveTextStyle(TextStyle(fontSize = textFontSize, lineHeight = textLineHeight)),
    )
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun ComposerTextField(
    value: String,
    onValueChange: (String) -> Unit,
    onFocusChange: (Boolean) -> Unit,
    enabled: Boolean,
    cursorColor: Color,
    borderColor: Color,
    backgroundColor: Color,
    placeholder: @Composable () -> Unit,
    modifier: Modifier,
    textColor: Color,
    trailingContent: @Composable () -> Unit
) {
    // One shape is reused for the clip and the border, so the painted area and its edge line up.
    val shape = RoundedCornerShape(dimensionResource(R.dimen.zma_composer_toggle_corner_radius))

    // The outer box sets the minimum height and vertical padding. testTagsAsResourceId exposes the
    // field's test tag below as a resource id to UI Automator tests.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = dimensionResource(R.dimen.zma_composer_min_height))
            .padding(vertical = dimensionResource(R.dimen.zma_composer_padding_vertical))
            .semantics { testTagsAsResourceId = true },
        contentAlignment = Alignment.CenterStart
    ) {
        val isLandscape: Boolean =
            (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE)

        // Landscape reads its own maximum line count resource. Orientation is read from the
        // configuration on each recomposition, so rotating the device picks up the other count.
        val lines = if (isLandscape) {
            integerResource(R.integer.zma_composer_line_count_landscape)
        } else {
            integerResource(R.integer.zma_composer_line_count)
        }

        // When disabled, the field gets the disabled background colour and its text is drawn
        // transparent. The value stays in the field but cannot be seen.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = dimensionResource(R.dimen.zma_composer_min_height))
                .alpha(0.85f)
                .clip(shape)
                .border(width = dimensionResource(R.dimen.zma_composer_border_width), color = borderColor, shape = shape)
                .background(
                    color = if (enabled) backgroundColor else colorResource(R.color.zma_composer_disabled_background),
                    shape = RectangleShape
                )
                .onFocusChanged {
                    // Both gaining and losing focus are forwarded, so the caller's focus state can
                    // follow the field.
                    onFocusChange(it.isFocused)
                }
                .testTag("ComposerFieldTestTag"),
            enabled = enabled,
            textStyle = resolveTextStyle(
                TextStyle(
                    color = if (enabled) textColor else Color.Transparent,
                    fontSize = textFontSize,
                    fontWeight = FontWeight(400),
                    letterSpacing = dimensionValue(R.dimen.zma_composer_letter_spacing).sp,
                    lineHeight = textLineHeight,
                    hyphens = if (enabled) Hyphens.None else Hyphens.Auto,
                )
            ),
            keyboardOptions = composerKeyboardOptions,
            singleLine = !enabled,
            maxLines = lines,
            cursorBrush = SolidColor(cursorColor),
            decorationBox = { innerTextField ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The weight lets the trailing content keep its own width while the text area
                    // takes the rest.
                    // The text area is padded so the text sits off the field's border.
                    Box(
                        modifier = Modifier.weight(1f).padding(
                            start = dimensionResource(R.dimen.zma_composer_text_padding_start),
                            top = dimensionResource(R.dimen.zma_composer_text_padding_vertical),
                            end = dimensionResource(R.dimen.zma_composer_text_padding_bottom),
                            bottom = dimensionResource(R.dimen.zma_composer_text_padding_vertical)
                        )
                    ) {
                        // The placeholder is composed before the inner field in the same box, so
                        // it sits underneath the cursor. It disappears as soon as the value has
                        // one character.
                        if (value.isEmpty()) {
                            placeholder()
                        }
                        innerTextField()
                    }
                    // Trailing content is left out for a disabled field. The weighted text area
                    // then takes the whole row.
                    if (enabled) {
                        trailingContent()
                    }
                }
            },
        )
    }
}

@Composable
internal fun SendingIconAnimation(
    onAttachClick: () -> Unit,
    visible: Boolean,
    modifier: Modifier,
    content: @Composable () -> Unit
) {
    // This is View.LAYOUT_DIRECTION_LTR or View.LAYOUT_DIRECTION_RTL, which is the value both
    // offset classes compare against.
    val layoutDirection =
        (LocalConfiguration.current.layoutDirection)

    // Remembering on the direction keeps the same offset object across recompositions and builds a
    // new one only when the direction changes. For a 48 px icon in a left-to-right layout the
    // offset is 48 / 2 = 24, so the icon starts half its width toward the right. In right-to-left
    // it is -24.
    val slideOffsetStart: (Int) -> Int =
        remember(layoutDirection) {
            (StartSlideOffset(layoutDirection))
        }

    val enter = slideInHorizontally(initialOffsetX = slideOffsetStart) + fadeIn()

    // The exit offset follows the same rule as the entry, so the icon slides out toward the side
    // it came from while fading.
    val slideOffsetEnd: (Int) -> Int =
        remember(layoutDirection) {
            (EndSlideOffset(layoutDirection))
        }

    val exit = slideOutHorizontally(targetOffsetX = slideOffsetEnd) + fadeOut()

    // Size, clip and click are applied to the animated container. The tap target is therefore the
    // padding_5 button circle, with a transparent background behind the content.
    AnimatedVisibility(
        visible = visible,
        exit = exit,
        enter = enter,
        label = "SendingIconAnimatedVisibility",
        modifier = modifier
            .size(dimensionResource(R.dimen.zma_conversation_screen_padding_5_button))
            .clip(CircleShape)
            .background(color = Color.Transparent, shape = RectangleShape)
            .clickable { onAttachClick() },
    ) {
        content()
    }
}
