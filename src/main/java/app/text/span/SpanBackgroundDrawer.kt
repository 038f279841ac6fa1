package app.text.span

import androidx.compose.ui.text.TextLayoutResult as C_2
import androidx.compose.ui.text.AnnotatedString as b_2
import app.search.CornerStyle
import androidx.compose.ui.graphics.drawscope.DrawScope as d_2

class SpanBackgroundDrawer(
    private val spans: List<b_2.Range<String>>,
    private val style: BackgroundSpanStyle,
    private val layout: C_2

) : DrawInstructions {

    override fun draw(drawScope: d_2) {
        spans.forEach {
            // Spans tagged anything other than "ROUNDED" or "SQUARED" are skipped, so they draw no
            // background.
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
