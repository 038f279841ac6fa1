/*
 * Renders a checkout screen where the user picks a day and hour and submits, or sees an
 * empty-product message in its place. IxmeTecWithViewModel reads the view model's state and binds
 * its handlers. IxmeTecScreen unpacks that state, and IxmeTecLayout draws a tinted header image
 * before choosing which body to show. That choice rests only on whether the state's notChangeable
 * value is set. These composables hold no state of their own, and clicks and link events go back
 * up through callbacks to the view model.
 */
package ixmetec

import it.rallenex.rallenex.feature.checkout.ixmetec.IxmeTecViewModel
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.architecture.ObserveWidgetActions
import app.architecture.UiAction as UIAction
import it.rallenex.rallenex.data.model.availabilities.Day as DayClickState
import it.rallenex.rallenex.data.model.availabilities.Hour as HourClickState
import app.buttonui.AppButton
import androidx.compose.foundation.layout.padding
import app.dynamictext.buildAnnotatedString
import app.emptylist.EmptyProductContent
import androidx.compose.foundation.layout.statusBarsPadding
import app.ui.padding.paddingTop
import app.theme.ColorDefaults
import app.search.ConditionalPagerContent
import app.search.ThemeSpacers
import app.ui.theme.LocalDimensions as dimensionsLocal
import availability.AvailabilityContent
import availability.AvailabilityUIState
import it.rallenex.rallenex.R
import it.rallenex.rallenex.data.model.EmptyProductList
import it.rallenex.rallenex.data.model.Text
import androidx.compose.ui.text.AnnotatedString
import app.ui.widget.TextWidget
import androidx.compose.material.Card

/**
 * Used as the height of the header image in IxmeTecLayout, not as padding.
 */
val ContentPadding = 40.dp

/**
 * Lays out the optional header and the availability list above a submit card. The upper column
 * takes whatever height the card leaves, so a long list gets less room while the card keeps its
 * measured size.
 */
@Composable
fun TimeslotContent(
    availabilityUIState: AvailabilityUIState,
    header: Text?,
    submitButton: AnnotatedString,
    submitButtonEnabled: Boolean,
    onDayClick: (DayClickState) -> Unit,
    onHourClick: (HourClickState) -> Unit,
    onSubmitClick: () -> Unit,
    onUIAction: (UIAction) -> Unit
) {
    Column(modifier = Modifier.fillMaxSize()) {
        // weight(1f) gives this column the height left over once the submit card below is measured,
        // so the card stays pinned to the bottom.
        Column(modifier = Modifier.weight(1f).fillMaxWidth()) {
            header?.let { TextWidget(text = it, onUIAction = onUIAction) }
            // mainAvailability = false is passed through unchanged, and day and hour taps go
            // straight out through onDayClick and onHourClick with no handling here.
            AvailabilityContent(
                availabilityUIState,
                Modifier,
                mainAvailability = false,
                onClick = onDayClick,
                onHourClick = onHourClick
            )
        }

        // The card is full width and takes the theme's card elevation, which sets the submit
        // button apart from the list above.
        Card(
            modifier = Modifier.fillMaxWidth(),
            elevation = dimensionsLocal.current.elevation.card
        ) {
            TimeslotContentBody(onSubmitClick, submitButtonEnabled, submitButton)
        }
    }
}

/**
 * The submit card's content: the full-width submit button with its label, enabled as the state
 * says.
 */
@Composable
fun TimeslotContentBody(onSubmitClick: () -> Unit, submitButtonEnabled: Boolean, submitButton: AnnotatedString) {
    AppButton(
        onClick = onSubmitClick,
        modifier = Modifier.fillMaxWidth().padding(dimensionsLocal.current.containerSpacing.medium),
        text = submitButton,
        enabled = submitButtonEnabled,
    )
}

/**
 * Shown when the state carries an EmptyProductList. Its title and description are both built into
 * annotated strings, and link clicks pass their two strings to onEvent unchanged.
 */
@Composable
fun EmptyProductView(list: EmptyProductList, onEvent: (String, String) -> Unit) {
    EmptyProductContent(
        title = list.title.buildAnnotatedString(),
        description = list.description.buildAnnotatedString(),
        onLinkClick = onEvent
    )
}

@Composable
fun IxmeTecLayout(
    modifier: Modifier,
    list: EmptyProductList?,
    text: Text?,
    availabilityUIState: AvailabilityUIState,
    submitButton: AnnotatedString,
    submitButtonEnabled: Boolean,
    onDayClick: (DayClickState) -> Unit,
    onHourClick: (HourClickState) -> Unit,
    onSubmitClick: () -> Unit,
    onEvent: (String, String) -> Unit,
    onUIAction: (UIAction) -> Unit
) {
  // Status-bar padding comes before the large top spacing, so that spacing starts below the status
  // bar.
  Column(
      modifier = modifier
          .fillMaxSize()
          .statusBarsPadding()
          .paddingTop(dimensionsLocal.current.elementSpacing.large)
  ) {
    Image(
        painterResource(id = R.drawable.img_add_product_50),
        null,
        modifier = modifier.height(ContentPadding).fillMaxWidth(),
        colorFilter = ColorFilter.tint(color = ColorDefaults.iconTint, blendMode = BlendMode.SrcIn)
    )
    ThemeSpacers.spacerWidthG()
    // For example, with notChangeable set, the empty-product view replaces both the picker and the
    // submit card, so nothing on screen is wired to onDayClick, onHourClick or onSubmitClick.
    if (list == null)
      TimeslotContent(
          availabilityUIState,
          text,
          submitButton,
          submitButtonEnabled,
          onDayClick,
          onHourClick,
          onSubmitClick,
          onUIAction
      )
    else
      EmptyProductView(list, onEvent)
  }
}

@Composable
fun IxmeTecScreen(
    state: IxmeTecUIState,
    onDayClick: (DayClickState) -> Unit,
    onHourClick: (HourClickState) -> Unit,
    onSubmitClick: () -> Unit,
    onEvent: (String, String) -> Unit,
    onUIAction: (UIAction) -> Unit
) {
  // The arguments are positional: notChangeable feeds the layout's list and header feeds its text,
  // so this order must follow IxmeTecLayout's parameter list.
  return IxmeTecLayout(
      Modifier,
      state.notChangeable,
      state.header,
      state.availabilityUIState,
      state.submitButton,
      state.submitButtonEnabled,
      onDayClick,
      onHourClick,
      onSubmitClick,
      onEvent,
      onUIAction
  )
}

@Composable
fun IxmeTecWithViewModel(viewModel: IxmeTecViewModel = hiltViewModel()) {
    viewModel.ObserveWidgetActions()
  Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
    // The loading flag goes to ConditionalPagerContent, which receives the whole screen as its
    // content lambda.
    viewModel.state.let { state ->
      ConditionalPagerContent(loading = state.loading) {
        // The hour callback maps to onTimeSlotClick, and onEvent is a ViewModelStringAction that
        // forwards both strings to viewModel.onEvent.
        IxmeTecScreen(state = state,
            onDayClick = viewModel::onDayClick,
            onHourClick = viewModel::onTimeSlotClick,
            onSubmitClick = viewModel::onSubmitClick,
            onEvent = ViewModelStringAction(viewModel),
            onUIAction = viewModel::onUIAction)
      }
    }
  }
}
