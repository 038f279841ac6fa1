package orderstatus

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModel
import app.helpers.EmptyValues
import app.ui.compose.AppIcon

/**
 * Holds the texts and the progress image of one order-status widget; OrderStatusScreen rewrites
 * them from the widget on every composition.
 */
class OrderStatusViewModel : ViewModel() {
    val courierName: MutableState<AnnotatedString?> = mutableStateOf(null)
    val statusLabel: MutableState<AnnotatedString> = mutableStateOf(EmptyValues.EMPTY)
    val statusValue: MutableState<AnnotatedString> = mutableStateOf(EmptyValues.EMPTY)
    val scheduleLabel: MutableState<AnnotatedString> = mutableStateOf(EmptyValues.EMPTY)
    val scheduleDate: MutableState<AnnotatedString> = mutableStateOf(EmptyValues.EMPTY)
    val scheduleTime: MutableState<AnnotatedString> = mutableStateOf(EmptyValues.EMPTY)
    val progressBar: MutableState<AppIcon> = mutableStateOf(AppIcon.NONE)
}
