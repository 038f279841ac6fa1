package app.dsl;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import q9.I_2;

public final class ConfigBuilder {

    // Creates a fresh builder, lets the block configure it and builds the result from it.
    public static final I_2 buildConfig(Function1<? super I_2.a_2, Unit> scope) {
        I_2.a_2 builder = new I_2.a_2();
        // The block must finish setting up the instance before the constructor reads it; each call
        // gets a new instance.
        scope.invoke(builder);
        return new I_2(builder);
    }
}
