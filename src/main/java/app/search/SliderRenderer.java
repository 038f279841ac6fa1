/*
 * Replays PagerIndicator.PagerIndicatorRow with eleven captured values: a modifier, a pager state,
 * a selected page, a page count, two colours, a dot size, spacing, a shape and a float. The flag
 * word is the captured flags with bit 0 set, passed through updateChangedFlags.
 */
package app.search;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import app.pager.PagerState;
import app.shape.IndicatorShape;

import kotlin.jvm.functions.Function2;

public final class SliderRenderer implements Function2 {
    public final Modifier modifier;
    public final PagerState pages;
    public final int selectedPage;
    public final int pageCount;
    public final long activeColor;
    public final long inactiveColor;
    public final float dotSize;
    public final float spacing;
    public final IndicatorShape imageSource;
    public final float radius;
    public final int flags;

    /**
     * shape is stored in imageSource and fontSize in radius; the other parameters go to fields of
     * matching meaning by position.
     */
    public SliderRenderer(Modifier modifier, PagerState pagerState, int selectedIndex,
                          int pageCount, long activeColor,
                          long inactiveColor, float dotSize,
                          float spacing, IndicatorShape shape,
                          float fontSize, int flags) {
        this.modifier = modifier;
        this.pages = pagerState;
        this.selectedPage = selectedIndex;
        this.pageCount = pageCount;
        this.activeColor = activeColor;
        this.inactiveColor = inactiveColor;
        this.dotSize = dotSize;
        this.spacing = spacing;
        this.imageSource = shape;
        this.radius = fontSize;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer) rawComposer;
        ((Integer) rawChanged).getClass();
        // The flag word is recomputed from the captured flags on every call; rawChanged is not
        // read.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        IndicatorShape indicatorShape = this.imageSource;
        float oldFlags = this.radius;
        // selectedPage and pageCount are passed as captured, next to the pager state; nothing here
        // checks them against each other.
        PagerIndicator.PagerIndicatorRow(
                this.modifier, this.pages, this.selectedPage, this.pageCount, this.activeColor, this.inactiveColor,
                this.dotSize, this.spacing, indicatorShape, oldFlags, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
