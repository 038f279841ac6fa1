/*
 * Composable content lambda that lays out one ProductButton inside a layout node. It builds the
 * button modifier from enabled and theme spacing, places the optional side icon in the slot
 * matching side, and resolves colors from colorOverride or buttonSizeFor. The click callback is
 * forwarded unchanged.
 */
package app.cta

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.button.ProductButton
import app.buttonui.ButtonSize
import app.buttonui.IconSide
import app.theme.ThemeLocals
import app.tokens.ThemeTokens
import app.ui.modifier.thenIf
import app.ui.spacing.outerSpacing
import app.ui.style.ProductButtonColors
import it.rallenex.rallenex.data.model.Button

class ButtonContentLambda(
    val enabled: Boolean,
    val button: Button,
    val side: IconSide,
    val sideIcon: x0.c_2?,
    val colorOverride: ProductButtonColors?,
    val textStyle: T0.F_2,
    val onClick: () -> Unit
) : Function2<Composer, Int, Unit> {
    /**
     * When the low two bits of changed equal 2 and composer.t() is true, only composer.x() runs
     * and no button content is emitted.
     */
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.t()) {
            composer.x()
        } else {
            // Layout node that hosts the button
            val companion = Modifier
            val measurePolicy = E.h_2.e(l0.b_2.a_2.a, false)
            val compoundKeyHash = composer.F()
            val localMap = composer.A()
            val materialized = androidx.compose.ui.c_2.c(composer, companion)
            val constructor = K0.g_2.a_2.b_5
            // The call inside runs only when composer.v() is not a Y.d_2, and node setup continues
            // afterwards either way.
            if (composer.v() !is Y.d_2<*>) {
                com.google.android.gms.internal.measurement.h0_2.u()
            }
            composer.s()
            if (composer.m()) {
                composer.n(constructor)
            } else {
                composer.B()
            }
            m6.c6_2.D(composer, measurePolicy, K0.g_2.a_2.g_4)
            m6.c6_2.D(composer, localMap, K0.g_2.a_2.f_4)
            val setCompoundKeyHash = K0.g_2.a_2.j
            // The compound key hash is written when composer.m() is true or when the stored value
            // differs from it.
            if (composer.m() || composer.f() != compoundKeyHash) {
                Gc.g_2.g(compoundKeyHash, composer, compoundKeyHash, setCompoundKeyHash)
            }
            m6.c6_2.D(composer, materialized, K0.g_2.a_2.d_4)
            val aligned = androidx.compose.foundation.layout.d_2.a.h(companion, l0.b_2.a_2.e)
            val modifier = companion.thenIf(enabled, aligned)
            val dimensionsLocal = ThemeLocals.dimensionsLocal
            val modifierPadding = modifier.outerSpacing(composer.y(dimensionsLocal).elementSpacing.medium)
            val elementSpacing = composer.y(dimensionsLocal).elementSpacing
            val zero = 0f
            val small = elementSpacing.small
            // The four padding values alternate zero and small spacing in that order.
            val padding = E.p0_2(zero, small, zero, small)
            val withIconPosition = button.withIconPosition(side)
            // The side icon is shown only on the configured side
            val painter = if (side == IconSide.LEFT) sideIcon else null
            val painter2 = if (side == IconSide.RIGHT) sideIcon else null
            val icons = ThemeTokens.currentIcons(composer).small
            val gapSpacing = composer.y(dimensionsLocal).elementSpacing
            val iconSizeType = ButtonSize.TINY
            composer.L(-467950153)
            // A non-null colorOverride wins; otherwise buttonSizeFor computes the colors from
            // button, inside the group keyed -467950153 that composer.C() closes.
            val colors = colorOverride ?: buttonSizeFor(button, composer)
            composer.C()
            // Icon size comes from the small theme icons, and the gap between icon and text comes
            // from the tiny element spacing.
            val iconSize = f1.e_2(icons.size)
            val gap = f1.e_2(gapSpacing.tiny)
            ProductButton(
                withIconPosition,
                modifierPadding,
                false,
                textStyle,
                null,
                colors,
                null,
                null,
                null,
                onClick,
                painter,
                painter2,
                null,
                iconSize,
                gap,
                iconSizeType,
                padding,
                false,
                null,
                null,
                false,
                composer,
                384,
                196608,
                0,
                1970640
            )
            composer.J()
        }
    }
}
