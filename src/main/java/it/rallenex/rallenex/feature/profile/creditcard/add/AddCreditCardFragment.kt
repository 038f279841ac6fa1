package it.rallenex.rallenex.feature.profile.creditcard.add

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import nc.AddCreditCardViewModel
import androidx.lifecycle.ViewModelProvider
import com.stripe.android.PaymentConfiguration
import app.dynamictext.toAnnotatedText
import app.dynamictext.setupToolbarNavigation
import app.dynamictext.viewLifecycleLiveData
import app.dynamictext.observeWith
import it.rallenex.rallenex.R
import it.rallenex.rallenex.databinding.FragmentAddCardBinding
import app.navigation.RouteClassifier
import app.stripe.StripeProvider

class AddCreditCardFragment : HiltAddCreditCardFragmentBase() {

    /**
     * When null, the add button does nothing and setup results are ignored.
     */
    var cardFormState: AddCreditCardViewModel? = null

    lateinit var stripeFactory: StripeProvider

    lateinit var navigationHelper: RouteClassifier

    private var binding by viewLifecycleLiveData<FragmentAddCardBinding>()

    // Builds the callback that forwards the Stripe setup result to the view model.
    private val resultHelper = { viewModel: AddCreditCardViewModel -> SetupResultCallback(viewModel) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAddCardBinding.inflate(inflater, container, false)
        // Stripe's card widget needs Stripe configured once it joins the window (as the checkout's
        // payment section): it is held out of the form until the form's key is known.
        binding.form.root.removeView(binding.form.cardForm)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.initHeader()
        binding.form.button.setOnClickAction {
            cardFormState?.addCard(binding.form.cardForm)
        }
        // The form's view model (given no form, it loads the personal area's): title, save label, key.
        val viewModel = cardFormState ?: ViewModelProvider(this)[AddCreditCardViewModel::class.java].also { cardFormState = it }
        viewModel.creditCardForm.observe(viewLifecycleOwner) { form ->
            binding.header.toolbar.title = form.title
            binding.form.button.text = form.buttonSave.toAnnotatedText()
            PaymentConfiguration.init(requireContext(), form.stripeConfig.publishableKey)
            if (binding.form.cardForm.parent == null) binding.form.root.addView(binding.form.cardForm, 0)
        }
        // A card that Stripe or the server refuses: the form stays, with the refusal (or the generic message) shown.
        viewModel.errorLiveData.observeWith(viewLifecycleOwner) { showMessage(it.ifBlank { getString(R.string.generic_error_message) }) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without a form view model there is nothing to report the setup result to, so it is
        // dropped.
        val c = cardFormState ?: return

        // requestCode and data are passed through so the Stripe client can match them to a card
        // setup; the callback reports back to this same view model.
        stripeFactory.createStripe().onSetupResult(requestCode, data, resultHelper(c))
    }

    private fun FragmentAddCardBinding.initHeader() {
        header.toolbar.setupToolbarNavigation(rootActivity?.navController, navigationHelper)
    }

}
