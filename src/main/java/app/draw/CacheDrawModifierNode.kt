/*
 * Draws cached content for a node: block runs once against cacheDrawScope to record a DrawResult,
 * and later draws replay that result until reset clears it. Reads made inside block are observed,
 * so a change to them, a detach or a node reset each call reset. Reset empties the canvas cache,
 * drops the recorded result and requests a redraw. The node is the scope's density provider,
 * supplying density and layout direction from its layout node and measured size from its
 * coordinator.
 */
package app.draw

import androidx.compose.ui.Modifier
import app.ads2.UnitConverters
import androidx.compose.ui.unit.Density
import app.bridge3.LayoutDirection
import app.shared.DrawResult
import app.sorting.ContentDrawScope
import app.sorting.DrawNodeCoordinator
import app.sorting.NodeCoordinator
import app.sorting.ObserverNode
import app.sorting.ObserverNodeUtils

internal class CacheDrawModifierNode(
    val cacheDrawScope: CacheDrawScope,
    var block: (CacheDrawScope) -> DrawResult,
) : Modifier.Node(), DensityConsumer, CacheDrawNode, ObserverNode {
    var canvasCache: CanvasCache? = null
    var drawn: Boolean = false

    init {
        // This must happen at construction so the scope reads this node's density instead of the
        // NoOpFunctions default.
        cacheDrawScope.densityProvider = this
    }

    override fun reset() {
        canvasCache?.clear()
        drawn = false
        cacheDrawScope.renderResult = null
        DrawNodeCoordinator.invalidateDraw(this)
    }

    override fun onDetach() {
        reset()
    }

    override fun onReset() {
        reset()
    }

    private val cacheSetup = {
        val cache = canvasCache ?: CanvasCache().also { canvasCache = it }
        if (cache.graphicsContext == null) {
            val graphicsContext = NodeCoordinator.requireOwner(this).graphicsContext
            // Clear the cache before it is bound to another graphics context.
            cache.clear()
            cache.graphicsContext = graphicsContext
        }
        cache
    }


    override fun onObservedReadsChanged() {
        reset()
    }

    override val measuredSize: Long
        get() = UnitConverters.toSize(NodeCoordinator.requireCoordinator(this, 128).measuredSize)

    override val density: Density
        get() = NodeCoordinator.requireLayoutNode(this).density

    override val layoutDirection: LayoutDirection
        get() = NodeCoordinator.requireLayoutNode(this).layoutDirection

    override fun draw(contentDrawScope: ContentDrawScope) {
        // drawn stays true until reset, so block runs at most once per reset cycle; if block never
        // calls onDraw, the node throws rather than drawing nothing.
        if (!drawn) {
            cacheDrawScope.renderResult = null
            ObserverNodeUtils.observeReads(this) {
                block(cacheDrawScope)
            }

            // renderResult is nulled before block runs, so a result left from an earlier cycle
            // can't hide a missing onDraw call.
            if (cacheDrawScope.renderResult == null) {
                error("DrawResult not defined, did you forget to call onDraw?")
            }

            drawn = true
        }
        val result = cacheDrawScope.renderResult!!
        @Suppress("UNCHECKED_CAST")
        val drawBlock = result.block as (ContentDrawScope) -> Unit
        drawBlock(contentDrawScope)
    }
}
