/*
 * Function0 that always returns the CheckoutFragment given at construction.
 */
package it.rallenex.rallenex.feature.checkout

class OwnerFragmentGetter(
	private val fragment: CheckoutFragment,
) : kotlin.jvm.functions.Function0<CheckoutFragment> {

	override fun invoke(): CheckoutFragment = fragment
}
