/*
 * Inflates a call-to-action card holding an icon, title, message, one button and a read-more
 * toggle, and implements CallToActionView by changing those views in place. Text setters write
 * straight into the views, and the getters read them back. Each apply method sets only some
 * properties (orientation, gravity, margins, button variant, underline or card metrics) and leaves
 * the rest alone, so the final look depends on which calls ran and in what order. Taps are
 * switched off at construction until a listener setter runs, and showReadMore can fold the message
 * to one line behind a toggle.
 */
package it.rallenex.widget

import it.rallenex.rallenex.R
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ToggleButton
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView
import app.ui.compose.AppIcon as DesignIcon
import it.rallenex.design.helper.setBodyText
import it.rallenex.design.helper.setMargins
import it.rallenex.design.helper.setPaddings
import it.rallenex.design.view.S24Button
import it.rallenex.widget.helper.updateText

class CallToActionWidget : BaseCartItemView, CallToActionView {

    init {
        // The layout has to be inflated before the views below are looked up
        inflate(context, R.layout.call_to_action, this)
    }

    private val container: LinearLayout
            = findViewById(R.id.layout_container)
    private val card: MaterialCardView
            = findViewById(R.id.card)
    private val icon: ImageView
            = findViewById(R.id.icon)
    private val titleView: TextView
            = findViewById(R.id.title)
    private val messageView: TextView
            = findViewById(R.id.message)
    private val button: S24Button
            = findViewById(R.id.button)
    private val readMoreToggle: ToggleButton
            = findViewById(R.id.read_more)

    /**
     * The getters read the current view text, so they reflect the most recent setter call or
     * clearButtonText.
     */
    override val buttonText: CharSequence?
        get() = button.text

    override val title: CharSequence?
        get() = titleView.text

    override val message: CharSequence
        get() = messageView.text

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * The card and the button run no click code of their own until setCardClickListener or
     * setButtonClickListener attaches one.
     */
    init {
        card.setOnClickListener(null)
        button.setOnClickListener(null)
    }

    override fun setTitle(value: CharSequence?) {
        titleView.updateText(value)
    }

    override fun setMessage(value: CharSequence) {
        messageView.setBodyText(value)
    }

    override fun setButtonText(value: CharSequence?) {
        button.updateText(value)
    }

    override fun hideIcon() {
        icon.visibility = View.GONE
        icon.setImageDrawable(null)
    }

    /**
     * A topMarginRes of NO_ICON_MARGIN (0) is used as a zero margin instead of being looked up,
     * because 0 is not a valid resource id; any other value is read as a dimension resource and
     * converted to pixels.
     */
    override fun showIcon(designIcon: DesignIcon, topMarginRes: Int) {
        val topMargin = when (topMarginRes) {
            NO_ICON_MARGIN -> NO_ICON_MARGIN
            else -> resources.getDimensionPixelSize(topMarginRes)
        }

        icon.setMargins(top = topMargin)
        icon.setImageResource(designIcon.id)
        icon.visibility = View.VISIBLE
    }

    /**
     * Full card: uses the regular elevation and radius, turns compat padding off and clears the
     * card's padding; the white background that applyCompactCardStyle sets on this widget is not
     * removed here.
     */
    override fun applyCardStyle() {
        card.cardElevation = resources.getDimension(R.dimen.cardElevation)
        card.radius = resources.getDimension(R.dimen.cardRadius)
        card.useCompatPadding = false
        card.setPaddings(NO_PADDING, NO_PADDING, NO_PADDING, NO_PADDING)
    }

    /**
     * Compact card: uses its own elevation and radius, turns compat padding on, pads the card
     * horizontally by horizontalPadding and paints this widget's background white.
     */
    override fun applyCompactCardStyle() {
        card.cardElevation = resources.getDimension(R.dimen.cardElevationCompat)
        card.radius = resources.getDimension(R.dimen.cardRadiusCompat)
        card.useCompatPadding = true
        val padding = resources.getDimensionPixelSize(R.dimen.horizontalPadding)
        card.setPaddings(padding, NO_PADDING, padding, NO_PADDING)
        background = ColorDrawable(Color.WHITE)
    }

    /**
     * Lays the icon beside the text, with the icon's right margin taken from the button's
     * top-margin dimension, aligns text to the start and shrinks the button to wrap its content at
     * the small size.
     */
    override fun applyHorizontalLayout() {
        val iconMargin = resources.getDimensionPixelSize(R.dimen.spacing)
        val titleMargin = resources.getDimensionPixelSize(R.dimen.callToAction_titleSpacing)
        val buttonMargin = resources.getDimensionPixelSize(R.dimen.callToAction_button_topMargin)

        container.orientation = LinearLayout.HORIZONTAL
        icon.setMargins(right = buttonMargin, bottom = iconMargin)
        titleView.setMargins(bottom = titleMargin)
        titleView.gravity = Gravity.START
        messageView.gravity = Gravity.START
        readMoreToggle.gravity = Gravity.START

        // Assigning layoutParams again, rather than only changing the width, makes the button
        // request a new layout so the new width takes effect.
        button.layoutParams = button.layoutParams.apply {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        button.size = S24Button.Size.SMALL
    }

    /**
     * Stacks the icon above the text, centres the text horizontally and stretches the button to
     * the full width at the normal size; the icon's bottom margin uses the title spacing.
     */
    override fun applyVerticalLayout() {
        val iconMargin = resources.getDimensionPixelSize(R.dimen.spacing)
        val titleMargin = resources.getDimensionPixelSize(R.dimen.callToAction_titleSpacing)

        container.orientation = LinearLayout.VERTICAL
        icon.setMargins(right = iconMargin, bottom = titleMargin)
        titleView.setMargins(bottom = titleMargin)
        titleView.gravity = Gravity.CENTER_HORIZONTAL
        messageView.gravity = Gravity.CENTER_HORIZONTAL
        readMoreToggle.gravity = Gravity.CENTER_HORIZONTAL

        button.layoutParams = button.layoutParams.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
        }

        button.size = S24Button.Size.NORMAL
    }

    /**
     * The filled and outlined styles (primary, outline, red) use the call-to-action top margin and
     * no underline. The text-like styles (text, black, violet) use the general spacing and an
     * underline. The underline is set explicitly every time because it is a paint flag that
     * otherwise survives a change of style.
     */
    override fun applyPrimaryButtonStyle() {
        val buttonMargin = resources.getDimensionPixelSize(R.dimen.callToAction_button_topMargin)
        button.variant = S24Button.Variant.PRIMARY
        button.paint.isUnderlineText = false
        button.setMargins(top = buttonMargin)
    }

    override fun applyOutlineButtonStyle() {
        val buttonMargin = resources.getDimensionPixelSize(R.dimen.callToAction_button_topMargin)
        button.variant = S24Button.Variant.OUTLINE
        button.paint.isUnderlineText = false
        button.setMargins(top = buttonMargin)
    }

    override fun applyTextButtonStyle() {
        val buttonMargin = resources.getDimensionPixelSize(R.dimen.spacing)
        button.variant = S24Button.Variant.TEXT
        button.paint.isUnderlineText = true
        button.setMargins(top = buttonMargin)
    }

    override fun applyRedButtonStyle() {
        val buttonMargin = resources.getDimensionPixelSize(R.dimen.callToAction_button_topMargin)
        button.variant = S24Button.Variant.RED_100
        button.paint.isUnderlineText = false
        button.setMargins(top = buttonMargin)
    }

    override fun applyBlackButtonStyle() {
        val buttonMargin = resources.getDimensionPixelSize(R.dimen.spacing)
        button.variant = S24Button.Variant.TEXT_BLACK_100
        button.paint.isUnderlineText = true
        button.setMargins(top = buttonMargin)
    }

    override fun applyVioletButtonStyle() {
        val buttonMargin = resources.getDimensionPixelSize(R.dimen.spacing)
        button.variant = S24Button.Variant.TEXT_VIOLET
        button.paint.isUnderlineText = true
        button.setMargins(top = buttonMargin)
    }

    /**
     * Clears the icon's top margin, the card's side margins and the container's left and right
     * padding, keeping its top and bottom padding, and then shows the icon.
     */
    override fun setFeeIcon(designIcon: DesignIcon) {
        icon.setMargins(top = NO_MARGIN)
        card.setMargins(left = NO_MARGIN, right = NO_MARGIN)
        container.setPadding(0, container.paddingTop, 0, container.paddingBottom)
        icon.setImageResource(designIcon.id)
        icon.visibility = View.VISIBLE
    }

    override fun setCardDefault() {
        card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.callToAction_card_default_background_color))
    }

    override fun setCardHighlighted() {
        card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.callToAction_card_highlighted_background_color))
    }

    /**
     * colorRes must be a color resource id; it is resolved through ContextCompat against this
     * view's context before being applied to the card.
     */
    override fun setBackgroundEverliColor(colorRes: Int) {
        card.setCardBackgroundColor(ContextCompat.getColor(context, colorRes))
    }

    /**
     * If either label is null, the toggle is hidden, its listener is removed and the message may
     * use any number of lines without ellipsis. Otherwise the message is folded to one ellipsized
     * line, and the toggle shows readMore while unchecked (folded) and readLess while checked
     * (expanded).
     */
    override fun showReadMore(readMore: CharSequence?, readLess: CharSequence?) {
        when {
            readMore == null || readLess == null -> {
                readMoreToggle.visibility = View.GONE
                messageView.maxLines = Integer.MAX_VALUE
                messageView.ellipsize = null
                readMoreToggle.setOnCheckedChangeListener(null)
            }

            else -> {
                readMoreToggle.visibility = View.VISIBLE
                messageView.ellipsize = TextUtils.TruncateAt.END
                readMoreToggle.textOn = readLess
                readMoreToggle.textOff = readMore
                // The listener is attached before isChecked is reset, so resetting a checked
                // toggle folds the message through it, and the explicit maxLines = 1 below covers
                // a toggle that was already unchecked, where no change event fires.
                readMoreToggle.setOnCheckedChangeListener { _, checked ->
                    messageView.maxLines = when (checked) {
                        true -> Int.MAX_VALUE
                        else -> 1
                    }
                }
                messageView.maxLines = 1
                readMoreToggle.isChecked = false
            }
        }
    }

    /**
     * Removes the text and also zeroes the button's padding.
     */
    override fun clearButtonText() {
        button.text = null
        button.setPaddings(NO_PADDING, NO_PADDING, NO_PADDING, NO_PADDING)
    }

    /**
     * The card and the button run the same block, so a tap on either one has the same effect; a
     * later setButtonClickListener replaces only the button's handler.
     */
    fun setCardClickListener(block: () -> Unit) {

        card.setOnClickListener { block() }

        button.setOnClickListener { block() }
    }

    fun setButtonClickListener(block: () -> Unit) {
        button.setOnClickListener { block() }
    }

    /**
     * All three are 0; NO_ICON_MARGIN also acts as the special value that showIcon checks before
     * any resource lookup.
     */
    companion object {
        private const val NO_ICON_MARGIN = 0
        private const val NO_MARGIN = 0
        private const val NO_PADDING = 0
    }
}
