/*
 * Builds the cart bar's content as a column node emitted directly through the composer, then
 * places a divider above the navigation bar inside that node. The column uses top arrangement,
 * start alignment and the plain Modifier. The three constructor values go unchanged to a
 * NavigationBarContent, which draws the tab row. The node opens with startReusableNode and closes
 * with endNode, and the divider and bar are emitted between the two calls so they become the
 * column's children.
 */
package app.navigation

import Y.n0_2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode

import app.navigation2.BottomBarNavigation.Tab
import app.ui.color.ColorDefaults
import app.ui.divider.Divider
import app.ui.navbar.EverliNavigationBar
import app.ui.theme.Dimensions
import app.ui.theme.ThemeLocals

import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3

/**
 * Used as the content block of an AnimatedVisibility, so invoke runs whenever that content
 * composes; the scope and flags arguments are never read.
 */
class AnimatedCartContent(
    val cartCount: n0_2<Int>,
    val selected: Tab,
    val onClick: Function1<Tab, Unit>
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {

    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, flags: Int) {
        val modifier = Modifier

        val policy = columnMeasurePolicy(
            Arrangement.Top,
            Alignment.Start,
            composer,
            0
        )

        val compositeKey = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap
        val combined: Modifier = materializeModifier(composer, modifier)
        val factory = ComposeUiNode.Constructor

        if (composer.applier !is Applier<*>) {
            invalidApplier()
        }
        composer.startReusableNode()
        // On first composition a new node is created from the constructor; on recomposition the
        // node already at this slot is reused and only updated below.
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(policy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)

        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The key hash is kept as a remembered value, so it is written to the node only on insert
        // or when it differs from the stored hash.
        if (composer.inserting || composer.rememberedValue() != compositeKey) {
            composer.updateRememberedValue(compositeKey)
            composer.apply(compositeKey, setCompositeKeyHash)
        }
        Updater<ComposeUiNode>(composer).set(combined, ComposeUiNode.SetModifier)

        Divider(
            0.0f,
            0,
            5,
            ColorDefaults.divider,
            composer,
            null
        )

        val background = ColorDefaults.background
        val dimensions: Dimensions =
            composer.consume(ThemeLocals.dimensionsLocal)
        val shape = dimensions.elementSpacing.small

        EverliNavigationBar(
            null,
            background,
            0L,
            0.0f,
            shape,
            60,
            composableLambda(
                composer,
                -1024188968,
                true,
                NavigationBarContent(cartCount, selected, onClick)
            ),
            composer,
            1769472
        )
        composer.endNode()
    }
}
