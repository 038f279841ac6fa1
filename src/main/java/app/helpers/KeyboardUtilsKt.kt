/*
 * Shows and hides the soft keyboard through InputMethodManager: hiding uses the view's own window
 * token, and showing first focuses the text field.
 */
@file:JvmName("KeyboardUtilsKt")

package app.helpers

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.google.android.material.textfield.TextInputEditText
import it.rallenex.rallenex.feature.root.RootActivity

fun View.hideKeyboard(activity: RootActivity? = null) {
    val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // A detached view has no window token, so this falls back to the activity's content view token
    // when an activity is given.
    val view = this.windowToken ?: activity?.findViewById<View>(android.R.id.content)?.windowToken
    imm.hideSoftInputFromWindow(view, 0)
    // The view also drops focus once the hide is requested.
    clearFocus()
}

fun TextInputEditText.showKeyboard() {
    // Focus comes first, because showSoftInput acts on the focused view.
    requestFocus()
    val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}
