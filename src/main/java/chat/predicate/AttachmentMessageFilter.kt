package chat.predicate

import Yf.r0_2

import if_.W_2
import if_.X_2

// Matches types whose classifier is an X_2 declared inside a W_2.
internal object AttachmentMessageFilter : (r0_2) -> Boolean {

    /**
     * K0().q() can be null. A W_2 matches only as the container of an X_2, never on its own.
     */
    override fun invoke(cProgram: r0_2): Boolean {
        val msg = cProgram.K0().q()
        return (msg != null && msg is X_2 && msg.f_5() is W_2)
    }
}
