/*
 * Lays out the replacement sheet as one vertically scrolling column with three sections. The
 * header holds the cart item, an optional disclaimer, a title row and a subtitle. Next comes
 * either the replacement products or an empty-list view, and last a footer label with an outlined
 * confirm button. It keeps no state of its own. Every click goes to the callbacks it is given, and
 * disclaimer actions and empty-view links both reach onItemClick.
 */
package app.cart.replacement

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import it.rallenex.rallenex.data.model.CartItem
import it.rallenex.rallenex.data.model.EmptyProductList
import it.rallenex.rallenex.data.model.ReplacementProduct
import it.rallenex.rallenex.data.model.Text
import app.architecture.UiAction
import app.dynamictext.buildAnnotatedString
import app.dynamictext.buildAnnotatedStringWithFallback
import app.emptylist.EmptyProductContent
import app.replacement.ReplacementProductItem
import app.ui.widget.TextWidget
import app.buttonui.ButtonVariant
import app.buttonui.AppButton as ConfirmButton
import app.cart2.drawReplacementItem as CartItemContent
import app.search.StyledTextField as AppText
import app.search.spacerHeightF as MediumSpacer
import app.search.spacerHeightD as SmallSpacer
import app.architecture.OnLinkClick
import app.ui.theme.LocalAppTheme as LocalTheme
import app.ui.theme.LocalTypography
import app.ui.colors.AppColors
import app.ui.theme.Color2 as ColorToken
import app.ui.padding.paddingHorizontal as horizontalPadding
import app.ui.padding.paddingVertical as verticalPadding
import app.ui.modifier.containerStyle as surfaceBackground

/**
 * A null cartItem or disclaimer is skipped. A non-null emptyProductList replaces the product list
 * even when replacements is not empty. With a null emptyProductList and an empty replacements
 * list, the list section renders as an empty column.
 */
@Composable
fun ReplacementSheetContent(
    paddingValues: PaddingValues,
    emptyProductList: EmptyProductList?,
    cartItem: CartItem?,
    disclaimer: Text?,
    title: AnnotatedString,
    onDismiss: () -> Unit,
    subtitle: AnnotatedString,
    onItemClick: (UiAction) -> Unit,
    replacements: List<ReplacementProduct>,
    footerLabel: AnnotatedString,
    onConfirm: () -> Unit,
    confirmLabel: AnnotatedString,
) {
    // paddingValues is applied before verticalScroll, so the padding sits outside the scrolling
    // area. rememberScrollState keeps the scroll position across recompositions.
    Column(modifier = Modifier
        .padding(paddingValues)
        .verticalScroll(rememberScrollState())
        .fillMaxSize()) {
        // The header column draws its own surface background and vertical padding. Each child adds
        // its own horizontal padding, where it has any.
        Column(modifier = Modifier
            .fillMaxWidth()
            .surfaceBackground()
            .verticalPadding(LocalTheme.current.spacing.large)) {
            if (cartItem != null) {
                // The description is optional, and only a present description is built with
                // GRAY_100 as its fallback color.
                CartItemContent(
                    Modifier
                        .fillMaxWidth()
                        .horizontalPadding(LocalTheme.current.spacing.large),
                    cartItem.name.buildAnnotatedString(),
                    cartItem.description?.buildAnnotatedStringWithFallback(ColorToken.GRAY_100),
                    cartItem.thumbnail,
                    cartItem.productBadges,
                    cartItem.amount.buildAnnotatedString(),
                )
            }
            MediumSpacer()
            // The spacers around the disclaimer stay even when it is null, so the header keeps the
            // same gaps either way.
            if (disclaimer != null) {
                TextWidget(text = disclaimer, onUIAction = onItemClick)
            }
            MediumSpacer()
            // The title's plain text is reused as its content description, and clicking the row
            // calls onDismiss.
            TitleRow(
                text = title,
                contentPadding = PaddingValues(
                    horizontal = LocalTheme.current.spacing.large,
                    vertical = LocalTheme.current.spacing.small
                ),
                contentDescription = title.text,
                onClick = onDismiss
            )
            SmallSpacer()
            AppText(
                modifier = Modifier.horizontalPadding(LocalTheme.current.spacing.large),
                text = subtitle,
                style = LocalTypography.current.caption.regular
            )
            MediumSpacer()
        }
        if (emptyProductList == null) {
            Column(modifier = Modifier
                .fillMaxWidth()
                .surfaceBackground()) {
                for (product in replacements) {
                    // Each replacement item gets the cart item's id, or an empty string when there
                    // is no cart item.
                    ReplacementProductItem(product, cartItem?.id ?: "")
                }
            }
        } else {
            // The second argument of the link callback is ignored. The link is wrapped in
            // OnLinkClick so it goes through the same onItemClick handler as disclaimer actions.
            EmptyProductContent(emptyProductList.title.buildAnnotatedString(), emptyProductList.description.buildAnnotatedString(), emptyProductList.image) { link, _ -> onItemClick(OnLinkClick(link)) }
        }
        // The footer is drawn in every case, whether replacements or the empty view is shown.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppColors.surface)
                .padding(LocalTheme.current.spacing.large),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            SmallSpacer()
            AppText(text = footerLabel, style = LocalTypography.current.caption.bold)
            MediumSpacer()
            // The confirm button fills the footer's width minus horizontal padding, and it only
            // calls onConfirm.
            ConfirmButton(
                onClick = onConfirm,
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalPadding(LocalTheme.current.spacing.large),
                variant = ButtonVariant.OUTLINE,
                text = confirmLabel
            )
        }
    }
}
