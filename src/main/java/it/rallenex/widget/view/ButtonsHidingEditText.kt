/*
 * Text field inside a TextInputLayout, with cancel and confirm buttons that are visible only while
 * the field has focus. Focus changes go to onFocusChangedListener before the buttons are shown or
 * hidden. Confirm passes the current text as a String, while cancel calls onConfirmListener with
 * no argument. The remaining properties forward hint, text, input type, error, end icon and button
 * labels to the inner views.
 */
package it.rallenex.widget.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import it.rallenex.design.view.S24Button
import it.rallenex.rallenex.R
import it.rallenex.rallenex.R.id as ResourceIds
import it.rallenex.widget.helper.ButtonTextHelper

internal class ButtonsHidingEditText(context: Context, attrs: AttributeSet?) : FrameLayout(
    context,
    attrs
) {

    private val inputLayout: TextInputLayout
    private val textField: TextInputEditText
    private val buttonsContainer: ViewGroup
    private val cancelButton: S24Button
    private val confirmButton: S24Button

    /**
     * Invoked by the cancel button click, with no argument.
     */
    var onConfirmListener: (() -> Unit)? = null

    /**
     * Receives the field text as a String when the confirm button is clicked.
     */
    var onTextConfirmedListener: ((String) -> Unit)? = null

    /**
     * Receives every focus change of the inner field.
     */
    var onFocusChangedListener: ((Boolean) -> Unit)? = null

    init {
        inflate(context, R.layout.view_buttons_hiding_edit_text, this)

        inputLayout = findViewById(ResourceIds.text_layout)
        textField = findViewById(ResourceIds.text_field)
        buttonsContainer = findViewById(ResourceIds.buttons_container)
        cancelButton = findViewById(ResourceIds.cancel_button)
        confirmButton = findViewById(ResourceIds.confirm_button)

        // The buttons are shown only while the field has focus
        textField.setOnFocusChangeListener { _, hasFocus ->
            onFocusChangedListener?.invoke(hasFocus)
            buttonsContainer.visibility = if (hasFocus) View.VISIBLE else View.GONE
        }

        cancelButton.setOnClickListener {
            onConfirmListener?.invoke()
        }

        confirmButton.setOnClickListener {
            onTextConfirmedListener?.invoke(textField.text.toString())
        }

        // The custom end icon mode lets the icon property place any drawable at the end of the
        // field.
        inputLayout.endIconMode = TextInputLayout.END_ICON_CUSTOM
    }

    fun clearText() {
        // Clearing focus here also hides the buttons through the focus listener.
        textField.setText("")
        textField.clearFocus()
    }

    fun hideCancelButton() {
        // INVISIBLE rather than GONE keeps the cancel button's space in the button row.
        cancelButton.visibility = View.INVISIBLE
    }

    fun isInputFocused() = textField.isFocused

    fun clearInputFocus() = textField.clearFocus()

    /**
     * Sets the hint and the text to the same colour, here input_text_idle.
     */
    fun applyFocusedColors() {
        val testColor = ResourcesCompat.getColor(
            resources,
            R.color.input_text_idle, context.theme
        )
        inputLayout.defaultHintTextColor =
            ColorStateList.valueOf(testColor)
        textField.setTextColor(testColor)
    }

    /**
     * Same as applyFocusedColors, but with input_text_editing.
     */
    fun applyUnfocusedColors() {
        val testColor = ResourcesCompat.getColor(
            resources, R.color.input_text_editing,
            context.theme
        )
        inputLayout.defaultHintTextColor =
            ColorStateList.valueOf(testColor)
        textField.setTextColor(testColor)
    }

    fun setCancelButtonStyle(variant: S24Button.Variant) {
        cancelButton.variant = variant
    }

    fun setConfirmButtonVariant(variant: S24Button.Variant) {
        confirmButton.variant = variant
    }

    var hint: CharSequence?
        get() = inputLayout.hint
        set(value) {
            inputLayout.hint = value
        }

    var text: CharSequence?
        get() = textField.text
        set(value) {
            textField.setText(value)
        }

    var inputType: Int
        get() = textField.inputType
        set(value) {
            textField.setInputType(value)
        }

    var error: CharSequence?
        get() = inputLayout.error
        set(value) {
            inputLayout.error = value
        }

    /**
     * This property is write-only: reading it throws. A resource id is resolved with the current
     * theme and set as the end icon; null removes the icon.
     */
    var icon: Int?
        get() {
            throw UnsupportedOperationException()
        }
        set(value) {
            val drawable: Drawable? = if (value == null)
                null
            else
                ResourcesCompat.getDrawable(resources, value, context.theme)
            inputLayout.endIconDrawable = drawable
        }

    var buttonCancelText: CharSequence?
        get() = cancelButton.text
        set(value) {
            ButtonTextHelper.setText(cancelButton, value)
        }

    var buttonConfirmText: CharSequence?
        get() = confirmButton.text
        set(value) {
            ButtonTextHelper.setText(confirmButton, value)
        }
}
