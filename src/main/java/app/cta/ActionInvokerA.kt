package app.cta

import kotlin.jvm.internal.j

class ActionInvokerA(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int
) : () -> Unit, j(arity, receiver, owner, name, signature, flags) {
    /**
     * Throws ClassCastException unless receiver is an ExpandableDescriptionViewModel.
     */
    override fun invoke() {
        (receiver as ExpandableDescriptionViewModel).toggleExpanded()
    }
}
