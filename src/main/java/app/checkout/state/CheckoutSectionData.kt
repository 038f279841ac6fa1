/*
 * Wraps one value of any type T in an immutable holder with value equality.
 */
package app.checkout.state

data class CheckoutSectionData<T>(val data : T)
