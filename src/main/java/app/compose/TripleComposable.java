/*
 * Calls one of three composables again with a stored value. The saved flags are passed on with
 * their lowest bit set, through updateChangedFlags. Kind 0 shows an annotated info text, kind 1 a
 * tab placeholder that takes a Modifier, and any other kind a StateHost for a HostState.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.hub.HubPlaceholders;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import statehost.StateHostKt;

import androidx.compose.ui.text.AnnotatedString;

import uistate.HostState;

import kotlin.jvm.functions.Function2;

// Restart lambda; kind selects which composable is called again with the value.
public final class TripleComposable implements Function2 {
    public final int kind;
    /**
     * Must be the type the chosen branch casts to, meaning an AnnotatedString, a Modifier or a
     * HostState. Otherwise invoke throws ClassCastException.
     */
    public final Object value;
    public final int flags;

    /**
     * Argument order is flags, kind, value, which is not the field order. Saved flags of 2 reach
     * the composable as updateChangedFlags(3).
     */
    public TripleComposable(int flags, int kind, Object value) {
        super();
        this.kind = kind;
        this.value = value;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int i = this.kind;
        Composer composerParam = (Composer) composer;
        ((Integer) changed).intValue();
        switch (i) {
            case 0:
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                AvailabilityScreensKt.InfoText((AnnotatedString) value, composerParam, updatedFlags);
                return Unit.INSTANCE;
            case 1:
                int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                HubPlaceholders.tabPlaceholder((Modifier) value, composerParam, updatedFlags2);
                return Unit.INSTANCE;
            default:
                int updatedFlags3 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                StateHostKt.StateHost((HostState) value, composerParam, updatedFlags3);
                return Unit.INSTANCE;
        }
    }
}
