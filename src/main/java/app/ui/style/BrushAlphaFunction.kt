/*
 * Returns the wrapped style's current alpha each time it is called.
 */
package app.ui.style

class BrushAlphaFunction(private val style: TextForegroundStyle) : () -> Float {
    override fun invoke(): Float = style.alpha
}
