/*
 * Builds a welcome screen in Compose: a header with a copy line and a remote image, a top bar with
 * an optional skip text, and a white bottom card holding up to four buttons and a terms text.
 * WelcomeScreen gets a Hilt view model and an activity-result launcher, and hands state and click
 * callbacks to WelcomeScaffold, which owns the layout state. Once the header image has loaded or
 * failed and the header has been placed once, the card slides up from below. On each placement
 * pass during the slide, the card reports its visible height, and the scaffold moves the header up
 * so it stays centred in the space above the card without going under the top bar.
 */
@file:JvmName("WelcomeScreenKt")

package welcome

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.TopAppBar
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import app.ui.colors.AppColors
import app.search.StyledTextField as HtmlText
import app.search.spacerHeightG as LargeSpacer
import app.search.spacerHeightF as MediumSpacer
import app.ui.theme.LocalDimensions
import app.dynamictext.buildAnnotatedString
import it.rallenex.rallenex.R
import it.rallenex.rallenex.data.model.screen.WelcomeScreen
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.first
import app.ui.theme.LocalTypography
import app.ui.alert.AlertView
import android.app.Activity
import androidx.compose.ui.graphics.toArgb

/**
 * Shows the screen's main copy above its image, centred horizontally. It calls onImageLoaded from
 * the image's own load result, so the caller can wait for the picture before revealing anything
 * that depends on it.
 */
@Composable
fun WelcomeHeader(
    screen: WelcomeScreen,
    modifier: Modifier,
    onImageLoaded: () -> Unit
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = screen.mainCopy,
            modifier = Modifier.fillMaxWidth(0.6f),
            style = LocalTypography.current.Heading.medium.copy(
                color = AppColors.White,
                textAlign = TextAlign.Center
            )
        )
        // Both spacers are placed one after the other, so the gap between the text and the image
        // is their summed height.
        MediumSpacer()
        LargeSpacer()
        AsyncImage(
            model = screen.asset.url,
            contentDescription = "",
            modifier = Modifier.fillMaxWidth(0.8f),
            placeholder = painterResource(R.drawable.welcome_image_placeholder),
            // A picture that cannot be loaded shows the placeholder, at its size.
            error = painterResource(R.drawable.welcome_image_placeholder),
            contentScale = ContentScale.FillWidth,
            // The image's own load state reveals the rest of the screen once it is resolved. Error is
            // accepted too, so a failed load still reveals the body instead of keeping it hidden. (A
            // second painter that is never drawn never loads: coil waits for its draw size.)
            onSuccess = { onImageLoaded() },
            onError = { onImageLoaded() }
        )
    }
}

/**
 * Full-width pill button 52dp tall. The icon sits at the start of a full-width Box and the text is
 * centred in that same Box, so the label stays centred whether or not an icon is drawn. By default
 * it uses light container and dark content colours.
 */
@Composable
fun WelcomeButton(
    text: String,
    icon: @Composable () -> Unit = {},
    colors: ButtonColors = ButtonDefaults.buttonColors(
        containerColor = AppColors.Light,
        contentColor = AppColors.Dark
    ),
    onClick: () -> Unit,
) {
    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .height(52.dp),
        shape = RoundedCornerShape(60),
        colors = colors
    ) {
        Box(modifier = Modifier.fillMaxWidth()) {
            icon()
            Text(
                text = text,
                modifier = Modifier.align(Alignment.Center),
                style = LocalTypography.current.Label.medium
            )
        }
    }
}

/**
 * Bottom card that slides between fully below its resting place and fully shown. It reports the
 * visible part of its height to onOffsetChanged, so that other layout can follow the slide.
 */
@Composable
fun WelcomeBody(
    screen: WelcomeScreen,
    visible: Boolean,
    showFooter: Boolean,
    onPrimary: () -> Unit,
    showSecondary: Boolean,
    onSecondary: () -> Unit,
    showTertiary: Boolean,
    onTertiary: () -> Unit,
    onQuaternary: () -> Unit,
    onLinkClick: (link: String, campaignId: String) -> Unit,
    modifier: Modifier,
    onOffsetChanged: (visibleHeight: Float, offset: Float) -> Unit
) {
    // Starts at zero and is filled in from onGloballyPositioned; the offset lambda reads it during
    // placement, so a new size changes the offset on the next pass.
    val size = remember { mutableStateOf(IntSize.Zero) }
    // 1 keeps the body pushed below the screen, 0 shows it completely
    val offsetFraction = animateFloatAsState(
        targetValue = if (visible) 0f else 1f,
        animationSpec = tween(555),
        label = ""
    )
    // The offset is applied before onGloballyPositioned in the chain, but offset does not change
    // the measured size, so the recorded height is the card's full height at every point of the
    // slide.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .offset {
                // Example: a card 800px tall at fraction 0.25 is pushed down by 200px, which
                // leaves 600px visible.
                val offset = (size.value.height * offsetFraction.value).roundToInt()
                // Runs inside the placement block, so the callback fires on every placement pass,
                // including each animation frame, and not only when the card recomposes.
                onOffsetChanged((size.value.height - offset).toFloat(), offset.toFloat())
                IntOffset(0, offset)
            }
            .onGloballyPositioned { size.value = it.size },
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        colors = CardDefaults.cardColors(containerColor = AppColors.White)
    ) {
        WelcomeButtons(
            screen = screen,
            showFooter = showFooter,
            onPrimary = onPrimary,
            showSecondary = showSecondary,
            onSecondary = onSecondary,
            showTertiary = showTertiary,
            onTertiary = onTertiary,
            onQuaternary = onQuaternary,
            onLinkClick = onLinkClick
        )
    }
}

/**
 * Lays out the visible buttons in a tightly spaced inner column, with the terms text below them
 * using the wider outer spacing.
 */
@Composable
fun WelcomeButtons(
    screen: WelcomeScreen,
    showFooter: Boolean,
    onPrimary: () -> Unit,
    showSecondary: Boolean,
    onSecondary: () -> Unit,
    showTertiary: Boolean,
    onTertiary: () -> Unit,
    onQuaternary: () -> Unit,
    onLinkClick: (link: String, campaignId: String) -> Unit,
) {
    Column(
        modifier = Modifier.padding(
            horizontal = LocalDimensions.current.spacing.large,
            vertical = LocalDimensions.current.spacing.extraLarge
        ),
        verticalArrangement = Arrangement.spacedBy(LocalDimensions.current.spacing.medium),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(LocalDimensions.current.spacing.small)
        ) {
            // Only the first button overrides the default colours, with an accent container and
            // white content; showFooter is what controls it.
            if (showFooter) {
                WelcomeButton(
                    text = screen.loginButtons.apple,
                    icon = {},
                    colors = ButtonDefaults.buttonColors(
                        containerColor = AppColors.Accent,
                        contentColor = AppColors.White
                    ),
                    onClick = onPrimary
                )
            }
            if (showSecondary) {
                WelcomeButton(
                    text = screen.loginButtons.google,
                    icon = {},
                    onClick = onSecondary
                )
            }
            if (showTertiary) {
                WelcomeButton(
                    text = screen.loginButtons.facebook,
                    icon = {},
                    onClick = onTertiary
                )
            }
            // The fourth button has no show flag and is drawn every time the column is composed.
            WelcomeButton(
                text = screen.loginButtons.email,
                onClick = onQuaternary
            )
        }
        // The terms text is built into an annotated string with unlimited lines; clicks on its
        // annotations pass the link and campaign id straight to onLinkClick.
        HtmlText(
            text = screen.termsAndPrivacy.buildAnnotatedString(),
            maxLines = Int.MAX_VALUE,
            style = TextStyle(textAlign = TextAlign.Center),
            onAnnotationClick = onLinkClick
        )
    }
}

/**
 * Connects the view model to the scaffold. The first and third actions get the current Context,
 * and the second gets the launcher, whose results go back to the view model through
 * onActivityResult.
 */
@Composable
fun WelcomeScreen(screenView: AlertView) {
    val context = LocalContext.current
    val viewModel: WelcomeViewModel = hiltViewModel()
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.onActivityResult(it)
    }
    // Keyed on the loading flag, so the status bar colour is set again each time that flag
    // changes. Nothing happens unless the passed view is also an Activity.
    LaunchedEffect(viewModel.state.isLoading) {
        (screenView as? Activity)?.window?.statusBarColor = AppColors.Brand.toArgb()
    }
    WelcomeScaffold(
        state = viewModel.state,
        onSkip = { viewModel.onSkipClick() },
        onPrimary = { viewModel.onPrimaryClick(context) },
        onSecondary = { viewModel.onSecondaryClick(launcher) },
        onTertiary = { viewModel.onTertiaryClick(context) },
        onQuaternary = { viewModel.onQuaternaryClick() },
        onLinkClick = viewModel::onLinkClick
    )
}

/**
 * Owns the shared layout state. The header records its starting position once, the top bar records
 * its height, and the body's offset callback combines these into the header's upward shift.
 */
@Composable
fun WelcomeScaffold(
    state: WelcomeUiState,
    onSkip: () -> Unit,
    onPrimary: () -> Unit,
    onSecondary: () -> Unit,
    onTertiary: () -> Unit,
    onQuaternary: () -> Unit,
    onLinkClick: (link: String, campaignId: String) -> Unit
) {
    val containerHeight = remember { mutableIntStateOf(0) }
    // Gates both the one-time capture of the header's position and the body's reveal, so the card
    // cannot slide in before headerTop holds a real value.
    val isHeaderPlaced = remember { mutableStateOf(false) }
    val headerHeight = remember { mutableIntStateOf(0) }
    val headerTop = remember { mutableFloatStateOf(0f) }
    val topBarHeight = remember { mutableFloatStateOf(0f) }
    // Zero or negative pixels. It moves the header up and is read inside the offset lambda during
    // placement.
    val headerOffset = remember { mutableIntStateOf(0) }
    // Set to true by the header image's success or error callback and never set back to false in
    // this code.
    val isBodyVisible = remember { mutableStateOf(false) }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.Brand)
            .onGloballyPositioned { containerHeight.intValue = it.size.height }
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // Without a screen model, neither the header nor the body is composed, so
            // isHeaderPlaced stays false and the card is never shown.
            state.screen?.let { screen ->
                WelcomeHeader(
                    screen = screen,
                    modifier = Modifier
                        .offset { IntOffset(0, headerOffset.intValue) }
                        .onGloballyPositioned { coordinates ->
                            if (!isHeaderPlaced.value) {
                                // Captured only on the first placement, while headerOffset is
                                // still zero. Because offset comes before this callback, later
                                // positions would include the shift and feed back into the clamp
                                // below.
                                headerTop.floatValue = coordinates.positionInRoot().y
                                headerHeight.intValue = coordinates.size.height
                                isHeaderPlaced.value = true
                            }
                        },
                    onImageLoaded = { isBodyVisible.value = true }
                )
            }
        }
        // Its measured height sets how far up the header may move. The skip action appears only
        // when the screen model supplies skipLogin text.
        TopAppBar(
            title = {},
            modifier = Modifier.onGloballyPositioned { topBarHeight.floatValue = it.size.height.toFloat() },
            actions = {
                val skip = state.screen?.skipLogin
                if (skip != null) {
                    Text(
                        text = skip,
                        modifier = Modifier
                            .padding(end = 16.dp)
                            .clickable { onSkip() },
                        style = LocalTypography.current.Body.small.copy(
                            color = AppColors.White.copy(alpha = 0.5f)
                        )
                    )
                }
            },
            backgroundColor = AppColors.Brand,
            elevation = 0.dp
        )
        // The header is centred in the full container, so when the card covers height h at the
        // bottom, the centre of the space left above it lies h/2 higher. Example: with 600px
        // visible, headerTop 400 and a top bar 150px tall, the shift is min(300, 250) = 250,
        // giving an offset of -250. The result is clamped at zero, so a header already above the
        // top bar's bottom does not move down.
        state.screen?.let { screen ->
            WelcomeBody(
                screen = screen,
                visible = isBodyVisible.value && isHeaderPlaced.value,
                showFooter = state.showPrimary,
                onPrimary = onPrimary,
                showSecondary = state.showSecondary,
                onSecondary = onSecondary,
                showTertiary = state.showTertiary,
                onTertiary = onTertiary,
                onQuaternary = onQuaternary,
                onLinkClick = onLinkClick,
                modifier = Modifier.align(Alignment.BottomCenter),
                onOffsetChanged = { visibleHeight, _ ->
                    // moves the header up while the body slides in, keeping it below the top bar
                    headerOffset.intValue = -(visibleHeight / 2f)
                        .coerceAtMost(headerTop.floatValue - topBarHeight.floatValue)
                        .coerceAtLeast(0f)
                        .roundToInt()
                }
            )
        }
    }
}
