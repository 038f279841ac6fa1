/*
 * Renders a server-described slider: a header row with title, badge and action text, an optional
 * info badge, a subtitle, and a horizontal pager of slides with optional indicator dots.
 * SliderWidget turns the Slider model into UI state once per model, works out visibility from an
 * optional LiveData, and passes everything to SliderContent inside AppTheme. SliderContent creates
 * one PagerState and hands it to up to three automatic-scrolling helpers, which move it with
 * animateScrollToPage or through the autoScroll and autoReset extensions. The current page goes
 * back out through slideSelected, which SliderWidget turns into a SlideSelected action for
 * onUIAction.
 */
package app.slider

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import kotlin.math.min
import it.rallenex.rallenex.data.model.Button
import it.rallenex.rallenex.data.model.InfoBadge
import it.rallenex.rallenex.data.model.Slider
import it.rallenex.rallenex.data.model.Widget
import app.architecture.UiAction
import app.theme.cornerRadii
import app.ui.colors.AppColors
import app.ui.theme.AppTypography
import app.dynamictext.buildAnnotatedString
import app.search.spacerHeightF as MediumSpacer
import app.search.PagerIndicator
import app.search.StyledTextField as SpannedText
import app.ui.modifier.thenIf
import app.ui.padding.paddingBottom
import app.ui.padding.paddingEnd
import app.ui.padding.paddingHorizontal
import app.ui.padding.paddingStart
import app.ui.padding.paddingTop
import app.ui.padding.paddingVertical
import app.theme.AppTheme
import app.ui.theme.LocalAppTheme
import app.dynamictext.toAnnotatedString
import app.infobadge.BadgeView as InfoBadgeView

/**
 * Used both for the page width and for the padding of middle pages, so a middle page plus 28dp on
 * each side spans the screen, for example 28 + 304 + 28 = 360dp.
 */
val sliderSpacingDp = 28.dp

/**
 * Scrolls the pager every [interval] ms until the user starts dragging it.
 */
@Composable
fun AutoScroll(interval: Long, pagerState: PagerState) {
    // Set once the user drags the pager and never cleared while this call stays in composition,
    // so the loop below stops for good once it is set.
    var userInteracted by remember { mutableStateOf(false) }
    val isDragged by pagerState.interactionSource.collectIsDraggedAsState()
    // Keyed on the drag flag, so each change runs this check again; a release (false) never resets
    // userInteracted.
    LaunchedEffect(isDragged) {
        if (isDragged) {
            userInteracted = true
        }
    }
    var autoScrollJob: Job? = null
    // When userInteracted turns true, this effect restarts. Leaving the old run cancels the loop
    // that was launched as its child, and the new run starts nothing.
    LaunchedEffect(userInteracted) {
        autoScrollJob?.cancel()
        if (!userInteracted) {
            autoScrollJob = launch {
                while (isActive) {
                    delay(interval)
                    // Wraps to the first page after the last: with 4 pages, page 3 goes to (3 + 1)
                    // % 4 = 0. The pager exists only for a non-empty slide list, so pageCount is
                    // not zero here.
                    pagerState.animateScrollToPage((pagerState.currentPage + 1) % pagerState.pageCount)
                }
            }
        }
    }
}

/**
 * Auto-plays the pager while the slider is visible and a positive delay is set.
 */
@Composable
fun AutoPlay(visible: Boolean, autoPlayDelay: Long?, autoPlayCount: Int?, pagerState: PagerState) {
    // With a null or non-positive delay nothing below is composed and no loop runs; SliderWidget
    // always passes null here.
    if (visible && autoPlayDelay != null && autoPlayDelay > 0L) {
        var userInteracted by remember { mutableStateOf(false) }
        val isDragged by pagerState.interactionSource.collectIsDraggedAsState()
        LaunchedEffect(isDragged) {
            if (isDragged) {
                userInteracted = true
            }
        }
        var autoPlayJob: Job? = null
        // As in AutoScroll, a drag sets userInteracted for good, and the restarted effect ends the
        // loop through structured cancellation.
        LaunchedEffect(userInteracted) {
            autoPlayJob?.cancel()
            if (!userInteracted) {
                autoPlayJob = launch {
                    var scrolls = 0
                    // A null count loops until cancelled; a count of 3 stops after three scrolls,
                    // and a count of 0 makes none.
                    while (isActive && (autoPlayCount == null || scrolls < autoPlayCount)) {
                        delay(autoPlayDelay)
                        pagerState.animateScrollToPage((pagerState.currentPage + 1) % pagerState.pageCount)
                        scrolls++
                    }
                }
            }
        }
    }
}

/**
 * Auto-plays the pager as the server's slider asks: one slide on every [changeSlideDelay] ms,
 * moved in [scrollSpeed] ms, up to the last slide, and back to the first [resetTime] ms after it.
 * A drag holds it until the pager rests again; a hidden slider or no positive delay disables it.
 */
@Composable
fun AutoSlide(visible: Boolean, changeSlideDelay: Long?, scrollSpeed: Int?, resetTime: Long?, pagerState: PagerState) {
    if (visible && changeSlideDelay != null && changeSlideDelay > 0L) {
        // The jobs outlive each run of the effect below: a page change must not stop the
        // scroll that caused it. autoScroll/autoReset cancel the job they replace.
        val scope = rememberCoroutineScope()
        // Ref.ObjectRef is a plain mutable holder. Remembering it keeps the same holder across
        // recompositions, so autoScroll and autoReset can see and replace a job started by an
        // earlier run.
        val scrollJob = remember { Ref.ObjectRef<Job?>() }
        val resetJob = remember { Ref.ObjectRef<Job?>() }
        // Restarts whenever the settled page changes or a scroll starts or stops; a run that finds
        // a scroll in progress schedules nothing.
        LaunchedEffect(pagerState.settledPage, pagerState.isScrollInProgress) {
            if (!pagerState.isScrollInProgress) {
                scope.autoScroll(scrollJob, changeSlideDelay, pagerState, scrollSpeed)
                // With a null resetTime, only the slide-to-slide scrolling is scheduled.
                resetTime?.let { scope.autoReset(resetJob, pagerState, it) }
            }
        }
    }
}

/**
 * Converts a Slider model to UI state, resolves visibility and feeds SliderContent only the
 * changeSlideDelay, scrollSpeed and resetTime timing, so of the three scrolling helpers only
 * AutoSlide can run from here.
 */
@Composable
fun SliderWidget(
    slider: Slider,
    isVisible: LiveData<Boolean>? = null,
    onUIAction: (UiAction) -> Unit,
) {
    // Keyed on slider, so a model that is not equal to the last one rebuilds the state, while
    // recompositions with the same model reuse it.
    var sliderState by remember(slider) { mutableStateOf(slider.toUiState()) }

    LaunchedEffect(Unit) {
        sliderState = slider.toUiState()
    }

    val visibility: Boolean? = if (isVisible != null) {
        // The initial true means the slider counts as visible until the LiveData first emits.
        isVisible.asFlow().collectAsStateWithLifecycle(initialValue = true).value
    } else {
        null
    }
    // Without a LiveData the slider is treated as visible throughout.
    val visible = visibility ?: true

    AppTheme {
        // In slideSelected, getOrNull turns a page index outside the slide list into a
        // SlideSelected carrying null instead of throwing.
        SliderContent(
            title = sliderState.title,
            subtitle = sliderState.subtitle,
            button = sliderState.action,
            actionBlock = { button -> button.sendClick(onUIAction) },
            label = sliderState.badge,
            infoBadge = sliderState.infoBadge,
            backgroundColor = sliderState.backgroundColor.toColor(),
            slides = sliderState.slides,
            showIndicators = sliderState.showIndicators,
            autoPlayDelay = null,
            autoPlayCount = null,
            scrollInterval = null,
            changeSlideDelay = sliderState.changeSlideDelay,
            scrollSpeed = sliderState.scrollSpeed,
            resetTime = sliderState.resetTime,
            slideSelected = { page -> onUIAction(SlideSelected(sliderState.slides.getOrNull(page))) },
            visible = visible,
            onUIAction = onUIAction,
        )
    }
}

/**
 * Stacks the header, info badge, subtitle and pager in one full-width column on backgroundColor.
 * The title, label, button text and subtitle reach SpannedText as they are, null included.
 */
@Composable
fun SliderContent(
    modifier: Modifier = Modifier,
    title: AnnotatedString?,
    subtitle: AnnotatedString?,
    button: Button?,
    actionBlock: (Button?) -> Unit,
    label: AnnotatedString?,
    infoBadge: InfoBadge?,
    backgroundColor: Color,
    slides: List<Widget>?,
    showIndicators: Boolean,
    autoPlayDelay: Long?,
    autoPlayCount: Int?,
    scrollInterval: Long?,
    slideSelected: (Int) -> Unit,
    visible: Boolean,
    onUIAction: (UiAction) -> Unit,
    changeSlideDelay: Long? = null,
    scrollSpeed: Int? = null,
    resetTime: Long? = null,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(backgroundColor)
    ) {
        // The header shows when the title or the label has non-empty text or the button has a
        // button value. A null title makes null.isNullOrEmpty() true, so it counts as empty.
        if (!title?.text.isNullOrEmpty() || !label?.text.isNullOrEmpty() || button?.button != null) {
            // The header is clickable only when the button carries a link.
            Row(
                modifier = Modifier
                    .thenIf(button?.link != null, Modifier.clickable { actionBlock(button) })
                    .paddingTop(LocalAppTheme.current.dimens.medium)
                    .paddingHorizontal(LocalAppTheme.current.spacing.xLarge)
                    .paddingBottom(LocalAppTheme.current.spacing.xSmall)
            ) {
                // alignByBaseline here and on the badge lines up the baselines of the two texts
                // within the Row.
                SpannedText(
                    modifier = Modifier
                        .alignByBaseline()
                        .paddingEnd(LocalAppTheme.current.spacing.medium),
                    text = title,
                    maxLines = 3,
                    style = AppTypography.Title.bold,
                )
                SpannedText(
                    modifier = Modifier
                        .background(AppColors.badgeBackground, RoundedCornerShape(cornerRadii().medium))
                        .alignByBaseline()
                        .padding(
                            start = LocalAppTheme.current.spacing.medium,
                            end = LocalAppTheme.current.spacing.medium,
                        ),
                    text = label,
                    style = AppTypography.Body.regular.copy(color = AppColors.onBadge),
                )
                // The weighted spacer takes the row's leftover width and pushes the button text to
                // the end.
                Spacer(modifier = Modifier.weight(1f, true))
                SpannedText(
                    text = button?.button?.buildAnnotatedString(),
                    style = AppTypography.Label.regular.copy(color = AppColors.primary),
                )
            }
        }

        if (infoBadge != null) {
            InfoBadgeView(
                infoBadge,
                Modifier.padding(
                    start = LocalAppTheme.current.dimens.medium,
                    top = LocalAppTheme.current.spacing.xxSmall,
                    end = LocalAppTheme.current.dimens.medium,
                    bottom = LocalAppTheme.current.dimens.small,
                ),
            )
        }

        SpannedText(
            modifier = Modifier
                .paddingStart(LocalAppTheme.current.spacing.xLarge)
                .paddingVertical(LocalAppTheme.current.spacing.medium),
            text = subtitle,
            maxLines = 3,
            style = AppTypography.Body.regular,
        )

        // Everything below, the pager state included, exists only for a non-null, non-empty slide
        // list.
        if (!slides.isNullOrEmpty()) {
            // A single slide loses twice xLarge, which matches its xLarge padding on both sides.
            // Several slides lose 2 × 28dp, so a 360dp screen gives 304dp pages.
            val pageWidth = LocalConfiguration.current.screenWidthDp.dp -
                if (slides.size == 1) LocalAppTheme.current.spacing.xLarge * 2 else 2 * sliderSpacingDp

            // pageCount is read through a bound reference to this list's size.
            val pagerState = rememberPagerState(pageCount = slides::size)

            // Both helpers are always composed here and decide for themselves, from visible and
            // their delays, whether to run.
            AutoPlay(visible, autoPlayDelay, autoPlayCount, pagerState)
            AutoSlide(visible, changeSlideDelay, scrollSpeed, resetTime, pagerState)

            // snapshotFlow emits the current page when collection starts and again on each change,
            // so slideSelected hears the first page at once and then every later one. Because it
            // is keyed on pagerState, the collector restarts only for a new state.
            LaunchedEffect(pagerState) {
                snapshotFlow { pagerState.currentPage }.collect { slideSelected(it) }
            }

            // First and last pages keep the neighbouring page peeking in from one side only.
            val contentPadding = if (slides.size == 1) {
                PaddingValues(horizontal = LocalAppTheme.current.spacing.xLarge)
            } else {
                // Reading currentPage during composition makes the padding recompute as the user
                // moves between pages.
                when (pagerState.currentPage) {
                    // With 2 slides, page 0 takes this branch and page 1 the next, so the
                    // symmetric padding applies only from 3 slides up.
                    0 -> PaddingValues(start = LocalAppTheme.current.dimens.medium)
                    pagerState.pageCount - 1 -> PaddingValues(end = LocalAppTheme.current.dimens.medium)
                    else -> PaddingValues(horizontal = sliderSpacingDp)
                }
            }

            // This helper alone is gated by its caller; a null interval composes no AutoScroll.
            if (scrollInterval != null) {
                AutoScroll(scrollInterval, pagerState)
            }

            MediumSpacer()

            // Every page has the fixed pageWidth, and contentPadding and pageSpacing set how much
            // of the neighbouring pages shows.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxWidth(),
                contentPadding = contentPadding,
                pageSize = PageSize.Fixed(pageWidth),
                pageSpacing = LocalAppTheme.current.spacing.medium,
            ) { page ->
                SlideItem(slide = slides[page], onUIAction = onUIAction)
            }

            if (showIndicators) {
                MediumSpacer()
                // The fourth argument is capped at 11: 15 slides pass 11, while 4 slides pass 4.
                PagerIndicator(
                    Modifier
                        .paddingBottom(LocalAppTheme.current.spacing.xLarge)
                        .align(Alignment.CenterHorizontally),
                    pagerState,
                    slides.size,
                    min(slides.size, 11),
                    AppColors.indicatorSelected,
                    AppColors.indicatorUnselected,
                    6,
                    0.dp,
                    CircleShape,
                    LocalAppTheme.current.spacing.xSmall,
                )
            }
        }
    }
}
