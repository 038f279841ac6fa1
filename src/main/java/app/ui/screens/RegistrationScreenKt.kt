/*
 * Builds the registration screen in Compose from a stateful entry point and two stateless layers.
 * The entry point gets the registration view model and a second view model for social login, then
 * passes its state and callbacks to the content layer. The content layer shows a centered loader
 * while the screen model is null, and otherwise turns each screen text into an annotated string
 * for the body. The body draws a top bar over a scrolling column: the description, an optional row
 * of round social buttons, the email sign-up button, a disclaimer, a sign-in prompt and an
 * outlined sign-in button.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.LocalContext
import welcome.WelcomeViewModel
import it.rallenex.rallenex.data.model.DynamicIcon
import app.navigation2.AppNavigator
import app.architecture.ScreenError
import app.dynamictext.applyBarStyle
import app.search.StyledTextField as AnnotatedText
import app.search.LoadingContainer
import app.ui.components.NavigationTopBar
import app.search.spacerHeightG as SectionSpacer
import app.ui.theme.LocalAppTheme
import app.ui.compose.AppIcon
import app.ui.icons.DynamicIconFactory
import app.ui.compose.AppIcon as IconName
import app.buttonui.AppButton
import app.buttonui.ButtonVariant
import app.dynamictext.toAnnotatedText as toAnnotatedString
import app.ui.colors.AppColors
import app.ui.theme.AppTypography
import app.ui.theme.Color2 as ColorToken

/**
 * The opt-in is needed because testTagsAsResourceId is an experimental Compose UI semantics
 * property.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun RegistrationContent(
    navigator: AppNavigator?,
    icon: DynamicIcon?,
    uiState: RegistrationUIState,
    onSignUp: () -> Unit,
    onSignIn: () -> Unit,
    onGoogleSignUp: () -> Unit,
    onFacebookSignUp: () -> Unit,
    onAppleSignUp: () -> Unit
) {
    // Setting this on the root exposes every testTag below it, such as "google_button" and
    // "sign_in", as a resource id to automation tools outside Compose.
    Box(modifier = Modifier.fillMaxSize().semantics { testTagsAsResourceId = true }) {
        // Shows the loader until the screen content has been received
        LoadingContainer(
            modifier = Modifier.align(Alignment.Center),
            isLoading = uiState.screen == null
        ) {
            // Each text below is read with safe calls, so a null screen or a missing field reaches
            // the body as a null string instead of failing.
            val screen = uiState.screen
            // Back calls popBackStack on the navigator through a safe call, so with a null
            // navigator pressing back does nothing.
            RegistrationBody(
                icon = icon,
                title = screen?.title?.toAnnotatedString(),
                description = screen?.message?.toAnnotatedString(),
                signUpText = screen?.emailRegistration?.toAnnotatedString(),
                disclaimer = screen?.socialRegistrationMessage?.toAnnotatedString(),
                signInPrompt = screen?.login?.toAnnotatedString(),
                signInText = screen?.loginButton?.toAnnotatedString(),
                onBack = { navigator?.popBackStack() },
                onSignUp = onSignUp,
                onSignIn = onSignIn,
                isGoogleEnabled = uiState.isGoogleEnabled,
                isFacebookEnabled = uiState.isFacebookEnabled,
                isAppleEnabled = uiState.isAppleEnabled,
                onGoogleSignUp = onGoogleSignUp,
                onFacebookSignUp = onFacebookSignUp,
                onAppleSignUp = onAppleSignUp
            )
        }
    }
}

/**
 * The entry point wires the view models to the content. The social buttons use the welcome page's
 * view model, and the registration view model handles email sign-up, sign-in, navigation and
 * errors.
 */
@Composable
fun RegistrationScreen() {
    val viewModel = hiltViewModel<RegistrationViewModel>()
    // Only an event of type ScreenError is acted on, by styling it as a bar. Events of any other
    // type get no handling here.
    val event = viewModel.consumeEvent(viewModel.state.events)
    if (event is ScreenError) {
        event.applyBarStyle()
    }
    // The social sign-ups are the welcome page's: Google's account picker answers through the
    // launcher, Facebook and Apple open their own login.
    val context = LocalContext.current
    // This view model is resolved separately from the registration one, and all three social
    // callbacks go to it.
    val socialLogin: WelcomeViewModel = hiltViewModel()
    // The launcher is registered during composition through rememberLauncherForActivityResult, so
    // it stays the same across recompositions. Each result is forwarded unchanged to
    // onActivityResult.
    val googleLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        socialLogin.onActivityResult(it)
    }
    // The providers map to the view model's methods by position: Google calls onSecondaryClick
    // with the launcher, Facebook calls onTertiaryClick, and Apple calls onPrimaryClick. Because
    // icon is null, the top bar gets no icon name or tint.
    RegistrationContent(
        navigator = viewModel.navigator,
        icon = null,
        uiState = viewModel.state,
        onSignUp = viewModel::onSignUp,
        onSignIn = viewModel::onSignIn,
        onGoogleSignUp = { socialLogin.onSecondaryClick(googleLauncher) },
        onFacebookSignUp = { socialLogin.onTertiaryClick(context) },
        onAppleSignUp = { socialLogin.onPrimaryClick(context) },
    )
}

/**
 * Stateless layout that only draws what it is given. Every text may be null, and each button calls
 * back through the matching lambda.
 */
@Composable
fun RegistrationBody(
    icon: DynamicIcon?,
    title: AnnotatedString?,
    description: AnnotatedString?,
    signUpText: AnnotatedString?,
    disclaimer: AnnotatedString?,
    signInPrompt: AnnotatedString?,
    signInText: AnnotatedString?,
    onBack: () -> Unit,
    onSignUp: () -> Unit,
    onSignIn: () -> Unit,
    isGoogleEnabled: Boolean,
    isFacebookEnabled: Boolean,
    isAppleEnabled: Boolean,
    onGoogleSignUp: () -> Unit,
    onFacebookSignUp: () -> Unit,
    onAppleSignUp: () -> Unit
) {
    Column(modifier = Modifier.fillMaxSize().background(AppColors.background)) {
        // The title goes into the top bar instead of the scrolling column, so it stays visible
        // while the content scrolls.
        NavigationTopBar(title, icon?.name, icon?.tint, onBack)
        // The padding comes before verticalScroll, so it stays fixed around the scrolling area
        // instead of scrolling with the content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(LocalAppTheme.current.dimensions.screenPadding)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // maxLines of Int.MAX_VALUE keeps a long description from being cut off. The same
            // holds for the disclaimer and the sign-in prompt below.
            AnnotatedText(
                modifier = Modifier.fillMaxWidth().padding(top = LocalAppTheme.current.spacing.medium),
                text = description,
                maxLines = Int.MAX_VALUE,
                style = AppTypography.Title.medium.copy(textAlign = TextAlign.Center)
            )
            // If no provider is enabled, a spacer takes the row's place so the sign-up button
            // keeps a gap below the description. For example, with all three flags false only the
            // spacer is drawn, and with only Apple enabled the row holds one centered button.
            if (!isGoogleEnabled && !isFacebookEnabled && !isAppleEnabled) {
                SectionSpacer()
            } else {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(vertical = LocalAppTheme.current.spacing.large),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    if (isGoogleEnabled) {
                        // The clickable comes before the outer horizontal padding, so the spacing
                        // around each 48dp button is tappable too. RoundedCornerShape(50) means 50
                        // percent corners, which makes a circle on the square. The inner padding
                        // shrinks the logo inside that circle. Google alone gets a
                        // background-coloured fill with a thin border.
                        DynamicIconFactory.Render(
                            modifier = Modifier
                                .testTag("google_button")
                                .clickable { onGoogleSignUp() }
                                .padding(horizontal = LocalAppTheme.current.spacing.small)
                                .size(48.dp)
                                .background(AppColors.background, RoundedCornerShape(50))
                                .border(
                                    LocalAppTheme.current.borders.thin,
                                    AppColors.border,
                                    RoundedCornerShape(50)
                                )
                                .padding(LocalAppTheme.current.spacing.small),
                            icon = DynamicIconFactory.create(IconName.LOGO_GOOGLE)
                        )
                    }
                    // Facebook uses the same modifier chain as Google, but with a brand fill, no
                    // border and a white logo.
                    if (isFacebookEnabled) {
                        DynamicIconFactory.Render(
                            modifier = Modifier
                                .testTag("facebook_button")
                                .clickable { onFacebookSignUp() }
                                .padding(horizontal = LocalAppTheme.current.spacing.small)
                                .size(48.dp)
                                .background(AppColors.facebook, RoundedCornerShape(50))
                                .padding(LocalAppTheme.current.spacing.small),
                            icon = DynamicIconFactory.create(IconName.LOGO_FACEBOOK, ColorToken.WHITE)
                        )
                    }
                    // Apple follows the Facebook pattern, with its own fill colour and a white
                    // logo.
                    if (isAppleEnabled) {
                        DynamicIconFactory.Render(
                            modifier = Modifier
                                .testTag("apple_button")
                                .clickable { onAppleSignUp() }
                                .padding(horizontal = LocalAppTheme.current.spacing.small)
                                .size(48.dp)
                                .background(AppColors.apple, RoundedCornerShape(50))
                                .padding(LocalAppTheme.current.spacing.small),
                            icon = DynamicIconFactory.create(IconName.LOGO_APPLE, ColorToken.WHITE)
                        )
                    }
                }
            }
            // The email sign-up button uses the default variant at full width, so it stands out as
            // the main action.
            AppButton(
                onClick = onSignUp,
                modifier = Modifier.fillMaxWidth(),
                text = signUpText,
                icon = null,
                textStyle = AppTypography.Body.regular
            )
            // The disclaimer sits between the sign-up button and the sign-in prompt, with large
            // spacing above and below it.
            AnnotatedText(
                modifier = Modifier.padding(vertical = LocalAppTheme.current.spacing.large),
                text = disclaimer,
                maxLines = Int.MAX_VALUE,
                style = AppTypography.Body.small.copy(textAlign = TextAlign.Center)
            )
            // The top padding separates the sign-in prompt from the disclaimer above it.
            AnnotatedText(
                modifier = Modifier.padding(top = LocalAppTheme.current.spacing.large),
                text = signInPrompt,
                maxLines = Int.MAX_VALUE,
                style = AppTypography.Title.medium.copy(textAlign = TextAlign.Center)
            )
            // The outlined variant keeps sign-in below sign-up in visual weight. The "sign_in" tag
            // lets tests find this button.
            AppButton(
                onClick = onSignIn,
                modifier = Modifier.fillMaxWidth().testTag("sign_in"),
                variant = ButtonVariant.OUTLINE,
                text = signInText,
                icon = null,
                textStyle = AppTypography.Body.small
            )
        }
    }
}
