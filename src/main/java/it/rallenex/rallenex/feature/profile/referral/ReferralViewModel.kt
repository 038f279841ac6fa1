/*
 * Loads referral content once, when the view model is created, through request from the
 * RequestExecutor it delegates to the RequestDelegate argument. The result is stored in content,
 * which outside code can read but only this class can set.
 */
package it.rallenex.rallenex.feature.profile.referral

import tracking.TrackingService

import app.navigation2.NavigationHandler

import androidx.lifecycle.S_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import state.ViewState

import it.rallenex.rallenex.data.model.profile.ReferralContent

import kotlinx.coroutines.launch

import repository.DefaultRepository
import repository.Repository

import requests.RequestDelegate
import requests.RequestExecutor

class ReferralViewModel(
    repository: DefaultRepository,
    trackingService: TrackingService,
    navigationHandler: NavigationHandler,
    navigationHandler2: RequestDelegate,
) : ViewModel(), RequestExecutor by navigationHandler2 {

    private val repository: Repository = repository
    val trackingService = trackingService
    val navigationHandler = navigationHandler

    private val _liveData = S_2<ViewState>()

    /**
     * Exposes the same object as _liveData, not a read-only copy.
     */
    val liveData = _liveData
    /**
     * Stays null until the launched request assigns its result.
     */
    var content: ReferralContent? = null
        private set

    init {
        viewModelScope.launch {
            content = request(true) { repository.getReferralContent() }
        }
    }
}
