package typingindicator

/**
 * What a typing indicator view shows; render replaces it through an update function.
 */
internal data class TypingIndicatorState(
  val cellState: TypingIndicatorCellState = TypingIndicatorCellState(),
)
