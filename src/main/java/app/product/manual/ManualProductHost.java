/*
 * Declares the single inject call that ManualProductFragmentBase makes, passing itself as the
 * argument.
 */
package app.product.manual;

import it.rallenex.rallenex.feature.product.manual.ManualProductFragment;

public interface ManualProductHost {
    void inject(ManualProductFragment instance);
}
