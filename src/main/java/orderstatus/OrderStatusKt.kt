/*
 * Renders an order-status card from an OrderStatus widget. OrderStatusScreen turns each of the
 * widget's text fields into an AnnotatedString, writes them and the progress image into a view
 * model keyed by the widget's id, and passes those values into OrderStatusContent inside the
 * theme. OrderStatusContent lays out three rows, each split into a left-aligned status cell and a
 * right-aligned schedule cell, followed by a full-width progress image. On each recomposition of
 * OrderStatusScreen the view model is overwritten with the widget's data before it is read back,
 * so the card shows the widget it was given.
 */
package orderstatus

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import app.dynamictext.buildAnnotatedString
import app.ui.compose.AppIcon
import app.ui.padding.paddingTop
import app.ui.theme.ThemeLocals
import app.search.StyledTextField
import app.ui.compose.toPainter
import it.rallenex.rallenex.data.model.OrderStatus

/**
 * A layout that holds no state of its own: every text arrives already built, and ThemeLocals.run
 * brings dimensionsLocal and typography into scope for the paddings and text styles below.
 */
@Composable
fun OrderStatusContent(
    modifier: Modifier = Modifier,
    courierName: AnnotatedString?,
    statusLabel: AnnotatedString,
    statusValue: AnnotatedString,
    scheduleLabel: AnnotatedString,
    scheduleDate: AnnotatedString,
    scheduleTime: AnnotatedString,
    progressBar: AppIcon,
) = ThemeLocals.run {
    Column(
        modifier = modifier.padding(dimensionsLocal.current.containerSpacing.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Both cells in each row have weight 1f, so they split the row width equally. The right
        // cell's TextAlign.End pushes its text against the right edge, for example a label on the
        // left and a date on the right.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            StyledTextField(
                modifier = Modifier.weight(1f),
                text = statusLabel,
                style = typography.caption.regular,
            )

            StyledTextField(
                modifier = Modifier.weight(1f),
                text = scheduleLabel,
                style = typography.caption.regular.copy(textAlign = TextAlign.End),
            )
        }

        // Only the second and third rows get the tiny top spacing. The first row sits directly
        // under the container padding.
        Row(
            modifier = Modifier.paddingTop(dimensionsLocal.current.run { elementSpacing.tiny }),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            StyledTextField(
                modifier = Modifier.weight(1f),
                text = statusValue,
                style = typography.body.bold,
            )

            StyledTextField(
                modifier = Modifier.weight(1f),
                text = scheduleDate,
                style = typography.body.bold.copy(textAlign = TextAlign.End),
            )
        }

        Row(
            modifier = Modifier.paddingTop(dimensionsLocal.current.run { elementSpacing.tiny }),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            StyledTextField(
                modifier = Modifier.weight(1f),
                text = courierName,
                style = typography.body.bold,
            )

            StyledTextField(
                modifier = Modifier.weight(1f),
                text = scheduleTime,
                style = typography.body.bold.copy(textAlign = TextAlign.End)
            )
        }

        // A null contentDescription marks the image as decorative for accessibility.
        // ContentScale.Crop fills the full width while keeping the aspect ratio, and it clips any
        // overflow.
        Image(
            painter = progressBar.toPainter(),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth()
                .paddingTop(dimensionsLocal.current.run { elementSpacing.medium }),
            contentScale = ContentScale.Crop,
        )
    }
}

@Composable
fun OrderStatusScreen(widget: OrderStatus) {

    // Keying by widgetId gives each widget its own view model instance, so two order-status
    // widgets under the same owner do not overwrite each other's values.
    val viewModel = hiltViewModel<OrderStatusViewModel>(key = widget.widgetId)

    // The safe call leaves courierName null when the widget has none, and that null is passed on
    // to the content as is.
    viewModel.courierName.value = widget.courierName?.buildAnnotatedString()

    viewModel.statusLabel.value = widget.status.label.buildAnnotatedString()
    viewModel.statusValue.value = widget.status.value.buildAnnotatedString()

    viewModel.scheduleLabel.value = widget.schedule.label.buildAnnotatedString()
    viewModel.scheduleDate.value = widget.schedule.date.buildAnnotatedString()
    viewModel.scheduleTime.value = widget.schedule.time.buildAnnotatedString()

    viewModel.progressBar.value = widget.progressBar.image

    // The values are read back right after they are assigned, so the content gets the current
    // widget's data even if the view model held older values.
    ThemeLocals.ThemeContent {

        OrderStatusContent(
            courierName = viewModel.courierName.value,
            statusLabel = viewModel.statusLabel.value,
            statusValue = viewModel.statusValue.value,
            scheduleLabel = viewModel.scheduleLabel.value,
            scheduleDate = viewModel.scheduleDate.value,
            scheduleTime = viewModel.scheduleTime.value,
            progressBar = viewModel.progressBar.value,
        )
    }
}
