/*
 * Optional colors that TypingIndicatorView.render applies only when non-null.
 */
package typingindicator

internal data class TypingIndicatorCellState(
  val backgroundColor: Int? = null,
  val dotColor: Int? = null,
)
