/*
 * Supplies a fragment's arguments Bundle on demand for NavArgsLazy, which CartAlertFragment uses
 * to read its navigation arguments; invoke returns the bundle or fails.
 */
package it.rallenex.rallenex.feature.cart.alert;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import h.z.b.Function0;
import h.z.c.Lambda;

public final class ArgumentsProvider extends Lambda implements Function0<Bundle> {
    public final Fragment $this_navArgs;

    public ArgumentsProvider(Fragment fragment) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
        this.$this_navArgs = fragment;
    }

    @Override
    public Bundle invoke() {
        Bundle arguments = this.$this_navArgs.getArguments();
        if (arguments != null) {
            return arguments;
        }
        throw new IllegalStateException(a0.a.b.a.a.H(a0.a.b.a.a.R("Fragment "), this.$this_navArgs, " has null arguments"));
    }
}
