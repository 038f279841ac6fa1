package survey.popup

import it.rallenex.rallenex.data.model.Button

/**
 * The survey popup's proceed button: closes the popup, then opens the button's link (the survey
 * itself).
 */
internal class ProceedClickListener(
    private val button: Button,
    private val viewModel: SurveyPopUpViewModel,
    private val dismiss: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        dismiss()
        viewModel.onProceedClicked(button)
    }
}
