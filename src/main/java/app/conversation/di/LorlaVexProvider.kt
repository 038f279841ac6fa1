/*
 * Provider alias that, on every get, creates a new SearchAddressViewModel, launches
 * RegistrationFormComposables with it and a LorlaVex in the provided scope, and returns the view
 * model without waiting for that coroutine.
 */
package app.conversation.di

import app.di.Provider
import app.di.map.ProviderAlias
import conversation.kit.impl.LorlaVex
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LorlaVexProvider(private val lorlaVexProvider: Provider<LorlaVex>, private val coroutineScopeProvider: Provider<CoroutineScope>)
    : ProviderAlias {
    override fun get(): Any {
        val lorlaVex = lorlaVexProvider.get()
        val coroutineScope = coroutineScopeProvider.get()
        val viewModel = SearchAddressViewModel()
        coroutineScope.launch {
            RegistrationFormComposables(viewModel, lorlaVex)
        }
        return viewModel
    }
}
