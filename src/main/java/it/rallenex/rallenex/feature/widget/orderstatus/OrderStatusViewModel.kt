/*
 * Holds publicly writable Compose state for an order status view: an untyped status, five step
 * InfoState slots starting with empty text, and a progress value starting at ProgressState.NONE.
 */
package it.rallenex.rallenex.feature.widget.orderstatus

import androidx.lifecycle.ViewModel
import infostate.InfoState
import progress.ProgressState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

class OrderStatusViewModel : ViewModel() {

    /**
     * Typed Any?, so null means no status until a caller assigns one.
     */
    val statusState = mutableStateOf<Any?>(null, structuralEqualityPolicy())
    val stepOneState = mutableStateOf(InfoState(""), structuralEqualityPolicy())
    val stepTwoState = mutableStateOf(InfoState(""), structuralEqualityPolicy())
    val stepThreeState = mutableStateOf(InfoState(""), structuralEqualityPolicy())
    val stepFourState = mutableStateOf(InfoState(""), structuralEqualityPolicy())
    val stepFiveState = mutableStateOf(InfoState(""), structuralEqualityPolicy())
    val progressState = mutableStateOf(ProgressState.NONE, structuralEqualityPolicy())
}
