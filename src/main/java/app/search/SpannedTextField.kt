/*
 * Two composables render styled text. SpannedTextField hosts an Android view through AndroidView,
 * remembering a factory keyed on context and size settings and a styler keyed on the content and
 * style. StyledTextField rebuilds an AnnotatedString so that each ExtendedSpans painter can adjust
 * its span styles, and it passes layout results and draw calls to that ExtendedSpans instance. It
 * renders with Text, or with ClickableText when a click handler is given. Both return without
 * composing anything for null or empty text, except StyledTextField when showIfEmpty is set.
 */
package app.search

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.viewinterop.AndroidView
import app.helpers.EmptyValues
import app.text.span.BackgroundSpanStyle
import app.text.span.ExtendedSpans
import app.text.span.Extension
import app.ui.modifier.thenIf

@Composable
fun SpannedTextField(modifier: Modifier = Modifier, spannedHtml: CharSequence?, textAppearanceResId: Int, maxLines: Int, fontSize: Int = -1, lineSpacing: Int = -2, mode: Int = 2, extra: String? = null) {
    val context = LocalContext.current
    // Null or empty text emits no view at all, so the hosted view and its remembered factory and
    // styler exist only while there is text.
    if (spannedHtml == null || spannedHtml.isEmpty()) {
        return
    }
    // Keyed only on the values used to build the view; the content keys belong to the styler, so
    // new text does not create a new factory.
    val factory = remember(context, fontSize, lineSpacing) {
        TextViewFactory(context, fontSize, lineSpacing)
    }
    // Any change to the text, style resource, mode, line limit or extra yields a new update object
    // for AndroidView to apply to the view.
    val update = remember(spannedHtml, context, textAppearanceResId, mode, maxLines, extra) {
        TextViewStyler(spannedHtml, context, textAppearanceResId, mode, maxLines, extra)
    }
    AndroidView(factory = factory, modifier = modifier, update = update)
}

@Composable
fun StyledTextField(
    modifier: Modifier = Modifier,
    text: AnnotatedString?,
    maxLines: Int = 1,
    minLines: Int = 0,
    style: TextStyle = TextStyle(textAlign = TextAlign.Start),
    overflow: TextOverflow = TextOverflow.Ellipsis,
    description: String? = null,
    onAnnotationClick: ((String, String) -> Unit)? = null,
    showIfEmpty: Boolean = false
) {
    // With showIfEmpty set, null or empty text is still laid out, because null falls back to an
    // empty AnnotatedString below.
    if ((text == null || text.text.isEmpty()) && !showIfEmpty) {
        return
    }
    val spanText = text ?: EmptyValues.annotatedString
    // This object is not remembered, so a new one with a single BackgroundSpanStyle painter is
    // made on every recomposition. The draw modifier and the layout callbacks below all refer to
    // this same instance.
    val extendedSpans = ExtendedSpans(*arrayOf<Extension>(BackgroundSpanStyle()))
    val semanticsModifier = modifier
        .drawBehind { extendedSpans.draw(this) }
        .semantics { contentDescription = description ?: spanText.text }

    // Rebuilds the text, letting each painter decorate the span styles
    val builder = AnnotatedString.Builder()
    builder.append(spanText.text)
    // A zero-length annotation at offset 0 carries this instance's hash code, which ties the
    // rebuilt text to this ExtendedSpans object.
    builder.addStringAnnotation("extended_spans_marker", extendedSpans.hashCode().toString(), 0, 0)
    for (range in spanText.spanStyles) {
        var spanStyle = range.item
        // Each painter receives the style returned by the previous one, so painter order matters.
        // A painter may also add to the builder while it styles.
        for (painter in extendedSpans.painters) {
            spanStyle = painter.applyStyle(spanStyle, spanText, builder)
        }
        builder.addStyle(spanStyle, range.start, range.end)
    }
    // Paragraph styles are copied unchanged, so the rebuilt text keeps its paragraph layout.
    for (range in spanText.paragraphStyles) {
        builder.addStyle(range.item, range.start, range.end)
    }
    // The range from 0 to the text length copies every annotation, including the ones the click
    // handler later looks up.
    for (range in spanText.getStringAnnotations(0, spanText.text.length)) {
        builder.addStringAnnotation(range.tag, range.item, range.start, range.end)
    }
    val extendedText = builder.toAnnotatedString()

    // Text requires a positive minLines, so a value of 0 is raised to 1 here.
    if (onAnnotationClick == null) {
        Text(
            text = extendedText,
            modifier = semanticsModifier,
            overflow = overflow,
            maxLines = maxLines,
            minLines = maxOf(1, minLines),
            onTextLayout = { extendedSpans.onTextLayout(it) },
            style = style
        )
    } else {
        // ClickableText has no minLines, so space is derived from the line height
        val minHeightModifier = if (style.lineHeight != TextUnit.Unspecified) {
            val density = LocalDensity.current
            // Example: a lineHeight of 20.sp with minLines 2 gives a 40.sp minimum height, converted
            // to dp.
            Modifier.heightIn(min = with(density) { (style.lineHeight * minLines).toDp() })
        } else {
            // With an unspecified line height no minimum is added, so minLines has no effect on
            // ClickableText.
            Modifier
        }
        // The minimum height applies only when minLines is above 0. A tap looks up annotations at
        // that offset in the original text and reports only the first one's tag and value; a tap
        // outside any annotation does nothing.
        ClickableText(
            text = extendedText,
            modifier = semanticsModifier.thenIf(minLines > 0, minHeightModifier),
            style = style,
            overflow = overflow,
            maxLines = maxLines,
            onTextLayout = { extendedSpans.onTextLayout(it) },
            onClick = { offset ->
                spanText.getStringAnnotations(offset, offset).firstOrNull()?.let { onAnnotationClick(it.tag, it.item) }
            }
        )
    }
}
