/*
 * Shows a survey as a rounded bottom sheet dialog and loads the survey whose id arrives in the
 * navigation arguments. onViewCreated sets up observers on the view model's loading state, errors,
 * texts and button labels before asking it to load, so the loaded values reach views that are
 * already bound. An error shows its message and closes the sheet. The proceed button hands its
 * link to the navigation handler and closes the sheet; the dismiss button only closes it.
 */
package it.rallenex.rallenex.feature.survey

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs

import com.gianlucalimbi.blueprint.c
import com.google.android.material.bottomsheet.BottomSheetDialog

import it.rallenex.rallenex.databinding.FragmentSurveyPopupBinding
import it.rallenex.rallenex.feature.modal.ModalHandler
import app.navigation2.NavigationHandler
import it.rallenex.rallenex.feature.navigation.Navigator
import app.dynamictext.observeErrors
import it.rallenex.rallenex.helper.extension.observeLoading
import it.rallenex.rallenex.helper.extension.toCharSequence
import it.rallenex.rallenex.helper.extension.viewBinding
import it.rallenex.rallenex.helper.extension.withDefaultTheme
import it.rallenex.widget.helper.setTextOrHide
import it.rallenex.rallenex.R

import javax.inject.Inject

class SurveyPopUpFragment : BaseDialogFragment() {

    private var binding by viewBinding<FragmentSurveyPopupBinding>()

    @Inject
    lateinit var navigationHandler: NavigationHandler

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var modalHandler: ModalHandler

    private val args: SurveyPopUpFragmentArgs by navArgs()
    private val viewModel: SurveyPopUpViewModel by viewModels()

    /**
     * onCreateDialog passes this style to BottomSheetDialog, so the sheet uses the rounded theme.
     */
    override fun getTheme(): Int = R.style.RoundedBottomSheetDialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the dialog fragment adds the returned root itself.
        binding = FragmentSurveyPopupBinding.inflate(inflater.withDefaultTheme(), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeLoadingAndErrors()
        bindTexts()
        bindClickListeners()

        // This runs on every view creation, including after recreation, so the survey is requested
        // again each time.
        viewModel.loadSurvey(args.surveyId)
    }

    private fun observeLoadingAndErrors() {
        // Observers tied to viewLifecycleOwner stop when the view is destroyed, so they do not
        // write to a binding that is gone.
        viewModel.observeLoading(viewLifecycleOwner, binding.progress)
        viewModel.observeErrors(viewLifecycleOwner) { errorMessage ->
            showError(errorMessage)
            dismiss()
        }
    }

    private fun bindTexts() {
        viewModel.titleComponents.c { components ->
            components.toCharSequence(context)
        }.observe(viewLifecycleOwner, binding.title::setTextOrHide)

        viewModel.contentComponents.c { components ->
            components.toCharSequence(context)
        }.observe(viewLifecycleOwner, binding.content::setTextOrHide)

        viewModel.proceedButton.c { it?.label() }.observe(viewLifecycleOwner, binding.buttonProceed::setTextOrHide)

        viewModel.dismissButton.c { it?.label() }.observe(viewLifecycleOwner, binding.buttonDismiss::setTextOrHide)
    }

    private fun bindClickListeners() = with(binding) {
        // Proceeding only navigates when the button carries a link
        buttonProceed.setOnClickListener {
            // The button is read when the tap happens, so the latest emitted value is used; if it
            // or its link is null, nothing happens and the sheet stays open.
            viewModel.proceedButton.value?.link?.let {
                navigationHandler.navigate(it)
                dismiss()
            }
        }

        buttonDismiss.setOnClickListener {
            dismiss()
        }
    }
}
