/*
 * Supplies view-model creation extras from a lazily resolved owner. Reading the lazy forces it,
 * and its value must be a ViewModelStoreOwner or the cast throws.
 */
package it.rallenex.rallenex.feature.checkout

class LazyCreationExtrasGetter(
	private val lazyOwner: kotlin.Lazy<*>,
) : kotlin.jvm.functions.Function0<androidx.lifecycle.viewmodel.CreationExtras> {

	override fun invoke(): androidx.lifecycle.viewmodel.CreationExtras {
		val owner = lazyOwner.value as androidx.lifecycle.ViewModelStoreOwner
		// Owners without a default factory get CreationExtras.Empty.
		return if (owner is androidx.lifecycle.HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else androidx.lifecycle.viewmodel.CreationExtras.Empty
	}
}
