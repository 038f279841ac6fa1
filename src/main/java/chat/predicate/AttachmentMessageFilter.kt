package chat.predicate

import kotlin.reflect.jvm.internal.impl.types.KotlinType

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor

// Matches types whose classifier is an X_2 declared inside a W_2.
internal object AttachmentMessageFilter : (KotlinType) -> Boolean {

    /**
     * K0().q() can be null. A W_2 matches only as the container of an X_2, never on its own.
     */
    override fun invoke(cProgram: KotlinType): Boolean {
        val msg = cProgram.constructor.declarationDescriptor
        return (msg != null && msg is TypeParameterDescriptor && msg.containingDeclaration is ClassDescriptor)
    }
}
