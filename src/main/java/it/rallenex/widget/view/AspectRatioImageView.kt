/*
 * Image view whose measured size keeps a width-to-height ratio read from layout attributes. After
 * the normal measure pass, one dimension stays as measured and the other is computed from the
 * ratio.
 */
package it.rallenex.widget.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import it.rallenex.rallenex.R.styleable as Styleable

class AspectRatioImageView(context: Context, attrs: AttributeSet) : AppCompatImageView(context, attrs) {

    companion object {
        private const val WIDTH = 0
        private const val HEIGHT = 1
    }

    private var ratio: Pair<Float, Float> = 1f to 1f
        set(value) = run {
            field = value.first to value.second
            requestLayout()
        }

    /**
     * The measured dimension; the other one is derived from the ratio.
     * Unknown values fall back to [WIDTH].
     **/
    var primary: Int = WIDTH
        set(value) {
            field = if (value == WIDTH || value == HEIGHT) value else WIDTH
            requestLayout()
        }


    init { readAttributes(context, attrs) }

    fun readAttributes(context: Context, attrs: AttributeSet, defStyleAttr: Int? = null) {
        // A null defStyleAttr becomes 0, and the typed array is recycled in finally even if
        // reading an attribute throws.
        context.theme.obtainStyledAttributes(attrs, Styleable.AspectRatioImageView, defStyleAttr ?: 0, 0).run {
            try {
                ratio = getFloat(Styleable.AspectRatioImageView_ratioWidth, 1f) to getFloat(Styleable.AspectRatioImageView_ratioHeight, 1f)
                primary = getInt(Styleable.AspectRatioImageView_primary, WIDTH)
            } finally {
                recycle()
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val (width, height) = ratio
        val (mW, mH) = when (primary) {
            // For example, a ratio of 16 to 9 with a measured width of 320 gives a height of 320 *
            // 9 / 16 = 180.
            WIDTH -> measuredWidth.let { it to it * height / width }
            HEIGHT -> measuredHeight.let { it * width / height to it }
            else -> measuredWidth.let { it to it * height / width }

        }
        // toInt truncates the float results toward zero.
        setMeasuredDimension(mW.toInt(), mH.toInt())
    }
}
