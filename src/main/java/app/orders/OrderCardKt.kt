/*
 * Renders one order card. Item copies an OrderCard's fields into a view model keyed by the card's
 * widget id. It then reads them back, builds up to three thumbnail painters and passes everything
 * to Layout. Layout holds no state of its own: it draws the title, store, thumbnail row, total,
 * status and optional claim text in one clickable column and reports taps through its two
 * callbacks. Card taps reach the view model's onCardClick. Taps on an annotated part of the claim
 * text reach onComplaintCLick with the annotation's string and the claim's plain text.
 */
@file:JvmName("OrderCardKt")

package app.orders

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.dynamictext.toAnnotatedString
import app.theme.AppTheme
import app.ui.theme.Color2
import app.ui.colors.AppColors
import app.dynamictext.buildAnnotatedString
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import it.rallenex.rallenex.data.model.OrderCard

/**
 * Each thumbnail slot is a painter plus a value applied as alpha. A null painter emits nothing for
 * its slot, so it leaves no gap in the row. claimLink, when given, is composed last, below the
 * claim text.
 */
@Composable
fun Layout(
    modifier: Modifier = Modifier,
    title: AnnotatedString,
    firstThumbnail: AsyncImagePainter?,
    firstThumbnailScale: Float,
    secondThumbnail: AsyncImagePainter?,
    secondThumbnailScale: Float,
    thirdThumbnail: AsyncImagePainter?,
    thirdThumbnailScale: Float,
    store: AnnotatedString,
    total: AnnotatedString,
    statusText: AnnotatedString,
    statusColor: Color2,
    claimStatus: AnnotatedString?,
    onCardClick: () -> Unit,
    onComplaintClick: (url: String, text: String) -> Unit,
    claimLink: (@Composable () -> Unit)?,
) {
    Surface(modifier = modifier.background(AppColors.surface, RectangleShape)) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onCardClick)
                .padding(16.dp)
        ) {
            Text(text = title)
            Text(text = store)
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Slots are drawn in order. For example, painters (p1, null, p3) with values (0.5,
                // 1.0, 0.8) show two 25 dp images: p1 at half opacity and p3 at 0.8.
                listOf(
                    firstThumbnail to firstThumbnailScale,
                    secondThumbnail to secondThumbnailScale,
                    thirdThumbnail to thirdThumbnailScale,
                ).forEach { (painter, opacity) ->
                    if (painter != null) {
                        Image(
                            painter = painter,
                            contentDescription = null,
                            modifier = Modifier
                                .size(25.dp)
                                .alpha(opacity)
                        )
                    }
                }
            }
            Text(text = total)
            Text(text = statusText)
            if (claimStatus != null) {
                // The link of the claim is carried as a string annotation of its text
                ClickableText(text = claimStatus) { offset ->
                    claimStatus.getStringAnnotations(offset, offset).firstOrNull()?.let {
                        // getStringAnnotations(offset, offset) returns the annotations covering
                        // the tapped character. A tap on unannotated text does nothing, and when
                        // several annotations overlap only the first is used.
                        onComplaintClick(it.item, claimStatus.text)
                    }
                }
            }
            claimLink?.invoke()
        }
    }
}

@Composable
fun Item(
    orderCard: OrderCard,
) {
    // Keying hiltViewModel by widgetId gives each distinct widget id its own view model within the
    // current owner, so two cards with the same id share one instance.
    val viewModel: OrderCardViewModel = hiltViewModel(key = orderCard.widgetId)

    // The card's data is copied into the view model on every composition
    viewModel.title.value = orderCard.title.buildAnnotatedString()
    val thumbnails = orderCard.thumbnails
    // Both lists drop entries whose url is null, so index i of the scales matches index i of the
    // urls. For example, thumbnails (a, 0.5), (null, 0.3), (c, 1.0) give urls [a, c] and scales
    // [0.5, 1.0]. A null thumbnails list gives two empty lists.
    viewModel.thumbnailUrls.value = thumbnails?.mapNotNull { it.url } ?: emptyList()
    viewModel.thumbnailScales.value = thumbnails?.filter { it.url != null }?.map { it.opacity } ?: emptyList()
    viewModel.detailUrl.value = orderCard.button
    viewModel.store.value = orderCard.store.buildAnnotatedString()
    viewModel.total.value = orderCard.total.buildAnnotatedString()
    val status = orderCard.status
    viewModel.statusText.value = status.text.buildAnnotatedString()
    viewModel.statusColor.value = status.color
    viewModel.claimStatus.value = orderCard.complaint?.buildAnnotatedString()
    // This logging runs on every composition in which the card has a complaint, not only the
    // first.
    viewModel.claimStatus.value?.let { claimStatus ->
        viewModel.firebase.logParams(mapOf("claim_status" to claimStatus.text))
    }
    // These are plain fields rather than Compose state, so writing them does not trigger
    // recomposition; they are read only when a tap is handled.
    viewModel.trackings = orderCard.complaintTracking
    viewModel.pendingUrl = orderCard.link

    AppTheme {
        val title = viewModel.title.value
        val thumbnailUrls = viewModel.thumbnailUrls
        val thumbnailScales = viewModel.thumbnailScales

        // Only the first three urls are used; any url past index 2 is ignored.
        val firstUrl = thumbnailUrls.value.getOrNull(0)
        // A missing url leaves the slot without a painter, so it is hidden. A missing scale falls
        // back to 1.0f, which means fully opaque.
        val firstThumbnail = if (firstUrl == null) null else rememberAsyncImagePainter(firstUrl)
        val firstScale = thumbnailScales.value.getOrNull(0) ?: 1.0f

        val secondUrl = thumbnailUrls.value.getOrNull(1)
        val secondThumbnail = if (secondUrl == null) null else rememberAsyncImagePainter(secondUrl)
        val secondScale = thumbnailScales.value.getOrNull(1) ?: 1.0f

        val thirdUrl = thumbnailUrls.value.getOrNull(2)
        val thirdThumbnail = if (thirdUrl == null) null else rememberAsyncImagePainter(thirdUrl)
        val thirdScale = thumbnailScales.value.getOrNull(2) ?: 1.0f

        // claimLink shows detailUrl through toString and shows nothing while it is null.
        Layout(
            title = title,
            firstThumbnail = firstThumbnail,
            firstThumbnailScale = firstScale,
            secondThumbnail = secondThumbnail,
            secondThumbnailScale = secondScale,
            thirdThumbnail = thirdThumbnail,
            thirdThumbnailScale = thirdScale,
            store = viewModel.store.value,
            total = viewModel.total.value,
            statusText = viewModel.statusText.value,
            statusColor = viewModel.statusColor.value,
            claimStatus = viewModel.claimStatus.value,
            onCardClick = viewModel::onCardClick,
            onComplaintClick = viewModel::onComplaintCLick,
            claimLink = {
                viewModel.detailUrl.value?.let { Text(text = it.toString()) }
            }
        )
    }
}
