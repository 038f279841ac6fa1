package jallavo;

import it.rallenex.rallenex.feature.product.notes.JallaVoFragment;

public interface JallaVoInjector {
    /**
     * Called only from JallaVoBase.injectOnce, at most once per fragment.
     */
    void showNotes(JallaVoFragment jallaVoFragment);
}
