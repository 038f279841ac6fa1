/*
 * Loads the form when the view is created and fills the view model's LiveData from the response. A
 * success publishes the form, the picker options, the birth date split into fields and the gender,
 * then runs validation and logs opening tracking. An error navigates through the navigation
 * handler, and loading does nothing.
 */
package brivarel

import app.resource.ErrorResource
import app.resource.Event
import app.resource.Loading
import app.resource.Resource
import app.resource.Success
import app.user.Gender
import app.user.PickerData
import app.user.PickerOption
import it.rallenex.rallenex.data.source.network.response.BrivaRelResponse
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.feature.profile.brivarel.BrivaRelViewModel
import kotlinx.coroutines.CoroutineScope
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import timber.log.Timber

class ViewCreatedCoroutine(
    val viewModel: BrivaRelViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        var birthDateMissing = false
        // Any Resource other than Success, ErrorResource or Loading ends in
        // NoWhenBranchMatchedException.
        val fetch = viewModel.repository.fetchData(true, false, ViewCreatedFetchCoroutine(viewModel)) as Resource<*>
        when (fetch) {
            is Success -> {
                val data = (fetch.data as ApiResponse<*>).data as BrivaRelResponse
                viewModel.mutableForm.setValue(data.form)
                val picker = data.form.multiSelectionPicker
                val pickerEvents = viewModel.mutablePicker
                if (picker != null) {
                    val options = picker.options.mapTo(ArrayList()) { PickerOption(it) }
                    // selectedItems is replaced by options in picker order, so the indexes
                    // ActionFunction2 receives refer to this list.
                    viewModel.selectedItems = options
                    pickerEvents.setValue(Event(PickerData(picker.placeholder, options)))
                } else {
                    // A null event is still posted when the form has no picker.
                    pickerEvents.setValue(Event(null))
                }
                val formData = data.formData
                val birthDate = formData?.birthDate
                if (birthDate != null) {
                    val date: LocalDate? = try {
                        val formatter = DateTimeFormatter.ISO_LOCAL_DATE
                        // The parser expects an ISO year-month-day string. Day and month come out
                        // through Int.toString, so a day of 7 becomes "7", not "07".
                        LocalDate.parse(birthDate, formatter)
                    } catch (e: Exception) {
                        // A parse failure is only logged at debug level and is then handled like
                        // an absent date.
                        Timber.d(e)
                        null
                    }
                    if (date != null) {
                        viewModel.mutableDay.setValue(date.dayOfMonth.toString())
                        viewModel.mutableMonth.setValue(date.monthValue.toString())
                        viewModel.mutableYear.setValue(date.year.toString())
                        // Focus is sent to the day field only after a successful parse.
                        viewModel.mutableFocusBirth.setValue(Event(BrivaRelViewModel.DateField.BIRTH_DAY))
                    } else {
                        birthDateMissing = true
                    }
                } else {
                    birthDateMissing = true
                }
                // Reported as missing both when absent and when it could not be parsed
                viewModel.mutableBirthDateMissing.setValue(Event(birthDateMissing))
                val gender = formData?.gender
                // When formData or its gender is null, the gender LiveData is left as it was.
                if (gender != null) {
                    val genderValue = viewModel.mutableGender
                    when (gender) {
                        Gender.MALE -> genderValue.setValue(Gender.MALE)
                        Gender.FEMALE -> genderValue.setValue(Gender.FEMALE)
                        Gender.NON_BINARY -> genderValue.setValue(Gender.NON_BINARY)
                    }
                }
                // Validation runs after the date fields and gender are set, so it sees the loaded
                // values.
                viewModel.validateForm()
                val form = viewModel.form.value
                if (form != null) {
                    val tracking = form.trackingOpen
                    if (tracking != null) {
                        viewModel.trackingService.logTrackings(tracking)
                    }
                }
            }
            is ErrorResource -> viewModel.navigationHandler.navigateWithArgs(null, null)
            is Loading -> {}
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
