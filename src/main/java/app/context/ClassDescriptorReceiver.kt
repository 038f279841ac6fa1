/*
 * Wraps a ClassDescriptor as a class receiver whose type is the descriptor's defaultType. Equality
 * and hashing use only the descriptor, so two wrappers of equal descriptors act as the same map
 * key.
 */
package app.context

import app.descriptors.ClassDescriptor
import app.types.KotlinType

class ClassDescriptorReceiver(override val classDescriptor: ClassDescriptor) : ClassReceiver, ReceiverType {
    val originalDescriptor: ClassDescriptor = classDescriptor

    override val type: KotlinType
        get() = classDescriptor.defaultType

    override fun equals(other: Any?): Boolean {
        return classDescriptor == (other as? ClassDescriptorReceiver)?.classDescriptor
    }

    override fun hashCode(): Int {
        return classDescriptor.hashCode()
    }

    override fun toString(): String {
        return "Class{${classDescriptor.defaultType}}"
    }
}
