/*
 * Bound function reference that takes no arguments and, when invoked, casts its receiver to
 * ExpandableDescriptionViewModel and toggles its expanded state.
 */
package app.cta

import kotlin.jvm.internal.FunctionReferenceImpl as j

class ActionInvokerA(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int
) : () -> Any?, j(arity, receiver, owner, name, signature, flags) {
    override fun invoke() {
        (receiver as ExpandableDescriptionViewModel).toggleExpanded()
    }
}
