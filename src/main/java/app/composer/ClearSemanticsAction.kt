package app.composer

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.jvm.internal.Lambda

/** Semantics block of the text field row; shared through [INSTANCE]. */
class ClearSemanticsAction(arity: Int) : Lambda<Unit>(arity), Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(p1: SemanticsPropertyReceiver) {
        R0.w_2.g(p1)
    }

    /**
     * It holds no state, so one instance serves every caller and stays identical across
     * recompositions.
     */
    companion object {
        @JvmField
        val INSTANCE = ClearSemanticsAction(1)
    }
}
