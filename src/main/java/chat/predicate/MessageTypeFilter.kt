package chat.predicate

import kotlin.reflect.jvm.internal.impl.types.KotlinType

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor

// Matches types whose classifier is either a ClassDescriptor or a TypeParameterDescriptor.
internal object MessageTypeFilter : (KotlinType) -> Boolean {

    override fun invoke(type: KotlinType): Boolean {
        val classifier = type.constructor.declarationDescriptor
        // Broader than AttachmentMessageFilter: any TypeParameterDescriptor matches, whatever its
        // containingDeclaration holds.
        return (classifier != null && (classifier is ClassDescriptor || classifier is TypeParameterDescriptor))
    }
}
