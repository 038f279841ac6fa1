/*
 * Composes one entry of a fading set: item is compared with selectedItem, and that match sets the
 * duration and delay of the fade and scale specs. Alpha and scale holders, their effect lambdas,
 * the completion callback and the semantics block live in slots read through p0.f(). A slot is
 * replaced through app.draw.D when it holds the Composer.a_2.a sentinel or when its inputs report
 * a change. The scale and alpha values drive a layer modifier on a layout node, and the caller's
 * content p1 is composed inside that node.
 */
package app.ui.kit

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda
import java.util.ArrayList
import m6.c6_2

class AnimatedItemContent(val item: FadeItem, val selectedItem: FadeItem, val items: java.util.ArrayList<Any>, val transitionState: FadeState<FadeItem>) : Lambda<Unit>(3), Function3<Function2<Composer, Int, Unit>, Composer, Int, Unit> {
    override fun invoke(p1: Function2<Composer, Int, Unit>, p0: Composer, p2: Int) {
        var changed = p2
        // Mask 6 holds the bits for p1; when the caller left them at zero they are filled from
        // p0.l(p1), with 4 when it returns true and 2 otherwise.
        if ((changed and 6) == 0) {
            changed = changed or if (p0.l(p1)) 4 else 2
        }
        // Example: p2 = 16 with p0.l false gives changed = 18, and 18 and 0x13 = 18, so p0.x()
        // replaces the body if p0.t() is true; with p2 = 0, changed becomes 2 and the body always
        // runs.
        if ((changed and 0x13) == 18 && p0.t()) {
            p0.x()
        } else {
            val current = selectedItem
            val key = item
            val isCurrent = key == current
            // The selected entry gets 150 after a delay of 75, or no delay when it is the only
            // element of items; any other entry gets 75 with no delay, so when both start together
            // the outgoing one ends just as the incoming one begins.
            val duration = if (isCurrent) 150 else 75
            val delay = if (isCurrent && items.size != 1) 75 else 0
            val fadeEasing = y.C_2.d
            val fadeSpec = y.u0_2<Float>(duration, delay, fadeEasing)
            val keyChanged = app.draw.K(key)
            val state = transitionState
            val callbackChanged = keyChanged or p0.l(state)
            var callbackSlot = p0.f()
            val empty = Composer.a_2.a
            // The completion callback depends only on key and transitionState, so a change in
            // selection alone keeps the same callback.
            if (callbackChanged || callbackSlot === empty) {
                callbackSlot = L0.x_2(1, key, state)
                app.draw.D(callbackSlot)
            }
            val onFinished = callbackSlot as Se.a_2<*>

            // opacity starts at the opposite end and is animated whenever the flag changes
            var alphaSlot = p0.f()
            if (alphaSlot === empty) {
                alphaSlot = y.e_2.a(if (!isCurrent) 1.0f else 0.0f)
                app.draw.D(alphaSlot)
            }
            val alpha = alphaSlot as y.d_2
            // The alpha holder itself is created once, but its effect is rebuilt whenever
            // isCurrent, fadeSpec or the callback changes, so a new selection restarts the
            // animation on the existing holder.
            val alphaChanged = p0.l(alpha) or p0.c(isCurrent) or p0.l(fadeSpec) or app.draw.K(onFinished)
            var alphaEffect = p0.f()
            if (alphaChanged || alphaEffect === empty) {
                alphaEffect = FadeAlphaEffect(alpha, isCurrent, fadeSpec, onFinished, null)
                app.draw.D(alphaEffect)
            }
            Y.P_2.d(p0, isCurrent, alphaEffect as Function2<Any?, Any?, Any?>)
            val alphaState = alpha.c

            val scaleEasing = y.C_2.a
            val scaleSpec = y.u0_2<Float>(duration, delay, scaleEasing)
            var scaleSlot = p0.f()
            if (scaleSlot === empty) {
                // Scale starts at 0.8 for the selected entry and at 1 for others; only the alpha
                // effect receives onFinished, so completion is reported by the fade and not by the
                // scale.
                scaleSlot = y.e_2.a(if (isCurrent) 0.8f else 1.0f)
                app.draw.D(scaleSlot)
            }
            val scale = scaleSlot as y.d_2
            val scaleChanged = p0.l(scale) or p0.c(isCurrent) or p0.l(scaleSpec)
            var scaleEffect = p0.f()
            if (scaleChanged || scaleEffect === empty) {
                scaleEffect = FadeScaleEffect(scale, isCurrent, scaleSpec, null)
                app.draw.D(scaleEffect)
            }
            Y.P_2.d(p0, isCurrent, scaleEffect as Function2<Any?, Any?, Any?>)
            val scaleState = scale.c

            // The scale value fills the first two float positions and the alpha value the third.
            val layered = androidx.compose.ui.graphics.a_2.b(
                Modifier,
                (scaleState.b.value as Number).toFloat(), (scaleState.b.value as Number).toFloat(),
                (alphaState.b.value as Number).toFloat(), 0.0f, 0.0f, null, false, 131064
            )
            val semanticsChanged = app.draw.K(key)
            var semanticsSlot = p0.f()
            if (semanticsChanged || semanticsSlot === empty) {
                // Kind 0 of MultiActionLambda builds the semantics for this item and is rebuilt
                // only when key changes.
                semanticsSlot = MultiActionLambda(key, 0)
                app.draw.D(semanticsSlot)
            }
            val modifier = R0.o_2.a(layered, false, semanticsSlot as Function1<Any?, Unit>)
            val measurePolicy = E.h_2.e(l0.b_2.a_2.a, false)
            val keyHash = p0.F()
            val locals = p0.A()
            val materialized = androidx.compose.ui.c_2.c(p0, modifier)
            val factory = K0.g_2.a_2.b_5
            // When p0.v() is not a Y.d_2 no node is emitted and the method ends by throwing
            // NullPointerException.
            if (p0.v() !is Y.d_2) {
                com.google.android.gms.internal.measurement.h0_2.u()
                throw NullPointerException()
            }
            p0.s()
            if (p0.m()) {
                p0.n(factory)
            } else {
                p0.B()
            }
            c6_2.D(p0, measurePolicy, K0.g_2.a_2.g_4)
            c6_2.D(p0, locals, K0.g_2.a_2.f_4)
            val setKeyHash = K0.g_2.a_2.j
            // keyHash is written only when p0.m() is true or the stored value differs, so an
            // unchanged hash is not set again.
            if (p0.m() || p0.f() != keyHash) {
                Gc.g_2.g(keyHash, p0, keyHash, setKeyHash)
            }
            c6_2.D(p0, materialized, K0.g_2.a_2.d_4)
            // Mask 0xe keeps only bits 1 to 3 of the flags for p1; for example, changed = 18 is
            // passed on as 2.
            p1.invoke(p0, changed and 0xe)
            p0.J()
        }
    }
}
