/*
 * Builds the product notes screen from its layout by looking up each required child view, then,
 * once the view exists, wires the toolbar, the save button and the notes field with its helper
 * text, watcher and input filter. The keyboard opens 250 ms after every resume through a
 * main-thread handler, and on pause the pending post is dropped and the keyboard hidden, so the
 * two lifecycle methods work as a pair. setLabels fills the texts from a screen model, and
 * NotesObserver turns a one-argument function into an Observer.
 */
package it.rallenex.rallenex.feature.product.notes

import app.ui.compose2.SaveNotesAction
import androidx.lifecycle.Observer
import app.view.binding.AppBarBinding
import app.view.binding.JallaVoBinding
import app.helpers.ByteLimitInputFilter
import app.helpers.PriceTextWatcher
import app.helpers.hideKeyboard
import app.helpers.showKeyboard
import app.navigation.RouteClassifier
import app.dynamictext.SearchHeaderUi
import app.dynamictext.viewLifecycleLiveData
import androidx.viewbinding.ViewBindings
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import it.rallenex.design.compose.button.EverliButton
import it.rallenex.rallenex.R
import kotlin.jvm.internal.FunctionAdapter
import jallavo.JallaVoBase
import jallavo.JallaVoViewModel
import androidx.compose.ui.text.AnnotatedString
import it.rallenex.rallenex.data.model.screen.JallaVoScreen

/**
 * Fragment per l'inserimento delle note di un prodotto.
 */
class JallaVoFragment : JallaVoBase() {

    /**
     * Must be assigned before onViewCreated, which passes it to the toolbar setup; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var navigationHelper: RouteClassifier

    /**
     * May stay null; setLabels then treats the product as having no notes.
     */
    var viewModelFactory: JallaVoViewModel? = null

    /**
     * Assigned only in onCreateView; the setter is private, so no other class can replace it.
     */
    var binding: JallaVoBinding by viewLifecycleLiveData()
        private set

    private val handler = Handler(Looper.getMainLooper())
    /**
     * The binding is read when the runnable runs, not when it is built, so a live view must exist
     * at that moment.
     */
    private val delayedRunnable = Runnable { binding.notesInput.showKeyboard() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_product_notes, container, false)
        // Id della vista mancante, usato nel messaggio di errore
        var missingId = R.id.app_bar
        // Each lookup first records its id in missingId and leaves the block on null, so after a
        // failed lookup missingId names the first absent view; for example, a layout without
        // edittext_notes ends with missingId = R.id.edittext_notes.
        run {
            val appBarView = ViewBindings.findChildViewById<View>(rootView, R.id.app_bar) ?: return@run
            val appBarBinding = AppBarBinding.bind(appBarView)
            missingId = R.id.notes_container
            // The container is only checked for presence; it is not kept in the binding.
            ViewBindings.findChildViewById<View>(rootView, R.id.notes_container) as LinearLayout? ?: return@run
            missingId = R.id.edittext_helper_text
            val helperText = ViewBindings.findChildViewById<View>(rootView, R.id.edittext_helper_text) as TextView? ?: return@run
            missingId = R.id.edittext_notes
            val notesInput = ViewBindings.findChildViewById<View>(rootView, R.id.edittext_notes) as TextInputEditText? ?: return@run
            missingId = R.id.edittext_notes_layout
            val notesInputLayout =
                ViewBindings.findChildViewById<View>(rootView, R.id.edittext_notes_layout) as TextInputLayout? ?: return@run
            missingId = R.id.save_button
            val saveButton = ViewBindings.findChildViewById<View>(rootView, R.id.save_button) as EverliButton? ?: return@run
            missingId = R.id.textview_title
            val titleText = ViewBindings.findChildViewById<View>(rootView, R.id.textview_title) as TextView? ?: return@run
            // The cast throws ClassCastException if the layout's root is not a LinearLayout.
            binding = JallaVoBinding(
                rootView as LinearLayout,
                appBarBinding,
                helperText,
                notesInput,
                notesInputLayout,
                saveButton,
                titleText
            )
            return binding.root
        }
        // Reached only when a lookup returned null, since success returns from inside the block.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onPause() {
        // Removing the pending post first stops a pause that comes within 250 ms of a resume from
        // opening the keyboard on a paused screen.
        handler.removeCallbacks(delayedRunnable)
        binding.notesInput.hideKeyboard(rootActivity)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        handler.postDelayed(delayedRunnable, 250L)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val appBarBinding = binding.appBar
        val appBarLayout = appBarBinding.toolbar
        val navController = rootActivity?.navController
        SearchHeaderUi.setupToolbar(appBarLayout, navController, navigationHelper)

        val saveButton = binding.saveButton
        // A new SaveNotesAction is built for this fragment on each tap and invoked at once.
        saveButton.setOnClickAction { SaveNotesAction(this)() }

        val editTextNotes = binding.notesInput
        val editTextHelperText = binding.helperText
        // Testo di aiuto iniziale: 0 su 255
        editTextHelperText.text = String.format(
            editTextNotes.resources.getString(R.string.product_notes_count_bytes),
            0,
            255
        )
        // The watcher receives both the field and the helper text view.
        editTextNotes.addTextChangedListener(
            PriceTextWatcher(
                editTextNotes,
                editTextHelperText
            )
        )
        // Assigning the array replaces every filter already on the field, including any set in the
        // layout.
        editTextNotes.filters =
            arrayOf<InputFilter>(ByteLimitInputFilter())

    }

    /**
     * The screen's texts: the description above the field, the field's hint, and the button label
     * (update when the product already has notes, save otherwise).
     */
    fun setLabels(screen: JallaVoScreen) {
        binding.titleText.text = screen.description
        binding.notesInputLayout.hint = screen.notesPlaceholder
        // A null view model or null args make the chain null, and isNullOrBlank is true for null,
        // so hasNotes is false; notes of "  " also count as none, and the button shows the save
        // label.
        val hasNotes = !viewModelFactory?.args?.notes.isNullOrBlank()
        binding.saveButton.text = AnnotatedString(if (hasNotes) screen.updateButton else screen.saveButton)
    }

    fun showSnackBar(message: String) {
        showMessage(message)
    }

    /**
     * equals accepts any object that is both an Observer and a FunctionAdapter with an equal
     * delegate, not only another NotesObserver, and hashCode follows the wrapped function to stay
     * consistent with that.
     */
    class NotesObserver(@JvmField val function: Function1<Any?, Any?>) : Observer<Any?>, FunctionAdapter {
        override fun equals(other: Any?): Boolean {
            var result = true
            if (other is Observer<*> && other is FunctionAdapter) {
                if (function != other.getFunctionDelegate()) {
                    result = false
                }
            } else {
                result = false
            }
            return result
        }

        override fun getFunctionDelegate(): Function<*> {
            return function
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }

        override fun onChanged(t: Any?) {
            // The changed value goes to the function as it is, and the function's result is
            // dropped.
            function.invoke(t)
        }
    }
}
