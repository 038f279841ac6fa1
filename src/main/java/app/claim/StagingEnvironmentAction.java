/*
 * Returns Unit for kind 0 without doing anything, and for any other kind a freshly built
 * serializer for the StaticEnvironment.STAGING object. Callers therefore receive either Unit or a
 * serializer from the same Object-typed invoke.
 */
package app.claim;

import kotlin.Unit;

import kotlinx.serialization.internal.ObjectSerializer;

import kotlin.jvm.functions.Function0;

import environment.StaticEnvironment;

import java.lang.annotation.Annotation;

public final class StagingEnvironmentAction implements Function0 {
    public final int kind;

    public StagingEnvironmentAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            default:
                return new ObjectSerializer<>("it.rallenex.rallenex.helper.environment.StaticEnvironment.STAGING", StaticEnvironment.STAGING.INSTANCE, new Annotation[0]);
        }
    }
}
