/*
 * Draws the horizontal labels widget with Compose. horizontalLabelsWidget lays out the optional
 * title and a LazyRow, builds one click handler per label and picks one of three renderers from
 * the label's style. Each renderer reads spacing from the theme's dimensions local and gets that
 * shared handler, so tracking and link opening are decided in one place and the renderers only
 * draw. Colours come from Color2 values turned into Compose colours with toColor, and every name
 * goes through buildAnnotatedString.
 */
package ui.labels

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.architecture.OnLinkClick
import app.architecture.SendEvents
import app.architecture.UiAction
import app.dynamictext.buildAnnotatedString
import app.ui.compose.toPainter
import app.ui.theme.Color2
import app.ui.theme.ThemeLocals
import coil.compose.AsyncImage
import it.rallenex.rallenex.data.model.HorizontalLabels
import it.rallenex.rallenex.data.model.Label

/**
 * The horizontal labels widget: an optional title over one scrolling row of labels. A tap on a
 * label sends its tracking, then opens its link.
 */
@Composable
fun horizontalLabelsWidget(horizontalLabels: HorizontalLabels, onUIAction: (UiAction) -> Unit) {
    // The dimensions are a composition local, so they can only be read here inside the composable
    // and are re-read when the theme provides other values.
    val dimensions = ThemeLocals.dimensionsLocal.current
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = dimensions.containerSpacing.small)) {
        // With no title, no Text is composed and the label row sits directly under the column's
        // top padding.
        horizontalLabels.title?.let { title ->
            Text(
                text = title.buildAnnotatedString(),
                modifier = Modifier.padding(
                    start = dimensions.containerSpacing.medium,
                    end = dimensions.containerSpacing.medium,
                    bottom = dimensions.elementSpacing.small,
                ),
            )
        }
        // contentPadding insets the first and last label by the medium spacing while the row still
        // scrolls edge to edge, and spacedBy puts the small gap only between labels, not before
        // the first or after the last.
        LazyRow(
            contentPadding = PaddingValues(horizontal = dimensions.containerSpacing.medium),
            horizontalArrangement = Arrangement.spacedBy(dimensions.elementSpacing.small),
        ) {
            // No key is passed, so each label is identified by its position in the list. The click
            // handler built for each label sends SendEvents only when the label has tracking, and
            // always sends OnLinkClick afterwards, in that order.
            items(horizontalLabels.list) { label ->
                val onClick = {
                    label.tracking?.let { onUIAction(SendEvents(it)) }
                    onUIAction(OnLinkClick(label.link))
                }
                // A label with no style is drawn as a chip, the same as CHIPS. For example, a
                // label with style null and active true gets a pill with the green background.
                when (label.style) {
                    Label.Style.TABS -> renderTabLabel(label, onClick)
                    Label.Style.PICTURES -> renderPictureLabel(label, onClick)
                    Label.Style.CHIPS, null -> renderChipLabel(label, onClick)
                }
            }
        }
    }
}

/** A tab: the name, underlined while the label is the active one. */
@Composable
fun renderTabLabel(label: Label, onClick: () -> Unit) {
    val dimensions = ThemeLocals.dimensionsLocal.current
    // Width IntrinsicSize.Max makes the column as wide as its widest child, the text, so the
    // underline's fillMaxWidth matches the text's width instead of the whole row.
    Column(
        modifier = Modifier.width(IntrinsicSize.Max).clickable(onClick = onClick).padding(vertical = dimensions.elementSpacing.tsmall),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = label.name.buildAnnotatedString())
        // active is nullable, and both null and false count as inactive, so no underline is drawn.
        if (label.active == true) {
            Box(
                modifier = Modifier
                    .padding(top = dimensions.elementSpacing.tiny)
                    .height(2.dp)
                    .fillMaxWidth()
                    .background(Color2.GREEN_100.toColor()),
            )
        }
    }
}

/** A chip: icon and name on the label's background, with a dot when the label asks for one. */
@Composable
fun renderChipLabel(label: Label, onClick: () -> Unit) {
    val dimensions = ThemeLocals.dimensionsLocal.current
    // An explicit backgroundColor always wins; only without one does active pick the colour. For
    // example, backgroundColor null with active true gives GREEN_10, and with active null gives
    // GRAY_10.
    val background = (label.backgroundColor ?: if (label.active == true) Color2.GREEN_10 else Color2.GRAY_10).toColor()
    // The modifier order matters: clip comes before background so the fill is rounded, clickable
    // follows so its ripple stays inside the pill, and padding is last so the touch area includes
    // it. RoundedCornerShape(50) is a percentage, which gives fully round ends.
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(50))
            .background(background)
            .clickable(onClick = onClick)
            .padding(horizontal = dimensions.elementSpacing.smadium, vertical = dimensions.elementSpacing.tsmall),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(dimensions.elementSpacing.tsmall),
    ) {
        // The 16 dp icon is decorative (null content description) and is left out when the label
        // has no imageId.
        label.imageId?.let { icon ->
            Icon(painter = icon.toPainter(), contentDescription = null, modifier = Modifier.size(16.dp))
        }
        Text(text = label.name.buildAnnotatedString())
        // Only showDot true draws the 6 dp red circle after the name; null or false draw nothing.
        if (label.showDot == true) {
            Box(modifier = Modifier.size(6.dp).clip(CircleShape).background(Color2.RED_100.toColor()))
        }
    }
}

/** A picture: the label's image over its name. */
@Composable
fun renderPictureLabel(label: Label, onClick: () -> Unit) {
    val dimensions = ThemeLocals.dimensionsLocal.current
    Column(
        modifier = Modifier.clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(dimensions.elementSpacing.tsmall),
    ) {
        // imageUrl is preferred over imageId. With both set, only the remote image loads, and with
        // neither, the label shows its name alone.
        when {
            label.imageUrl != null -> AsyncImage(
                model = label.imageUrl,
                contentDescription = null,
                modifier = Modifier.size(64.dp).clip(CircleShape),
            )
            // The branch condition has already checked imageId for null, so the `!!` here cannot
            // throw.
            label.imageId != null -> Icon(
                painter = label.imageId!!.toPainter(),
                contentDescription = null,
                modifier = Modifier.size(64.dp),
            )
        }
        Text(text = label.name.buildAnnotatedString())
    }
}
