/*
 * Image view that keeps a fixed aspect ratio: the side chosen by primary keeps its normal measured
 * size, and the other side is derived from the ratio pair read from XML.
 */
package it.rallenex.design.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import it.rallenex.design.R

class AspectRatioImageView(context: Context, attrs: AttributeSet) : AppCompatImageView(context, attrs) {

    /**
     * Width part first, height part second; any change re-runs measurement.
     */
    private var ratio: Pair<Float, Float> = 1f to 1f
        set(value) {
            field = value
            requestLayout()
        }

    @AspectRatioPrimary
    var primary: Int = PRIMARY_WIDTH
        set(value) {
            // Any value other than the two known constants is coerced to PRIMARY_WIDTH.
            field =
                if (value == PRIMARY_HEIGHT || value == PRIMARY_WIDTH) value else PRIMARY_WIDTH
            requestLayout()
        }

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView, 0, 0).apply {
            try {
                ratio = getFloat(
                    R.styleable.AspectRatioImageView_mainRatio,
                    1f,
                ) to getFloat(
                    R.styleable.AspectRatioImageView_secondRatio,
                    1f,
                )
                primary = getInt(R.styleable.AspectRatioImageView_primary, PRIMARY_WIDTH)
            } finally {
                recycle()
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val (actualRatioW, actualRatioH) = ratio
        // Despite the destructured names, each branch yields width first and height second.
        // Example: a 16 to 9 ratio with primary width and width 320 gives height 320 * 9 / 16 =
        // 180; with primary height and height 180, width becomes 320.
        val (measuredHeight, measuredWidth) = when (primary) {
            PRIMARY_WIDTH -> {
                val width = measuredWidth
                width to (measuredWidth * actualRatioH / actualRatioW).toInt()
            }
            PRIMARY_HEIGHT -> {
                val height = measuredHeight
                (measuredHeight * actualRatioW / actualRatioH).toInt() to height
            }
            else -> {
                val width = measuredWidth
                width to (measuredWidth * actualRatioH / actualRatioW).toInt()
            }
        }
        setMeasuredDimension(measuredHeight, measuredWidth)
    }
}
