/*
 * Zero-argument function reference whose invoke casts the bound receiver to
 * ExpandableDescriptionViewModel and calls toggleExpanded on it.
 */
package app.cta

import kotlin.jvm.internal.FunctionReferenceImpl as j

class ActionInvokerB(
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
