/*
 * Shows a store screen whose header starts as a full-screen splash with the store logo and then
 * shrinks into a collapsible top bar. StoreScreen owns two flags, splashEnded and
 * isContentVisible. An effect keyed on the loading flag sets splashEnded after a short delay.
 * StoreTopBar then animates its height from the screen height down to the expanded size, and the
 * end of that animation sets isContentVisible, which fades in the back button, header and search
 * bar and enables the WidgetScreen body. RecipesTitle serves as the full-screen loading view and
 * puts the logo at the same pixel offset the top bar starts from, so the two line up.
 */
package app.ui.compose2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateIntOffsetAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.architecture.WidgetScreen
import app.ui.icons.DynamicIconFactory
import app.helpers.EmptyValues
import app.navigation2.BottomBarNavigation
import app.search.IconButton
import coil.compose.SubcomposeAsyncImage
import app.search.surfaceContainer
import app.search.StyledTextField
import app.search.ThemeSpacers
import app.dynamictext.buildAnnotatedString
import app.ui.alert.AlertView
import app.ui.compose.AppIcon
import app.ui.compose.toPainter
import app.theme.AppTheme
import app.ui.colors.AppColors
import app.ui.theme.Color2
import app.ui.theme.ThemeLocals
import it.rallenex.rallenex.R
import it.rallenex.rallenex.data.model.DynamicIcon
import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private const val largeLogoHeight = 68f
private const val smallLogoHeight = 52f
private const val searchBarHeight = 56f
private const val topPadding = 0f
private const val topBarHeight = 60f
private const val spacing = 4f
/**
 * Height of the scrolled bar: 0 + 60 + 52 + 4 = 116dp, used as the collapsed Column height.
 */
private val collapsedHeight = topPadding + topBarHeight + smallLogoHeight + spacing
/**
 * Height of the unscrolled bar: 60 + 56 + 68 + 4 = 188dp. It is also the limit at or below which a
 * finished size animation counts as the end of the splash.
 */
private val expandedHeight = topBarHeight + searchBarHeight + largeLogoHeight + spacing
/**
 * A 300ms tween that AnimatedFadeVisibility uses for its default fade in and fade out.
 */
private val slideAnimationSpec = tween<Float>(300)

/**
 * Wraps AnimatedVisibility so that callers get a plain 300ms fade by default and can still pass
 * other transitions.
 */
@Composable
fun AnimatedFadeVisibility(
    modifier: Modifier = Modifier,
    visible: Boolean,
    enter: EnterTransition = fadeIn(slideAnimationSpec),
    exit: ExitTransition = fadeOut(slideAnimationSpec),
    content: @Composable () -> Unit,
) {
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = enter,
        exit = exit,
    ) {
        content()
    }
}

/**
 * Has three layouts. During the splash it is barHeight dp tall and the logo is pushed down by
 * topOffset pixels. After the splash it is expandedHeight, with the header block above the search
 * bar. While isScrolled it is collapsedHeight, with a smaller logo and the search bar moved up.
 */
@Composable
fun StoreTopBar(
    isContentVisible: Boolean,
    barHeight: Float,
    topOffset: Int,
    isScrolled: Boolean,
    isSplashEnded: Boolean,
    storeColor: Color,
    storeName: String?,
    title: AnnotatedString?,
    headerText: AnnotatedString?,
    linkIcon: DynamicIcon,
    searchPlaceholder: AnnotatedString,
    actionBack: () -> Unit,
    actionSearch: () -> Unit,
    onLinkClick: (link: String, label: String?) -> Unit,
    onSplashAnimationEnded: () -> Unit,
) {
    val density = LocalDensity.current

    // Space reserved for the header block: 0dp when scrolled, 56dp otherwise. Collapsing animates
    // over 300ms, but expanding uses a zero-length tween. The block therefore comes back at full
    // height at once, while the search bar slides down through searchOffset.
    val logoPadding by animateDpAsState(
        targetValue = if (isScrolled) topPadding.dp else searchBarHeight.dp,
        animationSpec = if (isScrolled) tween(300) else tween(0),
        label = ""
    )
    // The logo shrinks from 68dp to 52dp while the list is scrolled.
    val logoHeight by animateDpAsState(
        targetValue = if (isScrolled) smallLogoHeight.dp else largeLogoHeight.dp,
        animationSpec = tween(300),
        label = ""
    )

    // During the splash the logo sits topOffset pixels down, where RecipesTitle draws its logo.
    // When the splash ends it slides back to the top over 300ms.
    val logoOffset by animateIntOffsetAsState(
        targetValue = if (!isSplashEnded) IntOffset(
            x = 0,
            y = topOffset,
        ) else IntOffset(
            x = 0,
            y = 0,
        ), animationSpec = tween(300),
        label = "logoOffset"
    )
    // Current padding in whole pixels, used as the search bar's target offset when not scrolled.
    // For example, 56dp at density 2.0 gives 112px.
    val searchOffsetY = with(LocalDensity.current) { logoPadding.toPx() }.roundToInt()
    // The search bar and the header block share one Box, so this offset is what puts the search
    // bar below the header when expanded. When scrolled, the header is hidden and the bar moves to
    // y = 0 in its place.
    val searchOffset by animateIntOffsetAsState(
        targetValue = if (isScrolled) IntOffset(
            x = 0,
            y = 0,
        ) else IntOffset(
            x = 0,
            y = searchOffsetY,
        ), animationSpec = tween(300),
        label = "searchBarOffset"
    )

    // On an 800dp screen the bar is 800dp tall until the splash ends, then 188dp, or 116dp while
    // scrolled.
    val currentHeight = if (!isSplashEnded) barHeight.dp else if (isScrolled) collapsedHeight.dp else expandedHeight.dp

    Column(
        modifier = Modifier.background(storeColor).padding(horizontal = ThemeLocals.dimensions.containerSpacing.small).padding(top = spacing.dp)
            .animateContentSize(tween(300)) { _, targetSize ->
                if (with(density) { targetSize.height.toDp() } <= expandedHeight.dp) {
                    onSplashAnimationEnded()
                }
            }
            .height(currentHeight)
            .fillMaxWidth(),
    ) {
        // The whole row, back button included, moves with logoOffset.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .offset { logoOffset },
        ) {
            // The back button appears only after the splash has ended and the shrink animation has
            // finished.
            AnimatedFadeVisibility(
                modifier = Modifier.align(Alignment.TopStart).padding(top = ThemeLocals.dimensions.elementSpacing.small),
                visible = isContentVisible && isSplashEnded,
            ) {
                IconButton(
                    icon = AppIcon.ICO_X_BOLD.toPainter(),
                    color = AppColors.iconPrimary,
                ) {
                    actionBack()
                }
            }
            StoreTitle(
                modifier = Modifier
                        .align(Alignment.TopCenter)
                        .height(logoHeight)
                        .padding(vertical = ThemeLocals.dimensions.elementSpacing.small),
                storeName = storeName,
            )
        }
        Box {
            // Shown only when expanded and the title has text. Its height follows logoPadding, so
            // it disappears together with the padding.
            AnimatedFadeVisibility(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(logoPadding),
                visible = isContentVisible && isSplashEnded && !isScrolled && title != null && title.text.isNotEmpty(),
            ) {
                Column(
                    modifier = Modifier.padding(
                        top = ThemeLocals.dimensions.elementSpacing.small,
                        bottom = ThemeLocals.dimensions.elementSpacing.medium,
                    ),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    StyledTextField(
                        text = title,
                        style = AppTheme.typography.title.large.copy(color = AppColors.textPrimary),
                    )

                    // Pushes the header text row to the bottom of the fixed-height block.
                    Spacer(modifier = Modifier.weight(1f))

                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        StyledTextField(
                            text = headerText,
                            style = AppTheme.typography.caption.medium.copy(color = AppColors.textPrimary),
                            onAnnotationClick = { _, link -> onLinkClick(link, null) },
                        )

                        ThemeSpacers.spacerWidthB()

                        // The icon is clickable only when it has a link. Like the header text, it
                        // passes a null label to onLinkClick.
                        DynamicIconFactory.render(
                            modifier = Modifier
                                .clickable(enabled = linkIcon.link != null) { linkIcon.link?.let { onLinkClick(it, null) } }
                                .size(14.dp),
                            icon = linkIcon,
                        )
                    }

                    ThemeSpacers.spacerHeightB()
                }
            }
            AnimatedFadeVisibility(
                modifier = Modifier
                    .offset {
                        searchOffset
                    }
                    .fillMaxWidth()
                    .height(topBarHeight.dp),
                visible = isContentVisible && isSplashEnded,
            ) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    // The search field gets actionSearch as its click action and takes no text
                    // input here.
                    surfaceContainer(
                        containerColor = storeColor,
                        shape = RoundedCornerShape(AppTheme.radius.medium),
                        text = searchPlaceholder,
                        icon = painterResource(R.drawable.ui_ic_search_small),
                        iconColor = AppColors.iconSecondary,
                        size = DpSize(AppTheme.sizes.icon.small, AppTheme.sizes.icon.small),
                        startPadding = PaddingValues(ThemeLocals.dimensions.containerSpacing.small),
                        endPadding = PaddingValues(9.dp),
                        onClick = actionSearch,
                    )
                }
            }
        }
    }
}

/**
 * Loads the logo with Coil, using storeName as the image model, drawn square and as tall as its
 * modifier allows. The empty loading slot leaves the area blank until the image arrives.
 */
@Composable
fun StoreTitle(
    modifier: Modifier,
    storeName: String?,
) {
    SubcomposeAsyncImage(
        modifier = modifier
            .fillMaxHeight()
            .aspectRatio(1f),
        model = storeName,
        contentDescription = null,
        loading = {},
    )
}

/**
 * Full-screen splash in the store colour, with the 68dp logo at the top centre pushed down by
 * maxBinHeightDp. That value is a pixel count, so the logo lands where StoreTopBar's logo starts.
 */
@Composable
fun RecipesTitle(
    maxBinHeightDp: Int,
    sectionTitle: String?,
    storeColor: Color,
){
    Box(
        modifier = Modifier
                .fillMaxSize()
                .background(color = storeColor)
                .padding(top = spacing.dp),
    ) {
        StoreTitle(
            modifier = Modifier
                .offset { IntOffset(x = 0, y = maxBinHeightDp) }
                .height(largeLogoHeight.dp)
                .align(Alignment.TopCenter)
                .padding(ThemeLocals.dimensions.containerSpacing.small),
            storeName = sectionTitle,
        )
    }
}

/**
 * Connects StoreViewModel state and the header LiveData to WidgetScreen, with RecipesTitle as the
 * full-screen loading view and StoreTopBar as the top bar.
 */
@Composable
fun StoreScreen(
    screenView: AlertView,
    navController: NavController,
    bottomBarNavigation: BottomBarNavigation?,
) {
    val viewModel = hiltViewModel<StoreViewModel>()
    // Holds null until the LiveData emits, so every header field read below has a fallback.
    val header = viewModel.getHeader().observeAsState()

    var splashAnimationJob: Job? = null

    // Both flags start true when no splash is wanted, so the bar opens directly in its expanded
    // layout with its content visible.
    val splashEnded = remember { mutableStateOf(!viewModel.state.showSplashAnimation) }
    val isContentVisible = remember { mutableStateOf(!viewModel.state.showSplashAnimation) }

    val scrollState = rememberLazyGridState()
    val maxBinHeight = (LocalConfiguration.current.screenHeightDp.toFloat())

    // Pixel offset that puts the logo near the middle of the screen: half the screen height, minus
    // half the 68dp logo, minus the small element spacing, minus 6dp. On an 800dp screen that is
    // 400 − 34 − 6 = 360dp less the spacing, then converted to pixels and rounded.
    val maxBinHeightDp = with(LocalDensity.current) {
        val halfMaxBin = maxBinHeight.dp / 2f
        val halfLogoHeight = largeLogoHeight.dp / 2f
        val space = ThemeLocals.dimensions.elementSpacing.small
        val correction = 6.dp
        (halfMaxBin - halfLogoHeight - space - correction).toPx()
    }.roundToInt()

    // This runs once on entry and again whenever splashEnded changes, passing its inverse to
    // setLoading.
    LaunchedEffect(splashEnded.value) {
        screenView.setLoading(!splashEnded.value)
    }

    // Becomes true as soon as the grid leaves its very top, even by one pixel of the first item.
    // derivedStateOf makes readers recompose only when this boolean flips.
    val isScrolled = remember { derivedStateOf { scrollState.firstVisibleItemIndex > 0 || scrollState.firstVisibleItemScrollOffset > 0 } }

    val contentVisible = isContentVisible.value
    val storeColor = viewModel.state.storeColor

    // Reads the logo and colour from the current state each time it composes.
    val title = @Composable {
        RecipesTitle(
            maxBinHeightDp = maxBinHeightDp,
            sectionTitle = viewModel.state.storeLogo,
            storeColor = viewModel.state.storeColor,
        )
    }

    val topBar = @Composable {
        val title = header.value?.title?.buildAnnotatedString()
        val text = header.value?.label?.buildAnnotatedString()
        // Falls back to a white info-circle icon when the header has no icon.
        val link = header.value?.labelIcon ?: DynamicIconFactory.create(
            icon = AppIcon.ICO_INFO_CIRCLE_OUTLINE,
            tint = Color2.WHITE,
        )
        val searchPlaceholder = header.value?.search?.placeholder?.buildAnnotatedString() ?: EmptyValues.annotatedString

        // The end of the shrink animation sets isContentVisible. That shows the bar's controls
        // and, through contentVisible, enables WidgetScreen.
        StoreTopBar(
            isContentVisible = isContentVisible.value,
            barHeight = maxBinHeight,
            topOffset = maxBinHeightDp,
            isScrolled = isScrolled.value,
            isSplashEnded = splashEnded.value,
            storeColor = viewModel.state.storeColor,
            storeName = viewModel.state.storeLogo,
            title = title,
            headerText = text,
            linkIcon = link,
            searchPlaceholder = searchPlaceholder,
            actionBack = {
                viewModel.onBack()
            },
            actionSearch = {
                viewModel.onSearch()
            },
            onLinkClick = viewModel::onLinkClick,
            onSplashAnimationEnded = {
                isContentVisible.value = true
            },
        )
    }

    // enabled stays false until the splash shrink has finished.
    WidgetScreen(
        screenView = screenView,
        viewModel = viewModel,
        navController = navController,
        statusBarColor = storeColor,
        enabled = contentVisible,
        bodyListState = scrollState,
        navigationHelper = bottomBarNavigation,
        fullScreenLoading = title,
        topBar = topBar,
    )

    // Runs again whenever the loading flag changes. It first sends the store colour to the status
    // bar when screenView implements AuthCallbacks, then schedules the splashEnded update.
    LaunchedEffect(viewModel.state.loading) {
        (screenView as? app.root.AuthCallbacks)?.updateStatusBarColor(viewModel.state.storeColor)
        // Cancels any pending update from an earlier run, so a stale loading value is not written
        // after a newer one.
        splashAnimationJob?.cancel()
        splashAnimationJob = launch {
            // The first end of loading waits 500ms, which keeps the splash on screen before the
            // bar shrinks; later changes wait 50ms. Setting splashEnded to true restarts the
            // setLoading effect and starts the height animation and the logo slide.
            if (!splashEnded.value) delay(500) else delay(50)
            // If loading becomes true again, splashEnded returns to false and the bar grows back
            // to the screen height.
            splashEnded.value = !viewModel.state.loading
        }
    }
}
