/*
 * Shows a map on which the user picks an address: the confirm button takes the map's centre, and
 * the toolbar item and floating button move the map to a position chosen by locateUser. Every
 * lifecycle callback of the fragment is passed on to the MapView, which the Maps SDK needs for the
 * map to draw, pause and keep its state. onViewCreated creates the SearchAddressViewModel and
 * stores it in mapPresenter, which locateUser reads, so locateUser does nothing before that point.
 * Results reach the view model as AddressEvent values or as coroutines launched in its
 * viewModelScope.
 */
package it.rallenex.rallenex.feature.address.search

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import app.address4.AddressSaveViewModel
import app.dynamictext.setupToolbarNavigation
import app.dynamictext.viewLifecycleLiveData
import app.navigation.RouteClassifier
import app.tasks.TaskCallbackAdapter
import address.AddressEvent
import address.ConfirmClickedLambda
import address.ObserversSetupCoroutine
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import address.HiltFragmentBase
import address.SearchAddressViewModel
import address.SignInResultCallback
import android.location.Location
import app.navigation2.AppRoute
import com.google.android.gms.maps.MapView
import dagger.hilt.android.AndroidEntryPoint
import it.rallenex.rallenex.R
import it.rallenex.rallenex.databinding.FragmentSearchAddressBinding
import javax.inject.Inject

@AndroidEntryPoint
class SearchAddressFragment : HiltFragmentBase() {

    /**
     * Passed with the activity's nav controller to setupToolbarNavigation.
     */
    @Inject lateinit var navigationHelper: RouteClassifier
    internal var binding: FragmentSearchAddressBinding by viewLifecycleLiveData()

    /**
     * Taken from the binding in onCreateView and set to null in onDestroyView, so lifecycle calls
     * after the view is gone do nothing.
     */
    private var mapView : MapView? = null
    /**
     * Stays null until onViewCreated; while it is null, locateUser returns at once.
     */
    private var mapPresenter: SearchAddressViewModel? = null
    /**
     * Scoped to the activity, so fragments of the same activity share one instance.
     */
    private val viewModel: AddressSaveViewModel by activityViewModels()

    /**
     * A GoogleMap whose camera target the confirm button reads; this class only ever clears it,
     * and while it is null a confirm tap does nothing.
     */
    var signInClient: com.google.android.gms.maps.GoogleMap? = null

    /**
     * Runs locateUser whatever the user granted; locateUser checks the fine-location permission
     * again itself, so a denial ends in the Idle event.
     */
    internal val permissionLauncher = registerForActivityResult(RequestMultiplePermissions()) {
        locateUser()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSearchAddressBinding.bind(inflater.inflate(R.layout.fragment_search_address, container, false))
        mapView = binding.mapView
        return binding.root
    }

    /**
     * onDestroyView runs first and has already set mapView to null, so this call normally reaches
     * no map.
     */
    override fun onDestroy() {
        super.onDestroy()
        mapView?.onDestroy()
    }
    /**
     * The map and its GoogleMap are dropped with the view, so nothing from them outlives the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mapView?.onDestroy()
        mapView = null
        signInClient = null

    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }

    override fun onPause() {
        super.onPause()
        mapView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView?.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        mapView?.onStart()
    }

    override fun onStop() {
        super.onStop()
        mapView?.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The screen's view model (texts, events, address check), made before the map can ask for
        // the location, and its observers for the view's lifetime.
        val presenter = ViewModelProvider(this)[SearchAddressViewModel::class.java]
        mapPresenter = presenter
        viewLifecycleOwner.lifecycleScope.launch { ObserversSetupCoroutine(this@SearchAddressFragment, presenter)() }
        
        // Must come before any other MapView call, and receives the state written by
        // onSaveInstanceState.
        mapView?.onCreate(savedInstanceState)

        binding.appBar.toolbar.setupToolbarNavigation(rootActivity?.navController, navigationHelper)
        binding.appBar.toolbar.apply {
            inflateMenu(R.menu.search_address_menu)
            setOnMenuItemClickListener { menuItem ->
                when(menuItem.itemId) {
                    R.id.want_my_location -> {
                        locateUser()
                        true
                    }
                    else -> false
                }

            }
        }
        binding.button.setOnClickAction {
            // The map's centre is the chosen position: it is looked up as an address and checked.
            val target = signInClient?.cameraPosition?.target
            // Launched in the view model's scope, so the check keeps running even if the view is
            // destroyed meanwhile.
            if (target != null) presenter.viewModelScope.launch { ConfirmClickedLambda(presenter, target.latitude, target.longitude)() }
        }

        binding.fab.setOnClickListener { locateUser() }

        mapView?.getMapAsync(SignInResultCallback(this))

    }

    internal companion object {
        /**
         * Contains both the coarse and the fine location permission; locateUser only checks the
         * fine one, so granting coarse alone leads to Idle.
         */
        val locationPermissions = arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    }

    /**
     * Chooses in order: a position saved in the view model, then Idle if fine location is not
     * granted, then the device's last known location.
     */
    fun locateUser() {
        val fineLocationGranted = activity?.let {
            ContextCompat.checkSelfPermission(it, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        } ?: false

        val presenter = mapPresenter ?: return

        when {
            presenter.lastLatitude != null && presenter.lastLongitude != null -> {
                val savedLat = presenter.lastLatitude!!
                val savedLng = presenter.lastLongitude!!

                // Cleared before the event is sent, so the saved point is used once and the next
                // call goes on to the device location.
                presenter.lastLatitude = null
                presenter.lastLongitude = null

                // Zooms to 20 for a saved point, closer than the 15 used for the device location.
                presenter.addEvent(AddressEvent.LocationSelected(savedLat, savedLng, 20f))
            }
            !fineLocationGranted -> {
                presenter.addEvent(AddressEvent.Idle.INSTANCE)
            }
            else -> {
                presenter.fusedLocationClient.lastLocation
                    .addOnSuccessListener { location: Location? ->
                        // No last known position: the address is typed in (autocomplete) instead.
                        if (location == null) {
                            presenter.navigationHandler.navigateToRoute(AppRoute.AutocompleteAddressRoute(presenter.args.navArgs, true))
                        } else {
                            presenter.addEvent(AddressEvent.LocationSelected(location.latitude, location.longitude, 15.0f))
                        }
                    }
                    .addOnFailureListener(TaskCallbackAdapter(presenter))
            }
        }
    }



}
