package it.rallenex.rallenex.feature.widget.orderstatus

import androidx.lifecycle.ViewModel
import infostate.InfoState
import progress.ProgressState
import statefactory.mutableStateOf
import statepolicy.StatePolicies

class OrderStatusViewModel : ViewModel() {

    /**
     * Null until a status is assigned. Every step starts as InfoState("") and progress starts as
     * NONE.
     */
    val statusState = mutableStateOf<Any?>(null, StatePolicies)
    val stepOneState = mutableStateOf(InfoState(""), StatePolicies)
    val stepTwoState = mutableStateOf(InfoState(""), StatePolicies)
    val stepThreeState = mutableStateOf(InfoState(""), StatePolicies)
    val stepFourState = mutableStateOf(InfoState(""), StatePolicies)
    val stepFiveState = mutableStateOf(InfoState(""), StatePolicies)
    val progressState = mutableStateOf(ProgressState.NONE, StatePolicies)
}
