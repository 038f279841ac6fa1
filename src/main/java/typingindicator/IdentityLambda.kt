/*
 * Supplies a render update that returns the typing indicator state unchanged.
 */
package typingindicator

internal class IdentityLambda {
  companion object {
    val instance: (TypingIndicatorState) -> TypingIndicatorState = { it }
  }
}
