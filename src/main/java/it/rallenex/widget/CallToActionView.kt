/*
 * A contract for a call-to-action widget. Presenters set its title, message and button text, and
 * can read these three back. They also show or hide its icon and pick its card, layout and button
 * styles.
 */
package it.rallenex.widget

import app.ui.compose.AppIcon as DesignIcon

/** What the presenters drive on a CallToActionWidget. */
interface CallToActionView {
    val buttonText: CharSequence?
    val title: CharSequence?
    val message: CharSequence
    /**
     * The message is never null, while the title and the button text may be null, as in the
     * properties above.
     */
    fun setTitle(value: CharSequence?)
    fun setMessage(value: CharSequence)
    fun setButtonText(value: CharSequence?)
    fun hideIcon()
    /**
     * showIcon takes the icon together with a top margin value, and hideIcon takes nothing.
     */
    fun showIcon(designIcon: DesignIcon, topMarginRes: Int)
    fun applyCardStyle()
    fun applyCompactCardStyle()
    fun applyHorizontalLayout()
    fun applyVerticalLayout()
    /**
     * Each button style has its own setter, with no parameter.
     */
    fun applyPrimaryButtonStyle()
    fun applyOutlineButtonStyle()
    fun applyTextButtonStyle()
    fun applyRedButtonStyle()
    fun applyBlackButtonStyle()
    fun applyVioletButtonStyle()
    fun setFeeIcon(designIcon: DesignIcon)
    fun setCardDefault()
    fun setCardHighlighted()
    fun setBackgroundEverliColor(colorRes: Int)
    fun showReadMore(readMore: CharSequence?, readLess: CharSequence?)
    fun clearButtonText()
}
