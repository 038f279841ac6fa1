package app.search

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState

/**
 * Reads value at the moment of the action, so onSubmit gets the latest text. Does nothing when
 * onSubmit is null.
 */
class SubmitAction(
    val onSubmit: ((q0.l_2, tg.V_2, String) -> Unit)?,
    val env: q0.l_2,
    val variable: tg.V_2,
    val value: MutableState<String>
) : (KeyboardActionScope) -> Unit {
    override fun invoke(it: KeyboardActionScope) {
        onSubmit?.invoke(env, variable, value.value)
    }
}
