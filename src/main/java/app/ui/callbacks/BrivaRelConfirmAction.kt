package app.ui.callbacks

import androidx.lifecycle.viewModelScope
import it.rallenex.rallenex.feature.profile.brivarel.BrivaRelFragment
import java.time.LocalDate
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The personal-data form's confirm button (the BrivaRelFragment kind of the compiled recap click
 * bag, in its own class): validates the form, reads the fields the form's flags ask for and
 * confirms them. Every missing or invalid required field returns silently, so nothing is tracked
 * or confirmed.
 */
class BrivaRelConfirmAction(private val fragment: BrivaRelFragment) : () -> Unit {

    override fun invoke() {
        val viewModel = fragment.viewModel ?: return
        if (!viewModel.validateForm()) return
        val form = viewModel.form.value
        val date =
            if (form?.flags?.validateBirthday == true) {
                val day = viewModel.day.value?.toIntOrNull() ?: return
                val month = viewModel.month.value?.toIntOrNull() ?: return
                val year = viewModel.year.value?.toIntOrNull() ?: return
                (try { LocalDate.of(year, month, day) } catch (e: Exception) { Timber.d(e); return }).toString()
            } else null
        val gender =
            if (form?.flags?.validateGender == true) {
                viewModel.gender.value ?: return
            } else null
        val interests =
            if (form?.flags?.validatePicker == true) {
                // At least one selected item is required; none selected aborts.
                viewModel.selectedItems.filter { it.selected }.ifEmpty { return }.map { it.title }
            } else null
        // Tracking runs before the confirm coroutine starts, even if confirmation later fails.
        form?.trackingConfirm?.let { viewModel.trackingService.logTrackings(it) }
        // Runs in viewModelScope, so it is cancelled if the view model is cleared.
        viewModel.viewModelScope.launch {
            viewModel.confirmClicked(date, gender, interests)
        }
    }
}
