package chat.predicate

import Yf.r0_2

import if_.W_2
import if_.X_2

// Matches types whose classifier is either a W_2 or an X_2.
internal object MessageTypeFilter : (r0_2) -> Boolean {

    override fun invoke(cProgram: r0_2): Boolean {
        val msg = cProgram.K0().q()
        // Broader than AttachmentMessageFilter: any X_2 matches, whatever its f_5() holds.
        return (msg != null && (msg is W_2 || msg is X_2))
    }
}
