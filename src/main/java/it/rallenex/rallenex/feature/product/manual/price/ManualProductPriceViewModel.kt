/*
 * Builds manual price entry state from a serialized navigation argument and plugs it into the base
 * view model's error and loading handling. Parsing happens once at construction, and later updates
 * go through the withErrors and withLoading copies.
 */
package it.rallenex.rallenex.feature.product.manual.price

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import app.architecture.BaseViewModel
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.ManualProductPriceArgs
import java.util.ArrayList
import manualprice.ManualPriceState
import utils.ItemRefs

/**
 * Manual price entry screen. The state is seeded from the navigation arguments.
 */
class ManualProductPriceViewModel(
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<ManualPriceState>(null) {

    /**
     * Backed by Compose snapshot state, so every reassignment triggers recomposition of the
     * composables that read it.
     */
    override var state: ManualPriceState by mutableStateOf(ManualPriceState())

    init {
        // If the argument is absent, the fallback has no secondary item and no codes, so secondary
        // stays null and items is an empty list.
        val args = savedStateHandle.get<String>("manualProductPriceArgs")
            ?.let { ManualProductPriceArgs.navType.parseValue(it) }
            ?: ManualProductPriceArgs("", null, null)
        state = state.copy(
            primary = ItemRefs.of(args.primary),
            secondary = args.secondary?.let(ItemRefs::of),
            items = args.codes?.map(ItemRefs::of).orEmpty()
        )
    }

    override fun ManualPriceState.withErrors(errors: ArrayList<String>): ManualPriceState =
        copy(errors = errors)

    override fun ManualPriceState.withLoading(loading: Boolean): ManualPriceState =
        copy(loading = loading)

}
