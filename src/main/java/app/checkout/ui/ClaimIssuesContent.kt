/*
 * Draws the claim-issues sheet: a top bar with a back button, thumbnail and title, then a message
 * and a scrolling list of selectable issues. claimIssuesScreen puts claimIssuesTopBar above a
 * ConditionalPagerContent block that holds the message and one claimIssueItem per issue. No
 * selection state is kept here. Each row reads its checked flag from the ClaimIssue it is given
 * and reports taps through onItemClicked, so a row only changes when the caller supplies an
 * updated list.
 */
package app.checkout.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import app.search.ConditionalPagerContent
import androidx.compose.material.Checkbox
import app.search.SpannedTextField as SpannedText
import app.ui.theme.ThemeLocals
import extensions.orFalse
import it.rallenex.rallenex.R
import it.rallenex.rallenex.data.model.claim.ClaimIssue
import app.theme.ColorDefaults
import app.theme.AppTheme

/**
 * title and message are nullable and go unchanged to SpannedText. isLoading defaults to false, and
 * claimIssuesNavHost leaves it at that because it never passes it.
 */
@Composable
fun claimIssuesScreen(
    title: CharSequence?,
    imageUrl: String?,
    message: CharSequence?,
    issues: List<ClaimIssue>,
    isLoading: Boolean = false,
    onBackClicked: () -> Unit,
    onItemClicked: (ClaimIssue) -> Unit,
) {
    // Padding comes before background in the chain, so the background colour fills only the area
    // inside the inset and not the inset itself.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(ThemeLocals.LocalDimensions.current.layout.inset)
            .background(ColorDefaults.backgroundColor, RectangleShape),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        claimIssuesTopBar(imageUrl = imageUrl, title = title, onBackClicked = onBackClicked)
        // Only the message and list sit inside this block; the top bar is outside it, so the back
        // button is composed whatever isLoading is.
        ConditionalPagerContent(loading = isLoading) {
            SpannedText(
                modifier = Modifier.padding(ThemeLocals.LocalDimensions.current.spacing.small),
                spannedHtml = message,
                textAppearanceResId = R.style.TextAppearance_Rallenex_Body_SemiBold,
                maxLines = Int.MAX_VALUE,
                mode = 2,
            )
            LazyColumn(
                modifier = Modifier
                    .padding(horizontal = ThemeLocals.LocalDimensions.current.spacing.medium)
                    .testTag("issues_list"),
                verticalArrangement = Arrangement.spacedBy(ThemeLocals.LocalDimensions.current.spacing.medium),
            ) {
                items(issues) { item ->
                    claimIssueItem(issue = item, onItemClicked = onItemClicked)
                }
            }
        }
    }
}

@Composable
fun claimIssueItem(issue: ClaimIssue, onItemClicked: (ClaimIssue) -> Unit) {
    // A null checked flag counts as unchecked, so such an issue gets the unchecked border and text
    // colours.
    val checked = issue.checked
    val isChecked = checked == true
    val borderColor = if (isChecked) ColorDefaults.checkedColor else ColorDefaults.uncheckedColor
    val textColor = if (isChecked) ColorDefaults.checkedColor else ColorDefaults.uncheckedTextColor
    // The whole row is the click target and hands back the same ClaimIssue it was drawn from; the
    // border uses the small border width and small corner radius.
    Row(
        modifier = Modifier
            .border(
                ThemeLocals.LocalDimensions.current.border.small,
                borderColor,
                RoundedCornerShape(AppTheme.radius.small),
            )
            .fillMaxWidth()
            .clickable { onItemClicked(issue) }
            .testTag("issue_item"),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null name is drawn as empty text, which keeps the row and its checkbox in place.
        Text(
            text = issue.name ?: "",
            modifier = Modifier.padding(ThemeLocals.LocalDimensions.current.spacing.small),
            color = textColor,
            textAlign = TextAlign.Start,
            style = AppTheme.typography.body.medium,
        )
        // With onCheckedChange set to null, the checkbox only shows the state and takes no taps
        // itself, so the row's clickable handles them.
        Checkbox(
            checked = checked.orFalse(),
            onCheckedChange = null,
            modifier = Modifier.padding(ThemeLocals.LocalDimensions.current.spacing.small),
        )
    }
}

@Composable
fun claimIssuesTopBar(imageUrl: String?, title: CharSequence?, onBackClicked: () -> Unit) {
    Column {
        Row(
            modifier = Modifier.fillMaxWidth().height(60.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = onBackClicked, modifier = Modifier.testTag("back_button")) {
                Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
            }
            // The thumbnail is cropped into a 40dp square, and the product placeholder drawable is
            // supplied for while the image loads.
            AsyncImage(
                model = imageUrl,
                contentDescription = null,
                modifier = Modifier
                    .padding(
                        start = ThemeLocals.LocalDimensions.current.spacing.medium,
                        end = ThemeLocals.LocalDimensions.current.spacing.small,
                    )
                    .size(40.dp),
                placeholder = painterResource(R.drawable.img_product_placeholder),
                contentScale = ContentScale.Crop,
            )
            SpannedText(spannedHtml = title, textAppearanceResId = R.style.TextAppearance_Rallenex_BodySmall_Regular, maxLines = Int.MAX_VALUE, mode = 2)
        }
        // The divider uses the unchecked colour, which matches the border of unselected issue
        // rows.
        Divider(color = ColorDefaults.uncheckedColor)
    }
}
