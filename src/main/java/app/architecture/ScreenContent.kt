/*
 * Composable body that emits, in order, optional top content, an optional header and an optional
 * content widget inside one block configured with the value of E.q_2.a. The header is skipped
 * whenever topContent is set. The content widget's actions reach onAction through a
 * DispatchCallback. Every composer.L call here is matched by a composer.C call in the same branch,
 * and an added section should keep that balance.
 */
package app.architecture

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.common.DispatchCallback
import app.header.HeaderViews
import app.layout.AppHelpers
import app.modifiers.applyIf
import app.navigation2.AppNavigator
import app.navigation2.BottomBarNavigation
import com.google.android.gms.internal.measurement.h0_2
import it.rallenex.rallenex.data.model.Header
import it.rallenex.rallenex.data.model.Widget
import m6.c6_2

class ScreenContent(
    private val header: Header?,
    private val content: Widget?,
    private val paddingDp: Float,
    private val topContent: ((Composer, Int) -> Unit)?,
    private val onAction: (UiAction) -> Unit,
    private val navController: androidx.navigation.NavController,
    private val viewState: AppNavigator,
    private val tracker: BottomBarNavigation,
    private val bottomContent: (E.w0_2, Composer, Int) -> Unit
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        // The body runs unless the low two bits of i equal 2 while composer.t() is true; in that
        // case only composer.x() runs. With i = 0 the body always runs, and with i = 2 it runs
        // only when composer.t() is false.
        if ((i and 3) != 2 || !composer.t()) {
            var modifier: Modifier = Modifier.Companion
            // This flag goes to applyIf together with the PaddingModifier.
            val hasHeaderOrContent = header != null || content != null
            composer.L(-748101562)
            val shouldCreateModifier = composer.g(paddingDp)
            var rememberedModifier = composer.f()
            // A new PaddingModifier is built and handed to composer.D only when
            // composer.g(paddingDp) is true or composer.f() returned Composer.a_2.a. Otherwise the
            // object from composer.f() is reused.
            if (shouldCreateModifier || rememberedModifier == Composer.a_2.a) {
                val paddingDpValue = paddingDp
                val paddingModifier = PaddingModifier(paddingDpValue)
                rememberedModifier = paddingModifier
                composer.D(rememberedModifier)
            }
            composer.C()
            val composedModifier = modifier.applyIf(hasHeaderOrContent, rememberedModifier as (Modifier) -> Modifier)

            val columnPolicy = E.q_2.a(E.d_2.c, l0.b_2.a_2.m, composer, 0)
            val keyHash = composer.F()
            val materializedModifier = composer.A()
            val modifierWithAutofill = androidx.compose.ui.c_2.c(composer, composedModifier)
            val factory = K0.g_2.a_2.b_5
            // When composer.v() is not a Y.d_2, h0_2.u() is called and a NullPointerException is
            // thrown, so none of the steps below run.
            val isApplier = composer.v() is Y.d_2<*>
            if (!isApplier) {
                h0_2.u()
                throw NullPointerException()
            }
            composer.s()
            if (composer.m()) {
                composer.n(factory)
            } else {
                composer.B()
            }

            c6_2.D(composer, columnPolicy, K0.g_2.a_2.g_4)
            c6_2.D(composer, materializedModifier, K0.g_2.a_2.f_4)
            val keyHashSetter = K0.g_2.a_2.j
            // keyHash goes to Gc.g_2.g when composer.m() is true or composer.f() differs from it;
            // an equal value is not passed again.
            val shouldSetKeyHash = composer.m() || composer.f() != keyHash
            if (shouldSetKeyHash) {
                val keyHashValue = keyHash
                Gc.g_2.g(keyHashValue, composer, keyHashValue, keyHashSetter)
            }

            c6_2.D(composer, modifierWithAutofill, K0.g_2.a_2.d_4)
            composer.L(-2090333455)

            // let returns the Unit result of invoke, so topRendered is non-null exactly when
            // topContent exists, which the header check below relies on.
            val topRendered = topContent?.let { it.invoke(composer, 0) }

            composer.C()
            composer.L(-2090333646)
            // The header is only shown when no top content was rendered
            if (topRendered == null && header != null) {
                HeaderViews.header(header, navController, viewState, tracker, bottomContent, composer, 0, 0)
            }
            composer.C()
            composer.L(-2090323840)

            // DispatchCallback(onAction, 12) is rebuilt only when composer.K(onAction) is true or
            // composer.f() returned Composer.a_2.a.
            content?.let { widget ->
                composer.L(-2090323437)
                val onActionRef = onAction
                val actionChanged = composer.K(onActionRef)
                var actionWrapper = composer.f()
                if (actionChanged || actionWrapper == Composer.a_2.a) {
                    val onActionValue = onActionRef
                    val actionCallback = DispatchCallback(onActionValue, 12)
                    actionWrapper = actionCallback
                    composer.D(actionWrapper)
                }
                composer.C()
                val callback = actionWrapper as (UiAction) -> Unit
                // Each renderWidget call in these files passes the widget, three nulls, the
                // callback, composer, 0 and 7 in this order.
                AppHelpers.renderWidget(
                    widget,
                    null,
                    null,
                    null,
                    callback,
                    composer,
                    0,
                    7
                )
            }

            composer.C()
            composer.J()
        } else {
            composer.x()
        }
    }
}
