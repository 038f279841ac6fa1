/*
 * Immutable snapshot of content state, eight color values, title, URL, user agent and back-button
 * visibility. As a data class, changes go through copy(), and equality compares all thirteen
 * properties.
 */
package velvelor.internal

public data class VelveLorState
public constructor(
  public val contentState: ContentState,
  public val iconColor: Int,
  public val backgroundColor: Int,
  public val buttonBackgroundColor: Int,
  public val textColor: Int,
  public val buttonColor: Int,
  public val indicatorColor: Int,
  public val navigationButtonBackgroundColor: Int,
  public val focusedStateBorderColor: Int,
  public val title: String,
  public val url: String,
  public val userAgent: String,
  public val showBackButton: Boolean
) {

  // Lets a state be built with no arguments, as Builder does; the values stay at these defaults
  // until replaced through copy().
  public constructor() : this(
    contentState = ContentState.IDLE,
    iconColor = 0,
    backgroundColor = 0,
    buttonBackgroundColor = 0,
    textColor = 0,
    buttonColor = 0,
    indicatorColor = 0,
    navigationButtonBackgroundColor = 0,
    focusedStateBorderColor = 0,
    title = "",
    url = "",
    userAgent = "",
    showBackButton = false
  )
}
