/*
 * Acts as composable content chosen by kind. Kind 0 builds the theme values and provides them to
 * the captured content, and any other kind shows the captured cart replaceability. Each branch
 * skips its work when the changed flags and the composer show that nothing changed.
 * ThemeLocals.ThemeContent passes kind 0 as MaterialTheme's content, so the app locals sit inside
 * the material theme.
 */
package app.ui.theme;

import kotlin.Unit;

import kit.StyleLocals;

import runtime.CompositionLocalKt;
import runtime.ProvidedValue;
import runtime.StaticProvidableCompositionLocal;

import androidx.compose.runtime.Composer;

import app.cart.replaceability.CartReplaceabilityKt;

import app.compose.util.ComposeUtils;

import app.search.MultiModeLambda;

import lambda.ComposableLambda;
import lambda.ComposableLambdas;

import shape.CornerShapes;

import resources.ColorResources;

import it.rallenex.rallenex.data.model.CartReplaceability;

import kotlin.jvm.functions.Function2;

/**
 * Kind 0 provides the theme locals around the captured content; otherwise shows the cart replaceability content.
 */
public final class ThemeContentLambda implements Function2 {
    public final int kind;
    public final Object content;

    public ThemeContentLambda(Object content, int kind) {
        this.kind = kind;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // content is untyped and cast per branch, so the kind must match what was captured: a
        // ComposableLambda for kind 0 and a CartReplaceability otherwise.
        Object captured = this.content;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                // Runs the body unless the low two changed bits equal 2 and the composer is
                // skipping; for example, changed 2 with a skipping composer skips, while changed 0
                // always runs.
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    ProvidedValue providedColorStyle = StyleLocals.LocalColorStyle.provides(TextStyles.titleTextStyle);
                    StaticProvidableCompositionLocal dimensionsLocal = ThemeLocals.dimensionsLocal;
                    // The dimension reads sit between startReplaceGroup and endReplaceGroup, and
                    // that pair must stay matched around them.
                    composer.startReplaceGroup(-2103239881);
                    // Most sizes come from ComposeUtils.dimension reads, but the radio button size
                    // 24 and the divider sizes 1, 16, 8 and 32 are fixed numbers. Values are
                    // passed by position, so each constructor's parameter order decides which
                    // field gets which read.
                    Dimensions dimensions = new Dimensions(new ElementSpacing(ComposeUtils.dimension(composer, 2131099891), ComposeUtils.dimension(composer, 2131099894), ComposeUtils.dimension(composer, 2131099895), ComposeUtils.dimension(composer, 2131099893), ComposeUtils.dimension(composer, 2131099892), ComposeUtils.dimension(composer, 2131099890), ComposeUtils.dimension(composer, 2131099889), ComposeUtils.dimension(composer, 2131099888)), new ContainerSpacing(ComposeUtils.dimension(composer, 2131099825), ComposeUtils.dimension(composer, 2131099828), ComposeUtils.dimension(composer, 2131099823), ComposeUtils.dimension(composer, 2131099826), ComposeUtils.dimension(composer, 2131099824)), new BorderTheme(ComposeUtils.dimension(composer, 2131099731)), 24, new DividerSize(1, 16, 8, 32), new Elevation(ComposeUtils.dimension(composer, 2131099899), ComposeUtils.dimension(composer, 2131099898), ComposeUtils.dimension(composer, 2131099897), ComposeUtils.dimension(composer, 2131099896)), new WidgetGrid(ComposeUtils.dimension(composer, 2131099929), ComposeUtils.dimension(composer, 2131099930), ComposeUtils.dimension(composer, 2131099931), ComposeUtils.dimension(composer, 2131099932)));
                    composer.endReplaceGroup();
                    ProvidedValue providedDimensions = dimensionsLocal.provides(dimensions);
                    // The checkbox theme is the fixed default object and is not read from
                    // resources.
                    ProvidedValue providedCheckboxTheme = ThemeLocals.checkboxThemeLocal.provides(CheckboxThemeDefaults.defaultTheme);
                    StaticProvidableCompositionLocal skeletonThemeLocal = ThemeLocals.skeletonThemeLocal;
                    composer.startReplaceGroup(-1160911382);
                    // Skeleton colors come from ColorResources.color, sizes from dimension reads,
                    // and both shapes from CornerShapes.rounded over two further dimension reads.
                    SkeletonTheme skeletonTheme = new SkeletonTheme(new SkeletonColors(ColorResources.color(composer, 2131035408), ColorResources.color(composer, 2131035406), ColorResources.color(composer, 2131035407)), new SkeletonDimensions(ComposeUtils.dimension(composer, 2131100746), ComposeUtils.dimension(composer, 2131100748), ComposeUtils.dimension(composer, 2131100745), ComposeUtils.dimension(composer, 2131100744), ComposeUtils.dimension(composer, 2131100749), ComposeUtils.dimension(composer, 2131100747), ComposeUtils.dimension(composer, 2131100743)), new SkeletonShapes(CornerShapes.rounded(ComposeUtils.dimension(composer, 2131100742)), CornerShapes.rounded(ComposeUtils.dimension(composer, 2131100738))));
                    composer.endReplaceGroup();
                    // Provides the color style, dimensions, checkbox theme and skeleton theme
                    // together, then runs the captured content through a remembered
                    // MultiModeLambda with mode 2, so everything under it can read these locals.
                    CompositionLocalKt.CompositionLocalProvider(new ProvidedValue[]{providedColorStyle, providedDimensions, providedCheckboxTheme, skeletonThemeLocal.provides(skeletonTheme)}, ComposableLambdas.rememberLambda(-1347934257, new MultiModeLambda((ComposableLambda) captured, 2), composer), composer, 56);
                } else {
                    // skipToGroupEnd keeps this group's previous composition when nothing changed.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    // Passes changed flags of 0 to CartReplaceabilityContent instead of forwarding
                    // this lambda's own flags.
                    CartReplaceabilityKt.CartReplaceabilityContent((CartReplaceability) captured, composer2, 0);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
