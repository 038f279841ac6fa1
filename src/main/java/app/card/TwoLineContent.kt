/*
 * Places a title, a subtitle and an optional trailing slot inside a caller's ConstraintLayout, and
 * moves the subtitle up into the title's place when the title is empty. It snapshots the scope's
 * helper hash, resets the scope, creates three references, constrains each child, and calls
 * onRecomposed only when the hash has changed. The slot is anchored to the top-end corner and both
 * texts are bounded by its edges, so the slot's size decides where they fall.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.card

import androidx.compose.material3.Text

import app.ui.theme.AppTypography
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

@Composable
public fun ConstraintLayoutScope.TwoLineContent(
    title: AnnotatedString,
    content: (@Composable () -> Unit)?,
    onRecomposed: () -> Unit,
    subtitle: AnnotatedString,
) {
    // The hash is captured before reset() so that the comparison at the end measures this pass
    // against the previous one.
    val previousHelpersHashCode = helpersHashCode
    reset()

    // endBarrier is an ordinary reference, not a barrier helper. It names the trailing slot's row,
    // and both texts link to its edges.
    val (titleRef, subtitleRef, endBarrier) = createRefs()

    if (content != null) {
        // The slot is composed only when one is provided, and it hugs the parent's top-end corner.
        Row(
            modifier = Modifier
                .constrainAs(
                    ref = endBarrier,
                    constrainBlock = constrainAs@{
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                    },
                ),
        ) {
            content()
        }
    }

    // The title is centered between the slot's top and bottom and stretches from the parent start
    // to the slot's start. For example, a 48dp-wide slot leaves the title the full width minus
    // 48dp.
    Text(
        text = title,
        style = AppTypography.Card.title,
        maxLines = 2,
        modifier = Modifier
            .constrainAs(
                ref = titleRef,
                constrainBlock = constrainAs@{
                    top.linkTo(endBarrier.top)
                    bottom.linkTo(endBarrier.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(endBarrier.start)
                    width = Dimension.fillToConstraints
                },
            ),
    )

    Text(
        text = subtitle,
        style = AppTypography.Card.subtitle,
        maxLines = 3,
        modifier = Modifier
            .constrainAs(
                ref = subtitleRef,
                constrainBlock = constrainAs@{
                    // Without a title the subtitle takes the title's place beside the content
                    if (title.text.isEmpty()) {
                        top.linkTo(endBarrier.top)
                        bottom.linkTo(endBarrier.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(endBarrier.start)
                        width = Dimension.fillToConstraints
                    } else {
                        // With a title present, the subtitle starts below the slot's bottom rather
                        // than the title's. It shares the title's start edge and extends under the
                        // slot to the parent end.
                        top.linkTo(endBarrier.bottom)
                        start.linkTo(titleRef.start)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    }
                },
            ),
    )

    // The callback runs only when the hash differs from the value captured on entry.
    if (helpersHashCode != previousHelpersHashCode) {
        onRecomposed()
    }
}
