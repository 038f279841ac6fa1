/*
 * Updates a counter TextView as a text field is edited: after each change it measures the field's
 * whole current text with ComposerSetter.measureLength and formats the product_notes_count_bytes
 * string with that value and 255.
 */
package app.helpers

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import app.util.ComposerSetter
import com.google.android.material.textfield.TextInputEditText
import it.rallenex.rallenex.R

class PriceTextWatcher(
    private val editText: TextInputEditText,
    private val priceView: TextView
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun afterTextChanged(s: Editable) {
        // Reads editText rather than s, so it always measures the watched field's full text.
        val price = ComposerSetter.measureLength(editText.text.toString())
        priceView.text = String.format(
            editText.resources.getString(R.string.product_notes_count_bytes),
            price,
            255
        )
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
}
