package app.text.span

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult

/**
 * A decoration that Text cannot draw by itself (for example rounded span backgrounds). It first
 * takes its part out of each span style, then draws it from the laid out text.
 */
abstract class Extension {

    /** The style the text keeps for a span once this extension draws its own part of it. */
    abstract fun applyStyle(old: SpanStyle, annotatedString: AnnotatedString, idx: AnnotatedString.Builder): SpanStyle

    /** Works out, once per layout, what to draw for [layoutResult]. */
    abstract fun createDrawInstructions(layoutResult: TextLayoutResult): DrawInstructions
}

/** What an extension draws for one text layout. */
fun interface DrawInstructions {
    fun draw(drawScope: DrawScope)
}
