/*
 * Function reference with no parameters: invoking it treats the receiver as an
 * ExpandableDescriptionViewModel and toggles whether it is expanded.
 */
package app.cta

import kotlin.jvm.internal.FunctionReferenceImpl as j

class ActionInvokerD(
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
