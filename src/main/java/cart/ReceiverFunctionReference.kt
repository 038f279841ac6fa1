/*
 * A one-argument function reference that shows a String message through the presenter of the
 * CartFragment it is bound to.
 */
package cart

internal class ReceiverFunctionReference(
  arity: Int,
  bound: Any?,
  owner: Class<*>?,
  name: String?,
  signature: String?,
  flags: Int) : kotlin.jvm.internal.FunctionReferenceImpl(arity, bound, owner, name, signature, flags), (Any?) -> Any? {
  override fun invoke(p0: Any?): Any? {
    // Any argument other than a String, or a receiver other than a CartFragment, throws
    // ClassCastException here.
    val message = p0 as String
    (receiver as CartFragment).presenter.showMessage2(message)
    return Unit
  }
}
