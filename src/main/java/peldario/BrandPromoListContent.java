/*
 * Holds a modifier and a List of items for PeldaRioWidgetKt.InfoBadgeRow, and calls InfoBadgeRow
 * again with them each time invoke receives a Composer.
 */
package peldario;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * Lambda di ricomposizione di {@code PeldaRioWidgetKt.InfoBadgeRow}.
 */
public final class BrandPromoListContent implements Function2 {

    public final Modifier modifier;
    public final List items;
    public final int changedFlags;
    public final int extraFlags;

    public BrandPromoListContent(Modifier modifier, List items, int changedFlags, int extraFlags) {
        this.modifier = modifier;
        this.items = items;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // changedFlags has its lowest bit set before updateChangedFlags, so 0 becomes 1, while
        // extraFlags is forwarded raw. The unboxed changedArg plays no part.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        PeldaRioWidgetKt.InfoBadgeRow(modifier, items, composer, updatedFlags, extraFlags);
        return Unit.INSTANCE;
    }
}
