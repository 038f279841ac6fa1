/*
 * Composable lambda that emits a single box node tagged with layout id "Container". The box's draw
 * modifier is built from the size state and a ButtonStyle, and content is composed as its
 * children. The steps run in a fixed order: build the modifiers, create or reuse the node, set the
 * measure policy, locals, key hash and modifier, compose the children, then close the node.
 */
package app.ui.compose3

import E.BoxLayout
import E.ButtonStyle
import Gc.KeyHashUpdates
import androidx.compose.ui.node.ComposeUiNode
import V.ContainerDrawBlock
import androidx.compose.runtime.Applier
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import com.google.android.gms.internal.measurement.h0_2
import androidx.compose.ui.Alignment
import m6.NodeUpdates
import androidx.compose.ui.geometry.Size

/** Emits a box with layout id "Container", drawn using [sizeState] and [style], holding [content]. */
class ContainerComposable(
    val sizeState: MutableState<Size>,
    val style: ButtonStyle,
    val content: (Composer, Int) -> Unit
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier.layoutId("Container")
            // sizeState::value is a bound property reference, so each read through it returns the
            // state's value at that moment, not the value at composition.
            val drawModifier = androidx.compose.ui.draw.a_2.c(modifier, ContainerDrawBlock(sizeState::value, style))
            val measurePolicy = BoxLayout.measurePolicy(Alignment.TopStart, true)
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = androidx.compose.ui.c_2.c(composer, drawModifier)
            val factory = ComposeUiNode.Constructor
            if (composer.applier !is Applier<*>) {
                h0_2.u()
                throw NullPointerException()
            }
            composer.startReusableNode()
            // First composition creates the node from ComposeUiNode.Constructor. Later passes
            // reuse it and rerun only the setters.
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
            // This call comes before endNode, so the content lands inside this box.
            content(composer, 0)
            composer.endNode()
        }
    }
}
