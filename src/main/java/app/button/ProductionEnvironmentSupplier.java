/*
 * Uses the same switch as ParrotEnvironmentSupplier, but a nonzero variant produces a provider for
 * the PRODUCTION static environment.
 */
package app.button;

import kotlin.Unit;

import environment.StaticEnvironment;

import serialization.TypedProvider;

import kotlin.jvm.functions.Function0;

import java.lang.annotation.Annotation;

public final class ProductionEnvironmentSupplier implements Function0 {
    // Selects the result: 0 yields Unit, anything else the PRODUCTION serializer.
    public final int variant;

    public ProductionEnvironmentSupplier(int variant) {
        this.variant = variant;
    }

    @Override // function.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return Unit.INSTANCE;
            default:
                // Nothing is cached: each call allocates a fresh TypedProvider holding the
                // qualified name, the ProductionEnvironment singleton and an empty annotation
                // array.
                return new TypedProvider<>("it.rallenex.rallenex.helper.environment.StaticEnvironment.PRODUCTION", StaticEnvironment.ProductionEnvironment.INSTANCE, new Annotation[0]);
        }
    }
}
