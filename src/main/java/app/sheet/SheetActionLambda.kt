/*
 * Runs one of five actions chosen by kind, casting first, second and the argument to the types
 * that action needs; a kind paired with the wrong payload fails with a ClassCastException. Kinds 0
 * and 1 work on the R0.A_2 receiver, kind 2 stores combined insets, kind 3 forwards a selected
 * index, and any other kind indexes second.
 */
package app.sheet

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import app.layout.CombinedInsets
import app.layout.EdgeInsets
import kotlin.jvm.internal.Lambda
import zendesk.ui.android.conversation.composer.MessageComposerView

/** One lambda body shared by several call sites; [kind] selects which action runs. */
class SheetActionLambda(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            // Joins the two strings with a period and a space, e.g. "Send" and "Button" become
            // "Send. Button".
            R0.w_2.d(p1 as R0.A_2, "${first as String}. ${second as String}")
            Unit
        }
        1 -> {
            addSheetActions(p1 as R0.A_2, first as ModalBottomSheetState, second)
            Unit
        }
        2 -> {
            val incoming = p1 as EdgeInsets
            // The stored second insets go first in CombinedInsets and the incoming ones go second.
            val combined = CombinedInsets(second as EdgeInsets, incoming)
            (first as W.x_2).a.value = combined
            Unit
        }
        3 -> {
            val index = (p1 as Number).toInt()
            onItemSelected(first as MessageComposerView, second, index)
            Unit
        }
        else -> {
            val index = (p1 as Number).toInt()
            (second as List<*>)[index]
            first as kb.c_2
            null
        }
    }

    // Adds dismiss, expand or collapse accessibility actions for a visible sheet.
    private fun addSheetActions(
        semantics: R0.A_2,
        state: ModalBottomSheetState,
        action: Any?,
    ) {
        val sheetState = state.c
        if (sheetState.g.value == ModalBottomSheetValue.Hidden) {
            return
        }
        val scope = action as vg.f_2
        semantics.e(R0.k_2.t, R0.a_2(null, H.t_2(2, state, scope)))
        val value = sheetState.g.value
        val halfExpanded = ModalBottomSheetValue.HalfExpanded
        // At most one of these two actions is added: R0.k_2.r when the sheet is half expanded,
        // otherwise R0.k_2.s, and that only if sheetState.d().f(halfExpanded) holds.
        if (value == halfExpanded) {
            semantics.e(R0.k_2.r, R0.a_2(null, H.u_2(state, scope, 1)))
        } else if (sheetState.d().f(halfExpanded)) {
            semantics.e(R0.k_2.s, R0.a_2(null, H.v_2(2, state, scope)))
        }
    }

    /**
     * The listener receives the index before the dialog is dismissed.
     */
    @Suppress("UNCHECKED_CAST")
    private fun onItemSelected(
        messageComposerView: MessageComposerView,
        bottomSheetDialog: Any?,
        n: Int,
    ) {
        (messageComposerView.e.b_5 as Function1<Int, Any?>).invoke(n)
        (bottomSheetDialog as com.google.android.material.bottomsheet.h_2).dismiss()
    }
}
