/*
 * Draws the backgrounds for one layout by walking its string annotations and handing each ROUNDED
 * or SQUARED range to BackgroundSpanStyle with the matching CornerStyle.
 */
package app.text.span

import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.AnnotatedString
import app.search.CornerStyle
import androidx.compose.ui.graphics.drawscope.DrawScope

class SpanBackgroundDrawer(
    private val spans: List<AnnotatedString.Range<String>>,
    private val style: BackgroundSpanStyle,
    private val layout: TextLayoutResult

) : DrawInstructions {

    override fun draw(drawScope: DrawScope) {
        spans.forEach {
            // An annotation with any other tag draws nothing.
            when (it.tag) {
                "ROUNDED" -> {
                    style.drawSpanBackground(drawScope, CornerStyle.ROUNDED, it, layout)
                }
                "SQUARED" -> {
                    style.drawSpanBackground(drawScope, CornerStyle.SQUARED, it, layout)
                }
            }
        }
    }
}
