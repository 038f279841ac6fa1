/*
 * Holds Compose state for a time-slot editor: the start and end text fields start empty, no time
 * is selected, and the hour style starts at Hour.Style.DEFAULT.
 */
package it.rallenex.rallenex.feature.availability.availabilitytimeslot

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import it.rallenex.rallenex.data.model.availabilities.Hour

class AvailabilityTimeSlotViewModel : ViewModel() {
    val startText = mutableStateOf(TextFieldValue(""))
    val selectedTime = mutableStateOf<TextFieldValue?>(null)
    val endText = mutableStateOf(TextFieldValue(""))
    val selectedHour = mutableStateOf(Hour.Style.DEFAULT)
}
