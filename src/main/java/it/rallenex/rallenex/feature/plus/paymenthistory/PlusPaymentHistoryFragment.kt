/*
 * Shows a screen's payment history by inflating its layout and setting up the toolbar and list
 * once the view exists, then forwarding every view-contract call to a presenter the fragment
 * creates itself. The injected navigation helper must be set before onViewCreated runs, because
 * toolbar setup reads it there.
 */
package it.rallenex.rallenex.feature.plus.paymenthistory

import databinding.PlusPaymentHistoryBinding
import app.navigation.RouteClassifier as NavigationHelper
import screenstate.PlusPaymentHistoryContract
import screenstate.PlusPaymentHistoryPresenter
import screenstate.PlusPaymentHistoryView
import listsetup.ListSetup
import uiutil.ToolbarSetup
import uiutil.viewBinding
import base.BaseFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.lifecycle.A0_2
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import it.rallenex.rallenex.data.model.ScreenData

import javax.inject.Inject

class PlusPaymentHistoryFragment : BaseFragment(), PlusPaymentHistoryView {

    @Inject
    lateinit var navigationHelper: NavigationHelper

    /**
     * Built with the fragment rather than injected, so it lives exactly as long as this fragment
     * instance.
     */
    private val presenter = PlusPaymentHistoryPresenter()

    private var binding: PlusPaymentHistoryBinding by viewBinding()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the framework attaches the returned root to the
        // container itself.
        binding = PlusPaymentHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When findRootActivity() returns null, the toolbar receives a null nav controller.
        ToolbarSetup.setup(binding.toolbar, findRootActivity()?.navController, navigationHelper)
        // The fragment is passed twice here, in the first and sixth positions.
        ListSetup.setup(this, binding.body, null, binding.layout, null, this, null, 40)
    }

    /**
     * Arguments reach the presenter unchanged, nulls included.
     */
    override fun setupList(
        view: RecyclerView?,
        layout: FrameLayout?,
        loadingLayout: FrameLayout?,
        lifecycleOwner: LifecycleOwner?,
        stateHelper: A0_2?,
        eventProducer: ((PlusPaymentHistoryContract.Event) -> Unit)?,
    ) {
        presenter.setupList(
            view, layout, loadingLayout,
            lifecycleOwner, stateHelper, eventProducer,
        )
    }

    /**
     * These one-line overrides return whatever the presenter's matching method returns.
     */
    override fun showScreenData(screenData: ScreenData) = presenter.showScreenData(screenData)

    override fun showStatus(message: String?, progress: Boolean) = presenter.showStatus(message, progress)

    override fun showError(error: CharSequence) = presenter.showError(error)

    override fun handleEvent(event: PlusPaymentHistoryContract.Event) = presenter.handleEvent(event)
}
