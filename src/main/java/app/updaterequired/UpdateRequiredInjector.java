/*
 * Injects an UpdateRequiredFragment's dependencies; the base fragment casts its component to this.
 */
package app.updaterequired;

import it.rallenex.rallenex.feature.splash.updaterequired.UpdateRequiredFragment;

public interface UpdateRequiredInjector {
    void injectUpdateRequired(UpdateRequiredFragment updateRequiredFragment);
}
