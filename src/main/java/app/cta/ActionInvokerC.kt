package app.cta

import kotlin.jvm.internal.j

class ActionInvokerC(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int
) : () -> Unit, j(arity, receiver, owner, name, signature, flags) {
    /**
     * Throws ClassCastException when receiver is not an ExpandableDescriptionViewModel.
     */
    override fun invoke() {
        (receiver as ExpandableDescriptionViewModel).toggleExpanded()
    }
}
