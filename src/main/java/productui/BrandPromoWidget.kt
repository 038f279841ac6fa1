/*
 * Renders a brand promotion widget that groups several campaigns, using Jetpack Compose.
 * brandPromoMultiScreen turns a BrandPromoMulti model into annotated strings, lists and colors and
 * copies them into a view model's uiState inside an effect keyed on the model. It then starts
 * observePromo-style observation through observeBrandPromo, keyed on the location, store and promo
 * ids. brandPromoContent draws only what it is given: an optional leave/next row, the title, the
 * progress widget, one promoLabels row per campaign and a completion status row. Clicks go to view
 * model handlers, and no composable here holds state of its own.
 */
package productui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.hilt.navigation.compose.hiltViewModel
import it.rallenex.rallenex.R
import peldario.peldaRioWidget
import app.search.StyledTextField
import androidx.compose.foundation.background
import app.ui.colors.AppColors
import app.ui.theme.AppTypography
import app.ui.theme.Color2 as ColorToken
import ui.divider.DividerLine as AppDivider
import app.dynamictext.buildAnnotatedString
import app.dynamictext.buildAnnotatedStringWithFallback as toColoredAnnotatedString
import extensions.orFalse
import it.rallenex.rallenex.data.model.BrandPromoMulti
import it.rallenex.rallenex.data.model.PeldaRio
import it.rallenex.rallenex.data.model.DynamicIcon
import it.rallenex.rallenex.data.model.InfoBadge
import app.ui.padding.paddingBottom
import app.ui.padding.paddingEnd
import app.ui.padding.paddingHorizontal
import app.ui.padding.paddingStart
import app.ui.padding.paddingTop
import app.ui.padding.paddingVertical
import app.theme.AppTheme
import app.ui.theme.LocalDimensions

/**
 * Draws one campaign row. A status icon sits on the left, three stacked labels fill the middle,
 * and the spent amount and an arrow sit at the end. The caller supplies the modifier, which
 * carries the click handler and vertical padding.
 */
@Composable
fun promoLabels(
    modifier: Modifier,
    isPromo: Boolean,
    priceLabel: AnnotatedString?,
    promoEndingLabel: AnnotatedString?,
    promoMissingLabel: AnnotatedString?,
    currentSpentAmountLabel: AnnotatedString?
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // The tint shows completion: completedPromo when isPromo is true, inactiveIcon otherwise.
        // A null contentDescription marks the icon as decorative for accessibility.
        Icon(
            painter = painterResource(R.drawable.ic_brand_promo_spent),
            contentDescription = null,
            tint = if (isPromo) AppColors.completedPromo else AppColors.inactiveIcon
        )

        // weight(1f) gives this column all width left over after the two icons and the amount
        // label, so those stay pinned at the row's end however long the text is.
        Column(
            modifier = Modifier
                .paddingHorizontal(LocalDimensions.current.padding.elementSpacing)
                .weight(1f)
        ) {
            StyledTextField(text = priceLabel, style = AppTypography.Body.regular)
            StyledTextField(text = promoEndingLabel, style = AppTypography.Caption.regular)
            // copy keeps the regular body style and swaps only the color, so the missing-amount
            // line differs from the price line by color alone.
            StyledTextField(text = promoMissingLabel, style = AppTypography.Body.regular.copy(color = AppColors.secondaryText))
        }

        // This label is measured outside the weighted column, so it takes only the width it needs.
        StyledTextField(text = currentSpentAmountLabel, style = AppTypography.Body.regular)

        Icon(painter = painterResource(R.drawable.ic_brand_promo_arrow), contentDescription = null)
    }
}

@Composable
fun brandPromoMultiScreen(brandPromoMulti: BrandPromoMulti) {
    // The key is the widget id, so each widget id on screen gets its own view model instance. Two
    // widgets with the same id would share one.
    val viewModel = hiltViewModel<BrandPromoMultiViewModel>(key = brandPromoMulti.widgetId)
    // This is a snapshot taken during this composition. The first effect below builds its copy
    // from it.
    val uiState = viewModel.uiState

    // Completion requires exactly 100. A value of 99 still counts as in progress, and this flag
    // drives the colors, the status image and the uiState field.
    val isCompleted = brandPromoMulti.progressPercentage == 100

    val title = brandPromoMulti.title?.buildAnnotatedString()
    val leaveButton = brandPromoMulti.buttonLeave?.buildAnnotatedString()
    val nextButton = brandPromoMulti.buttonNext?.buildAnnotatedString()
    // A null badge list becomes empty, so the content never handles null collections. The same
    // holds for icons and campaigns below.
    val badges = brandPromoMulti.badges ?: listOf()
    val description = brandPromoMulti.progressDescription?.buildAnnotatedString()
    val icons = brandPromoMulti.icons ?: listOf()
    // Each model campaign becomes a BrandPromoCampaignUIState with pre-built annotated strings.
    // Only the disclaimer is built with a fixed gray fallback color.
    val campaigns = brandPromoMulti.list?.map { campaign ->
        BrandPromoCampaignUIState(
            isCompleted = campaign.complete.orFalse(),
            description = campaign.description?.buildAnnotatedString(),
            name = campaign.name?.buildAnnotatedString(),
            disclaimer = campaign.disclaimer?.toColoredAnnotatedString(ColorToken.GRAY_100),
            progressCount = campaign.progressCount?.buildAnnotatedString(),
            link = campaign.link
        )
    } ?: listOf()
    // Status and its description use black when completed and gray otherwise, passed as the
    // fallback color to the colored builder.
    val status = brandPromoMulti.status?.toColoredAnnotatedString(if (isCompleted) ColorToken.BLACK_100 else ColorToken.GRAY_100)
    val statusDescription = brandPromoMulti.statusDescription?.toColoredAnnotatedString(if (isCompleted) ColorToken.BLACK_100 else ColorToken.GRAY_100)
    // Converts the percentage to a fraction. For example, 75 gives 0.75 and 100 gives 1.0.
    val progress = brandPromoMulti.progressPercentage / 100f
    val progressCount = brandPromoMulti.progressCount?.buildAnnotatedString()
    // The progress bar color follows the same completion rule as the status texts.
    val progressColor = if (isCompleted) AppColors.completedPromo else AppColors.incomplete
    val locationId = brandPromoMulti.locationId
    val storeId = brandPromoMulti.storeId
    val brandPromoId = brandPromoMulti.brandPromoId

    // Fields not listed here keep whatever value uiState already holds. Everything listed is
    // overwritten from the model whenever the model changes.
    LaunchedEffect(brandPromoMulti) {
    // The leave and next links are copied straight from the model without conversion. The view
    // model's click handlers can use them, since they are not passed to the content.
    viewModel.uiState = uiState.copy(
        title = title,
        leaveButton = leaveButton,
        nextButton = nextButton,
        badges = badges,
        description = description,
        icons = icons,
        campaigns = campaigns,
        status = status,
        statusDescription = statusDescription,
        isCompleted = isCompleted,
        leaveLink = brandPromoMulti.linkLeave,
        nextLink = brandPromoMulti.linkNext,
        locationId = locationId,
        storeId = storeId,
        brandPromoId = brandPromoId,
        progress = progress,
        progressCount = progressCount,
        progressColor = progressColor
    )
    }

    // Runs after the effect above has written the ids, which observeBrandPromo reads.
    LaunchedEffect(viewModel, locationId, storeId, brandPromoId) {
        // Compose cancels and restarts this coroutine whenever the view model or any of the three
        // ids changes. A model change that keeps the same ids does not restart observation.
        viewModel.observeBrandPromo()
    }

    // UI rendering
    AppTheme {
        // This reads uiState again rather than reusing the value captured above, so the content
        // recomposes once the effect has copied the model's fields in.
        val currentState = viewModel.uiState
        // The callbacks are method references on the view model, so the content only reports
        // clicks and never decides what they do.
        brandPromoContent(
            title = currentState.title,
            leaveButton = currentState.leaveButton,
            nextButton = currentState.nextButton,
            badges = currentState.badges,
            description = currentState.description,
            icons = currentState.icons,
            campaigns = currentState.campaigns,
            status = currentState.status,
            statusDescription = currentState.statusDescription,
            isCompleted = currentState.isCompleted,
            progress = currentState.progress,
            progressCount = currentState.progressCount,
            progressColor = currentState.progressColor,
            onLeave = viewModel::onLeaveClick,
            onNext = viewModel::onNextClick,
            onCampaign = viewModel::onCampaignClick
        )
    }
}

/**
 * A stateless layout that draws top to bottom: navigation row, title, progress widget, campaign
 * rows and status row. Everything comes from its parameters.
 */
@Composable
fun brandPromoContent(
    title: AnnotatedString?,
    leaveButton: AnnotatedString?,
    nextButton: AnnotatedString?,
    badges: List<InfoBadge>,
    description: AnnotatedString?,
    icons: List<DynamicIcon>,
    campaigns: List<BrandPromoCampaignUIState>,
    status: AnnotatedString?,
    statusDescription: AnnotatedString?,
    isCompleted: Boolean,
    progress: Float,
    progressCount: AnnotatedString?,
    progressColor: Color,
    onLeave: () -> Unit,
    onNext: () -> Unit,
    onCampaign: (BrandPromoCampaignUIState) -> Unit
) {
    Column(Modifier.background(AppColors.defaultBackground)) {
        // The whole navigation block, including its divider, is skipped when both button labels
        // are null.
        if(leaveButton != null || nextButton != null)
        {
            Column {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    if(leaveButton != null)
                    {
                        // Each button has weight(1f). When both are shown they split the width
                        // equally, and a lone button takes the full row. clickable comes before
                        // padding, so the padded area also responds to taps.
                        Row(
                            modifier = Modifier
                                .clickable { onLeave() }
                                .padding(LocalDimensions.current.padding.elementSpacing)
                                .weight(1f),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(
                                painter = painterResource(R.drawable.ic_brand_promo_item),
                                contentDescription = null,
                                modifier = Modifier.paddingEnd(LocalDimensions.current.spacing.small),
                                tint = AppColors.completedPromo
                            )
                            StyledTextField(text = leaveButton, style = AppTypography.Body.bold)
                        }
                    }

                    if(nextButton != null)
                    {
                        // This button is right-aligned with the text before the arrow, mirroring
                        // the leave button's icon-then-text layout on the left.
                        Row(
                            modifier = Modifier
                                .clickable { onNext() }
                                .padding(LocalDimensions.current.padding.elementSpacing)
                                .weight(1f),
                            horizontalArrangement = Arrangement.End,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            StyledTextField(text = nextButton, style = AppTypography.Body.bold)
                            Icon(
                                painter = painterResource(R.drawable.ic_brand_promo_arrow),
                                contentDescription = null,
                                modifier = Modifier.paddingStart(LocalDimensions.current.spacing.small),
                                tint = AppColors.completedPromo
                            )
                        }
                    }
                }
                // Separates the navigation row from the promo body. It appears only together with
                // at least one button.
                AppDivider(color = AppColors.divider)
            }
        }

        Column(modifier = Modifier.padding(LocalDimensions.current.padding.elementSpacing)) {
            StyledTextField(
                modifier = Modifier.paddingBottom(LocalDimensions.current.spacing.small),
                text = title,
                style = AppTypography.Title.large
            )
            // The DEFAULT style is used when there are icons to show. With an empty icon list it
            // falls back to LEGACY. isMultiPromo is always true from this screen.
            peldaRioWidget(
                isMultiPromo = true,
                type = if (icons.isNotEmpty()) PeldaRio.Style.DEFAULT else PeldaRio.Style.LEGACY,
                badges = badges,
                description = description,
                progressCount = progressCount,
                icons = icons,
                progressColor = progressColor,
                progress = progress
            )
            AppDivider(
                modifier = Modifier.paddingTop(LocalDimensions.current.spacing.medium),
                color = AppColors.divider
            )

            // Each campaign's fields map onto promoLabels as follows: description becomes the
            // price label, name the ending label, disclaimer the missing label and progressCount
            // the amount. An empty list leaves the two dividers next to each other.
            campaigns.forEach { campaign ->
                promoLabels(
                    modifier = Modifier
                        .clickable { onCampaign(campaign) }
                        .paddingVertical(LocalDimensions.current.spacing.medium),
                    isPromo = campaign.isCompleted,
                    priceLabel = campaign.description,
                    promoEndingLabel = campaign.name,
                    promoMissingLabel = campaign.disclaimer,
                    currentSpentAmountLabel = campaign.progressCount
                )
            }

            AppDivider(color = AppColors.divider)

            Row(
                modifier = Modifier.paddingTop(LocalDimensions.current.spacing.medium),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The image follows the same completion flag that set the status text colors, so
                // picture and text always agree.
                Image(
                    painter = if (isCompleted) painterResource(R.drawable.img_brand_promo_completed) else painterResource(R.drawable.img_brand_promo_progress),
                    contentDescription = null,
                    modifier = Modifier.paddingEnd(LocalDimensions.current.spacing.medium)
                )
                Column {
                    // These strings were already colored in brandPromoMultiScreen. Only typography
                    // is applied here.
                    StyledTextField(text = status, style = AppTypography.Body.bold)
                    StyledTextField(text = statusDescription, style = AppTypography.Caption.small)
                }
            }
        }
    }
}
