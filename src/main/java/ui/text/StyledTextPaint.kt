package ui.text

import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint
import app.blend.isSame
import app.geometry.FloatUtils
import androidx.compose.ui.geometry.Size
import app.graphics.derivedState
import app.graphics.multiplyAlpha
import app.graphics.toArgb
import app.state.SnapshotState
import app.text.applyAlpha
import app.ui.style.TextDecoration
import ui.graphics.Brush
import ui.graphics.DrawPaint
import ui.graphics.PaintDelegate
import ui.graphics.ShaderBrush
import ui.graphics.Shadow
import ui.graphics.SolidColor
import ui.graphics.drawing.DrawStyle
import ui.graphics.drawing.Fill
import ui.graphics.drawing.Stroke

/**
 * This TextPaint keeps track of the drawing properties that are set on it, so that they are only
 * reapplied when they change
 */
class StyledTextPaint(flags: Int) : TextPaint(flags) {

    /**
     * Created on first use and cached, so every caller shares one delegate bound to this paint.
     */
    private var paintDelegate: PaintDelegate? = null

    // if this is null, setTextDecorationValue was not called on this paint so we can skip this
    var textDecoration: TextDecoration? = null

    private var blendModeIndex: Int = 0

    // same as with textDecoration
    var shadow: Shadow? = null

    // same as with textDecoration
    var brush: Brush? = null

    // same as with textDecoration
    var shaderState: SnapshotState<Shader>? = null

    // same as with textDecoration
    var shaderSize: Size? = null

    // same as with textDecoration
    private var drawStyle: DrawStyle? = null

    fun getPaintDelegate(): DrawPaint {
        return paintDelegate ?: PaintDelegate(this).also { paintDelegate = it }
    }

    /**
     * The cached index starts at 0, so a first call with 0 makes no paint call.
     */
    fun setBlendModeIndex(newBlendMode: Int) {
        if (newBlendMode.isSame(blendModeIndex)) return
        getPaintDelegate().setBlendModeIndex(newBlendMode)
        blendModeIndex = newBlendMode
    }

    fun setBrush(textBrush: Brush?, shaderSize: Long, alpha: Float) {
        when (textBrush) {
            null -> {
                this.shaderState = null
                this.brush = null
                this.shaderSize = null
                shader = null
            }
            is SolidColor -> {
                this.setColorValue(textBrush.value.multiplyAlpha(alpha))
            }
            is ShaderBrush -> {
                // The shader is rebuilt only for a different brush, a first size or a changed
                // size. Repeat calls reuse the cached state.
                val needToUpdateBrush = brush != textBrush ||
                    this.shaderSize == null ||
                    !Size.equalsPacked(this.shaderSize!!.packedValue, shaderSize)

                // 9205357640488583168L is the packed value of an unspecified size
                if (needToUpdateBrush && shaderSize != 9205357640488583168L) {
                    brush = textBrush
                    this.shaderSize = Size(shaderSize)
                    this.shaderState = derivedState {
                        textBrush.createShader(shaderSize)
                    }
                }

                // While the size has stayed unspecified since the last reset, shaderState is null
                // and the shader is cleared.
                val shader = shaderState?.value
                getPaintDelegate().setShader(shader)
                // Alpha is applied after the shader is set, so the current shader's drawing gets
                // it.
                applyAlpha(alpha)
            }
        }
    }

    /**
     * An unspecified color changes nothing, so any brush or shader already set stays in place.
     */
    fun setColorValue(value: Long) {
        // 16L is the packed value of an unspecified color
        if (value != 16L) {
            color = value.toArgb()

            // Remove any brush / shader values since this brush doesn't have a shader
            shaderState = null
            brush = null
            shaderSize = null
            shader = null
        }
    }

    fun setDrawStyle(value: DrawStyle?) {
        // A null style leaves the current paint style unchanged.
        value ?: return

        val drawStyle = this@StyledTextPaint.drawStyle
        if (drawStyle != value) {
            this@StyledTextPaint.drawStyle = value

            // A style that is neither Fill nor Stroke is recorded but sets no paint property.
            if (value == Fill) {
                style = Paint.Style.FILL
            } else if (value is Stroke) {
                getPaintDelegate().setStyleIndex(1)
                getPaintDelegate().setStrokeWidth(value.width)
                getPaintDelegate().setStrokeMiter(value.miter)
                getPaintDelegate().setStrokeJoin(value.join)
                getPaintDelegate().setStrokeCap(value.cap)
                getPaintDelegate().setPathEffect(value.pathEffect)
            }
        }
    }

    fun setShadowValue(value: Shadow?) {
        value ?: return

        if (shadow != value) {
            shadow = value
            // Shadow.None clears the layer instead of drawing an invisible shadow.
            if (value == Shadow.None) {
                clearShadowLayer()
            } else {
                // On Android a zero radius removes the shadow layer, so zero must not be passed
                // through.
                setShadowLayer(
                    // a zero radius is replaced by the smallest positive value
                    if (value.radius == 0.0F) Float.MIN_VALUE else value.radius,
                    FloatUtils.shadowOffsetX(value.offset),
                    FloatUtils.shadowOffsetY(value.offset),
                    value.color.toArgb()
                )
            }
        }
    }

    fun setTextDecorationValue(value: TextDecoration?) {
        value ?: return

        // Mask 1 gives underline only, 2 strikethrough only, 3 both, and 0 turns both off.
        if (this.textDecoration != value) {
            this.textDecoration = value

            // This bit mask check reveals if textDecoration is underline
            val isUnderline = (value.mask or 1) == value.mask
            isUnderlineText = isUnderline

            // This bit mask check reveals if textDecoration is strikeThrough
            val isStrikethrough = (value.mask or 2) == value.mask
            isStrikeThruText = isStrikethrough
        }
    }
}
