/*
 * A context receiver holding a nullable class descriptor and a scope. The type goes to
 * ReceiverParameter with a null second argument.
 */
package app.context

import app.descriptors.ClassDescriptor
import app.receivers.ReceiverParameter
import app.scope.ScopeProvider
import app.types.KotlinType

class ContextClassReceiver(val classDescriptor: ClassDescriptor?, type: KotlinType, override val scope: ScopeProvider?) : ReceiverParameter(type, null), ContextReceiver {
    override fun toString(): String {
        return "$type: Ctx { $classDescriptor }"
    }
}
