/*
 * Runs one of two behaviours chosen by kind, with first, second and the argument cast to different
 * types per branch.
 */
package app.search

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.environment.EnvironmentViewModel
import app.state.EnvironmentState

class MultiActionHandler(
    val kind: Int,
    val first: Any,
    val second: Any?
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (kind) {
            // Kind 0 expects a KeyboardActionScope argument, a no-argument function in first and a
            // nullable SoftwareKeyboardController in second.
            0 -> {
                it as KeyboardActionScope
                (first as () -> Unit).invoke()
                (second as SoftwareKeyboardController?)?.b()
            }
            else -> {
                val newEnvironmentId = it as String
                if (newEnvironmentId.isNotEmpty()) {
                    val viewmodel = first as EnvironmentViewModel
                    // The state is marked Changed before the handler switches environment, then a
                    // short toast shows the id.
                    viewmodel.setState(EnvironmentState.Changed)
                    viewmodel.environmentHandler.setEnvironment(newEnvironmentId)
                    val text = "Environment changed $newEnvironmentId"
                    val context = second as Context
                    Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
