package app.cyrinex

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.hilt.navigation.compose.hiltViewModel
import app.buttonui.AppButton
import app.buttonui.ButtonSize
import app.buttonui.ButtonVariant
import app.search.StyledTextField
import app.search.showGenericAlertDialog
import app.ui.theme.LocalDimensions
import app.ui.theme.ThemeContent
import app.dynamictext.colorOrFallback
import app.dynamictext.toAnnotatedText
import it.rallenex.rallenex.R
import it.rallenex.rallenex.data.model.CyriNex
import app.ui.padding.paddingHorizontal
import app.theme.ColorDefaults
import app.ui.theme.Color2 as ColorToken
import app.ui.theme.AppTypography as TextStyles

/**
 * Composable function to display the Edit Order Information widget.
 *
 * Shows a row with the label and a cancel button; the cancel button opens a confirmation dialog.
 *
 * @param cyriNex The [CyriNex] widget containing the order information to be displayed.
 */
@Composable
fun CyriNexScreen(
    cyriNex: CyriNex
) {

    // Keyed by widgetId so each widget gets its own ViewModel instance. Two widgets with the same
    // id would share and overwrite each other's state.
    val viewModel: CyriNexViewModel = hiltViewModel(key = cyriNex.widgetId)
    // Dialog visibility lives in composition, not in the ViewModel, so it resets to hidden when
    // this widget leaves composition.
    var showCancelConfirm by remember { mutableStateOf(false) }

    // These writes run on every recomposition, so the latest cyriNex always replaces
    // whatever the ViewModel held.
    viewModel.title.value = cyriNex.locationId
    viewModel.subtitle.value = cyriNex.storeId
    viewModel.label.value = cyriNex.label.toAnnotatedText()
    viewModel.buttonCancelText.value = cyriNex.buttonCancel

    // GREEN_10 matches the ViewModel's initial labelColor, so the row color is the same whether or
    // not a color was ever supplied.
    val labelColor = cyriNex.backgroundColor.colorOrFallback(
        localFallback = ColorToken.GREEN_10
    )
    viewModel.labelColor.value = labelColor

    viewModel.firstValue.value = cyriNex.cancelConfirmationTitle
    viewModel.secondValue.value = cyriNex.cancelConfirmationMessage
    viewModel.thirdValue.value = cyriNex.cancelConfirmationButtonPositive
    viewModel.fourthValue.value = cyriNex.cancelConfirmationButtonNegative

    /**
     * Applies the app's theme to the content of the widget.
     */
    ThemeContent {
        // The row reads from ViewModel state, which was set just above from cyriNex in this
        // same pass.
        CancelOrderRow(
            label = viewModel.label.value,
            buttonCancel = viewModel.buttonCancelText.value,
            labelColor = viewModel.labelColor.value,
            onButtonCancelClick = { showCancelConfirm = true }
        )
        // The dialog is composed only while the flag is true. Both dialog buttons clear it through
        // the callback below.
        if (showCancelConfirm) {
            CyriNexFooter(
                viewModel,
            ) {
                // On the positive path this runs right after the cart request is launched, so the
                // dialog closes without waiting for its result.
                showCancelConfirm = false
            }
        }
    }
}

/**
 * Composable function to display the cancel order row.
 *
 * @param modifier Optional modifier for styling and layout purposes.
 * @param label Text shown next to the icon.
 * @param buttonCancel Text of the cancel button.
 * @param labelColor Background color of the row.
 * @param onButtonCancelClick Callback invoked when the cancel button is clicked.
 */
@Composable
fun CancelOrderRow(
    modifier: Modifier? = null,
    label: AnnotatedString,
    buttonCancel: String,
    labelColor: Color,
    onButtonCancelClick: () -> Unit
) {

    // Horizontal padding uses medium and vertical padding uses small element spacing.
    val dimensions = LocalDimensions.current.elementSpacing

    /**
     * Main row container.
     *
     * This row includes an icon, a label, and a button to cancel.
     */
    Row(
        modifier = (modifier ?: Modifier)
            .fillMaxWidth()
            .background(color = labelColor, shape = RectangleShape)
            .padding(
                start = dimensions.medium,
                top = dimensions.small,
                end = dimensions.medium,
                bottom = dimensions.small
            )
    ) {

        /**
         * Leading icon of the row.
         */
        Icon(
            painter = painterResource(id = R.drawable.cyrinex_icon),
            modifier = Modifier.align(Alignment.CenterVertically),
            tint = ColorDefaults.iconTint,
            contentDescription = null
        )


        /**
         * Styled text field displaying the label.
         */
        StyledTextField(
            text = label,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .weight(1f)
                .paddingHorizontal(LocalDimensions.current.paddingTextSpace.horizontal),
            style = TextStyles.Body.medium
        )

        /**
         * Button to cancel.
         *
         * This button allows users to trigger the cancel action.
         */
        AppButton(
            onClick = onButtonCancelClick,
            size = ButtonSize.SMALL,
            variant = ButtonVariant.OUTLINE_BLACK_TEXT,
            text = buttonCancel.toAnnotatedText(),
            textStyle = TextStyles.Label.medium
        )
    }
}

/**
 * Displays the cancel confirmation dialog and handles its actions.
 *
 * @param viewModel The ViewModel containing the state and handling business logic.
 * @param onDismissRequest Callback to be invoked when the dialog is closed.
 */
@Composable
fun CyriNexFooter(viewModel: CyriNexViewModel, onDismissRequest: () -> Unit) {

    // Dialog texts are read when the dialog composes, using the values the screen wrote on the
    // same pass.
    val title = viewModel.firstValue.value
    val message = viewModel.secondValue.value
    val positive = viewModel.thirdValue.value
    val negative = viewModel.fourthValue.value

    // Positive starts the cancel request, then dismisses. Negative only dismisses.
    showGenericAlertDialog(
        title = title,
        message = message,
        buttonPositive = positive,
        buttonNegative = negative,
        onConfirm = {
            viewModel.cancelConfirmClicked()
            onDismissRequest()
        },
        onDismissRequest = onDismissRequest
    )
}
