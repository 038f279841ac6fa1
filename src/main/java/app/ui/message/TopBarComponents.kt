/*
 * Builds a screen's top bar in Compose: a full-width, fixed-height row holding a back icon button,
 * an optional avatar and a block of header text. TitleBar lays out that row and hands the text to
 * HeaderWithSubtitle. HeaderWithSubtitle stacks a bold 18sp title (StyledLabel) over an optional
 * 14sp subtitle (Label). Both labels take their line limit from the same integer resource and end
 * overflowing text with an ellipsis. An empty avatarUrl or subtitle leaves that element out.
 */
package app.ui.message

import it.rallenex.rallenex.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import app.avatar.AvatarImage
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.unit.sp
import app.compose.util.dimenToDp
import app.text.resolveTextStyle

@Composable
internal fun NavBarIcon(
    icon: ImageVector,
    tint: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The content description is always the screen-reader back string, whatever icon is passed in.
    val s = stringResource(R.string.screen_readers_back)
    IconButton(onClick, modifier) {
        Icon(icon, s, tint = tint)
    }
}

@Composable
fun TitleBar(
    title: String,
    color: Color,
    backgroundColor: Color,
    onNavClick: () -> Unit,
    modifier: Modifier,
    subtitle: String,
    avatarUrl: String = ""
) {
    // The caller's modifier comes first in the chain, so the fixed width, height and background
    // are added after anything the caller set.
    Row(
        modifier
            .fillMaxWidth()
            .height(dimenToDp(R.dimen.idapk_title_bar_height))
            .background(backgroundColor, RectangleShape),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The back icon uses the same tint as the title text.
        NavBarIcon(Icons.AutoMirrored.Filled.ArrowBack, color, onNavClick)
        // The default empty avatarUrl hides the avatar, and any non-empty string is handed to
        // AvatarImage.
        if (avatarUrl.isNotEmpty()) {
            val s = stringResource(R.string.avatar)
            AvatarImage(avatarUrl, contentDescription = s)
        }

        // As the last child of the row, this column's fillMaxWidth takes only the width left after
        // the icon and avatar.
        HeaderWithSubtitle(title, color, subtitle)
    }
}

@Composable
fun Label(text: String, color: Color, modifier: Modifier) {
    // A 14sp base style is passed through resolveTextStyle before it is used.
    val style =
        resolveTextStyle(
            TextStyle.Default.copy(
                fontSize = 14.sp
            )
        )

    Text(
        text,
        modifier = modifier,
        color = color,
        overflow = TextOverflow.Ellipsis,
        maxLines = integerResource(R.integer.label_max_lines),
        style = style
    )
}

@Composable
internal fun StyledLabel(text: String, color: Color, style: TextStyle, modifier: Modifier = Modifier) {
    // The same line limit and ellipsis as Label apply, but the weight here is always bold.
    Text(
        text,
        modifier = modifier,
        color = color,
        fontWeight = FontWeight.Bold,
        overflow = TextOverflow.Ellipsis,
        maxLines = integerResource(R.integer.label_max_lines),
        style = style
    )
}

@Composable
internal fun HeaderWithSubtitle(
    text: String,
    color: Color,
    subtitle: String
) {
    // The same dimension pads both the start and end edges, and the labels are centered vertically
    // in the bar.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = dimenToDp(R.dimen.thread_item_margin_right_and_left),
                end = dimenToDp(R.dimen.thread_item_margin_right_and_left)
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        val style =
            resolveTextStyle(
                TextStyle.Default.copy(
                    fontSize = 18.sp
                )
            )
        StyledLabel(text, color, style)
        // The subtitle is drawn only when non-empty, and its test tag lets UI tests find it.
        if (subtitle.isNotEmpty()) Label(
            subtitle,
            color,
            modifier = Modifier
                .padding(bottom = dimenToDp(R.dimen.list_noted_item_margin))
                .testTag("NavigationBarSubtitleTestTag")
        )
    }
}
