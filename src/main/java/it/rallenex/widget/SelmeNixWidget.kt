/*
 * Card-number entry widget showing a title, subtitle, optional logo and valid indicator above an
 * editable number field. The caller stores the saved number in cardNumberNotEdited and shows it
 * through cardNumber. Focusing the field resets the confirmed flag and drops the card icon.
 * Confirming sets the flag, clears focus and hides the keyboard. When focus leaves without a
 * confirm, CardFocusListener puts the saved number back and clears the error. showError and
 * handleTouchOutside feed into the same focus path.
 */
package it.rallenex.widget

import it.rallenex.rallenex.R
import it.rallenex.rallenex.R.id as ResourceIds
import android.content.Context
import android.graphics.Rect
import android.text.InputType
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import it.rallenex.design.helper.DesignTextHelper
import it.rallenex.design.view.S24Button
import it.rallenex.widget.helper.ButtonTextHelper
import it.rallenex.widget.helper.ImageLoader
import it.rallenex.widget.helper.KeyboardHelper
import it.rallenex.widget.view.ButtonsHidingEditText

class SelmeNixWidget : BaseCartItemView, SelmeNixView {

    private val titleView: TextView
    private val subtitleView: TextView
    private val logoView: ImageView
    private val validIndicator: View
    private val cardNumberInput: ButtonsHidingEditText
    /**
     * Holds the number restored into the field whenever focus leaves without a confirm.
     */
    private var originalCardNumber: CharSequence? = null
    /**
     * True only between a confirm and the next focus gain or showError call; CardFocusListener
     * reads it to choose between keeping and restoring the text.
     */
    private var cardConfirmed = false

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.widget_fidelity_card, this)
        titleView = findViewById(ResourceIds.title)
        subtitleView = findViewById(ResourceIds.subtitle)
        logoView = findViewById(ResourceIds.logo)
        validIndicator = findViewById(ResourceIds.card_valid)
        cardNumberInput = findViewById(ResourceIds.card_number)
        cardNumberInput.setConfirmButtonVariant(S24Button.Variant.OUTLINE)
        cardNumberInput.hideCancelButton()
        cardNumberInput.inputType = InputType.TYPE_CLASS_NUMBER
        cardNumberInput.onFocusChangedListener = CardFocusListener(this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.widget_fidelity_card, this)
        titleView = findViewById(ResourceIds.title)
        subtitleView = findViewById(ResourceIds.subtitle)
        logoView = findViewById(ResourceIds.logo)
        validIndicator = findViewById(ResourceIds.card_valid)
        cardNumberInput = findViewById(ResourceIds.card_number)
        cardNumberInput.setConfirmButtonVariant(S24Button.Variant.OUTLINE)
        cardNumberInput.hideCancelButton()
        cardNumberInput.inputType = InputType.TYPE_CLASS_NUMBER
        cardNumberInput.onFocusChangedListener = CardFocusListener(this)
    }

    /**
     * This property is write-only: reading it throws. Setting null leaves the logo hidden; any
     * other value is loaded by ImageLoader and then shown.
     */
    override var logo: String?
        get() {
            throw UnsupportedOperationException()
        }
        set(value) {
            // Hiding first means a null value also removes a logo shown by an earlier call.
            logoView.visibility = View.GONE

            if (value == null) {
                return
            }

            ImageLoader.load(logoView, value)
            logoView.visibility = View.VISIBLE
        }

    override var title: CharSequence?
        get() = titleView.text
        set(value) = ButtonTextHelper.setText(titleView, value)
    override var subtitle: CharSequence?
        get() = subtitleView.text
        set(value) = DesignTextHelper.setText(subtitleView, value)

    override var cardNumberNotEdited: CharSequence?
        get() = originalCardNumber
        set(value) {
            originalCardNumber = value
        }

    override var cardNumber: CharSequence?
        get() = cardNumberInput.text
        set(value) {
            cardNumberInput.text = value
            // The card icon follows the value, so null or an empty number shows no icon.
            cardNumberInput.icon = if (value.isNullOrEmpty()) null else R.drawable.ic_card_number
        }

    override var hint: CharSequence?
        get() = cardNumberInput.hint
        set(value) {
            cardNumberInput.hint = value
        }

    /**
     * The valid state uses applyFocusedColors, which is the input_text_idle colour the field also
     * gets after losing focus.
     */
    override fun showValidIndicator() {
        validIndicator.visibility = View.VISIBLE
        cardNumberInput.applyFocusedColors()
    }

    override fun hideValidIndicator() {
        validIndicator.visibility = View.GONE
        cardNumberInput.applyUnfocusedColors()
    }

    override var button: CharSequence?
        get() = cardNumberInput.buttonConfirmText
        set(value) {
            cardNumberInput.buttonConfirmText = value
        }

    fun setOnConfirmListener(listener: ((String) -> Unit)?) {
        // cardConfirmed is set before focus is cleared. That way the focus-lost branch of
        // CardFocusListener sees a confirmed number and keeps it, instead of restoring the saved
        // one.
        cardNumberInput.onTextConfirmedListener = { cardNumber ->
            cardConfirmed = true
            listener?.invoke(cardNumber)
            cardNumberInput.clearInputFocus()
            KeyboardHelper.hideKeyboard(cardNumberInput)
        }
    }

    override fun clearError() {
        cardNumberInput.error = null
    }

    /**
     * Marks the number unconfirmed and focuses the field again for correction. If the user then
     * leaves without confirming, the saved number comes back and this error is cleared.
     */
    override fun showError(error: String) {
        cardConfirmed = false
        cardNumberInput.error = error
        hideValidIndicator()
        cardNumberInput.requestFocus()
    }

    /**
     * Compares the event position with this view's hit rect, which is in its parent's coordinates.
     * A touch outside it clears focus and hides the keyboard, which runs the focus-lost branch of
     * CardFocusListener.
     */
    override fun handleTouchOutside(event: MotionEvent) {
        if (cardNumberInput.isInputFocused()) {
            val rect = Rect()
            getHitRect(rect)
            if (!rect.contains(event.x.toInt(), event.y.toInt())) {
                cardNumberInput.clearInputFocus()
                KeyboardHelper.hideKeyboard(cardNumberInput)
            }
        }
    }

    /**
     * On focus gain it resets the flag, switches to the input_text_editing colours and removes the
     * icon. On focus loss the icon follows the saved number, not the typed text.
     */
    private class CardFocusListener(private val widget: SelmeNixWidget) : (Boolean) -> Unit {

        override fun invoke(focused: Boolean) {
            if (focused) {
                widget.cardConfirmed = false
                widget.cardNumberInput.applyUnfocusedColors()
                widget.cardNumberInput.icon = null
            } else {
                widget.cardNumberInput.applyFocusedColors()
                widget.cardNumberInput.icon =
                        if (widget.cardNumberNotEdited.isNullOrEmpty()) null
                        else R.drawable.ic_card_number

                // Leaving the field without confirming restores the saved number
                if (!widget.cardConfirmed) {
                    widget.cardNumberInput.text = widget.cardNumberNotEdited
                    widget.clearError()
                }
            }
        }
    }
}
