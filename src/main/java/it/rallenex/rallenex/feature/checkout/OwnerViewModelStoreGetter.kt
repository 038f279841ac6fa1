/*
 * Returns the ViewModelStore of the owner held in a lazy. Reading it forces the lazy and casts its
 * value to ViewModelStoreOwner.
 */
package it.rallenex.rallenex.feature.checkout

class OwnerViewModelStoreGetter(
	private val lazyOwner: kotlin.Lazy<*>,
) : kotlin.jvm.functions.Function0<androidx.lifecycle.ViewModelStore> {

	override fun invoke(): androidx.lifecycle.ViewModelStore = (lazyOwner.value as androidx.lifecycle.ViewModelStoreOwner).viewModelStore
}
