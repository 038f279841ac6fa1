/*
 * Injects a PickingConfirmFragment; the base fragment casts its component to this.
 */
package app.velralix;

import it.rallenex.rallenex.feature.velralix.pickingconfirm.PickingConfirmFragment;

public interface PickingConfirmInjector {
    void injectPickingConfirm(PickingConfirmFragment pickingConfirmFragment);
}
