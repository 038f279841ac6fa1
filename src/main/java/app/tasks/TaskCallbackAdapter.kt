package app.tasks

import address.SearchAddressViewModel
import app.navigation2.AppRoute
import com.google.android.gms.tasks.OnFailureListener

/**
 * The failure listener of the address search's location lookup: when no location can be found,
 * the user goes on to typing the address. The delegate must be the SearchAddressViewModel.
 */
class TaskCallbackAdapter(val delegate: Any) :
    OnFailureListener {

    override fun onFailure(e: Exception) {
        (delegate as SearchAddressViewModel).navigationHandler.navigateToRoute(
            AppRoute.AutocompleteAddressRoute(
                delegate.args.navArgs,
                true,
            )
        )
    }
}
