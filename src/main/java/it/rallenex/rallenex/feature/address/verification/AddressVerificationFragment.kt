package it.rallenex.rallenex.feature.address.verification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.text.AnnotatedString
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import app.address4.AddressSaveViewModel
import app.architecture.BaseWidgetFragment
import app.dynamictext.observeErrors
import app.dynamictext.observeWith
import app.dynamictext.setupToolbarNavigation
import app.navigation.RouteClassifier
import app.verification.AddressVerificationViewModel
import app.view.binding.AppBarBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import it.rallenex.design.compose.button.EverliButton
import it.rallenex.rallenex.R
import it.rallenex.rallenex.data.model.screen.AddressVerificationScreen

/**
 * The delivery address verification (route address-verification, link verify-address/ID): a code
 * is sent for the address when the screen opens; the typed code verifies the address, which is
 * handed to the screens that asked for it, and the screen closes. The resend row asks for a new
 * code. (The first commit's host, app/verification/FragmentViewFactory, wired this fragment to
 * app.verification.AddressVerificationViewModel; the fragment itself existed nowhere.)
 */
class AddressVerificationFragment : BaseWidgetFragment() {

    var presenter: AddressVerificationViewModel? = null

    /** The activity's address results, read by the screens that opened the verification. */
    val viewModel: AddressSaveViewModel by activityViewModels()

    private val navigationHelper = RouteClassifier()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_address_verification, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val appBar = AppBarBinding.bind(view.requireViewById(R.id.app_bar))
        appBar.toolbar.setupToolbarNavigation(rootActivity?.navController, navigationHelper)
        val codeLayout = view.requireViewById<TextInputLayout>(R.id.code_layout)
        val codeField = view.requireViewById<TextInputEditText>(R.id.code_field)
        val progress = view.requireViewById<ContentLoadingProgressBar>(R.id.progress)

        val vm = presenter ?: ViewModelProvider(this)[AddressVerificationViewModel::class.java].also { presenter = it }
        val owner = viewLifecycleOwner
        vm.observeErrors(owner, this)
        vm.progress.asLiveData().observe(owner) { loading -> if (loading) progress.show() else progress.hide() }
        // A refused request's message (e.g. a wrong code).
        vm.status.observeWith(owner) { showMessage(it.error) }
        vm.screenLiveData.observe(owner) { setLabels(appBar, it) }
        vm.verificationCodeResultLive.observeWith(owner) { showMessage(it) }
        vm.verificationCodeLiveData.observeWith(owner) { codeLayout.error = it }
        vm.addressResultLive.observeWith(owner) { viewModel.postSaveResult(it) }
        vm.verifiedLiveData.observeWith(owner) { verified -> if (verified) navigationHandler.popBackStack() }

        view.requireViewById<EverliButton>(R.id.send).setOnClickAction {
            codeLayout.error = null
            vm.onSendClicked(codeField.text?.toString().orEmpty())
        }
        view.requireViewById<EverliButton>(R.id.resend_code).setOnClickAction { vm.onResendCodeClicked() }
    }

    /** The screen's texts: title, description, the code field's hint and the two buttons. */
    private fun setLabels(appBar: AppBarBinding, screen: AddressVerificationScreen) {
        val root = view ?: return
        appBar.toolbar.title = screen.title
        root.requireViewById<TextView>(R.id.description).text = screen.description
        root.requireViewById<TextInputLayout>(R.id.code_layout).hint = screen.fieldCode
        root.requireViewById<EverliButton>(R.id.send).text = AnnotatedString(screen.buttonConfirm)
        root.requireViewById<TextView>(R.id.resend_code_description).text = screen.resendCode
        root.requireViewById<EverliButton>(R.id.resend_code).text = AnnotatedString(screen.buttonResend)
    }
}
