/*
 * Lays out the optional blocks under the cart totals in one full-width column: two expandable fee
 * rows, a disclaimer and a banner. A block is drawn only when its leading value is non-null, and
 * every block adds the same small top padding, so an absent block leaves no gap. The caller holds
 * the expanded flags; the rows only report clicks through onPreAuthClick and onFidelityClick. Link
 * taps in the rows and in the disclaimer all go to handleLink.
 */
package app.cart3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import app.cta.CallToActionContent
import app.helpers.EmptyValues
import app.search.StyledTextField
import app.ui.padding.paddingTop
import app.ui.theme.AppTypography
import app.ui.theme.Color2
import app.ui.theme.LocalDimensions
import it.rallenex.rallenex.data.model.CallToAction

/**
 * The part of the cart recap below its totals: the expandable pre-authorization and fidelity-card
 * rows (each shown only when it has a title), the disclaimer on its background colour, and the
 * banner.
 */
@Composable
fun CartItemsSectionContent(
    preAuthorizationTitle: AnnotatedString?,
    preAuthorizationTotal: AnnotatedString?,
    preAuthorizationContent: AnnotatedString?,
    preAuthorizationExpanded: Boolean,
    onPreAuthClick: () -> Unit,
    selmeNixTitle: AnnotatedString?,
    selmeNixTotal: AnnotatedString?,
    selmeNixContent: AnnotatedString?,
    selmeNixExpanded: Boolean,
    onFidelityClick: () -> Unit,
    disclaimer: AnnotatedString?,
    disclaimerBackgroundColor: Color2?,
    banner: CallToAction?,
    handleLink: (String, String) -> Unit,
) {
    // Read once here so all four blocks share the theme's small spacing.
    val spacing = LocalDimensions.current.elementSpacing
    Column(modifier = Modifier.fillMaxWidth()) {
        preAuthorizationTitle?.let {
            // A null total or content falls back to EmptyValues.EMPTY, so a row that has only a
            // title still renders; expanded and the click are passed straight through.
            FeesRow(
                modifier = Modifier.paddingTop(spacing.small),
                title = it,
                value = preAuthorizationTotal ?: EmptyValues.EMPTY,
                description = preAuthorizationContent ?: EmptyValues.EMPTY,
                expanded = preAuthorizationExpanded,
                onClick = onPreAuthClick,
                handleLink = handleLink,
            )
        }
        // Same shape as the pre-authorization row, but driven by the fidelity fields and
        // onFidelityClick.
        selmeNixTitle?.let {
            FeesRow(
                modifier = Modifier.paddingTop(spacing.small),
                title = it,
                value = selmeNixTotal ?: EmptyValues.EMPTY,
                description = selmeNixContent ?: EmptyValues.EMPTY,
                expanded = selmeNixExpanded,
                onClick = onFidelityClick,
                handleLink = handleLink,
            )
        }
        disclaimer?.let {
            // maxLines is unbounded so a long disclaimer wraps in full; padding after background
            // keeps the inner space inside the coloured box, and a null colour falls back to
            // transparent.
            StyledTextField(
                modifier = Modifier
                    .paddingTop(spacing.small)
                    .fillMaxWidth()
                    .background((disclaimerBackgroundColor ?: Color2.TRANSPARENT).toColor())
                    .padding(spacing.small),
                text = it,
                style = AppTypography.Caption.regular,
                maxLines = Int.MAX_VALUE,
                onAnnotationClick = handleLink,
            )
        }
        // The banner gets only the shared top padding; no link handler is passed to it.
        banner?.let {
            CallToActionContent(
                modifier = Modifier.paddingTop(spacing.small),
                callToAction = it,
            )
        }
    }
}
