/*
 * Renders a string in which web URLs, email addresses and phone numbers found by Android's
 * Patterns regexes are underlined in the link color and tagged with string annotations. The text
 * sits inside a FocusRing, with the two caller slots below it. A tap detector on the outer
 * modifier maps the tap into the Text's coordinates and finds the character offset there. It does
 * this with layout coordinates and a TextLayoutResult that the Text's callbacks store in
 * remembered state. It then reports the matching TextLinkAction through onClick, while long
 * presses go to onPress. Taps before the first text layout are ignored.
 */
package app.ui.message

import it.rallenex.rallenex.R
import app.ui.link.TextLinkAction
import app.ui.model.MessageDirection
import app.ui.model.MessageShape
import app.avatar.FocusRing
import app.compose.util.dimenToDp
import app.text.resolveTextStyle

import android.util.Patterns

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle

@Composable
fun MessageText(
    text: String,
    direction: MessageDirection,
    shape: MessageShape,
    color: Color,
    linkColor: Color,
    focusColor: Color,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    focusStrokeWidth: Float = dimenToDp(R.dimen.dim_stroke_width),
    focusOffset: Float = dimenToDp(R.dimen.dim_focus_offset),
    onClick: (TextLinkAction) -> Unit = {},
    onPress: () -> Unit = {},
    trailingContent: @Composable () -> Unit = ComposableLambdas.EmptyContentLambda,
    leadingContent: @Composable () -> Unit = ComposableLambdas.EmptyContentLambdaAlt
) {
    val textColor = color
    // All three link kinds share this style, and it is layered over the base color span, so its
    // color wins inside matched ranges.
    val highlightStyle = SpanStyle(
        color = linkColor,
        textDecoration = TextDecoration.Underline
    )

    // This is rebuilt on every composition rather than remembered, so the three regex scans run on
    // each recomposition.
    val annotatedText = buildAnnotatedString {
        withStyle(SpanStyle(color = textColor)) {
            append(text)
            // Matcher offsets index into text, and they line up with the builder only because text
            // is the first and only thing appended, starting at index 0.
            val urlMatcher = Patterns.WEB_URL.matcher(text)
            while (urlMatcher.find()) {
                val start = urlMatcher.start()
                val end = urlMatcher.end()
                val value = urlMatcher.group()
                addStyle(highlightStyle, start, end)
                addStringAnnotation("URL", value, start, end)
            }
            // Ranges from different passes are never checked for overlap; the tap handler settles
            // overlaps by testing EMAIL, then URL, then PHONE.
            val emailMatcher = Patterns.EMAIL_ADDRESS.matcher(text)
            while (emailMatcher.find()) {
                val start = emailMatcher.start()
                val end = emailMatcher.end()
                val value = emailMatcher.group()
                addStyle(highlightStyle, start, end)
                addStringAnnotation("EMAIL", value, start, end)
            }
            val phoneMatcher = Patterns.PHONE.matcher(text)
            while (phoneMatcher.find()) {
                val value = phoneMatcher.group()
                // Only matches of at least six characters, separators included, get the style and
                // annotation; a four-character match stays plain, and taps on it report the whole
                // text.
                if (value.length >= 6) {
                    val start = phoneMatcher.start()
                    val end = phoneMatcher.end()
                    addStyle(highlightStyle, start, end)
                    addStringAnnotation("PHONE", value, start, end)
                }
            }
        }
    }

    // The Text's onTextLayout and onGloballyPositioned callbacks fill these and the tap handler
    // reads them; they stay null until the first layout and placement.
    val layoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
    val textCoordinates = remember { mutableStateOf<LayoutCoordinates?>(null) }
    val inputCoordinates = remember { mutableStateOf<LayoutCoordinates?>(null) }

    // Keying pointerInput on the text and both callbacks restarts the gesture coroutine when any
    // of them changes, so the handler stops using older values.
    val inputModifier = modifier
        .pointerInput(annotatedText, onClick, onPress) {
            // A long press fires onPress and suppresses the tap, so onClick runs only for short
            // taps; onPress fires even before any text layout exists.
            detectTapGestures(
                onLongPress = { onPress() },
                onTap = { position ->
                    layoutResult.value?.let { layout ->
                        val inner = textCoordinates.value
                        val outer = inputCoordinates.value
                        // Converts the tap from the pointer node's space into the Text's space,
                        // removing its padding and any FocusRing inset; if the Text sits 12 px
                        // right of that node, x = 20 becomes x = 8. If either node is missing or
                        // detached, the raw position is used.
                        val local = if (inner != null && outer != null && inner.isAttached && outer.isAttached) {
                            inner.localPositionOf(outer, position)
                        } else position
                        // Returns the nearest character offset, so a tap in padding or past a
                        // line's end still maps to some character.
                        val offset = layout.getOffsetForPosition(local)
                        // The first annotation found at the offset wins, in EMAIL, URL, PHONE
                        // order; a tap on no annotation reports the whole plain text, not the
                        // tapped word.
                        val action = when {
                            annotatedText.getStringAnnotations(
                                "EMAIL",
                                offset,
                                offset
                            ).firstOrNull() != null -> {
                                val annotation = annotatedText.getStringAnnotations(
                                    "EMAIL",
                                    offset,
                                    offset
                                ).first()
                                TextLinkAction.Email(annotation.item)
                            }
                            annotatedText.getStringAnnotations(
                                "URL",
                                offset,
                                offset
                            ).firstOrNull() != null -> {
                                val annotation = annotatedText.getStringAnnotations(
                                    "URL",
                                    offset,
                                    offset
                                ).first()
                                TextLinkAction.Url(annotation.item)
                            }
                            annotatedText.getStringAnnotations(
                                "PHONE",
                                offset,
                                offset
                            ).firstOrNull() != null -> {
                                val annotation = annotatedText.getStringAnnotations(
                                    "PHONE",
                                    offset,
                                    offset
                                ).first()
                                TextLinkAction.Phone(annotation.item)
                            }
                            else -> TextLinkAction.Text(annotatedText.text)
                        }
                        onClick(action)
                    }
                }
            )
        }
        .onGloballyPositioned { inputCoordinates.value = it }
        .width(IntrinsicSize.Max)

    FocusRing(
        direction = direction,
        shape = shape,
        color = focusColor,
        textColor = color,
        strokeWidth = focusStrokeWidth,
        offset = focusOffset,
        modifier = inputModifier
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = annotatedText,
                modifier = Modifier.padding(
                    horizontal = dimenToDp(R.dimen.dim_vertical_padding),
                    vertical = dimenToDp(R.dimen.dim_bubble_vertical_padding)
                ).onGloballyPositioned { textCoordinates.value = it },
                style = resolveTextStyle(style),
                onTextLayout = { result ->
                    layoutResult.value = result
                },
                overflow = overflow,
                softWrap = softWrap,
                maxLines = maxLines
            )
            // Both slots render below the text, leadingContent first.
            leadingContent()
            trailingContent()
        }
    }
}
