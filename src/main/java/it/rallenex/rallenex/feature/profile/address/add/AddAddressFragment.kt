package it.rallenex.rallenex.feature.profile.address.add

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.address4.AddressFormViewModel
import app.address4.AddressSaveViewModel
import app.address4.HiltAddAddressFragmentBase
import app.address2.AddressFormBinder
import app.dynamictext.setupToolbarNavigation
import app.dynamictext.viewLifecycleLiveData
import it.rallenex.rallenex.databinding.FragmentAddAddressBinding
import app.navigation.RouteClassifier
import androidx.lifecycle.ViewModelProvider
import app.address4.ActionHandler
import app.dynamictext.FormObserverBinder
import app.dynamictext.observeWith

class AddAddressFragment : HiltAddAddressFragmentBase() {

    lateinit var formAdapter: AddressFormBinder

    lateinit var navigationHelper: RouteClassifier

    var addressArgsHolder: AddressFormViewModel? = null

    /**
     * Scoped to the hosting activity, so the save state is shared with other fragments of that
     * activity and outlives this fragment's view.
     */
    private val viewModel by activityViewModels<AddressSaveViewModel>()
    private var binding by viewLifecycleLiveData<FragmentAddAddressBinding>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAddAddressBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Rebuilt in each onViewCreated so it wraps the form of the current view, not one from an
        // earlier view.
        formAdapter = AddressFormBinder(binding.addressForm)
        bindFormViewModel()
        binding.initHeader()

        // Back on the form confirms the address instead of leaving; only onClose pops the
        // fragment.
        binding.addressForm.onBackPressed = {
            addressArgsHolder?.confirmAddress(formAdapter)
        }
        binding.addressForm.onClose = {
            popFragment()
        }
        binding.addressForm.onFloorSelected = {
            addressArgsHolder?.setFloor(it)
        }
    }

    /**
     * What the compiled form host (AddressFormViewFactory) did for this form, which the nav graph
     * now hosts by class name: the form's view model from the fragment's own store (it reads the
     * route's formAddressArgs and loads the form), a saved delivery or billing address handed to
     * the activity's save view model, a refused save's message and field errors on the form, and
     * the form's own observers (fields, save button, close once saved).
     */
    private fun bindFormViewModel() {
        val formViewModel = addressArgsHolder
            ?: ViewModelProvider(this)[AddressFormViewModel::class.java].also { addressArgsHolder = it }
        val owner = viewLifecycleOwner
        formViewModel.deliveryAddress.observeWith(owner) { viewModel.postAddResult(it) }
        formViewModel.billingAddress.observeWith(owner) { viewModel.postSaveResult(it) }
        val errorHandler = ActionHandler(0, formViewModel, formAdapter)
        formViewModel.status.observeWith(owner) { errorHandler(it) }
        FormObserverBinder.bindObservers(formViewModel, owner, formAdapter)
    }

    /**
     * Leaves the form, back to the screen that opened it.
     */
    private fun popFragment() {
        navigationHandler.popBackStack()
    }

    // Sets up the toolbar navigation and, when form arguments carry one, the title.
    private fun FragmentAddAddressBinding.initHeader() {
        header.toolbar.setupToolbarNavigation(rootActivity?.navController, navigationHelper)
        val holder = addressArgsHolder ?: return
        val args = holder.formArgs ?: return
        val title = args.title ?: return
        header.toolbar.setTitle(title)
    }

}
