package it.rallenex.rallenex.feature.velralix.verification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.architecture.BaseWidgetFragment
import app.clickcollect.verification.VerificationCodeViewModel
import app.clickcollect.verification.verifyCode
import app.dynamictext.toSpannable
import app.ui.alert.AlertView
import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.databinding.FragmentVerificationCodeBinding

/**
 * The click-and-collect pick-up screen: the customer types the code of the order to collect and
 * sends it. Its texts, hint and button come from [viewModel], which VerificationCodeViewCreator sets
 * and observes; an empty code is refused on the spot with the form's required-field message.
 */
class VerificationCodeFragment : BaseWidgetFragment() {

    var viewModel: VerificationCodeViewModel? = null

    private var _binding: FragmentVerificationCodeBinding? = null
    val binding: FragmentVerificationCodeBinding
        get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentVerificationCodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /** The screen's loading and alerts are the fragment's own (through the root activity). */
    fun loadingView(): AlertView = this

    fun showSnackBar(message: String) {
        showMessage(message)
    }

    fun applyDynamicStrings(title: List<DynamicStringComponent>): CharSequence = title.toSpannable(context)

    fun applySubtitle(subtitle: List<DynamicStringComponent>): CharSequence = subtitle.toSpannable(context)

    /** Links in the disclaimer open through the app's navigator. */
    fun applyDisclaimer(disclaimer: List<DynamicStringComponent>): CharSequence =
        disclaimer.toSpannable(context) { link, _ -> link?.let { navigationHandler.navigateWithArgs(it) } }

    /** The submit button with its label; a click sends the typed code. */
    fun setupSubmitButtonView(label: CharSequence?) {
        binding.submitButton.text = label
        binding.submitButton.setOnClickListener { submitCode() }
    }

    private fun submitCode() {
        val viewModel = viewModel ?: return
        val args = viewModel.velraLixArgs ?: return
        val code = binding.codeInput.text?.toString()?.trim().orEmpty()
        if (code.isEmpty()) {
            binding.codeInput.error = viewModel.verificationForm.value?.errorRequiredField
            return
        }
        binding.codeInput.error = null
        viewModel.verifyCode(args.orderId, args.pickUpToken, code)
    }
}
