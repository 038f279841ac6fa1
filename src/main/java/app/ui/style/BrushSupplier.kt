/*
 * Returns the same wrapped style on every call.
 */
package app.ui.style

class BrushSupplier(private val style: TextForegroundStyle) : () -> TextForegroundStyle {
    override fun invoke(): TextForegroundStyle = style
}
