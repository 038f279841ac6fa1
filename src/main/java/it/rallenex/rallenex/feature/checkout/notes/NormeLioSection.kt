/*
 * A checkout notes cell: the save button passes the typed text, as a String, to the presenter
 * lambda and then hides the keyboard, and onResult shows or collapses the notes container. The
 * header view is public so a caller can fill it.
 */
package it.rallenex.rallenex.feature.checkout.notes

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import app.helpers.hideKeyboard
import it.rallenex.design.compose.button.EverliButton
import it.rallenex.rallenex.R
import app.checkout3.BooleanCallback
import androidx.compose.ui.text.AnnotatedString

class NormeLioSection @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs), BooleanCallback {

    var presenter: ((Any?) -> Unit)? = null

    val headerView: ComposeView
    private val notesContainer: View
    private val notesInput: EditText
    private val saveButton: EverliButton

    init {
        inflate(context, R.layout.cell_checkout_notes, this)
        headerView = findViewById(R.id.header_view)
        notesContainer = findViewById(R.id.section_container)
        notesInput = findViewById(R.id.notes_input)
        saveButton = findViewById(R.id.save_button)
        // The text is read before the keyboard is hidden; with no presenter only the keyboard goes.
        saveButton.setOnClickAction { presenter?.invoke(notesInput.text.toString()); hideKeyboard() }
    }

    /**
     * Passes straight through to the save button's own text, so reading it returns whatever the
     * button holds.
     */
    var saveButtonLabel: AnnotatedString?
        get() = saveButton.text
        set(value) {
            saveButton.text = value
        }

    /**
     * true shows the container and false removes it from layout, for example onResult(false) gives
     * GONE.
     */
    override fun onResult(bool: Boolean) {
        notesContainer.visibility = if (bool) VISIBLE else GONE
        if (!bool) {
            // The keyboard is dropped here so it does not stay open for an input that is no longer
            // on screen.
            hideKeyboard()
        }
    }
}
