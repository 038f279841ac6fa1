package chat.predicate

import kotlin.reflect.jvm.internal.impl.types.KotlinType

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor

// Matches types whose classifier is either a W_2 or an X_2.
internal object MessageTypeFilter : (KotlinType) -> Boolean {

    override fun invoke(cProgram: KotlinType): Boolean {
        val msg = cProgram.constructor.declarationDescriptor
        // Broader than AttachmentMessageFilter: any X_2 matches, whatever its f_5() holds.
        return (msg != null && (msg is ClassDescriptor || msg is TypeParameterDescriptor))
    }
}
