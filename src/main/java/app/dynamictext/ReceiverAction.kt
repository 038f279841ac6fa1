/*
 * A function reference whose no-argument invoke calls onContinueClicked on its bound receiver.
 */
package app.dynamictext

import app.checkout3.SectionViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

class ReceiverAction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {
    /**
     * The receiver must be a SectionViewModel, or the cast throws.
     */
    override fun invoke() = (this.receiver as SectionViewModel).onContinueClicked()
}
