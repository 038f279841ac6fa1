/*
 * Handles a back press by calling goBack() on the navigation handler of the fragment it was built
 * with, and holds no other state.
 */
package app.feature.pickingcompleted;

import d.k_2;

import it.rallenex.rallenex.feature.velralix.pickingcompleted.PickingCompletedFragment;

public final class BackPressCallback extends k_2 {

    public final PickingCompletedFragment fragment;

    public BackPressCallback(PickingCompletedFragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        this.fragment.getNavigationHandler().goBack();
    }
}
