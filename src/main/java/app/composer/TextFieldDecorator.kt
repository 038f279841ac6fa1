/*
 * Lays out the text field decoration by driving the Composer directly. It emits a row node whose
 * first child is a box node, then whatever leading emits. The box holds placeholder, drawn only
 * when hint is empty or enabled is false, followed by the inner text field. Each node follows the
 * same sequence: measure policy, create or reuse the node, set policy, locals and key hash, then
 * content. Group starts and ends must stay balanced and in this order so that recomposition lines
 * up.
 */
package app.composer

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import com.google.android.gms.internal.measurement.h0_2
import kotlin.jvm.internal.Lambda

/**
 * Decoration box of the composer's text field. Builds a full-width row holding a padded box
 * (placeholder and inner text field) followed by [leading], emitting the nodes directly on the
 * [Composer].
 */
class TextFieldDecorator(
    val leading: g0.a_2,
    val hint: String,
    val enabled: Boolean,
    val placeholder: Function2<Composer, Int, Unit>,
) : Lambda<Unit>(3), Function3<Function2<Composer, Int, Unit>, Composer, Int, Unit> {
    override fun invoke(p1: Function2<Composer, Int, Unit>, p2: Composer, p3: Int) {
        val innerTextField = p1
        val composer = p2
        var changed = p3
        // When the low bits of changed are empty, they are filled in from whether innerTextField
        // changed: 4 if it did, 2 if not.
        if ((changed and 14) == 0) {
            changed = changed or if (composer.changedInstance(innerTextField)) 4 else 2
        }
        // Example: changed 18 while skipping returns at once, but changed 2 or 4 never skips
        // because masking with 91 gives 2 or 0.
        if ((changed and 91) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val rowModifier = androidx.compose.foundation.layout.i_2.c(Modifier, 1.0f)
            .semantics(false, ClearSemanticsAction.INSTANCE)
        val verticalAlignment = l0.b_2.a_2.l
        composer.startReplaceableGroup(693286680)
        val rowPolicy = E.u0_2.b(E.d_2.a, verticalAlignment, composer, 48)
        composer.startReplaceableGroup(-1323940314)
        val rowKeyHash = composer.compoundKeyHash
        val rowLocals = composer.currentCompositionLocalMap
        val nodeFactory = K0.g_2.a_2.b_5
        val rowContent = I0.A_2.c(rowModifier)
        // Composition stops with an exception when the applier is not a Y.d_2.
        if (composer.applier !is Y.d_2<*>) {
            h0_2.u()
            throw NullPointerException()
        }
        composer.startReusableNode()
        // A new node is created only while inserting; on recomposition the existing one is reused.
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = K0.g_2.a_2.g_4
        m6.c6_2.D(composer, rowPolicy, setMeasurePolicy)
        val setLocals = K0.g_2.a_2.f_4
        m6.c6_2.D(composer, rowLocals, setLocals)
        val setKeyHash = K0.g_2.a_2.j
        // The key-hash setter runs only on insertion or when the remembered value differs from the
        // current hash.
        if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
            Gc.g_2.g(rowKeyHash, composer, rowKeyHash, setKeyHash)
        }
        Gc.b_2.u(0, rowContent, Y.R0_2(composer), composer, 2058660585)
        val rowScope = E.x0_2.a
        Fl.a_2.p
        val boxModifier = rowScope.b(
            androidx.compose.foundation.layout.g_2.i(
                rowScope.a(Modifier, 1.0f, true),
                A.m_2.n(composer, 2131101020),
                A.m_2.n(composer, 2131101021),
                A.m_2.n(composer, 2131101019),
                A.m_2.n(composer, 2131101021),
            ),
        )
        composer.startReplaceableGroup(733328855)
        val boxPolicy = E.h_2.f(l0.b_2.a_2.a, false, composer, 0)
        composer.startReplaceableGroup(-1323940314)
        val boxKeyHash = composer.compoundKeyHash
        val boxLocals = composer.currentCompositionLocalMap
        val boxContent = I0.A_2.c(boxModifier)
        if (composer.applier !is Y.d_2<*>) {
            h0_2.u()
            throw NullPointerException()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        m6.c6_2.D(composer, boxPolicy, setMeasurePolicy)
        m6.c6_2.D(composer, boxLocals, setLocals)
        if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
            Gc.g_2.g(boxKeyHash, composer, boxKeyHash, setKeyHash)
        }
        Gc.b_2.u(0, boxContent, Y.R0_2(composer), composer, 2058660585)
        composer.startReplaceableGroup(113271569)
        // The placeholder group is always opened and closed, even when nothing is drawn, so the
        // group structure stays the same.
        if (hint.isEmpty() || !enabled) {
            placeholder.invoke(composer, 0)
        }
        composer.endReplaceableGroup()
        // Masking with 14 passes on only the inner field's own bits.
        innerTextField.invoke(composer, changed and 14)
        composer.endReplaceableGroup()
        // Closing the box node before leading runs makes leading a sibling of the box inside the
        // row.
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        leading.invoke(composer, 0)
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
    }
}
