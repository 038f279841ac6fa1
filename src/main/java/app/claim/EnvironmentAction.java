/*
 * Runs one of two actions chosen by kind: 0 asks UiEvents to refresh, and any other value builds a
 * serializer for the StaticEnvironment.PIGEON object.
 */
package app.claim;

import kotlin.Unit;

import kotlinx.serialization.internal.ObjectSerializer;

import kotlin.jvm.functions.Function0;

import app.ui.composables.UiEvents;

import environment.StaticEnvironment;

import java.lang.annotation.Annotation;

public final class EnvironmentAction implements Function0 {
    public final int kind;

    public EnvironmentAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                UiEvents.INSTANCE.requestRefresh();
                return Unit.INSTANCE;
            default:
                // A new ObjectSerializer is created on every call, with an empty annotation array.
                return new ObjectSerializer<>("it.rallenex.rallenex.helper.environment.StaticEnvironment.PIGEON", StaticEnvironment.PIGEON.INSTANCE, new Annotation[0]);
        }
    }
}
