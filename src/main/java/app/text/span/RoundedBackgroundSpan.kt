/*
 * Replacement span for Android text that paints a rounded rectangle or circle behind its text,
 * then redraws the text on top in its own color. getSize reserves the text width plus
 * horizontalPadding on each side, and draw fills that same width. With cornerRadius set it fills a
 * rounded rectangle from the line's top to bottom; without it, it fills a circle centered in that
 * box.
 */
package app.text.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.LineHeightSpan
import android.text.style.ReplacementSpan

class RoundedBackgroundSpan(
    private val backgroundColor: Int,
    private val textColor: Int,
    private val horizontalPadding: Int,
    private val cornerRadius: Int ?= null
) : ReplacementSpan(), LineHeightSpan {

    /**
     * By implementing [LineHeightSpan], we have the chance to add extra height to each line.
     */
    override fun chooseHeight(
        text: CharSequence?,
        start: Int,
        end: Int,
        spanstartv: Int,
        lineHeight: Int,
        fm: Paint.FontMetricsInt?,
    ) = Unit

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint,
    ) {
        paint.color = backgroundColor
        val textWidth = paint.measureText(text, start, end)
        val textHeight = paint.fontMetrics.descent - paint.fontMetrics.ascent

        if (cornerRadius != null) {
            val backgroundRectF = RectF(
                x,
                top.toFloat(),
                x + textWidth + 2 * horizontalPadding,
                bottom.toFloat()
            )

            canvas.drawRoundRect(
                backgroundRectF,
                cornerRadius.toFloat(),
                cornerRadius.toFloat(),
                paint
            )
        } else {
            // For example, with a text width of 40 and a padding of 8 the box is 56 wide, so the
            // circle's center sits 28 px right of x.
            canvas.drawCircle(
                (textWidth + 2 * horizontalPadding) / 2 + x,
                top + (bottom - top) / 2f,
                (textHeight + 2 * horizontalPadding) / 2,
                paint
            )
        }

        // The same paint fills the background and draws the text, so its color is switched after
        // the fill; the text starts one padding right of x, on baseline y.
        paint.color = textColor
        text?.let { canvas.drawText(text, start, end, x + horizontalPadding, y.toFloat(), paint) }
    }

    /**
     * The result is truncated to Int: with a padding of 8 and a text width of 40.6 it gives 56.
     */
    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?,
    ) = (horizontalPadding + paint.measureText(text, start, end) + horizontalPadding).toInt()
}
