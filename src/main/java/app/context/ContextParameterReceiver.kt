/*
 * A context receiver built from a classifier, a type, a scope and a class receiver. The classifier
 * is cast to TypeParameterDescriptor, so any other non-null classifier throws ClassCastException
 * during construction.
 */
package app.context

import app.descriptors.ClassifierDescriptor
import app.parameters.TypeParameterDescriptor
import app.receivers.ReceiverParameter
import app.scope.ScopeProvider
import app.types.KotlinType

class ContextParameterReceiver(classifier: ClassifierDescriptor?, type: KotlinType, override val scope: ScopeProvider?, classReceiver: ClassReceiver?) : ReceiverParameter(type, classReceiver), ContextReceiver {
    val parameter = classifier as TypeParameterDescriptor?

    override fun toString(): String {
        return "Cxt { $parameter }"
    }
}
