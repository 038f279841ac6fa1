/*
 * Draws rounded or square backgrounds behind annotated ranges of a Compose text layout, in place
 * of the flat background a SpanStyle would paint. After layout, createDrawInstructions passes the
 * string annotations and the layout to a SpanBackgroundDrawer, which calls back drawSpanBackground
 * for each ROUNDED or SQUARED range. That method splits the range into per-line boxes with
 * getTextRange and fills each box through the shared path.
 */
package app.text.span

import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.ResolvedTextDirection
import app.ui.theme.Color2 as PaletteColor
import app.search.CornerStyle

class BackgroundSpanStyle : Extension() {

    /**
     * One Path is reused for every box and rewound before each fill, so an earlier box is not
     * filled again.
     */
    private val path: Path = Path()

    override fun createDrawInstructions(layoutResult: TextLayoutResult): SpanBackgroundDrawer {
        val spans = layoutResult.layoutInput.text
        // Every string annotation across the whole text is taken, whatever its tag;
        // SpanBackgroundDrawer picks the ones it draws.
        val spanRanges = spans.getStringAnnotations(0, spans.text.length)

        return SpanBackgroundDrawer(spanRanges, this, layoutResult)
    }

    override fun applyStyle(
        old: SpanStyle,
        annotatedString: AnnotatedString,
        idx: AnnotatedString.Builder
    ): SpanStyle {
        // The span's own background is dropped; this style draws it instead, with its corners.
        return if (old.background != Color.Unspecified) old.copy(background = Color.Unspecified) else old
    }

    fun drawSpanBackground(drawScope: DrawScope, cornerStyle: CornerStyle, textRange: AnnotatedString.Range<String>, layout: TextLayoutResult) {
        drawScope.apply {
            val paddingRadius = cornerStyle.radius.toPx()
            val corners = CornerRadius(paddingRadius, paddingRadius)

            val rects = layout.getTextRange(textRange.start, textRange.end)
            // The annotation's string value selects the color, with PaletteColor.WHITE passed as
            // the default.
            val composeBackgroundColor = PaletteColor.fromString(textRange.item, PaletteColor.WHITE)
            val backgroundColor = composeBackgroundColor.toColor()


            rects.forEachIndexed { index, rect ->
                path.rewind()
                // here we are drawing either round shape or square shape: the first box rounds
                // its start side and the last box its end side
                val topLeft = if (index == 0) corners else CornerRadius.Zero
                val topRight = if (index == 0) corners else CornerRadius.Zero
                val bottomRight = if (index == rects.lastIndex) corners else CornerRadius.Zero
                val bottomLeft = if (index == rects.lastIndex) corners else CornerRadius.Zero

                // RoundRect takes corners in the order top-left, top-right, bottom-right,
                // bottom-left, so the first box rounds both left corners and the last box rounds
                // both right corners; a single-line range gives one box rounded on all four.
                path.addRoundRect(RoundRect(rect.left, rect.top, rect.right, rect.bottom, topLeft, bottomLeft, bottomRight, topRight))
                // draw the path in DrawScope
                drawPath(path, backgroundColor, style = Fill)
                cornerStyle.stroke
            }
        }
    }
}

// One box per line covered by [start, end); whole-line ranges get a single full-width box.
private fun TextLayoutResult.getTextRange(start: Int, end: Int): List<Rect> {
    // An empty range yields no boxes, so nothing is drawn.
    if (start == end) {
        return emptyList()
    }
    val startLine = getLineForOffset(start)
    val endLine = getLineForOffset(end)
    val paragraph = multiParagraph
    if (startLine != endLine && getLineStart(startLine) == start && paragraph.getLineEnd(endLine, true) == end) {
        return listOf(Rect(0f, paragraph.getLineTop(startLine), size.width.toFloat(), paragraph.getLineBottom(endLine)))
    }
    // Direction is read at the text's last character and used for every line.
    val isLtr = paragraph.getParagraphDirection(layoutInput.text.lastIndex) == ResolvedTextDirection.Ltr
    val boxes = ArrayList<Rect>(endLine - startLine + 1)
    for (line in startLine..endLine) {
        val top = paragraph.getLineTop(line)
        val bottom = paragraph.getLineBottom(line)
        // Only the first line starts at the offset, and only the last line ends at it.
        val left = if (line == startLine) getHorizontalPosition(start, isLtr) else getLineLeft(line)
        val right = if (line == endLine) getHorizontalPosition(end, isLtr) else getLineRight(line)
        boxes.add(Rect(left, top, right, bottom))
    }
    return boxes
}
