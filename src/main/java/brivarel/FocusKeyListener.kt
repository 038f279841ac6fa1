package brivarel

import android.view.KeyEvent
import android.view.View
import app.resource.Event
import it.rallenex.rallenex.feature.profile.brivarel.BrivaRelFragment
import it.rallenex.rallenex.feature.profile.brivarel.BrivaRelViewModel

/**
 * Lets backspace on an empty date field go back into the field before it: [field] 1 is the month,
 * whose backspace drops the last character of the day and moves the focus there.
 */
class FocusKeyListener(
    private val fragment: BrivaRelFragment,
    private val field: Int,
) : View.OnKeyListener {
    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        // The key is never consumed, so the field still runs its own handling.
        if (field != 1 || keyCode != KeyEvent.KEYCODE_DEL || event.action != KeyEvent.ACTION_DOWN) {
            return false
        }
        val viewModel = fragment.viewModel ?: return false
        if (viewModel.month.value.isNullOrEmpty()) {
            // An empty day is left as it is; otherwise one character is dropped, "12" becomes "1".
            val day = viewModel.day.value
            if (!day.isNullOrEmpty()) {
                viewModel.mutableDay.value = day.dropLast(1)
            }
            viewModel.mutableFieldError.value = Event(BrivaRelViewModel.DateField.BIRTH_DAY)
        }
        return false
    }
}
