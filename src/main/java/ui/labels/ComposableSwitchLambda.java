/*
 * Restart block shared by six composables, each given the two captured values under the casts its
 * branch needs. Both values are stored as Object, so the kind decides their types: the first may
 * be a HorizontalLabels, a Function2, a FilterShowMore, a Modifier, a VelbeVia or an
 * EmptyProductList. A pairing that does not match the kind compiles and fails only during
 * composition with a ClassCastException.
 */
package ui.labels;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.search.ChipContent;
import peldario.PeldaRioWidgetKt;
import ixmetec.IxmeTecScreenKt;
import search2.FilterComponents;
import velbevia.VelbeViaWidgetKt;

import it.rallenex.rallenex.data.model.EmptyProductList;
import it.rallenex.rallenex.data.model.HorizontalLabels;
import it.rallenex.rallenex.data.model.VelbeVia;
import it.rallenex.rallenex.data.model.search.FilterShowMore;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Calls the composable chosen by kind with the two captured values; changed is remapped via
 * androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1).
 */
public final class ComposableSwitchLambda implements Function2 {
    /**
     * kind 0 draws horizontalLabelsWidget, 1 LabelWithIcon, 2 FilterShowMoreButton, 3
     * PromoCaption, 4 VelbeViaWidget, and any other value EmptyProductView.
     */
    public final int kind;
    public final Object first;
    public final int     changed;
    public final Object second;

    /**
     * Argument order is first, changed, kind, second, so the two ints sit between the two values;
     * swapping changed and kind still compiles.
     */
    public ComposableSwitchLambda(Object first, int changed, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.changed = changed;
        this.second = second;
    }

    @Override
    public final Object invoke(Object composerArg, Object composerVar) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) composerVar).intValue();
        // The flags handed to invoke are discarded; each branch uses the captured changed value
        // with bit 0 set, so for example 2 becomes 3 before remapping.
        switch (kind) {
            case 0:
                {
                    int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    LabelsWidgetKt.horizontalLabelsWidget((HorizontalLabels) this.first, (Function1) second, composer, i);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int i7 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // Both values are Function2 here; their order decides which one fills which
                    // argument of LabelWithIcon.
                    ChipContent.LabelWithIcon((Function2) this.first, (Function2) second, composer, i7);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    int i9 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // The second value must be a no-argument callback in this branch.
                    FilterComponents.FilterShowMoreButton((FilterShowMore) this.first, (kotlin.jvm.functions.Function0) second, composer, i9);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    int i8 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // Here the first value is a Modifier and the second an AnnotatedString rather
                    // than a callback.
                    PeldaRioWidgetKt.PromoCaption((Modifier) this.first, (androidx.compose.ui.text.AnnotatedString) second, composer, i8);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    int i10 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    VelbeViaWidgetKt.VelbeViaWidget((VelbeVia) this.first, (Function1) second, composer, i10);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Every kind outside 0 to 4, including negative values, reaches this branch
                    // and needs an EmptyProductList with a Function2.
                    int i11 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    IxmeTecScreenKt.EmptyProductView((EmptyProductList) this.first, (Function2) second, composer, i11);
                    return Unit.INSTANCE;
                }
        }
    }
}
