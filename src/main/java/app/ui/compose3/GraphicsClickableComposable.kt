/*
 * Composable lambda that emits a box whose graphics layer comes from a LayerAction built on the
 * ColorHolder. Its children are the content styled by Background.provideColorAndStyle. The layer
 * block is cached in the composer and rebuilt only when the holder changes. The rest sets up the
 * node in the same order as ClickableComposable.
 */
package app.ui.compose3

import E.BoxLayout
import E0.LayerAction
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

/** Emits a box with a graphics layer driven by [colorHolder], showing styled [content]. */
class GraphicsClickableComposable(
    val colorHolder: Transition.ColorHolder,
    val color: Color,
    val style: TextStyle,
    val content: (Composer, Int) -> Unit
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // A changed value with low bits 2, together with a skipping composer, means nothing needs
        // redoing, so the group is skipped. A changed value of 3 or 0 runs the body.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val holder = colorHolder
            // changed() and rememberedValue() consume composer slots in sequence, so these calls
            // must stay in this order. A new LayerAction replaces the cached one on first
            // composition (Empty) or when the holder is new.
            val holderChanged = composer.changed(holder)
            var layerBlock = composer.rememberedValue()
            if (holderChanged || layerBlock === Composer.Empty) {
                layerBlock = LayerAction(holder, 6)
                composer.updateRememberedValue(layerBlock)
            }
            @Suppress("UNCHECKED_CAST")
            val layered = Modifier.graphicsLayer(layerBlock as GraphicsLayerScope.() -> Unit)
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
            // A new node is created only while inserting. Otherwise the existing node is reused.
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
            // Styled content is composed inside the node, before endNode.
            Background.provideColorAndStyle(color, style, content, composer, 0)
            composer.endNode()
        }
    }
}
