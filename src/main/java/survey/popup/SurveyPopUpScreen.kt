/*
 * Draws the survey popup as a dialog tied to the navigation controller, reading everything from
 * SurveyPopUpViewModel.state. On each composition it first checks the consumed event and closes
 * the dialog on an error response. Otherwise it shows the shared loading placeholder until loading
 * clears, then a title row, the body text and up to two buttons. Clicks on the proceed button go
 * through a ProceedClickListener that is given the button, the view model and the dismiss
 * callback, while the dismiss button closes the dialog directly.
 */
package survey.popup

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.architecture.ErrorResponseEvent
import app.dynamictext.applyBarTitle
import app.dynamictext.buildAnnotatedString
import app.search.ConditionalPagerContent
import app.search.StyledTextField
import app.search.spacerHeightB
import app.search.spacerWidthE
import app.search.spacerWidthH
import app.ui.padding.paddingHorizontal
import app.ui.theme.AppTypography as AppTextStyle
import app.ui.theme.Color2
import app.ui.theme.ThemeLocals
import app.ui.compose.AppIcon
import app.ui.icons.DynamicIconFactory
import app.ui.compose.AppDialog as PopUpDialog
import app.buttonui.ButtonVariant
import app.buttonui.AppButton as ButtonComponent

@Composable
fun SurveyPopUpScreen(
    navController: NavController
) {
    // Obtained through hiltViewModel, so recompositions reuse the same instance and its state
    // rather than starting a new request.
    val viewModel = hiltViewModel<SurveyPopUpViewModel>()

    PopUpDialog(
        navController = navController
    ) { dismiss ->

        val event = viewModel.consumeEvent(viewModel.state.events)
        // On a failure event, applyBarTitle is run and then the dialog is dismissed. The content
        // below is still composed in this same pass.
        if (event is ErrorResponseEvent.ErrorResponseFailure) {
            event.applyBarTitle()
            dismiss()
        }

        // While state.loading is true, the placeholder is shown. Once the base class clears
        // loading through withLoading, the content lambda reads the title, content and buttons
        // from the same state.
        ConditionalPagerContent(
            loading = viewModel.state.loading,
            loadingLambda = SurveyPopUpResources.loadingContent,
            content = {
                Row(
                    modifier = Modifier
                        .padding(
                            start = ThemeLocals.dimensions.containerSpacing.medium,
                            top = ThemeLocals.dimensions.containerSpacing.medium,
                            end = ThemeLocals.dimensions.containerSpacing.medium,
                            bottom = ThemeLocals.dimensions.containerSpacing.extraSmall
                        ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    StyledTextField(
                        text = viewModel.state.title,
                        style = AppTextStyle.title.regular
                    )

                    spacerHeightB()

                    AppIcon(icon = AppIcon.LOGO_EVERLI_HAND, tint = Color2.GREEN_100.toColor())
                }

                StyledTextField(
                    modifier = Modifier
                        .padding(
                            start = ThemeLocals.dimensions.containerSpacing.medium,
                            top = ThemeLocals.dimensions.containerSpacing.small,
                            end = ThemeLocals.dimensions.containerSpacing.medium
                        ),
                    text = viewModel.state.content
                )

                viewModel.state.buttonProceed?.let { button ->

                    spacerWidthH()

                    // Drawn only when the response carried at least one button. For example, a
                    // one-element list gives this proceed button and no dismiss button, and a null
                    // or empty list gives neither.
                    ButtonComponent(
                        text = button.button.buildAnnotatedString(),
                        variant = ButtonVariant.RED_100,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = ThemeLocals.dimensions.containerSpacing.medium,
                                end = ThemeLocals.dimensions.containerSpacing.medium
                            ),
                        onClick = remember(button, viewModel, dismiss) {
                            // Keying remember on button, viewModel and dismiss keeps one listener
                            // across recompositions and rebuilds it only when one of those three
                            // changes.
                            ProceedClickListener(
                                button = button,
                                viewModel = viewModel,
                                dismiss = dismiss
                            )
                        }
                    )
                }

                viewModel.state.buttonDismiss?.let { button ->

                    spacerWidthH()

                    // The second response button, when present, uses the outline variant and
                    // simply closes the dialog, without using its own data for the click.
                    ButtonComponent(
                        text = button.button.buildAnnotatedString(),
                        variant = ButtonVariant.RED_100_OUTLINE,
                        modifier = Modifier
                            .fillMaxWidth()
                            .paddingHorizontal(
                                ThemeLocals.dimensions.containerSpacing.medium
                            ),
                        onClick = dismiss
                    )

                    // This bottom spacing is added only when a dismiss button exists.
                    spacerWidthE()
                }
            }
        )
    }
}
