package app.draw

import androidx.compose.ui.unit.Density
import app.drawscope.DrawScope
import app.shared.DrawResult

/**
 * Receiver scope for building a cached draw operation.
 */
class CacheDrawScope internal constructor(): Density {

    /**
     * Set by onDraw; null means the build block has not produced a result yet.
     */
    internal var renderResult: DrawResult? = null

    /**
     * Supplies the density values that this [CacheDrawScope] delegates to.
     */
    internal var densityProvider: DensityConsumer = NoOpFunctions.INSTANCE

    /**
     * Stores [block] as the current draw result of this scope and returns it.
     */
    fun onDraw(block: DrawScope.() -> Unit): DrawResult {
        val drawResult = DrawResult(4)
        drawResult.block = block
        renderResult = drawResult
        return drawResult
    }

    /**
     * Read through the provider on every access rather than stored, so these follow its current
     * density.
     */
    override val density: Float
        get() = densityProvider.density.density

    override val fontScale: Float
        get() = densityProvider.density.fontScale
}
