/*
 * Renders an order feedback card with three mood icons and shows a matching alert dialog when one
 * is tapped. OrderFeedbackScreen copies the OrderFeedback texts into the view model's uiState,
 * passes the title and description to FeedbackContent, and builds a FeedbackPopup inside each mood
 * callback. The popup lives in remembered state, and FeedbackPopupContent shows it while it is
 * non-null. Confirming and dismissing both set it back to null. The confirm action of every popup
 * is OpenStoreLink, which navigates to the stored store link.
 */
package app.orderfeedback

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import app.dynamictext.buildAnnotatedString as toAnnotatedString
import app.search.showGenericAlertDialog
import app.search.StyledTextField
import app.theme.ColorDefaults
import app.ui.theme.AppTypography as TextStyles
import app.ui.padding.paddingTop
import app.ui.theme.ThemeContent
import app.ui.theme.ThemeLocals
import it.rallenex.rallenex.R
import it.rallenex.rallenex.data.model.OrderFeedback

/**
 * Stateless card: it only displays the given texts and forwards icon taps to the three callbacks,
 * holding no state of its own.
 */
@Composable
fun FeedbackContent(
    title: AnnotatedString?,
    description: AnnotatedString?,
    onNegativeFeedbackClicked: () -> Unit,
    onNeutralFeedbackClicked: () -> Unit,
    onPositiveFeedbackClicked: () -> Unit,
) {
    // Full-width bordered surface, inset by the medium container spacing on both sides.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = ThemeLocals.dimensions.containerSpacing.medium),
        color = ColorDefaults.surface,
        border = BorderStroke(
            width = ColorDefaults.borderWidth,
            color = ColorDefaults.border,
        ),
    ) {
        Column(
            modifier = Modifier.padding(ThemeLocals.dimensions.containerSpacing.medium),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            StyledTextField(
                modifier = Modifier
                    .testTag("title"),
                text = title,
                style = TextStyles.Heading.large.copy(
                    textAlign = TextAlign.Center,
                ),
            )
            // The description sits below the title with medium element spacing, and both texts are
            // centred.
            StyledTextField(
                modifier = Modifier
                    .testTag("description")
                    .paddingTop(ThemeLocals.dimensions.elementSpacing.medium),
                text = description,
                style = TextStyles.Body.medium.copy(
                    textAlign = TextAlign.Center,
                ),
            )
            // Icons run left to right from bad to neutral to good, and the test tags let UI tests
            // find each one.
            Row(
                modifier = Modifier.paddingTop(ThemeLocals.dimensions.elementSpacing.large),
            ) {
                // Padding comes before clickable, so only the icon itself reacts to taps, not the
                // horizontal gap around it. The icons have no content description.
                Image(
                    painter = painterResource(R.drawable.sm24_sad_feedback),
                    contentDescription = null,
                    modifier = Modifier
                        .testTag("mood_bad")
                        .padding(horizontal = ThemeLocals.dimensions.elementSpacing.medium)
                        .clickable(onClick = onNegativeFeedbackClicked),
                )
                Image(
                    painter = painterResource(R.drawable.sm24_neutral_feedback),
                    contentDescription = null,
                    modifier = Modifier
                        .testTag("mood_neutral")
                        .padding(horizontal = ThemeLocals.dimensions.elementSpacing.medium)
                        .clickable(onClick = onNeutralFeedbackClicked),
                )
                Image(
                    painter = painterResource(R.drawable.sm24_smile_feedback),
                    contentDescription = null,
                    modifier = Modifier
                        .testTag("mood_good")
                        .padding(horizontal = ThemeLocals.dimensions.elementSpacing.medium)
                        .clickable(onClick = onPositiveFeedbackClicked),
                )
            }
        }
    }
}

/**
 * Binds one OrderFeedback to its view model and owns the popup state. Each mood tap replaces the
 * popup value with a new one.
 */
@Composable
fun OrderFeedbackScreen(orderFeedback: OrderFeedback) {
    // Keyed by widgetId, so each feedback widget gets its own view model instance in the current
    // store owner.
    val viewModel = hiltViewModel<OrderFeedbackViewModel>(key = orderFeedback.widgetId)
    val title = orderFeedback.title?.toAnnotatedString()
    val description = orderFeedback.description?.toAnnotatedString()
    // Runs on every composition of this function and overwrites every uiState field with values
    // from orderFeedback, so the callbacks below read the latest argument.
    viewModel.uiState = viewModel.uiState.copy(
        title = title,
        description = description,
        moodAverageDescription = orderFeedback.moodAverageDescription,
        moodBadDescription = orderFeedback.moodBadDescription,
        moodGoodDescription = orderFeedback.moodGoodDescription,
        moodBadOk = orderFeedback.moodBadOk,
        moodAverageOk = orderFeedback.moodAverageOk,
        moodGoodOk = orderFeedback.moodGoodOk,
        moodGoodCancel = orderFeedback.moodGoodCancel,
        storeLink = orderFeedback.linkStore,
    )
    // Null means no dialog. Remember keeps the popup across recompositions, but not once this
    // composable leaves composition.
    val popup = remember { mutableStateOf<FeedbackPopup?>(null) }
    ThemeContent {
        FeedbackContent(
            title = viewModel.uiState.title,
            description = viewModel.uiState.description,
            onNegativeFeedbackClicked = {
                popup.value = FeedbackPopup(
                    description = viewModel.uiState.run {
                        // The bad-mood dialog shows both the bad and the average text separated by
                        // a blank line, e.g. "A" and "B" give "A\n\nB".
                        listOf(moodBadDescription, moodAverageDescription).joinToString(
                            "\n\n",
                        )
                    },
                    positiveButton = viewModel.uiState.moodBadOk,
                    negativeButton = null,
                    onConfirm = OpenStoreLink(viewModel),
                )
            },
            onNeutralFeedbackClicked = {
                popup.value = FeedbackPopup(
                    description = viewModel.uiState.moodAverageDescription,
                    positiveButton = viewModel.uiState.moodAverageOk,
                    negativeButton = null,
                    onConfirm = OpenStoreLink(viewModel),
                )
            },
            onPositiveFeedbackClicked = {
                popup.value = FeedbackPopup(
                    description = viewModel.uiState.moodGoodDescription,
                    positiveButton = viewModel.uiState.moodGoodOk,
                    negativeButton = viewModel.uiState.moodGoodCancel,
                    onConfirm = OpenStoreLink(viewModel),
                )
            },
        )
        // The dialog stays in composition only while popup holds a value, so clearing it removes
        // the dialog.
        popup.value?.let {
            // dismiss clears the popup state, which is the only way this screen closes the dialog.
            FeedbackPopupContent(
                popup = it,
                dismiss = { popup.value = null },
            )
        }
    }
}

/**
 * Adapts a FeedbackPopup to the generic alert dialog. A null negative label is passed as an empty
 * string, and confirm runs the popup's action before clearing the popup via dismiss. A dismiss
 * request only clears it.
 */
@Composable
fun FeedbackPopupContent(popup: FeedbackPopup, dismiss: () -> Unit) {
    showGenericAlertDialog(
        message = popup.description,
        buttonPositive = popup.positiveButton,
        buttonNegative = popup.negativeButton.orEmpty(),
        onConfirm = {
            popup.onConfirm?.invoke()
            dismiss()
        },
        onDismissRequest = dismiss,
    )
}
