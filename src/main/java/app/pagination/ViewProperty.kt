package app.pagination

import java.lang.ref.WeakReference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Property delegates for the views (and their adapters) that list helpers keep between calls: the
 * value is held through a weak reference, so a helper that outlives its view does not keep the
 * view (and its context) alive; once the view is gone the property reads null.
 */
object ViewProperty {

    /** A view reference, null until set. */
    fun <T : Any> viewRef(): ReadWriteProperty<Any?, T?> = create(null)

    /** A reference starting at initial. */
    fun <T : Any> create(initial: T?): ReadWriteProperty<Any?, T?> = WeakProperty(initial)

    private class WeakProperty<T : Any>(initial: T?) : ReadWriteProperty<Any?, T?> {
        private var reference: WeakReference<T>? = initial?.let { WeakReference(it) }

        override fun getValue(thisRef: Any?, property: KProperty<*>): T? = reference?.get()

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
            reference = value?.let { WeakReference(it) }
        }
    }
}
