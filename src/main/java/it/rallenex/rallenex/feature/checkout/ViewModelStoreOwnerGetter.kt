/*
 * Casts the fragment from an OwnerFragmentGetter to ViewModelStoreOwner on each invocation, not at
 * construction.
 */
package it.rallenex.rallenex.feature.checkout

class ViewModelStoreOwnerGetter(
	private val ownerGetter: OwnerFragmentGetter,
) : kotlin.jvm.functions.Function0<androidx.lifecycle.ViewModelStoreOwner> {

	override fun invoke(): androidx.lifecycle.ViewModelStoreOwner = ownerGetter.invoke() as androidx.lifecycle.ViewModelStoreOwner
}
