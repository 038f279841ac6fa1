/*
 * Restart block for renderTabLabel with the captured label and callback; there is no kind switch.
 */
package ui.labels;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import it.rallenex.rallenex.data.model.Label;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Renders a tab label with the captured label and click callback.
 */
public final class LabelActionLambda implements Function2 {
    public final Label label;
    public final Function1 callback;
    public final int changed;

    public LabelActionLambda(Label label, Function1 callback, int changed) {
        this.label = label;
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object composerVar) {
        Composer composer = (Composer) composerArg;
        ((Integer) composerVar).intValue();
        // The flags argument is unboxed and ignored; a captured changed of 2 is passed on as
        // updateChangedFlags(3).
        int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        // The label and callback are passed through as they are, with no null check here.
        LabelsWidgetKt.renderTabLabel(label, callback, composer, i);
        return Unit.INSTANCE;
    }
}
