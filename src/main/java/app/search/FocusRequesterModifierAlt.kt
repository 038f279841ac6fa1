/*
 * Same behaviour: returns a new Modifier tied to the FocusRequester and ignores the passed
 * Modifier.
 */
package app.search

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester

fun FocusRequesterModifierAlt() : (Modifier, FocusRequester) -> Modifier = { _, it ->
    Modifier.focusRequester(it)
}
