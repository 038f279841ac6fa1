/*
 * Holds the state of a profile form that asks for a birth date, a gender and picker choices, and
 * sends it to the profile API. The form definition, the date parts, the gender and the picked
 * options sit in LiveData and a list that other code fills through the mutable accessors.
 * validateForm reads them and publishes formValid. confirmClicked posts a BrivaRelRequest through
 * execute and resourceApiCall, then publishes the answer's next link as an Event. Several public
 * properties are aliases of the same backing LiveData, so a write through one is seen through the
 * other.
 */
package it.rallenex.rallenex.feature.profile.brivarel

import app.bridge3.NetworkStatusDelegate
import app.bridge3.RecaptchaRunner
import app.dynamictext.ArgsReader
import app.navigation2.AppNavigator
import app.profile.ProfileServices
import app.resource.Event
import app.user.Gender
import app.user.PickerData
import app.user.PickerOption
import analytics.EventTracker
import app.dynamictext.resourceApiCall
import it.rallenex.rallenex.data.source.network.request.BrivaRelRequest
import brivarel.ViewCreatedCoroutine
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import org.threeten.bp.DateTimeException
import org.threeten.bp.LocalDate
import it.rallenex.rallenex.data.model.profile.BrivaRelForm
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.CommonArgs
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class BrivaRelViewModel
@Inject
constructor(
        internal val sessionScope: ProfileServices,
        internal val trackingService: EventTracker,
        internal val navigationHandler: AppNavigator,
        internal val repository: NetworkStatusDelegate,
        savedStateHandle: SavedStateHandle
) : ViewModel(), RecaptchaRunner by repository {

    // Navigation arguments, read once from the saved state when the view model is built.
    internal val args: CommonArgs = ArgsReader.read(savedStateHandle)

    // Names the date part that an error or focus event points at; it is the payload of fieldError
    // and focusBirth.
    enum class DateField {
        BIRTH_DAY,
        BIRTH_MONTH,
        BIRTH_YEAR
    }

    private val _form = MutableLiveData<BrivaRelForm>()
    val form: LiveData<BrivaRelForm> = _form

    private val _day = MutableLiveData<String>()
    val day: LiveData<String> = _day
    private val _month = MutableLiveData<String>()
    val month: LiveData<String> = _month
    private val _year = MutableLiveData<String>()
    val year: LiveData<String> = _year
    private val _gender = MutableLiveData<Gender>()
    val gender: LiveData<Gender> = _gender

    private val _fieldError = MutableLiveData<Event<DateField>>()
    val fieldError: LiveData<Event<DateField>> = _fieldError
    private val _genderResult = MutableLiveData<Event<PickerData?>>()
    val genderResult: LiveData<Event<PickerData?>> = _genderResult
    private val _formValid = MutableLiveData<Boolean>()
    val formValid: LiveData<Boolean> = _formValid
    private val _submitResult = MutableLiveData<Event<Boolean>>()
    val submitResult: LiveData<Event<Boolean>> = _submitResult
    private val _saveResult = MutableLiveData<Event<String>>()
    val saveResult: LiveData<Event<String>> = _saveResult

    // The writable sides, for the coroutines and the views that fill the form.
    val mutableForm get() = _form
    val mutableDay get() = _day
    val mutableMonth get() = _month
    val mutableYear get() = _year
    val mutableGender get() = _gender
    val mutableFieldError get() = _fieldError
    val mutableSubmitResult get() = _submitResult
    val mutablePicker get() = _genderResult
    // Same LiveData as genderResult, so observers of either see every event posted through
    // mutablePicker.
    val picker: LiveData<Event<PickerData?>> get() = genderResult

    // The field that takes the focus: the same events as fieldError.
    val mutableFocusBirth get() = _fieldError
    val focusBirth: LiveData<Event<DateField>> get() = fieldError
    // Mirrors formValid, so the confirm button follows each validateForm result.
    val confirmEnabled: LiveData<Boolean> get() = formValid

    val mutableBirthDateMissing = MutableLiveData<Event<Boolean>>()
    val birthDateMissing: LiveData<Event<Boolean>> = mutableBirthDateMissing
    val mutableNextLink = MutableLiveData<Event<String?>>()
    val nextLink: LiveData<Event<String?>> = mutableNextLink

    // Read only by validateForm; an empty list fails the picker check whenever the form requires
    // it.
    internal var selectedItems: List<PickerOption> = emptyList()

    init {
        // Runs ViewCreatedCoroutine with this view model in viewModelScope, so it is cancelled
        // when the view model is cleared.
        viewModelScope.launch(block = ViewCreatedCoroutine(this))
    }

    /**
     * Checks the form again after a date field changed, so the confirm button follows the input.
     */
    fun resetForm() {
        validateForm()
    }

    // Checks every field the form marks as required and publishes the result to formValid.
    fun validateForm(): Boolean {
        // With no form loaded, all flags read null, so every check is skipped and the form counts
        // as valid.
        val formDelegate = form.value
        val birthDayRequired = formDelegate?.flags?.validateBirthday
        if (birthDayRequired == true) {
            val day = this.day.value?.toIntOrNull()
            val month = this.month.value?.toIntOrNull()
            val year = this.year.value?.toIntOrNull()
            // A missing or non-numeric part, or a year before 1900, fails at once; for example,
            // year "1899" gives false.
            if (day != null && month != null && year != null && year >= 1900) {
                try {
                    // LocalDate.of rejects impossible dates by throwing: day 31, month 2, year
                    // 2000 fails here, while day 29, month 2, year 2000 passes.
                    LocalDate.of(year, month, day)
                } catch (e: DateTimeException) {
                    _formValid.value = false
                    return false
                }
            } else {
                _formValid.value = false
                return false
            }
        }
        val genderRequired = form.value?.flags?.validateGender
        // Passes unless gender is required and none is chosen; the picker check then decides the
        // result.
        if ((genderRequired == true && gender.value == null).not()) {
            val multipleChoiceQuestion = form.value?.flags?.validatePicker
            if (multipleChoiceQuestion == true) {
                var atLeastOneSelected = false
                // Stops at the first selected option; if all options are unselected or the list is
                // empty, the result stays false.
                for (item in selectedItems) {
                    if (item.selected) {
                        atLeastOneSelected = true
                        break
                    }
                }
                _formValid.value = atLeastOneSelected
                return atLeastOneSelected
            }
            _formValid.value = true
            return true
        }
        _formValid.value = false
        return false
    }

    /**
     * Sends the age, gender and interests form (the birth date as the form built it, the picked
     * gender, the titles of the picked interests); the answer's next link is where the screen
     * goes. A failed request leaves the form open (its message comes through the delegate).
     */
    suspend fun confirmClicked(birthDate: String?, gender: Gender?, interests: List<String>?) {
        // Only a non-null result reaches let, so a failed call publishes no next link.
        execute(true) {
            resourceApiCall {
                sessionScope.userApiService.updateProfile(
                    BrivaRelRequest(birthDate = birthDate, gender = gender, pickerSelection = interests)
                )
            }
        }?.let { mutableNextLink.value = Event(it.nextLink) }
    }
}
