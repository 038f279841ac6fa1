package it.rallenex.rallenex.feature.profile.brivarel

import app.helpers.showKeyboard
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Porta il focus sul campo della data indicato e apre la tastiera.
 */
internal class FocusFieldFunction(
    arity: Int,
    transversal: Any?,
    referenceDelegate: Class<*>?,
    scope: String,
    classCast: String,
    rowsAffected: Int
) :
    FunctionReferenceImpl(arity, transversal, referenceDelegate, scope, classCast, rowsAffected),
    Function1<BrivaRelViewModel.DateField, Any?> {
    /**
     * The receiver must be an BrivaRelFragment, or the cast throws ClassCastException. The
     * binding is read at call time, so the fragment's view must exist then.
     */
    override fun invoke(focusField: BrivaRelViewModel.DateField) {
        val brivaRelFragment = this.receiver as BrivaRelFragment
        val binding = brivaRelFragment.binding
        when (focusField) {
            BrivaRelViewModel.DateField.BIRTH_DAY -> {
                // Focus is requested before the keyboard is shown, so the keyboard opens for the
                // field that now holds focus.
                binding.birthDayInput.requestFocus()
                binding.birthDayInput.showKeyboard()
            }

            BrivaRelViewModel.DateField.BIRTH_MONTH -> {
                binding.birthMonthInput.requestFocus()
                binding.birthMonthInput.showKeyboard()
            }

            BrivaRelViewModel.DateField.BIRTH_YEAR -> {
                binding.birthYearInput.requestFocus()
                binding.birthYearInput.showKeyboard()
            }
        }
    }
}
