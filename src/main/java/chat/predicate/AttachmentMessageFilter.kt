package chat.predicate

import kotlin.reflect.jvm.internal.impl.types.KotlinType

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor

// Matches types whose classifier is a TypeParameterDescriptor declared inside a ClassDescriptor.
internal object AttachmentMessageFilter : (KotlinType) -> Boolean {

    /**
     * constructor.declarationDescriptor can be null. A ClassDescriptor matches only as the
     * container of a TypeParameterDescriptor, never on its own.
     */
    override fun invoke(type: KotlinType): Boolean {
        val classifier = type.constructor.declarationDescriptor
        return (classifier != null && classifier is TypeParameterDescriptor && classifier.containingDeclaration is ClassDescriptor)
    }
}
