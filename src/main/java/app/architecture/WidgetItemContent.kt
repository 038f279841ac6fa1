/*
 * Renders one grid cell, picked by index from the same items list GridContent sized the grid with.
 * A LoadingWidget is rendered only when selectable is true. Any other widget sits in a block whose
 * drawing is delegated to HighlightDrawer, fed by highlightColor from x.r0_2.a, with borderColor
 * as Colors.highlight while isSelected holds true. The isSelected state object is shared by
 * HighlightStartEffect, used only for the widget whose widgetId equals selectedWidgetId, and by
 * HighlightFinishAction, which AnimationEndListener wraps.
 */
package app.architecture

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.layout.AppHelpers
import app.model.LoadingWidget
import app.theme.Colors
import app.widgets.ForwardingCallback
import com.google.android.gms.internal.measurement.h0_2
import it.rallenex.rallenex.data.model.Widget
import kotlinx.coroutines.CoroutineScope
import m6.c6_2

class WidgetItemContent(
    private val items: ArrayList<Widget>,
    private val selectable: Boolean,
    private val onClick: (UiAction) -> Unit,
    private val selectionHandler: () -> Unit,
    private val selectedWidgetId: String
) : (G.r_2, Int, Composer, Int) -> Unit {
    override fun invoke(scope: G.r_2, index: Int, composer: Composer, i: Int) {
        var changedFlags = i
        // When both of i's bits valued 2 and 4 are clear, 4 is added if composer.K(scope) is true,
        // else 2. The same is done with 32 and 16 for index below.
        if ((i and 6) == 0) {
            val scopeChanged = composer.K(scope)
            changedFlags = changedFlags or if (scopeChanged) 4 else 2
        }

        val relevantBits = 48 and i
        val finalChanged = if (relevantBits == 0) {
            changedFlags or if (composer.i(index)) 32 else 16
        } else {
            changedFlags
        }

        // With i = 0 and both checks false, finalChanged is 2 + 16 = 18, and 18 and 147 is 18, so
        // the body runs. With i = 146 nothing is added and 146 and 147 is 146, so composer.x()
        // runs instead whenever composer.t() is true.
        if ((finalChanged and 147) != 146 || !composer.t()) {
            // index must lie in 0 until items.size, or ArrayList throws IndexOutOfBoundsException.
            // The last index is the trailing LoadingWidget from GridContent.
            val widget = items[index]
            composer.L(428736295)
            if (widget is LoadingWidget) {
                composer.L(428750120)
                // When selectable is false the loading widget renders nothing, though the
                // surrounding composer.L and composer.C calls still run.
                if (selectable) {
                    composer.L(1122210639)
                    val onClickChanged = composer.K(onClick)
                    var onActionWrapper = composer.f()
                    if (onClickChanged || onActionWrapper == Composer.a_2.a) {
                        val onClickValue = onClick
                        // ForwardingCallback(onClick, 1) is rebuilt only when composer.K(onClick)
                        // is true or composer.f() returned Composer.a_2.a. The cached objects
                        // below follow the same rule with their own inputs, except isSelectedState
                        // and highlightEffect, which are created only on the Composer.a_2.a path.
                        val forwardingCallback = ForwardingCallback(onClickValue, 1)
                        onActionWrapper = forwardingCallback
                        composer.D(onActionWrapper)
                    }
                    composer.C()
                    AppHelpers.renderWidget(widget, null, null, null, onActionWrapper as (UiAction) -> Unit, composer, 0, 7)
                }
                composer.C()
            } else {
                composer.L(428890457)
                composer.L(1122214279)
                var isSelectedState = composer.f()
                // isSelectedState starts as false and is not recreated when onClick,
                // selectionHandler or selectedWidgetId change.
                if (isSelectedState == Composer.a_2.a) {
                    isSelectedState = l7.b_2.S(false, Y.o0_2.c)
                    composer.D(isSelectedState)
                }
                val isSelected = isSelectedState as Y.n0_2<Boolean>
                composer.C()
                val isSelectedValue = isSelected.value
                composer.L(1122218105)
                val selectionHandlerChanged = composer.K(selectionHandler)
                var clickableLambda = composer.f()
                if (selectionHandlerChanged || clickableLambda == Composer.a_2.a) {
                    // HighlightFinishAction and HighlightStartEffect receive the same isSelected
                    // object.
                    clickableLambda = HighlightFinishAction(isSelected, selectionHandler)
                    composer.D(clickableLambda)
                }
                val onHighlightFinished = clickableLambda as () -> Unit
                composer.C()
                composer.L(1131105394)
                composer.L(418743658)
                val borderColor = if (isSelectedValue) Colors.highlight else P0.b_2.a(composer, 2131034339)
                composer.C()
                // Animates once towards the target color and back
                val blinkSpec = y.m_2.c(
                    1,
                    y.m_2.e(
                        A.m_2.u(composer, android.R.integer.config_longAnimTime),
                        A.m_2.u(composer, android.R.integer.config_shortAnimTime),
                        null,
                        4
                    ),
                    y.X_2.Reverse,
                    0L,
                    8
                )
                composer.L(418757046)
                val finishedChanged = composer.K(onHighlightFinished)
                var finishedListener = composer.f()
                if (finishedChanged || finishedListener == Composer.a_2.a) {
                    finishedListener = AnimationEndListener(onHighlightFinished)
                    composer.D(finishedListener)
                }
                composer.C()
                // finishedListener is passed as the completion callback, so HighlightFinishAction
                // is reached through AnimationEndListener.
                val highlightColor = x.r0_2.a(borderColor, blinkSpec, "", finishedListener as (s0.z_2) -> Unit, composer, 384, 0)
                composer.C()
                composer.L(1122224761)
                // The three checks use or, not ||. Or does not short-circuit, so all three are
                // evaluated every time before the drawer is reused or rebuilt.
                val drawerChanged = composer.K(selectedWidgetId) or composer.l(widget) or composer.K(highlightColor)
                var highlightDrawer = composer.f()
                if (drawerChanged || highlightDrawer == Composer.a_2.a) {
                    highlightDrawer = HighlightDrawer(selectedWidgetId, widget, highlightColor)
                    composer.D(highlightDrawer)
                }
                composer.C()
                val highlightModifier = androidx.compose.ui.draw.a_2.c(Modifier.Companion, highlightDrawer as (u0.b_2) -> Unit)
                val boxPolicy = E.h_2.e(l0.b_2.a_2.a, false)
                val keyHash = composer.F()
                val localMap = composer.A()
                val materializedModifier = androidx.compose.ui.c_2.c(composer, highlightModifier)
                val factory = K0.g_2.a_2.b_5
                // When composer.v() is not a Y.d_2, h0_2.u() is called and a NullPointerException
                // is thrown before the block is set up.
                if (composer.v() !is Y.d_2<*>) {
                    h0_2.u()
                    throw NullPointerException()
                }
                composer.s()
                if (composer.m()) {
                    composer.n(factory)
                } else {
                    composer.B()
                }
                c6_2.D(composer, boxPolicy, K0.g_2.a_2.g_4)
                c6_2.D(composer, localMap, K0.g_2.a_2.f_4)
                val keyHashSetter = K0.g_2.a_2.j
                if (composer.m() || composer.f() != keyHash) {
                    Gc.g_2.g(keyHash, composer, keyHash, keyHashSetter)
                }
                c6_2.D(composer, materializedModifier, K0.g_2.a_2.d_4)
                composer.L(-1394672626)
                val onClickChanged = composer.K(onClick)
                var actionForwarder = composer.f()
                if (onClickChanged || actionForwarder == Composer.a_2.a) {
                    actionForwarder = ActionForwarder(onClick)
                    composer.D(actionForwarder)
                }
                composer.C()
                AppHelpers.renderWidget(widget, null, null, null, actionForwarder as (UiAction) -> Unit, composer, 0, 7)
                composer.L(-1394670416)
                // Only the matching widget gets HighlightStartEffect. Every other widget keeps
                // isSelected at its starting false unless something else sets it.
                if (selectedWidgetId == widget.widgetId) {
                    composer.L(-1394667619)
                    var highlightEffect = composer.f()
                    // highlightEffect is created once and then handed to Y.P_2.d with Unit
                    // alongside it on each pass where the ids match.
                    if (highlightEffect == Composer.a_2.a) {
                        highlightEffect = HighlightStartEffect(isSelected, null)
                        composer.D(highlightEffect)
                    }
                    composer.C()
                    Y.P_2.d(composer, Unit, highlightEffect as suspend CoroutineScope.() -> Unit)
                }
                composer.C()
                composer.J()
                composer.C()
            }

            composer.C()
        } else {
            composer.x()
        }
    }
}
