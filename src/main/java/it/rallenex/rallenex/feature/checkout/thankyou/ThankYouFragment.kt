/*
 * Shows the thank-you screen. It inflates its binding in onCreateView. In onViewCreated it
 * connects the toolbar to navigation and starts the list. Every ThankYouView method is passed
 * unchanged to a ThankYouPresenter that the fragment creates itself, so screen behaviour lives in
 * the presenter. The list setup depends on the binding assigned in onCreateView, which runs first.
 */
package it.rallenex.rallenex.feature.checkout.thankyou

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import it.rallenex.rallenex.R
import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.databinding.FragmentThankYouBinding
import javax.inject.Inject
import app.navigation.RouteClassifier as NavigationHelper
import screen.ThankYouContract
import screen.ThankYouPresenter
import screen.ThankYouView
import viewutils.autoCleared
import viewutils.setupWithNavigation

class ThankYouFragment : BaseFragment(), ThankYouView {

    /**
     * Must be injected before onViewCreated, which reads it for the toolbar.
     */
    @Inject
    lateinit var navigationHelper: NavigationHelper

    /**
     * One presenter per fragment instance, built with no arguments; every view call goes through
     * it.
     */
    private val presenter = ThankYouPresenter()

    /**
     * Assigned in onCreateView and read in onViewCreated, so it is read only after it has been
     * set.
     */
    private var binding by autoCleared<FragmentThankYouBinding>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with attachToRoot false, so the container supplies only layout parameters and
        // the fragment framework adds the root.
        binding = FragmentThankYouBinding.bind(inflater.inflate(R.layout.fragment_thank_you, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If rootActivity is null, a null navController is passed on.
        binding.toolbar.setupWithNavigation(rootActivity?.navController, navigationHelper)
        // Lifecycle owner and event handler are left to their defaults
        setupList(binding.thankYou, null, binding.messageContainer, viewModelStoreOwner = this)
    }

    override fun showScreenData(screenData: ScreenData) {
        presenter.showScreenData(screenData)
    }

    /**
     * Passes all six arguments through unchanged; the fragment adds nothing of its own.
     */
    override fun setupList(view: RecyclerView?, rootView: FrameLayout?, messageChannel: FrameLayout?, lifecycleOwner: LifecycleOwner?, viewModelStoreOwner: ViewModelStoreOwner?, onEvent: ((ThankYouContract.Event) -> Unit)?) {
       presenter.setupList(view, rootView, messageChannel, lifecycleOwner, viewModelStoreOwner, onEvent)
    }

    override fun handleEvent(event: ThankYouContract.Event) {
        presenter.handleEvent(event)
    }

    override fun showMessage(message: String?, dismissable: Boolean) {
        presenter.showMessage(message, dismissable)
    }

    override fun showError(error: CharSequence) {
        presenter.showError(error)
    }
}
