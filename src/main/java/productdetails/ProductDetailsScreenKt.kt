/*
 * Renders a product details page in Jetpack Compose. ProductDetailsScreen obtains a Hilt view
 * model for the product and feeds it the product together with any note event collected from the
 * cart update flow. It then reads the view model's UI state and maps each field onto
 * ProductDetailsContent. ProductDetailsContent holds no state of its own apart from the pager
 * state: it draws an optional info banner, badges, an image pager with overlays, price and text
 * blocks, and action rows. Every tap goes to a lambda supplied by the caller, which the screen
 * binds to a view model method, and IconWithLabel is the row shared by the favourite, add and
 * notes actions.
 */
package productdetails

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import androidx.compose.runtime.collectAsState
import app.ui.theme.ThemeContent
import app.ui.theme.Color2
import app.ui.theme.AppTypography
import app.ui.theme.LocalAppTheme
import app.ui.theme.LocalDimensions
import app.ui.colors.AppColors
import app.ui.colors.ColorConverter
import app.ui.compose.AppIcon as IconName
import app.ui.icons.DynamicIconFactory
import app.ui.modifier.thenIf
import app.search.StyledTextField
import app.infobadge.InfoBadgesView
import com.google.accompanist.pager.HorizontalPagerIndicator
import it.rallenex.rallenex.R
import it.rallenex.rallenex.data.model.DynamicIcon
import it.rallenex.rallenex.data.model.InfoBadge
import it.rallenex.rallenex.data.model.ProductDetails

@Composable
fun ProductDetailsScreen(productDetails: ProductDetails) {
    // Keying by productDetails.id gives each product its own view model instance inside the same
    // owner, so two details screens for different products keep separate state.
    val viewModel = hiltViewModel<ProductDetailsViewModel>(key = productDetails.id)
    // collectAsState starts from null, so the first composition takes the else branch and applies
    // the details with no note until the flow emits for this store and product.
    val event =
        viewModel.cartUpdate.observeProductNote(productDetails.storeId, productDetails.productId).collectAsState(null).value
    // A non-null event means the note flow has emitted; its content is passed through
    // handleContent to updateProductDetails along with the product, otherwise null is passed in
    // its place.
    if (event != null) {
        event.handleContent({ viewModel.updateProductDetails(productDetails, it) }, true)
    } else {
        viewModel.updateProductDetails(productDetails, null)
    }
    ThemeContent {
        // The update calls above run earlier in this same composition, so the UI state is read
        // after they have been made.
        val pageUiState = viewModel.getUiState()
        ProductDetailsContent(
            infoBannerTitle = pageUiState.infoBannerText,
            infoBannerTextAlign = pageUiState.infoBannerTextGravity,
            infoBannerSubtitle = pageUiState.infoBannerButton,
            infoBannerLink = pageUiState.linkMore,
            infoBannerColor = ColorConverter.parseColor(pageUiState.infoBannerBackground, Color2.WHITE.toColor()),
            infoBannerClickBlock = { viewModel.onInfoBannerClick() },
            infoBadges = pageUiState.productBadges,
            icon = pageUiState.brandPromoIcon,
            images = pageUiState.images,
            onZoomClick = viewModel::onZoomClick,
            promoLabel = pageUiState.discount,
            price = pageUiState.price,
            priceOld = pageUiState.fullPrice,
            name = pageUiState.name,
            description = pageUiState.description,
            weight = pageUiState.pricePerType,
            isFavourite = pageUiState.isFavourite,
            favouriteLabel = pageUiState.favoriteLabel,
            onFavouriteClick = viewModel::onFavouriteClick,
            availability = pageUiState.dorbeRixLabel,
            onAddToShoppingClick = { viewModel.onAddToShoppingClick() },
            notes = pageUiState.notesLabel,
            onNotesClick = viewModel::onNotesClick,
            notesText = pageUiState.jallaVo,
            tags = pageUiState.badgeIcons,
            tagsList = pageUiState.badgeImages,
        )
    }
}

/**
 * A layout without callbacks of its own: several nullable parameters act as guards that hide whole
 * sections, while others such as promoLabel, priceOld, weight and notesText go straight to
 * StyledTextField. Each click lambda is invoked directly, with no extra logic.
 */
@Composable
fun ProductDetailsContent(
    infoBannerTitle: AnnotatedString?,
    infoBannerTextAlign: TextAlign,
    infoBannerSubtitle: AnnotatedString?,
    infoBannerLink: String?,
    infoBannerColor: Color,
    infoBannerClickBlock: () -> Unit,
    infoBadges: List<InfoBadge>?,
    icon: DynamicIcon?,
    images: List<String>,
    onZoomClick: (Int) -> Unit,
    promoLabel: AnnotatedString?,
    price: AnnotatedString,
    priceOld: AnnotatedString?,
    name: AnnotatedString,
    description: AnnotatedString,
    weight: AnnotatedString?,
    isFavourite: Boolean?,
    favouriteLabel: AnnotatedString?,
    onFavouriteClick: () -> Unit,
    availability: AnnotatedString?,
    onAddToShoppingClick: () -> Unit,
    notes: AnnotatedString?,
    onNotesClick: () -> Unit,
    notesText: AnnotatedString?,
    tags: List<String>?,
    tagsList: List<String>?,
) {
    // The theme is read once here and supplies the padding, spacing and elevation values for every
    // section below.
    val theme = LocalAppTheme.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.primary)
            .padding(vertical = theme.padding.medium)
    ) {
        // The banner appears only when there is a title; the subtitle and link only decide whether
        // it reacts to taps.
        if (infoBannerTitle != null) {
            // All three must hold: a subtitle, a non-null link and a non-empty link. Example: a
            // subtitle with the link "" gives false, so the banner is shown but ignores taps.
            val hasClickableAction =
                infoBannerSubtitle != null && infoBannerLink != null && infoBannerLink.isNotEmpty()
            // Because padding follows clickable in the modifier chain, the padding acts as an
            // outer margin around the banner that still lies inside the tap area.
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .thenIf(hasClickableAction, Modifier.clickable {
                        infoBannerClickBlock()
                    })
                    .padding(
                        start = theme.padding.medium,
                        end = theme.padding.medium,
                        bottom = theme.padding.medium,
                    ),
                shape = RoundedCornerShape(LocalDimensions.current.cornerRadius),
                color = infoBannerColor,
                elevation = theme.elevations.small,
            ) {
                Column(modifier = Modifier.padding(theme.padding.small)) {
                    StyledTextField(
                        modifier = Modifier.fillMaxWidth(),
                        text = infoBannerTitle,
                        style = AppTypography.body.regular.copy(textAlign = infoBannerTextAlign),
                    )
                    // The subtitle is underlined in the secondary text colour. It is passed as is,
                    // including when it is null or when the banner is not clickable.
                    StyledTextField(
                        modifier = Modifier.padding(top = theme.spacings.small),
                        text = infoBannerSubtitle,
                        style = AppTypography.body.regular.copy(
                            color = AppColors.textSecondary,
                            textDecoration = TextDecoration.Underline,
                        ),
                    )
                }
            }
        }
        // Badges and the brand promo icon share one row; giving the badges weight 1f pushes the
        // icon to the end of the row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = theme.padding.medium,
                    top = theme.padding.small,
                    end = theme.padding.medium,
                )
        ) {
            if (infoBadges != null) {
                InfoBadgesView(
                    modifier = Modifier.weight(1f),
                    badges = infoBadges,
                    textTint = Color2.GRAY_100.toColor(),
                    textStyle = AppTypography.caption.regular,
                )
            }
            if (icon != null) {
                DynamicIconFactory.DynamicIconImage(icon = icon)
            }
        }
        // pageCount is a lambda, so the pager reads images.size when it needs the count; an empty
        // list gives zero pages and images is never indexed.
        val pagerState = rememberPagerState(pageCount = { images.size })
        // The header height comes from a dimension resource: the pager fills it, the tag overlay
        // is constrained to the pager's top and bottom, and the zoom icon sits at its bottom end.
        ConstraintLayout(modifier = Modifier.height(dimensionResource(R.dimen.product_details_header_height))) {
            val (pagerRef, tagsRef, zoomRef) = createRefs()
            // Taps on a page report pagerState.currentPage, the same index the zoom icon sends,
            // rather than the page parameter of the lambda.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.constrainAs(pagerRef) {
                    width = Dimension.matchParent
                    height = Dimension.matchParent
                },
            ) { page ->
                AsyncImage(
                    model = images[page],
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .clickable { onZoomClick(pagerState.currentPage) },
                )
            }
            // Tag images are only overlaid on the first picture
            if (!tagsList.isNullOrEmpty() && pagerState.currentPage == 0) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .constrainAs(tagsRef) {
                            top.linkTo(pagerRef.top)
                            bottom.linkTo(pagerRef.bottom)
                        }
                ) {
                    // Every tag image is centred in the same Box, so several tags are drawn on top
                    // of each other with later entries above earlier ones. Each is cropped to a
                    // square as tall as the header.
                    tagsList.forEach {
                        AsyncImage(
                            model = it,
                            contentDescription = null,
                            modifier = Modifier
                                .align(Alignment.Center)
                                .fillMaxHeight()
                                .aspectRatio(1f),
                            contentScale = ContentScale.Crop,
                        )
                    }
                }
            }
            // The zoom icon is left out when there are no images, since there would be no page for
            // onZoomClick to report.
            if (images.isNotEmpty()) {
                DynamicIconFactory.DynamicIconImage(
                    modifier = Modifier
                        .padding(theme.spacings.large)
                        .clickable { onZoomClick(pagerState.currentPage) }
                        .constrainAs(zoomRef) {
                            end.linkTo(parent.end)
                            bottom.linkTo(parent.bottom)
                        },
                    icon = DynamicIconFactory.create(IconName.ICO_ZOOM, Color2.GREEN_100),
                )
            }
        }
        Column(modifier = Modifier.padding(horizontal = theme.padding.medium)) {
            // The minimum height of one small-body line keeps this row at least that tall even
            // when both children take no height, so the price row below keeps its position.
            // lineHeight is in sp, hence the density conversion to dp.
            Box(
                modifier = Modifier
                    .defaultMinSize(
                        minHeight = with(LocalDensity.current) {
                            AppTypography.body.small.lineHeight.toDp()
                        }
                    )
                    .fillMaxWidth()
            ) {
                StyledTextField(
                    modifier = Modifier
                        .background(AppColors.accent, RoundedCornerShape(LocalDimensions.current.cornerRadius))
                        .padding(horizontal = theme.spacings.xSmall),
                    text = promoLabel,
                    style = AppTypography.body.small.copy(color = AppColors.primary),
                )
                // Page dots appear only with two or more images; with one image they are left out.
                if (images.size > 1) {
                    // The positional arguments are the pager state, page count, modifier, page
                    // index mapping ({ it } maps each page to itself), active colour, inactive
                    // colour, indicator width, indicator height, spacing and shape. The width and
                    // height use the corner-radius dimension, and the spacing is half of it.
                    HorizontalPagerIndicator(
                        pagerState,
                        images.size,
                        Modifier.align(Alignment.Center),
                        { it },
                        AppColors.neutralDark,
                        AppColors.neutralLight,
                        dimensionResource(R.dimen.product_details_corner_radius),
                        dimensionResource(R.dimen.product_details_corner_radius),
                        dimensionResource(R.dimen.product_details_corner_radius) / 2,
                        CircleShape,
                    )
                }
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                StyledTextField(
                    text = price,
                    style = AppTypography.title.regular,
                )
                // The old full price sits after the current price, struck through and in the
                // neutral dark colour.
                StyledTextField(
                    modifier = Modifier.padding(start = theme.spacings.small),
                    text = priceOld,
                    style = AppTypography.label.small.copy(
                        color = AppColors.neutralDark,
                        textDecoration = TextDecoration.LineThrough,
                    ),
                )
            }
            // maxLines of Int.MAX_VALUE lets the product name wrap over as many lines as it needs
            // instead of being cut off.
            StyledTextField(
                text = name,
                maxLines = Int.MAX_VALUE,
                style = AppTypography.title.small,
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = theme.spacings.small)
            ) {
                // Weight 1f lets the description take the remaining width, so the weight text
                // keeps its natural size at the end of the row.
                StyledTextField(
                    modifier = Modifier
                        .weight(1f)
                        .padding(theme.spacings.medium),
                    text = description,
                    maxLines = Int.MAX_VALUE,
                    style = AppTypography.label.regular.copy(color = AppColors.primary),
                )
                StyledTextField(
                    text = weight,
                    style = AppTypography.label.regular.copy(color = AppColors.primary),
                )
            }
            // A null or empty tags list drops the whole row; otherwise each URL becomes a
            // fixed-size icon loaded asynchronously.
            if (!tags.isNullOrEmpty()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = theme.spacings.xxSmall)
                ) {
                    tags.forEach {
                        AsyncImage(
                            model = it,
                            contentDescription = null,
                            modifier = Modifier
                                .padding(theme.spacings.xxSmall)
                                .size(dimensionResource(R.dimen.product_details_icon_size)),
                        )
                    }
                }
            }
            // The favourite row needs a known state and a non-empty label, so a null isFavourite
            // hides it even when a label is present. true selects the filled icon and false the
            // outline icon.
            if (isFavourite != null && favouriteLabel != null && favouriteLabel.isNotEmpty()) {
                val favouriteIcon: DynamicIcon = if (isFavourite) {
                    DynamicIcon(
                        IconName.ICO_FAVORITE_FILLED,
                        Color2.GREEN_100
                    )
                } else {
                    DynamicIcon(
                        IconName.ICO_FAVORITE_OUTLINE,
                        Color2.GREEN_100
                    )
                }
                IconWithLabel(favouriteIcon, favouriteLabel, onFavouriteClick)
            }
            // The availability label is paired with the add icon and triggers onAddToShoppingClick
            // when tapped.
            if (availability != null) {
                IconWithLabel(
                    DynamicIcon(IconName.ICO_ADD, Color2.GREEN_100),
                    availability,
                    onAddToShoppingClick
                )
            }
            // notesText is drawn only under the notes action, so a notesText value is not shown
            // while notes is null.
            if (notes != null) {
                IconWithLabel(DynamicIcon(IconName.ICO_WRITE, Color2.GREEN_100), notes, onNotesClick)
                StyledTextField(
                    modifier = Modifier.fillMaxWidth(),
                    text = notesText,
                    style = AppTypography.caption.regular.copy(fontStyle = FontStyle.Italic),
                )
            }
        }
    }
}

/**
 * Lays out one icon and label as a single tap target that calls onClickBlock. The top padding
 * comes before clickable in the chain, so that spacing is not part of the tap area.
 */
@Composable
fun IconWithLabel(
    icon: DynamicIcon,
    text: AnnotatedString?,
    onClickBlock: () -> Unit
) {
    Row(
        modifier = Modifier
            .padding(top = LocalAppTheme.current.spacings.medium)
            .clickable { onClickBlock() },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        DynamicIconFactory.DynamicIconImage(icon = icon)
        // The label is passed as is, including when it is null, and it is offset from the icon by
        // the small spacing.
        StyledTextField(
            modifier = Modifier.padding(start = LocalAppTheme.current.spacings.small),
            text = text,
            style = AppTypography.body.small.copy(color = AppColors.textSecondary),
        )
    }
}
