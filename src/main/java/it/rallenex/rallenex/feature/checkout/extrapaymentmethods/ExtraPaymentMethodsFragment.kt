package it.rallenex.rallenex.feature.checkout.extrapaymentmethods

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.architecture.BaseWidgetFragment
import app.dynamictext.setupToolbarNavigation
import app.dynamictext.viewLifecycleLiveData
import app.navigation.RouteClassifier
import checkout.paymentmethods.PaymentMethodAdapter
import it.rallenex.rallenex.databinding.FragmentExtraPaymentMethodsBinding
import javax.inject.Inject

/**
 * The checkout's extra payment methods (AppRoute.ExtraPaymentMethodsRoute): the list's title in the
 * toolbar and one logo row per method; a tapped method is chosen for the checkout and the screen
 * closes (ExtraPaymentMethodsViewModel.selectMethod).
 */
class ExtraPaymentMethodsFragment : BaseWidgetFragment() {

    /** Set by app.di.FragmentComponent.injectExtraPaymentMethodsFragment. */
    @Inject
    lateinit var navigationHelper: RouteClassifier

    /** Set by app.di.FragmentComponent.injectExtraPaymentMethodsFragment (the route's title and methods). */
    var viewModel: ExtraPaymentMethodsViewModel? = null

    var binding by viewLifecycleLiveData<FragmentExtraPaymentMethodsBinding>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentExtraPaymentMethodsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setupToolbarNavigation(rootActivity?.navController, navigationHelper)
        val model = viewModel ?: return
        // The title goes to the toolbar (app.bridge3.FragmentCallbackAdapter kind 3); each list of
        // methods gets a new adapter whose rows' taps select their method (kind 7, its click
        // app.ui.callbacks.EventHandler kind 7).
        model.title.observe(viewLifecycleOwner) { binding.toolbar.title = it }
        model.paymentMethods.observe(viewLifecycleOwner) { methods ->
            binding.paymentMethodsList.adapter = PaymentMethodAdapter(methods.orEmpty()) { viewModel?.selectMethod(it) }
        }
    }
}
