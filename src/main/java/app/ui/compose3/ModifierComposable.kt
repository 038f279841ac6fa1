/*
 * Composable lambda like ClickableComposable, but it takes the caller's modifier and appends a
 * graphics layer built from a LayerBlock over the ColorHolder. It then emits one box node holding
 * the styled content. Because the modifier is a parameter, whether it changed also feeds the skip
 * check.
 */
package app.ui.compose3

import E.BoxLayout
import E.LayerBlock
import Gc.KeyHashUpdates
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import com.google.android.gms.internal.measurement.h0_2
import androidx.compose.ui.Alignment
import m6.NodeUpdates
import androidx.compose.ui.graphics.Color
import y.Transition

/** Emits a box on the given modifier with a graphics layer driven by [colorHolder], showing styled [content]. */
class ModifierComposable(
    val colorHolder: Transition.ColorHolder,
    val color: Color,
    val style: TextStyle,
    val content: (Composer, Int) -> Unit
) : (Modifier, Composer, Int) -> Unit {

    override fun invoke(modifier: Modifier, composer: Composer, changed: Int) {
        // When bits 1 and 2 of changed are clear, the caller gave no change information for
        // modifier, so the composer is asked: it adds 4 if the modifier changed and 2 if it did
        // not. For example, changed=16 with an unchanged modifier gives dirty=18.
        val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(modifier)) 4 else 2) else changed
        // Mask 0x13 keeps bits 0, 1 and 4, and skipping needs exactly 18. So dirty=18 skips, while
        // dirty=20 (modifier changed) masks to 16 and recomposes, as does dirty=2 from changed=0.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val holder = colorHolder
            val holderChanged = composer.changed(holder)
            var layerBlock = composer.rememberedValue()
            // The LayerBlock is rebuilt only on first composition (Empty) or for a new holder.
            // Otherwise the cached block is reused.
            if (holderChanged || layerBlock === Composer.Empty) {
                layerBlock = LayerBlock(holder, 2)
                composer.updateRememberedValue(layerBlock)
            }
            @Suppress("UNCHECKED_CAST")
            val layered = modifier.graphicsLayer(layerBlock as GraphicsLayerScope.() -> Unit)
            val measurePolicy = BoxLayout.measurePolicy(Alignment.TopStart, false)
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = androidx.compose.ui.c_2.c(composer, layered)
            val factory = ComposeUiNode.Constructor
            if (composer.applier !is Applier<*>) {
                h0_2.u()
                throw NullPointerException()
            }
            composer.startReusableNode()
            // First composition creates the node; later passes reuse it.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdates.set(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
            NodeUpdates.set(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                KeyHashUpdates.update(keyHash, composer, keyHash, setKeyHash)
            }
            NodeUpdates.set(composer, materialized, ComposeUiNode.SetModifier)
            Background.provideColorAndStyle(color, style, content, composer, 0)
            composer.endNode()
        }
    }
}
