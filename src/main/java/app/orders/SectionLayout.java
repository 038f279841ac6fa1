/*
 * Wraps a section in a rounded card surface and passes its contents to SectionContent. The card
 * takes its shape from the theme radius, its spacing from the dimension locals, and its elevation
 * from a dimension resource. Of the captured fields, only $onRetry stays at this level, where it
 * goes into the card's modifier chain. The other fourteen fields are handed on unchanged.
 */
package app.orders;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.theme.ThemeLocals;

import composition.ComposableLambdas;

import kotlin.Unit;

import dimens.DimensionLocals;
import app.ui.theme.Dimensions;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.graphics.painter.Painter;

import app.ui.theme.Color2;
import palette.ColorDefaults;

import res.DimenResources;

import shapes.CornerShape;
import shapes.CornerShapes;

import surface.CardSurface;

import androidx.compose.ui.text.AnnotatedString;

public final class SectionLayout implements Function2 {

    public final AnnotatedString $footer;
    public final Painter $action;
    public final Function2<Composer, Integer, Unit> $body;
    public final Function0<Unit> $onRetry;
    public final AnnotatedString $trailing;
    public final float $actionPadding;
    public final AnnotatedString $leading;
    public final float $elevation;
    public final Painter $icon;
    public final AnnotatedString $subheader;
    public final AnnotatedString $header;
    public final float $iconPadding;
    public final Color2 $colors;
    public final Function2<String, String, Unit> $onSelect;
    public final Painter $badge;
    /**
     * The constructor parameters are ordered differently from the fields. The first parameter is
     * $onRetry, and the header comes only after it.
     */
    public SectionLayout(Function0 function0, AnnotatedString header, AnnotatedString annotatedText, AnnotatedString annotatedText2, Painter painter, float f3, Painter painter2, float f4, Painter painter3, float f5, Function2 function2, AnnotatedString annotatedText3, AnnotatedString annotatedText4, Color2 color2, Function2 function22) {
        this.$onRetry = function0;
        this.$header = header;
        this.$subheader = annotatedText;
        this.$footer = annotatedText2;
        this.$icon = painter;
        this.$iconPadding = f3;
        this.$action = painter2;
        this.$actionPadding = f4;
        this.$badge = painter3;
        this.$elevation = f5;
        this.$body = function2;
        this.$leading = annotatedText3;
        this.$trailing = annotatedText4;
        this.$colors = color2;
        this.$onSelect = function22;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        final int i = 3;
        // The card is skipped when the low two bits of the flags equal 2 and the composer can
        // skip.
        if ((((Number) object2).intValue() & i) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            final long l = ColorDefaults.SURFACE;
            // The corner radius is read from the current theme locals on each composition, so a
            // change of theme radius reshapes the card.
            final CornerShape cornerBasedShape = CornerShapes.rounded(ThemeLocals.currentRadius(composer).corner);
            // The card elevation comes from a dimension resource, not from $elevation. $elevation
            // is forwarded to SectionContent instead.
            final float cardElevation = DimenResources.read(composer, 2131099897);
            // The spacing value is the medium containerSpacing from the current Dimensions local.
            // $onRetry is the only captured callback in this modifier chain.
            Modifier modifier4 = androidx.compose.foundation.e_2.b(androidx.compose.foundation.layout.g_2.f(androidx.compose.foundation.layout.i_2.c(Modifier.Companion, 1.0F), ((Dimensions) composer.consume(DimensionLocals.LOCAL)).containerSpacing.medium), false, null, this.$onRetry, 7);
            // Every captured field except $onRetry goes into SectionContent, in the order that
            // SectionContent's constructor expects.
            CardSurface.show(modifier4, cornerBasedShape, l, null, cardElevation, ComposableLambdas.rememberLambda(1200881374, new SectionContent(this.$header, this.$subheader, this.$footer, this.$icon, this.$iconPadding, this.$action, this.$actionPadding, this.$badge, this.$elevation, this.$body, this.$leading, this.$trailing, this.$colors, this.$onSelect), composer), composer, 1572864, 24);
        }
        return Unit.INSTANCE;
    }
}
