/*
 * Fills the navigation bar's row with one BottomBarItem per Tab entry, in the order Tab.entries
 * lists them. For each tab it picks an icon painter and a label inside their own groups, gives
 * only the cart tab a badge, marks the tab equal to selected, and remembers a click handler for
 * the item. cartCount, selected and onClick are fixed at construction, while the row scope arrives
 * with each call. The whole body is skipped when the scope is unchanged and recomposition is not
 * forced.
 */
package app.navigation

import Y.n0_2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

import app.navigation2.BottomBarNavigation.Tab

import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3

/**
 * Passed to EverliNavigationBar as its row content; AnimatedCartContent creates a new instance
 * each time it composes.
 */
class NavigationBarContent(
    val cartCount: n0_2<Int>,
    val selected: Tab,
    val onClick: Function1<Tab, Unit>
) : Function3<RowScope, Composer, Int, Unit> {

    override fun invoke(receiver: RowScope, composer: Composer, flags: Int) {
        val tabs = Tab.entries

        var newFlags = flags
        // The row scope's field becomes 4 when the scope changed and 2 when it did not, unless the
        // caller already set it.
        if (flags and 0x6 == 0) {
            newFlags = newFlags or if (composer.changed(receiver)) 4 else 2
        }

        // Skipping needs the value 18, which means bits 1 and 4 are set and bit 0 is clear. A
        // scope marked as changed stores 4 in place of 2, so the body composes.
        if (newFlags and 0x13 == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            for (tab in tabs) {
                val button = buttonSize
                // Each tab branch below opens its own keyed groups, so the slots written for one
                // tab's painter are kept apart from those of another tab.
                composer.startReplaceableGroup(536162904)

                // Each Tab value loads a different drawable id through painterResource, and each
                // load sits inside its own pair of nested groups.
                val icon: Painter = when (tab) {
                    Tab.HOME -> {
                        composer.startReplaceableGroup(-283209847)
                        composer.startReplaceableGroup(-1253912899)
                        val painter = painterResource(2131165585, composer, 0)
                        composer.endReplaceableGroup()
                        composer.endReplaceableGroup()
                        painter
                    }
                    Tab.CATEGORIES -> {
                        composer.startReplaceableGroup(-283207661)
                        composer.startReplaceableGroup(-1982238819)
                        val painter = painterResource(2131165548, composer, 0)
                        composer.endReplaceableGroup()
                        composer.endReplaceableGroup()
                        painter
                    }
                    Tab.SAVINGS -> {
                        composer.startReplaceableGroup(-283205269)
                        composer.startReplaceableGroup(1865435933)
                        val painter = painterResource(2131165552, composer, 0)
                        composer.endReplaceableGroup()
                        composer.endReplaceableGroup()
                        painter
                    }
                    Tab.QUICK_SHOPPING -> {
                        composer.startReplaceableGroup(-283202894)
                        composer.startReplaceableGroup(2050212911)
                        val painter = painterResource(2131165565, composer, 0)
                        composer.endReplaceableGroup()
                        composer.endReplaceableGroup()
                        painter
                    }
                    Tab.CART -> {
                        composer.startReplaceableGroup(-283200629)
                        composer.startReplaceableGroup(-1621994435)
                        val painter = painterResource(2131165485, composer, 0)
                        composer.endReplaceableGroup()
                        composer.endReplaceableGroup()
                        painter
                    }
                }
                composer.endReplaceableGroup()

                composer.startReplaceableGroup(-1527903265)
                // The label is built the same way from a per-tab string id, and each branch is
                // again wrapped in its own group.
                val label: T0.b_2 = when (tab) {
                    Tab.HOME -> {
                        composer.startReplaceableGroup(-1894260069)
                        val value = app.dynamictext.C_2.c(
                            C0.d_2.H(
                                composer,
                                2131886483
                            )
                        )
                        composer.endReplaceableGroup()
                        value
                    }
                    Tab.CATEGORIES -> {
                        composer.startReplaceableGroup(-1894256645)
                        val value = app.dynamictext.C_2.c(
                            C0.d_2.H(
                                composer,
                                2131886482
                            )
                        )
                        composer.endReplaceableGroup()
                        value
                    }
                    Tab.SAVINGS -> {
                        composer.startReplaceableGroup(-1894253413)
                        val value = app.dynamictext.C_2.c(
                            C0.d_2.H(
                                composer,
                                2131886486
                            )
                        )
                        composer.endReplaceableGroup()
                        value
                    }
                    Tab.QUICK_SHOPPING -> {
                        composer.startReplaceableGroup(-1894249733)
                        val value = app.dynamictext.C_2.c(
                            C0.d_2.H(
                                composer,
                                2131886485
                            )
                        )
                        composer.endReplaceableGroup()
                        value
                    }
                    Tab.CART -> {
                        composer.startReplaceableGroup(-1894246693)
                        val value = app.dynamictext.C_2.c(
                            C0.d_2.H(
                                composer,
                                2131886481
                            )
                        )
                        composer.endReplaceableGroup()
                        value
                    }
                }
                composer.endReplaceableGroup()

                // Only the cart item carries the count's current value; every other tab passes 0.
                // With a value of 3, the cart shows 3 and home shows 0.
                val badgeCount = if (tab == Tab.CART) cartCount.value else 0
                val isSelected = tab == selected

                composer.startReplaceableGroup(-209970362)
                val onClick = onClick
                // Both changed checks always run because Kotlin's or on Booleans does not
                // short-circuit, so the composer reads the same slots on every pass. A new onClick
                // or tab rebuilds the lambda; otherwise the stored one is reused, and the item
                // keeps receiving the same handler instance.
                val dirty = composer.changed(onClick) or composer.changed(tab)
                val cached = composer.rememberedValue()
                val onClickItem = if (dirty || cached === Composer.Companion.Empty) {
                    val onClickLambda: Function0<Unit> = { onClick(tab) }
                    composer.updateRememberedValue(onClickLambda)
                    onClickLambda
                } else {
                    cached as Function0<Unit>
                }
                composer.endReplaceableGroup()

                // Only the row scope's bits, under mask 0xe, are passed on, so the item learns
                // whether the scope changed.
                BottomBarItem(
                    rowScope = receiver,
                    painter = icon,
                    label = label,
                    badgeCount = badgeCount,
                    selected = isSelected,
                    onClick = onClickItem,
                    composer = composer,
                    flags = 0xe and newFlags
                )
            }
        }
        return
    }
}
