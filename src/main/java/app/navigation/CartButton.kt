/*
 * Shows the cart bar only while selected is true, sliding it up from below as it appears and down
 * as it hides, with AnimatedCartContent drawing the bar. cartCount, tab and onClick are handed to
 * that content. Before composing, cartButton records whether each argument changed and skips the
 * whole body when none did. After the body it registers itself to run again with the same
 * arguments when its scope is invalidated.
 */
package app.navigation

import Y.n0_2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

import app.navigation2.BottomBarNavigation.Tab

import kotlin.jvm.functions.Function1

val buttonSize = 61.dp

fun cartButton(
    modifier: Modifier,
    selected: Boolean,
    tab: Tab,
    cartCount: n0_2<Int>,
    onClick: Function1<Tab, Unit>,
    composer: Composer,
    flags: Int
) {
    val restart = composer.startRestartGroup(-1626013793)

    // Each argument owns a field in the flags. Where the caller left it unset, 4 is stored for a
    // changed value and 2 for an unchanged one, shifted three bits per argument: modifier 4/2,
    // selected 32/16, tab 256/128, cartCount 2048/1024, onClick 16384/8192.
    var changedFlags = flags
    if (flags and 0x6 == 0) {
        changedFlags = changedFlags or when {
            restart.changed(modifier) -> 4
            else -> 2
        }
    }

    if (flags and 0x30 == 0) {
        changedFlags = changedFlags or when {
            restart.changed(selected) -> 32
            else -> 16
        }
    }

    if (flags and 0x180 == 0) {
        changedFlags = changedFlags or when {
            restart.changed(tab) -> 256
            else -> 128
        }
    }

    if (flags and 0xc00 == 0) {
        changedFlags = changedFlags or when {
            restart.changed(cartCount) -> 2048
            else -> 1024
        }
    }

    if (flags and 0x6000 == 0) {
        changedFlags = changedFlags or when {
            restart.changedInstance(onClick) -> 16384
            else -> 8192
        }
    }

    // With every argument unchanged the flags hold 2+16+128+1024+8192 = 9362. The mask also covers
    // bit 0, so a call with bit 0 set never skips.
    if (changedFlags and 0x2493 == 9362 && restart.skipping) {
        restart.skipToGroupEnd()
    } else {
        // The bar slides in from below its own height
        restart.startReplaceableGroup(132662946)
        val rememberedValue = restart.rememberedValue()
        val enterOffset = if (rememberedValue === Composer.Companion.Empty) {
            val offsetLambda: Function1<Int, Int> = { fullHeight: Int -> fullHeight }
            restart.updateRememberedValue(offsetLambda)
            offsetLambda
        } else {
            rememberedValue as Function1<Int, Int>
        }
        restart.endReplaceableGroup()

        // A spring with stiffness 400 that counts the slide as finished once it is within one
        // pixel on each axis.
        val enterAnimation = spring(
            stiffness = 400.0f,
            visibilityThreshold = IntOffset(1, 1)
        )
        val enter = slideInVertically(enterAnimation, enterOffset)

        restart.startReplaceableGroup(132664706)
        val rememberedValue2 = restart.rememberedValue()
        val exitOffset = if (rememberedValue2 === Composer.Companion.Empty) {
            val offsetLambda: Function1<Int, Int> = { fullHeight: Int -> fullHeight }
            restart.updateRememberedValue(offsetLambda)
            offsetLambda
        } else {
            rememberedValue2 as Function1<Int, Int>
        }
        restart.endReplaceableGroup()

        val exitAnimation = spring(
            stiffness = 400.0f,
            visibilityThreshold = IntOffset(1, 1)
        )
        val exit = slideOutVertically(exitAnimation, exitOffset)

        // The flags move selected's field down three bits and the modifier's field up three bits,
        // so AnimatedVisibility sees them as its first and second arguments; for example, a
        // changed selected (32) arrives as 4.
        AnimatedVisibility(
            selected,
            modifier,
            enter,
            exit,
            null,
            composableLambda(
                restart,
                2104227447,
                true,
                AnimatedCartContent(cartCount, tab, onClick)
            ),
            restart,
            ((changedFlags shr 3) and 0xe) or
                0x30d80 or
                ((changedFlags shl 3) and 0x70),
            16
        )
    }

    val scopeUpdate = restart.endRestartGroup() ?: return

    // The re-run passes the original flags with bit 0 set, which forces the body to compose
    // instead of skipping.
    scopeUpdate.updateScope { updateComposer: Composer, _: Int ->
        cartButton(
            modifier,
            selected,
            tab,
            cartCount,
            onClick,
            updateComposer,
            flags or 0x1
        )
    }
}
