/*
 * Composable lambda that emits one box node with layout id "Container" and no other modifier, then
 * composes content inside it. It is ContainerComposable without the draw step.
 */
package app.ui.compose3

import E.BoxLayout
import Gc.KeyHashUpdates
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import com.google.android.gms.internal.measurement.h0_2
import androidx.compose.ui.Alignment
import m6.NodeUpdates

/** Emits a box with layout id "Container" holding [content]. */
class ContainerWrapper(val content: (Composer, Int) -> Unit) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // The body is skipped only when the low bits of changed equal 2 and the composer permits
        // skipping, for example changed=2. Otherwise the node is set up again.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier.layoutId("Container")
            val measurePolicy = BoxLayout.measurePolicy(Alignment.TopStart, true)
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = androidx.compose.ui.c_2.c(composer, modifier)
            val factory = ComposeUiNode.Constructor
            if (composer.applier !is Applier<*>) {
                h0_2.u()
                throw NullPointerException()
            }
            composer.startReusableNode()
            // Inserting means first composition, so a node is created. Otherwise the existing one
            // is reused.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdates.set(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
            NodeUpdates.set(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written when inserting or when it differs from the remembered value.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                KeyHashUpdates.update(keyHash, composer, keyHash, setKeyHash)
            }
            NodeUpdates.set(composer, materialized, ComposeUiNode.SetModifier)
            // Children are composed before endNode closes this node.
            content(composer, 0)
            composer.endNode()
        }
    }
}
