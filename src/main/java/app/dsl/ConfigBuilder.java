package app.dsl;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import com.squareup.moshi.Moshi;

public final class ConfigBuilder {

    // Creates a fresh builder, lets the block configure it and builds the result from it.
    public static final Moshi buildConfig(Function1<? super Moshi.Builder, Unit> scope) {
        Moshi.Builder builder = new Moshi.Builder();
        // The block must finish setting up the instance before the constructor reads it; each call
        // gets a new instance.
        scope.invoke(builder);
        return builder.build();
    }
}
