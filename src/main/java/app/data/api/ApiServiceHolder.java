/*
 * Builds, once at class initialisation, a shared BundleStringType wrapping an adapter for Widget,
 * taken from a config that ConfigBuilder.buildConfig produces from an OrderRouteLambda block.
 */
package app.data.api;

import app.dsl.ConfigBuilder;

import app.screen.OrderRouteLambda;

import it.rallenex.rallenex.data.model.Widget;

public final class ApiServiceHolder {

    public static final BundleStringType apiService;

    static {
        // The argument 2 selects which behaviour OrderRouteLambda supplies as the config block.
        OrderRouteLambda configBlock = new OrderRouteLambda(2);
        BundleStringType bundleStringType = new BundleStringType<>(ConfigBuilder.buildConfig((kotlin.jvm.functions.Function1) configBlock).adapter(Widget.class));
        apiService = bundleStringType;
    }

}
