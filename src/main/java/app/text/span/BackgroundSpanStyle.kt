package app.text.span

import androidx.compose.ui.text.TextLayoutResult as C_2
import androidx.compose.ui.text.AnnotatedString as b_2
import T0.x_2
import color.toAndroidColor
import app.ui.theme.Color2 as PaletteColor
import s0.j
import s0.m_2
import s0.z_2
import app.search.CornerStyle

class BackgroundSpanStyle : Extension() {

    private val path: j = m_2.a()

    override fun createDrawInstructions(layoutResult: C_2): SpanBackgroundDrawer {
        val spans = layoutResult.a.a
        val spanRanges = spans.c(spans.a.length)

        return SpanBackgroundDrawer(spanRanges, this, layoutResult)
    }

    override fun applyStyle(
        old: x_2,
        annotatedString: b_2,
        idx: b_2.a_2
    ): x_2 {
        return if (old.l != 16L) x_2.a(old, z_2.i, 63487) else old
    }

    fun drawSpanBackground(drawScope: u0.d_2, cornerStyle: CornerStyle, textRange: b_2.b_3<String>, layout: C_2) {
        drawScope.apply {
            val paddingRadius = z0(cornerStyle.radius)
            val corners = Z5.a_2.a(paddingRadius, paddingRadius)

            val rects = layout.getTextRange(textRange.b, textRange.c)
            // The span's tag text is parsed as a color, with WHITE as the fallback.
            val composeBackgroundColor = PaletteColor.fromString(textRange.a, PaletteColor.WHITE)
            val backgroundColor = composeBackgroundColor.toAndroidColor()


            rects.forEachIndexed { index, rect ->
                if (path !is j) {
                    throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
                }
                // Rewinding clears the shared path so each box is drawn on its own, not on top of
                // earlier boxes.
                path.a.rewind()
                // here we are drawing either round shape or square shape
                val topLeft = if (index == 0) corners else r0.a_2.a
                val topRight = if (index == 0) corners else r0.a_2.a
                val bottomRight = if (index == rects.lastIndex) corners else r0.a_2.a
                val bottomLeft = if (index == rects.lastIndex) corners else r0.a_2.a

                C0.a_2.i(path, r0.e_2(rect.a, rect.b, rect.c, rect.d, topLeft, bottomLeft, bottomRight, topRight))
                // draw the path in DrawScope
                Gc.b_2.i(drawScope, path, backgroundColor, u0.g_2.a, 52)
                cornerStyle.stroke
            }
        }
    }
}

// One box per line covered by [start, end); whole-line ranges get a single full-width box.
private fun C_2.getTextRange(start: Int, end: Int): List<r0.d_2> {
    if (start == end) {
        return emptyList()
    }
    val startLine = f(start)
    val endLine = f(end)
    val paragraph = b
    // A range covering whole lines across several lines collapses to one box, from the top of
    // startLine to the bottom of endLine.
    if (startLine != endLine && i(startLine) == start && paragraph.c(endLine, true) == end) {
        return listOf(r0.d_2(0f, paragraph.e(startLine), (c shr 32).toInt().toFloat(), paragraph.b(endLine)))
    }
    val isLtr = paragraph.g(a.a.lastIndex) == e1.g_2.Ltr
    val boxes = ArrayList<r0.d_2>(endLine - startLine + 1)
    // Inner lines take their full width. Only the first and last lines are cut at start and end.
    for (line in startLine..endLine) {
        val top = paragraph.e(line)
        val bottom = paragraph.b(line)
        val left = if (line == startLine) e(start, isLtr) else g(line)
        val right = if (line == endLine) e(end, isLtr) else h(line)
        boxes.add(r0.d_2(left, top, right, bottom))
    }
    return boxes
}
