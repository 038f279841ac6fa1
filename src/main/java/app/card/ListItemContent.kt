/*
 * Places an icon, a title row and a subtitle inside a caller's ConstraintLayout and reports when
 * the scope's helper state changes. The extension runs in the caller's ConstraintLayoutScope: it
 * snapshots the scope's helper hash, resets the scope, creates fresh references, constrains each
 * child, and finally compares the hash to decide whether to call onRecomposed. The file-level
 * suppression lets it reach the scope's non-public helpersHashCode and reset members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.card

import androidx.compose.material3.Text

import app.ui.theme.AppTypography
import app.ui.theme.LocalDimensions
import app.ui.padding.paddingStart
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.AnnotatedString
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

@Composable
public fun ConstraintLayoutScope.ListItemContent(
    icon: Painter,
    onRecomposed: () -> Unit,
    title: AnnotatedString,
    content: (@Composable () -> Unit)?,
    subtitle: AnnotatedString,
) {
    // The hash is read before reset() so that the final comparison measures this pass against the
    // state left by the previous pass.
    val previousHelpersHashCode = helpersHashCode
    // reset() has to run before createRefs() so that the three references are built on a cleared
    // scope in each pass.
    reset()

    val (iconRef, titleRef, subtitleRef) = createRefs()

    Image(
        painter = icon,
        contentDescription = null,
        modifier = Modifier
            .constrainAs(
                ref = iconRef,
                constrainBlock = constrainAs@{
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                },
            ),
    )

    // The row spans from the icon's end to the parent's end and is bounded by the parent top and
    // the icon bottom, so a one-line title sits centered against the icon's height.
    // fillToConstraints makes its width exactly that span.
    Row(
        modifier = Modifier
            .paddingStart(LocalDimensions.current.spacing.large)
            .constrainAs(
                ref = titleRef,
                constrainBlock = constrainAs@{
                    top.linkTo(parent.top)
                    bottom.linkTo(iconRef.bottom)
                    start.linkTo(iconRef.end)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                },
            ),
    ) {
        // weight(1f) gives the title all the width the optional slot leaves. alignByBaseline on
        // both children puts the slot on the title's first baseline.
        Text(
            text = title,
            style = AppTypography.ListItem.title,
            maxLines = 2,
            softWrap = true,
            modifier = Modifier
                .alignByBaseline()
                .weight(1f, fill = true),
        )
        if (content != null) {
            Row(
                modifier = Modifier.alignByBaseline(),
            ) {
                content()
            }
        }
    }

    // The subtitle sits under the icon rather than under the title, so it can use the full parent
    // width.
    Text(
        text = subtitle,
        style = AppTypography.Body.secondary,
        maxLines = 2,
        modifier = Modifier
            .padding(
                start = LocalDimensions.current.spacing.small,
                top = LocalDimensions.current.spacing.medium,
            )
            .constrainAs(
                ref = subtitleRef,
                constrainBlock = constrainAs@{
                    top.linkTo(iconRef.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // This second start and end link, with bias 0, pins a subtitle narrower than
                    // the parent to the start edge. With the default 0.5 bias, a short string
                    // would be centered between the parent edges.
                    linkTo(
                        start = parent.start,
                        end = parent.end,
                        bias = 0f,
                    )
                },
            ),
    )

    // Equal hashes mean the helper state is unchanged, so the callback is skipped.
    if (helpersHashCode != previousHelpersHashCode) {
        onRecomposed()
    }
}
