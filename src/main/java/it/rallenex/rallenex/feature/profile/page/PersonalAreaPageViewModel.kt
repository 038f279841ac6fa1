/*
 * Backs a profile section: the page slug is read from the navigation arguments in
 * SavedStateHandle, mapped to one repository call, and that call is launched in viewModelScope.
 * Cart events are forwarded to the CartState delegate.
 */
package it.rallenex.rallenex.feature.profile.page

import androidx.lifecycle.S_2
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.CommonArgs

import kotlinx.coroutines.launch

import util.navArgs

import cart.CartEvents
import cart.CartState

import screen.SharedState

import repository.DefaultRepository
import repository.Repository

/**
 * Personal area / profile sections, e.g. `profile/payments`, `profile/personal-information`
 * (see [PersonalAreaPageFragment]).
 */
class PersonalAreaPageViewModel(
    repository: DefaultRepository,
    delegate: CartState,
    sharedStateHolder: SharedState,
    savedStateHandle: SavedStateHandle,
) : ViewModel(), CartEvents by delegate {

    private val repository: Repository = repository

    val args: CommonArgs = savedStateHandle.navArgs()

    /**
     * Read from SharedState.sharedData, not from the sharedStateHolder constructor argument.
     */
    val sharedState: S_2<*> = SharedState.sharedData

    fun loadSection() {
        // Example: "profile/legal" selects getLegalPage; any slug not listed yields null.
        val loader: (suspend () -> Unit)? = when (args.page) {
            "profile/payments" -> { { repository.getPaymentsPage() } }
            "profile/personal-information" -> { { repository.getPersonalInformationPage() } }
            "profile/benefits" -> { { repository.getBenefitsPage() } }
            "profile/help" -> { { repository.getHelpPage() } }
            "profile/legal" -> { { repository.getLegalPage() } }
            else -> null
        }
        // With no loader nothing is launched, so an unknown slug loads nothing.
        if (loader != null) viewModelScope.launch { loader() }
    }
}
