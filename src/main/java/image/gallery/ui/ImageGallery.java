/*
 * Composable body, run as a Function2 of Composer and changed mask, that lays out the gallery. It
 * builds a modifier from the theme's container spacing and remembers three objects across
 * recompositions. From these it derives a measure policy and a callback, then hands the modifier,
 * a HubUiState content lambda and the policy to a layout call. The remembered objects are created
 * only on the first pass and reused afterwards, so the measure policy and the content always share
 * the same instances.
 */
package image.gallery.ui;

import kotlin.Unit;

import I0.A_2;
import I0.M_2;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.ui.theme.ContainerSpacing;
import app.ui.theme.Dimensions;
import app.ui.theme.ThemeLocals;

import it.rallenex.rallenex.data.model.Image;

import java.util.List;

import kotlin.jvm.functions.Function2;

import s0.z_2;

public final class ImageGallery implements Function2 {

    public final List<Image> images;
    /**
     * enabled comes from allowPromotions and action from icon; all captured values are forwarded
     * unchanged into HubUiState.
     */
    public final boolean enabled;
    public final androidx.compose.ui.text.AnnotatedString first;
    public final androidx.compose.ui.text.AnnotatedString second;
    public final androidx.compose.ui.text.AnnotatedString action;
    public final z_2 state;

    public ImageGallery(
            androidx.compose.ui.text.AnnotatedString title,
            androidx.compose.ui.text.AnnotatedString description,
            boolean allowPromotions,
            List<Image> images,
            z_2 containerColor,
            androidx.compose.ui.text.AnnotatedString icon
    ) {
        this.first = title;
        this.second = description;
        this.enabled = allowPromotions;
        this.images = images;
        this.state = containerColor;
        this.action = icon;
    }

    @Override
    public final Object invoke(Object composer, Object changedValue) {
        Composer composer2 = (Composer) composer;
        int changed = ((Number) changedValue).intValue();

        // Same skip rule: changed = 6 gives bits 2, and only composer2.skipToGroupEnd() runs when composer2.getSkipping()
        // is true.
        if ((changed & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            Modifier modifier = androidx.compose.foundation.layout.i_2.c(Modifier.a_2.a, 1.0F);

            // Spacing is read two ways, through ThemeLocals.getDimensions and by consuming
            // dimensionsLocal directly; medium comes from the first and small from the second.
            ContainerSpacing containerSpacing = ThemeLocals.getDimensions(composer2).containerSpacing;
            ContainerSpacing containerSpacing1 = ((Dimensions) composer2.consume(ThemeLocals.dimensionsLocal)).containerSpacing;

            Modifier modifier2 = androidx.compose.foundation.layout.g_2.g(
                    modifier, containerSpacing.medium, containerSpacing1.small
            );

            // This outer group is closed only at the end of the else branch, so every start here
            // must keep its matching end or the composer's group stack goes out of balance.
            composer2.startReplaceableGroup(-270267587);
            composer2.startReplaceableGroup(-3687241);
            Object row = composer2.rememberedValue();
            Composer.a_2.a empty = Composer.a_2.a;

            // The remembered slot holds the empty sentinel only on the first composition; only
            // then is a new object created and stored for later passes to reuse.
            if (row == empty) {
                row = new l1.z_2();
                composer2.updateRememberedValue(row);
            }

            composer2.endReplaceableGroup();

            l1.z_2 state1 = (l1.z_2) row;
            composer2.startReplaceableGroup(-3687241);
            Object column = composer2.rememberedValue();

            if (column == empty) {
                column = new l1.m_2();
                composer2.updateRememberedValue(column);
            }

            composer2.endReplaceableGroup();
            l1.m_2 column1 = (l1.m_2) column;
            composer2.startReplaceableGroup(-3687241);
            Object measured = composer2.rememberedValue();

            if (measured == empty) {
                // The flag starts as false with structural equality, so writing an equal Boolean
                // does not count as a change.
                measured = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer2.updateRememberedValue(measured);
            }

            composer2.endReplaceableGroup();
            // Field a of the returned pair is the measure policy and b is the callback; both are
            // built from the three remembered values.
            kotlin.Pair rememberMeasurePolicy = M9.e_2.z(column1, (MutableState) measured, state1, composer2);
            M_2 measurePolicy = (M_2) rememberMeasurePolicy.a;
            kotlin.jvm.functions.Function0 remeasureState = (kotlin.jvm.functions.Function0) rememberMeasurePolicy.b;

            Modifier constrainAs = R0.o_2.a(
                    modifier2, false, new AvailabilityViewModel(state1, 0)
            );

            // column1 and remeasureState are the same instances the measure policy uses, which
            // ties the content to that policy.
            HubUiState hubUiState = new HubUiState(
                    column1, remeasureState, this.first, this.second, this.enabled,
                    this.images, this.state, this.action
            );

            A_2.a(constrainAs, g0.b_2.b(composer2, -819894182, hubUiState), measurePolicy, composer2, 48);

            composer2.endReplaceableGroup();
        }

        return Unit.INSTANCE;
    }
}
